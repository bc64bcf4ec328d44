/*
 * Wires the local music binding from a root view in one pass. mapBindings collects the views named
 * in viewIdMap into an array indexed by slot, with the root at index 0, and the private
 * constructor passes slots 1 to 8 to the base class in parameter order. The constructor then tags
 * the root for lookup and marks the binding dirty; later rebinds change no views and only clear
 * that mark.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentLocalMusicBindingImpl extends FragmentLocalMusicBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * A slot number here is the array index the private constructor reads; changing an entry
     * without changing the matching cast moves a view into the wrong field or throws
     * ClassCastException.
     */
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.status_bar_view, 1);
        viewIdMap.put(R.id.tv_play_home, 2);
        viewIdMap.put(R.id.ll_music_list, 3);
        viewIdMap.put(R.id.recycler_view, 4);
        viewIdMap.put(R.id.ll_no_per, 5);
        viewIdMap.put(R.id.ll_start_scanning, 6);
        viewIdMap.put(R.id.fl_ad, 7);
        viewIdMap.put(R.id.fragmentContainer, 8);
    }

    public FragmentLocalMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private FragmentLocalMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } requestRebind(); }
    /**
     * Worked sequence: construction sets -1L and then 1, so this returns true; after
     * executeBindings stores 0 it returns false until invalidateAll runs again.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    private long dirtyFlags = -1L;
}
