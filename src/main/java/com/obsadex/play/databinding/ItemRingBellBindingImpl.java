/*
 * Creates the binding for this layout. A static id-to-slot table drives a single walk of the
 * inflated tree, and the constructor casts the filled slots into the parent's fields. Nothing is
 * bound from data, so the only state is a dirty flag.
 */
package com.obsadex.play.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cszs.freemusicasyoulike.R;

public class ItemRingBellBindingImpl extends ItemRingBellBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.image_view, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.tv_content, 3);
    }

    public ItemRingBellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 4 is the root in slot 0 plus the three mapped views in slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ItemRingBellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Slot 0 holds the root. After its layout tag is cleared, this binding is stored on the
        // root so it can be fetched from the view later.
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
