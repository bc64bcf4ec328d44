/*
 * Links five view ids of one layout to FragmentWhatHearTodayBinding. mapBindings reads the root
 * using the static id-to-slot table, and the private constructor casts slots 1 to 5 into the
 * superclass. The root's tag is then cleared and replaced by this binding. dirtyFlags alone
 * carries state through invalidateAll, hasPendingBindings and executeBindings.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentWhatHearTodayBindingImpl extends FragmentWhatHearTodayBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Slot order decides which field gets which view: iv_back at slot 1 reaches field b, and
        // fl_ad at slot 5 reaches field a.
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.iv_wheel, 2);
        viewIdMap.put(R.id.iv_pin, 3);
        viewIdMap.put(R.id.tv_result, 4);
        viewIdMap.put(R.id.fl_ad, 5);
    }

    public FragmentWhatHearTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = five mapped views plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private FragmentWhatHearTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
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
     * The initial -1, with all bits set, is overwritten to 1 by invalidateAll before construction
     * ends.
     */
    private long dirtyFlags = -1L;
}
