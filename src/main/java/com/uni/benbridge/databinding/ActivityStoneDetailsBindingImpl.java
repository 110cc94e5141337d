/*
 * Finds the 25 views of activity_stone_details and passes them to the abstract binding, then
 * handles the base class's rebind state. mapBindings walks the root once and fills a 25-slot
 * array: ids are placed by the table below, and tagged views fill the remaining slots. The private
 * constructor casts each slot to its field type, clears the tags it used, and requests a first
 * rebind. Because the layout has no variables or observed fields, a rebind only clears the dirty
 * flag.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

public class ActivityStoneDetailsBindingImpl extends ActivityStoneDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root
        // RelativeLayout and llStoneInfo, are found by tag, so the ids start at 2 and run to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLt, 2);
        sViewsWithIds.put(R.id.notFoundLt, 3);
        sViewsWithIds.put(R.id.rlStone, 4);
        sViewsWithIds.put(R.id.ivBackground, 5);
        sViewsWithIds.put(R.id.nsvStone, 6);
        sViewsWithIds.put(R.id.llRibbon, 7);
        sViewsWithIds.put(R.id.tvRibbon, 8);
        sViewsWithIds.put(R.id.ivRibbon, 9);
        sViewsWithIds.put(R.id.ivPrev, 10);
        sViewsWithIds.put(R.id.vpSlider, 11);
        sViewsWithIds.put(R.id.ivNext, 12);
        sViewsWithIds.put(R.id.pivStone, 13);
        sViewsWithIds.put(R.id.ivVision, 14);
        sViewsWithIds.put(R.id.rlCertificate, 15);
        sViewsWithIds.put(R.id.ivLabLogo, 16);
        sViewsWithIds.put(R.id.tvCertNo, 17);
        sViewsWithIds.put(R.id.lnVendorCert, 18);
        sViewsWithIds.put(R.id.vendorLabel, 19);
        sViewsWithIds.put(R.id.recCertificates, 20);
        sViewsWithIds.put(R.id.rvStoneDetails, 21);
        sViewsWithIds.put(R.id.btnLt, 22);
        sViewsWithIds.put(R.id.addCartBtn, 23);
        sViewsWithIds.put(R.id.buyBtn, 24);
    }

    public ActivityStoneDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 must be one more than the highest slot, 24, so every index used by the
        // constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityStoneDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: addCartBtn is the first parameter, and its id maps to slot 23, so
        // bindings[23] is cast to TextView and passed first. Then btnLt comes from slot 22 and
        // buyBtn from slot 24.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.rd.PageIndicatorView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.uni.benbridge.utils.PortraitViewPager) bindings[11]
            );
        // Only the two views found by tag carry binding tags, so only they are cleared here, along
        // with the root tag reset below.
        this.llStoneInfo.setTag(null);
        this.parentDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so any id is accepted and reported as set, and the
        // value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the super call, so no change events are ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to a view; clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
