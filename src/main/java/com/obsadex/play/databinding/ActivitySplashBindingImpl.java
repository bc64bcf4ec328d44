/*
 * Binds the splash layout, whose root contains an included loading layout with its own child
 * binding. mapBindings fills a three-slot array using both the id map and the include table. The
 * constructor links the child through setContainedBinding. Invalidation, pending checks, execution
 * and lifecycle changes are each passed on to loadingLayout after this binding's own step.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the view at slot 0, the root, holds an include of layout_splash_loading
        // whose binding goes into slot 2. The ad container takes slot 1, so there are three slots
        // in all.
        includedLayouts.setIncludes(0,
            new String[] {"layout_splash_loading"},
            new int[] {2},
            new int[] {R.layout.layout_splash_loading});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.splash_ad_container, 1);
    }

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (LayoutSplashLoadingBinding) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.loadingLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The child binding is invalidated too, so the first rebind also runs its bindings.
     */
    @Override public void invalidateAll() { synchronized (this) { dirtyFlags = 1; } loadingLayout.invalidateAll(); requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0 || loadingLayout.hasPendingBindings(); } }
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { synchronized (this) { dirtyFlags = 0; } executeBindingsOn(loadingLayout); }
    @Override public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }
    private long dirtyFlags = -1L;
}
