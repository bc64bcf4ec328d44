/*
 * Turns an inflated root view into the binding's eight fields. viewIdMap pairs each view id with
 * one of the slots 1 to 8, mapBindings walks the tree into a nine-slot array, and the private
 * constructor casts the slots and passes them to the base class. The root's tag is then cleared,
 * the binding is recorded on the root, and invalidateAll schedules a bind that only resets the
 * dirty flag.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentMyMusicBindingImpl extends FragmentMyMusicBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.iv_search, 1);
        viewIdMap.put(R.id.ll_love, 2);
        viewIdMap.put(R.id.ll_often, 3);
        viewIdMap.put(R.id.ll_recently, 4);
        viewIdMap.put(R.id.tv_create_sheet, 5);
        viewIdMap.put(R.id.rv_sheet, 6);
        viewIdMap.put(R.id.fl_ad, 7);
        // Slot 8 is the last one; the 9 passed to mapBindings covers it plus the root at index 0.
        viewIdMap.put(R.id.must_container_any, 8);
    }

    public FragmentMyMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private FragmentMyMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 must hold a SwipeRecyclerView; if rv_sheet in the layout is a plain RecyclerView,
        // this cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag before requestRebind, so the scheduled executeBindings still sees pending work
     * until it clears the flag.
     */
    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    private long dirtyFlags = -1L;
}
