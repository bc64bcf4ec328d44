/*
 * Exposes a RecyclerView and a cancel TextView of the dialog_add_to_sheet layout as final fields,
 * which a subclass constructor fills. The static inflate method builds the binding from that
 * layout.
 */
package com.obsadex.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public abstract class DialogAddToSheetBinding extends ViewDataBinding {
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.widget.TextView tvCancel;

  protected DialogAddToSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogAddToSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false returns an unattached tree, so the caller must place
    // getRoot() into its container.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_sheet, null, false);
  }
}
