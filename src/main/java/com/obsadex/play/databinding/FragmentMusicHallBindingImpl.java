/*
 * Binds the music hall layout. viewIdMap assigns twelve view ids to slots 1 to 12, mapBindings
 * gathers the views from the root into a thirteen-slot array, and the private constructor casts
 * each slot to the type of its base field. The root's tag is then cleared, the binding is recorded
 * on the root, and invalidateAll requests the first bind, which only resets dirtyFlags because the
 * layout binds no variables.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentMusicHallBindingImpl extends FragmentMusicHallBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.iv_search, 1);
        viewIdMap.put(R.id.iv_music_hall1, 2);
        viewIdMap.put(R.id.iv_music_hall2, 3);
        viewIdMap.put(R.id.iv_music_hall3, 4);
        viewIdMap.put(R.id.iv_music_hall4, 5);
        viewIdMap.put(R.id.iv_music_hall5, 6);
        viewIdMap.put(R.id.iv_music_hall6, 7);
        viewIdMap.put(R.id.iv_music_hall7, 8);
        viewIdMap.put(R.id.iv_music_hall8, 9);
        viewIdMap.put(R.id.iv_music_hall9, 10);
        viewIdMap.put(R.id.fl_ad, 11);
        // The highest slot is 12, which sets the array size of 13 passed to mapBindings below: one
        // more slot holds the root at index 0.
        viewIdMap.put(R.id.fragmentContainer, 12);
    }

    public FragmentMusicHallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private FragmentMusicHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    /**
     * A local field count of 0 was passed to the base class, so no observable is registered and
     * this never asks for a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    /**
     * Starts non-zero at -1L; invalidateAll then sets 1 and executeBindings sets 0, and only 0
     * means nothing is pending.
     */
    private long dirtyFlags = -1L;
}
