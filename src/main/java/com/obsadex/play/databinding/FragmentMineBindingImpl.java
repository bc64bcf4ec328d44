/*
 * Creates the binding from a root view whose top element is a LinearLayout. The static viewIdMap
 * gives eight view ids the slots 1 to 8, mapBindings fills a nine-slot array from the tree, and
 * the private constructor passes those slots to the base fields and keeps slot 0 as rootLayout. A
 * first bind is then scheduled, which here only sets dirtyFlags to zero.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ll_user_header, 1);
        viewIdMap.put(R.id.iv_avatar, 2);
        viewIdMap.put(R.id.tv_nickname, 3);
        viewIdMap.put(R.id.tv_user_desc, 4);
        viewIdMap.put(R.id.tv_setting, 5);
        viewIdMap.put(R.id.tv_feedback, 6);
        viewIdMap.put(R.id.tv_about, 7);
        viewIdMap.put(R.id.tv_teenage, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag used while views were being located; setRootTag then records this
        // binding on the root so it can be found from the view.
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
     * Equal to -1L: all 64 bits are set, so the value is non-zero and reads as pending before
     * invalidateAll narrows it to 0x1L.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
