/*
 * Builds FragmentBottomBarBinding from an inflated layout. mapBindings collects the root and five
 * id-mapped views into a six-slot array. The private constructor casts them into the parent's
 * fields, keeps the root as a LinearLayout and queues a first rebind. One dirtyFlags long, guarded
 * by this object's lock, tracks pending work, and executeBindings only clears it.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;

public class FragmentBottomBarBindingImpl extends FragmentBottomBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // These ids carry a bar segment (iv_bar_cover, tv_bar_title and so on) that the field
        // names lack. So ivCover is found through iv_bar_cover, not through an iv_cover id.
        viewIdMap.put(R.id.iv_bar_cover, 1);
        viewIdMap.put(R.id.tv_bar_title, 2);
        viewIdMap.put(R.id.tv_bar_artist, 3);
        viewIdMap.put(R.id.iv_bar_play, 4);
        viewIdMap.put(R.id.iv_bar_next, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slot 0 for the root plus slots 1 to 5 for the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private FragmentBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * Every bit stays set until the constructor's invalidateAll writes 1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
