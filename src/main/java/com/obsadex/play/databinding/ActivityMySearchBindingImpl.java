/*
 * Connects the search screen's input field, cancel text, result list and layout containers to
 * typed fields through a seven-slot array from mapBindings. The root LinearLayout is slot 0 and
 * the other six views are found by id. There are no includes, variables or observed fields. The
 * one dirty bit set by invalidateAll is the only state, and executeBindings clears it.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;

public class ActivityMySearchBindingImpl extends ActivityMySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.view, 1);
        viewIdMap.put(R.id.relativeLayout, 2);
        // The tv_cancel id is taken from com.cssq.base.R, not the app's own R, because the view's
        // id is declared there.
        viewIdMap.put(com.cssq.base.R.id.tv_cancel, 3);
        viewIdMap.put(R.id.shapeLinearLayout, 4);
        viewIdMap.put(R.id.et_search, 5);
        viewIdMap.put(R.id.rcv_list, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityMySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ActivityMySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (et_search) is passed first, as EditText, and slot 1 (view) last, as a plain
        // View, following the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is only written under this lock, so the check here reads the same word.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
