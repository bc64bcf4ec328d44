/*
 * Turns an inflated root view into the home binding's field set. The static viewIdMap pairs each
 * view id with an array slot, mapBindings walks the tree from the root and fills a nine-slot
 * array, and the private constructor casts slots 1 to 8 into the base class fields. It then clears
 * the root's tag, records this binding on the root and requests a first bind; with no variables or
 * observed fields, that bind only resets the dirty flag.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentHomeWhqtBindingImpl extends FragmentHomeWhqtBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.btn_search, 1);
        viewIdMap.put(R.id.btn_top1, 2);
        viewIdMap.put(R.id.btn_top2, 3);
        viewIdMap.put(R.id.btn_top3, 4);
        viewIdMap.put(R.id.btn_btm1, 5);
        viewIdMap.put(R.id.btn_btm2, 6);
        viewIdMap.put(R.id.fl_ad, 7);
        viewIdMap.put(R.id.recycler_view, 8);
    }

    public FragmentHomeWhqtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one slot for the root at index 0 plus the eight mapped ids; an array smaller than
        // the highest slot plus one would leave no room for recycler_view at slot 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private FragmentHomeWhqtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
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
    private long dirtyFlags = -1L;
}
