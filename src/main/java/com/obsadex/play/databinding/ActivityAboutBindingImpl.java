/*
 * Builds the About binding. One mapBindings pass fills a 7-slot array: the root, the included
 * title bar, and five views. The slots go to the base constructor, and the included binding is
 * linked so that invalidation, pending checks, execution and the lifecycle owner all pass on to
 * it. With no variables or expressions here, a rebind only clears dirtyFlags and runs the title
 * bar's bindings.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // Slot 0, the root, holds one include of include_title_bar, whose binding goes into slot
        // 1.
        includedLayouts.setIncludes(0,
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {R.layout.include_title_bar});
        viewIdMap = new android.util.SparseIntArray();
        // Views with these ids land in slots 2 to 6, matching the casts in the private
        // constructor.
        viewIdMap.put(R.id.tv_app_name, 2);
        viewIdMap.put(R.id.tv_version, 3);
        viewIdMap.put(R.id.btn_user_agreement, 4);
        viewIdMap.put(R.id.btn_privacy_policy, 5);
        viewIdMap.put(R.id.btn_support, 6);
    }

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IncludeTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the title bar as a child binding so it rebinds along with this one.
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } includeTitle.invalidateAll(); requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0 || includeTitle.hasPendingBindings(); } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    /**
     * executeBindingsOn runs the title bar's pending bindings as part of this pass.
     */
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } executeBindingsOn(includeTitle); }
    @Override public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1; the field
     * initializer runs before that call.
     */
    private long dirtyFlags = -1L;
}
