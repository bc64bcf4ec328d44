/*
 * Fills the music-list view fields from a ten-slot array that mapBindings builds from the inflated
 * tree. Slot 0 is the ConstraintLayout root, and slots 1 to 9 are looked up by view id through
 * viewIdMap. The constructor clears the root's tag, attaches this binding with setRootTag and
 * requests a first rebind. With no variables or observed fields, executeBindings only resets the
 * single dirty bit.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;

public class ActivityMyMusicListBindingImpl extends ActivityMyMusicListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Each id maps to a fixed slot. Example: R.id.must_title_tv goes to slot 5, which the
        // constructor casts to TextView and passes as titleText.
        viewIdMap.put(R.id.iv_top, 1);
        viewIdMap.put(R.id.status_bar, 2);
        viewIdMap.put(R.id.titleBar, 3);
        viewIdMap.put(R.id.must_back_any, 4);
        viewIdMap.put(R.id.must_title_tv, 5);
        viewIdMap.put(R.id.must_play_all_any, 6);
        viewIdMap.put(R.id.must_recycler_view, 7);
        viewIdMap.put(R.id.must_empty_view, 8);
        viewIdMap.put(R.id.must_container_any, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMyMusicListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the root plus the nine mapped ids. A mismatch with viewIdMap would leave slots
        // null or out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private ActivityMyMusicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 1 (topImage), matching the superclass constructor that takes
        // topImage before mustBackAny.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (com.obsadex.play.view.EmptyView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.obsadex.play.view.StatusBarView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once all fields are assigned, so the rebind it requests sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites whatever bits were set, leaving bit 0 as the one pending flag.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
