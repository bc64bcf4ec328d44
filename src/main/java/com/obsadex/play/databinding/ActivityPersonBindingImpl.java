/*
 * Connects the profile screen's views to typed fields: a header image, rows for nickname, sex,
 * mobile, birthday, constellation, area, mood and signature, a logout button and an included title
 * bar. mapBindings fills a 24-slot array in which slot 0 is the root, slot 1 is the title bar
 * binding and slots 2 to 23 come from viewIdMap. The title bar is the one observed field, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on
 * to it as well. A shared dirtyFlags word, guarded by synchronized(this), records pending work;
 * bit 0 marks a title-bar change and bit 1 marks a full invalidation.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;

public class ActivityPersonBindingImpl extends ActivityPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // The 24 here must equal the slot count given to mapBindings, since the include index 1
        // lives in the same array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(24);
        // Within the root (slot 0), the view tagged include_title_bar is bound as an
        // IncludeTitleBarBinding in slot 1.
        includedLayouts.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {1},
            new int[] {R.layout.include_title_bar});
        viewIdMap = new android.util.SparseIntArray();
        // Each row pairs a container with its value text. Example: rl_nick goes to slot 7 and
        // tv_nick_name to slot 8, both passed as separate fields.
        viewIdMap.put(R.id.iv_top_bg, 2);
        viewIdMap.put(R.id.rl_head, 3);
        viewIdMap.put(R.id.iv_head, 4);
        viewIdMap.put(R.id.iv_head_arrow, 5);
        viewIdMap.put(R.id.tv_id, 6);
        viewIdMap.put(R.id.rl_nick, 7);
        viewIdMap.put(R.id.tv_nick_name, 8);
        viewIdMap.put(R.id.rl_sex, 9);
        viewIdMap.put(R.id.tv_sex, 10);
        viewIdMap.put(R.id.rl_mobile, 11);
        viewIdMap.put(R.id.tv_mobile, 12);
        viewIdMap.put(R.id.rl_birthday, 13);
        viewIdMap.put(R.id.tv_birthday, 14);
        viewIdMap.put(R.id.rl_constellation, 15);
        viewIdMap.put(R.id.tv_constellation, 16);
        viewIdMap.put(R.id.rl_area, 17);
        viewIdMap.put(R.id.tv_area, 18);
        viewIdMap.put(R.id.rl_mood, 19);
        viewIdMap.put(R.id.tv_mood, 20);
        viewIdMap.put(R.id.rl_signature, 21);
        viewIdMap.put(R.id.tv_signature, 22);
        // Slot 23 is cast to ShapeTextView, unlike the plain TextView values.
        viewIdMap.put(R.id.tv_logout, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }
    private ActivityPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one observed local field, the title bar, as local field id 0. Slot 4
        // (iv_head) is cast to ImageFilterView and comes first because it is the first superclass
        // parameter.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[21]
            , (IncludeTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (com.allen.library.shape.ShapeTextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Must run after setContainedBinding, because it calls titleBar.invalidateAll and that
        // field has to be set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 and drops any pending bit 0. That is safe because executeBindings
                // runs the title bar whatever the bits are.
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
        // Pending work in the child counts as pending here, so callers that wait on this binding
        // also wait for the title bar.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, because the profile layout holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner as the parent.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar. Other ids return false, so they never trigger a
                // rebind.
                return onTitleBarChanged((IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(IncludeTitleBarBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // ORed in under the lock, so a full-invalidation bit that is already set
                        // is kept.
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
            // Reset first, so a change raised while the title bar rebinds stays recorded for the
            // next pass.
            this.dirtyFlags = 0;
        }
        // Runs the title bar's own pending bindings in this pass, since it has no separate
        // scheduling here.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
