/*
 * Concrete binding for activity_compare: it gathers the layout's views into a 48-slot array,
 * passes them to the parent constructor by slot, then keeps one dirty flag under a lock. No
 * binding variables exist, so rebinding applies nothing to the views and only marks the binding
 * clean.
 */
package com.uni.benbridge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uni.benbridge.R;

public class ActivityCompareBindingImpl extends ActivityCompareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // IDs map to slots 3 to 47; slots 0, 1 and 2 have no entry because parentCompare, the
        // unnamed inner LinearLayout and lnVendorCert are found by tag rather than by ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarCompLt, 3);
        sViewsWithIds.put(R.id.viewLabId, 4);
        sViewsWithIds.put(R.id.viewLabLogo, 5);
        sViewsWithIds.put(R.id.notFoundLt, 6);
        sViewsWithIds.put(R.id.rlPairStone, 7);
        sViewsWithIds.put(R.id.tvDetailHeader, 8);
        sViewsWithIds.put(R.id.nsv, 9);
        sViewsWithIds.put(R.id.llRibbon, 10);
        sViewsWithIds.put(R.id.tvRibbon, 11);
        sViewsWithIds.put(R.id.ivRibbon, 12);
        sViewsWithIds.put(R.id.wvStone1, 13);
        sViewsWithIds.put(R.id.vvStone1Rl, 14);
        sViewsWithIds.put(R.id.vvStone1, 15);
        sViewsWithIds.put(R.id.ivPlayMedia1, 16);
        sViewsWithIds.put(R.id.ivStone1, 17);
        sViewsWithIds.put(R.id.wvStone2, 18);
        sViewsWithIds.put(R.id.vvStone2Rl, 19);
        sViewsWithIds.put(R.id.vvStone2, 20);
        sViewsWithIds.put(R.id.ivPlayMedia2, 21);
        sViewsWithIds.put(R.id.ivStone2, 22);
        sViewsWithIds.put(R.id.ivLoadMedia, 23);
        sViewsWithIds.put(R.id.lnStoneId, 24);
        sViewsWithIds.put(R.id.tvStoneID1, 25);
        sViewsWithIds.put(R.id.tvStoneID2, 26);
        sViewsWithIds.put(R.id.lnLabId, 27);
        sViewsWithIds.put(R.id.tvLabID1, 28);
        sViewsWithIds.put(R.id.tvCaption, 29);
        sViewsWithIds.put(R.id.tvLabID2, 30);
        sViewsWithIds.put(R.id.relLabLogo, 31);
        sViewsWithIds.put(R.id.ivLab1, 32);
        sViewsWithIds.put(R.id.ivLab2, 33);
        sViewsWithIds.put(R.id.vendorLabel, 34);
        sViewsWithIds.put(R.id.recCertificates, 35);
        sViewsWithIds.put(R.id.rvPairDetails, 36);
        sViewsWithIds.put(R.id.llStoneActions, 37);
        sViewsWithIds.put(R.id.addCartFirstBtn, 38);
        sViewsWithIds.put(R.id.cartFirstBtn, 39);
        sViewsWithIds.put(R.id.btnFirstBuy, 40);
        sViewsWithIds.put(R.id.txtFirstBuy, 41);
        sViewsWithIds.put(R.id.viewBtwBtn, 42);
        sViewsWithIds.put(R.id.lnSecondBtn, 43);
        sViewsWithIds.put(R.id.addCartSecondBtn, 44);
        sViewsWithIds.put(R.id.cartSecondBtn, 45);
        sViewsWithIds.put(R.id.btnSecondBuy, 46);
        sViewsWithIds.put(R.id.txtSecondBuy, 47);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCompareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 slots hold the views passed to the parent plus mboundView1, which only this class
        // keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityCompareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, so each argument names its slot: rvPairDetails
        // is mapped to slot 36 above and goes in as the 27th argument, while parentCompare comes
        // from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[17]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.uni.benbridge.utils.SquaredWebView) bindings[13]
            , (com.uni.benbridge.utils.SquaredWebView) bindings[18]
            );
        // Clears the tags on the three views that were found by tag, then setRootTag marks the
        // root with this binding.
        this.lnVendorCert.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.parentCompare.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, after which executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class holds the lock on this binding, so
        // invalidateAll, hasPendingBindings and executeBindings see the flag consistently.
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole binding step; afterwards hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
