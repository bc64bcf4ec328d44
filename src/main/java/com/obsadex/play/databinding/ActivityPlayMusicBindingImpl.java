/*
 * Fills the player view fields from a 23-slot array that mapBindings builds: slot 0 is the
 * ConstraintLayout root, and slots 1 to 22 come from viewIdMap by view id. The constructor casts
 * each slot to the type its superclass parameter expects, clears the root's tag, stores this
 * binding on the root and requests a first rebind. There are no includes, variables or observed
 * fields. The one dirty bit is set by invalidateAll and cleared by executeBindings without
 * touching any view.
 */
package com.obsadex.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cszs.freemusicasyoulike.R;

public class ActivityPlayMusicBindingImpl extends ActivityPlayMusicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The slot numbers run 1 to 22 in layout order, which differs from the superclass
        // parameter order. The constructor bridges the two by index.
        viewIdMap.put(R.id.vStatusBar, 1);
        viewIdMap.put(R.id.viewPager2, 2);
        viewIdMap.put(R.id.cl_top, 3);
        viewIdMap.put(R.id.ivBack, 4);
        viewIdMap.put(R.id.tv_ring, 5);
        viewIdMap.put(R.id.tv_lyric, 6);
        viewIdMap.put(R.id.line_ring, 7);
        viewIdMap.put(R.id.line_lyric, 8);
        viewIdMap.put(R.id.ll_bottom, 9);
        viewIdMap.put(R.id.ll_info, 10);
        // tv_title's id comes from com.cssq.base.R; it still lands in slot 11 and becomes
        // titleText.
        viewIdMap.put(com.cssq.base.R.id.tv_title, 11);
        viewIdMap.put(R.id.tv_artist, 12);
        viewIdMap.put(R.id.iv_sheet, 13);
        // ivLike is in slot 14 and is cast to AppCompatTextView, matching the likeButton field
        // type.
        viewIdMap.put(R.id.ivLike, 14);
        viewIdMap.put(R.id.progressBar, 15);
        viewIdMap.put(R.id.currentTime, 16);
        viewIdMap.put(R.id.endTime, 17);
        viewIdMap.put(R.id.iv_type, 18);
        viewIdMap.put(R.id.btPrevious, 19);
        viewIdMap.put(R.id.btPlay, 20);
        viewIdMap.put(R.id.btNext, 21);
        viewIdMap.put(R.id.iv_list, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPlayMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 mapped ids. It must stay in step with the highest index
        // in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap));
    }
    private ActivityPlayMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the index bridge: btNext is slot 21 and is passed first as nextButton, btPlay
        // (20) as playButton, btPrevious (19) as previousButton, then cl_top (3) as topLayout.
        // Further on, line_lyric (8) comes before line_ring (7), matching lyricLine then ringLine.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (com.allen.library.shape.ShapeFrameLayout) bindings[8]
            , (com.allen.library.shape.ShapeFrameLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag next stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, after every field is set, so the requested rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so this replaces any earlier value.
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
        // No local fields were registered (count 0), so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views here. Clearing the bit only makes hasPendingBindings
            // report false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
