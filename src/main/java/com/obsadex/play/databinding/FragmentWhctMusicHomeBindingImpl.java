/*
 * Collects sixteen views of one layout into FragmentWhctMusicHomeBinding. The static table gives
 * each view id a slot from 1 to 16, and mapBindings walks the root to fill a seventeen-entry
 * array. The private constructor casts each slot in sequence into the superclass. After clearing
 * the root's tag and attaching this binding to it, invalidateAll requests a rebind that only
 * resets dirtyFlags.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentWhctMusicHomeBindingImpl extends FragmentWhctMusicHomeBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Field letters follow slot order, not id names: status_bar_view at slot 1 becomes field
        // v, and tv_search_bar at slot 2 becomes l.
        viewIdMap.put(R.id.status_bar_view, 1);
        viewIdMap.put(R.id.tv_search_bar, 2);
        viewIdMap.put(R.id.ll_love, 3);
        viewIdMap.put(R.id.tv_love_count, 4);
        viewIdMap.put(R.id.ll_often, 5);
        viewIdMap.put(R.id.tv_often_count, 6);
        viewIdMap.put(R.id.ll_recently, 7);
        viewIdMap.put(R.id.tv_recent_count, 8);
        // type_c to type_h at slots 9 to 14 reach fields c to h, all cast to LinearLayout.
        viewIdMap.put(R.id.type_c, 9);
        viewIdMap.put(R.id.type_d, 10);
        viewIdMap.put(R.id.type_e, 11);
        viewIdMap.put(R.id.type_f, 12);
        viewIdMap.put(R.id.type_g, 13);
        viewIdMap.put(R.id.type_h, 14);
        // Both FrameLayouts come last: fl_ad at slot 15 goes to field a, and fragmentContainer at
        // slot 16 goes to field b.
        viewIdMap.put(R.id.fl_ad, 15);
        viewIdMap.put(R.id.fragmentContainer, 16);
    }

    public FragmentWhctMusicHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = sixteen mapped views plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private FragmentWhctMusicHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root after its tag was cleared above, so a later
        // DataBindingUtil.getBinding on the root returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } requestRebind(); }
    /**
     * Reads dirtyFlags under the same lock that invalidateAll and executeBindings use when writing
     * it.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    private long dirtyFlags = -1L;
}
