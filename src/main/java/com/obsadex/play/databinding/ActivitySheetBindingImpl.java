/*
 * Fills ActivitySheetBinding from an inflated view tree. mapBindings walks the root once and
 * returns an eleven-slot array. The private constructor casts slots 1 to 10 into the parent's
 * fields, clears the root's layout tag, and calls invalidateAll to schedule a first pass. One
 * dirtyFlags long, guarded by this object's lock, is the only binding state, and executeBindings
 * resets it without touching any view.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class ActivitySheetBindingImpl extends ActivitySheetBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Ids map to slots 1 through 10 in field order. Slot 0 is kept for the root, which is why
        // 11 is passed as the array size.
        viewIdMap.put(R.id.must_back_any, 1);
        viewIdMap.put(R.id.must_title_any, 2);
        viewIdMap.put(R.id.must_more_any, 3);
        viewIdMap.put(R.id.must_play_all_any, 4);
        viewIdMap.put(R.id.must_recycler_view, 5);
        viewIdMap.put(R.id.must_empty_view, 6);
        viewIdMap.put(R.id.must_container_any, 7);
        viewIdMap.put(R.id.must_popup_any, 8);
        viewIdMap.put(R.id.must_rename_any, 9);
        viewIdMap.put(R.id.must_delete_any, 10);
    }

    public ActivitySheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    /**
     * Each cast throws ClassCastException if the view at that slot has a different class than the
     * field. For example, it would throw if must_recycler_view were a plain RecyclerView rather
     * than a SwipeRecyclerView.
     */
    private ActivitySheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
            , (com.obsadex.play.view.EmptyView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
}
