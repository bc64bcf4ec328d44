/*
 * Connects the login screen's inflated views to typed fields and keeps one included title-bar
 * layout in step with it. The constructor resolves the views into a five-slot array through
 * mapBindings, passes the slots to the superclass, then marks everything dirty so a rebind is
 * scheduled. A single dirtyFlags word, guarded by synchronized(this), is shared by invalidateAll,
 * onFieldChange, hasPendingBindings and executeBindings. The screen has no variables of its own,
 * so a rebind only clears the flags and runs the title bar.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Five slots: 0 is the root, 1 is the included title bar, and 2 to 4 come from viewIdMap.
        // The count must match the 5 passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The child tagged include_title_bar inside slot 0 is inflated from
        // R.layout.include_title_bar and stored as a binding in slot 1.
        includedLayouts.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {R.layout.include_title_bar});
        // Example: R.id.tvAgreement resolves to slot 4, which the private constructor casts to
        // AppCompatTextView.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.btWxLogin, 2);
        viewIdMap.put(R.id.btSmsLogin, 3);
        viewIdMap.put(R.id.tvAgreement, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the title bar alone uses local field id 0.
        // The slot order follows the superclass parameters, so slot 3 (btSmsLogin) comes before
        // slot 2 (btWxLogin).
        super(bindingComponent, root, 1
            , (com.allen.library.shape.ShapeButton) bindings[3]
            , (com.allen.library.shape.ShapeFrameLayout) bindings[2]
            , (IncludeTitleBarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the title bar's binding to this one, so its rebinds go through this object.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), the catch-all flag. It overwrites rather than ORs, and
                // executeBindings runs the title bar in every case.
                dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0 and returns true, which asks for a rebind. Every other field id
     * returns false.
     */
    private boolean onTitleBarChanged(IncludeTitleBarBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so an invalidation raised during the
            // child's pass stays pending for the next one.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
