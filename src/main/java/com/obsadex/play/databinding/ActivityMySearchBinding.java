package com.obsadex.play.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeLinearLayout;

/**
 * Views of the saved-list search screen. Field names follow the screen's code: topBar is the
 * status-bar spacer (id view), backView the cancel text (tv_cancel), recyclerView the list (rcv_list).
 */
public abstract class ActivityMySearchBinding extends ViewDataBinding {
  @NonNull public final EditText etSearch;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final RelativeLayout relativeLayout;
  @NonNull public final ShapeLinearLayout shapeLinearLayout;
  @NonNull public final TextView backView;
  @NonNull public final View topBar;

  protected ActivityMySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView recyclerView, RelativeLayout relativeLayout,
      ShapeLinearLayout shapeLinearLayout, TextView backView, View topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.shapeLinearLayout = shapeLinearLayout;
    this.backView = backView;
    this.topBar = topBar;
  }
}
