/*
 * Wires a root view into the six base fields. mapBindings uses viewIdMap to collect the views into
 * a seven-slot array, with slot 0 holding the root, and the private constructor hands slots 1 to 6
 * to the base constructor in parameter order, so the first id in the map fills the first
 * parameter. The root is then tagged with this binding and a first bind is scheduled.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentMusicToolBindingImpl extends FragmentMusicToolBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * rv_instrument takes slot 4 and is cast to RecyclerView; fl_ad and fragmentContainer take
     * slots 5 and 6 and are cast to FrameLayout.
     */
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.card_light_stick, 1);
        viewIdMap.put(R.id.card_local_music, 2);
        viewIdMap.put(R.id.card_what_hear, 3);
        viewIdMap.put(R.id.rv_instrument, 4);
        viewIdMap.put(R.id.fl_ad, 5);
        viewIdMap.put(R.id.fragmentContainer, 6);
    }

    public FragmentMusicToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private FragmentMusicToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    /**
     * Runs on the rebind that invalidateAll requests; with nothing to bind it only clears the
     * flag, so hasPendingBindings turns false.
     */
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    private long dirtyFlags = -1L;
}
