/*
 * Fills FragmentFreeLocalBinding from an inflated view tree. mapBindings walks the root once and
 * returns a fourteen-slot array. The private constructor casts slots 1 to 13 into the parent's
 * fields in the same order as the id map, then clears the root's tag, registers this binding on
 * the root and schedules a first rebind. No variables or observables are wired, so dirtyFlags,
 * guarded by this object's lock, is the only state, and executeBindings just resets it.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class FragmentFreeLocalBindingImpl extends FragmentFreeLocalBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The thirteen ids take slots 1 to 13 in field order. For example, fragmentContainer maps
        // to slot 13 and becomes the last constructor argument.
        viewIdMap.put(R.id.layout_like, 1);
        viewIdMap.put(R.id.tv_love_count, 2);
        viewIdMap.put(R.id.layout_often, 3);
        viewIdMap.put(R.id.tv_often_count, 4);
        viewIdMap.put(R.id.layout_recent, 5);
        viewIdMap.put(R.id.tv_recent_count, 6);
        viewIdMap.put(R.id.layout_play, 7);
        viewIdMap.put(R.id.iv_play_all, 8);
        viewIdMap.put(R.id.recycle_view, 9);
        viewIdMap.put(R.id.layout_empty, 10);
        viewIdMap.put(R.id.ll_start_scanning, 11);
        viewIdMap.put(R.id.fl_ad, 12);
        viewIdMap.put(R.id.fragmentContainer, 13);
    }

    public FragmentFreeLocalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13, plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private FragmentFreeLocalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view so it can be retrieved from that view
        // later. invalidateAll then marks the binding dirty and requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0; } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } }
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * stores 0.
     */
    private long dirtyFlags = -1L;
}
