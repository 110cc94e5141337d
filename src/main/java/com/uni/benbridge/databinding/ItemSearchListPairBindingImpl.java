/*
 * Connects the paired search-list item layout to the fields declared in ItemSearchListPairBinding.
 * A static id-to-slot table lets mapBindings gather the root plus 36 views into a 37-slot array.
 * The private constructor then casts each slot into the superclass constructor's parameter order.
 * No variables or observed fields exist, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear a dirty flag, always while holding the instance lock.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

public class ItemSearchListPairBindingImpl extends ItemSearchListPairBinding  {

    /**
     * No included layouts, so there are no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 36 are numbered in the order the ids appear here; slot 0 is kept for the
        // root, which has no entry. For example, rlLocation gets slot 15 and is later cast to
        // RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStone, 1);
        sViewsWithIds.put(R.id.radioBtn, 2);
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.ivLabLogo, 4);
        sViewsWithIds.put(R.id.multipleImageView, 5);
        sViewsWithIds.put(R.id.details, 6);
        sViewsWithIds.put(R.id.lnVendorCert, 7);
        sViewsWithIds.put(R.id.vendorLabel, 8);
        sViewsWithIds.put(R.id.recCertificates, 9);
        sViewsWithIds.put(R.id.relOrigin, 10);
        sViewsWithIds.put(R.id.labelOrigin, 11);
        sViewsWithIds.put(R.id.valueOrigin, 12);
        sViewsWithIds.put(R.id.imgOrigin, 13);
        sViewsWithIds.put(R.id.imgToolTip, 14);
        sViewsWithIds.put(R.id.rlLocation, 15);
        sViewsWithIds.put(R.id.tvLocation, 16);
        sViewsWithIds.put(R.id.deliveryValue, 17);
        sViewsWithIds.put(R.id.shapeVal, 18);
        sViewsWithIds.put(R.id.colorVal, 19);
        sViewsWithIds.put(R.id.cutVal, 20);
        sViewsWithIds.put(R.id.symmetryVal, 21);
        sViewsWithIds.put(R.id.depthVal, 22);
        sViewsWithIds.put(R.id.caratVal, 23);
        sViewsWithIds.put(R.id.clarityVal, 24);
        sViewsWithIds.put(R.id.polishVal, 25);
        sViewsWithIds.put(R.id.fluorescenceVal, 26);
        sViewsWithIds.put(R.id.tableVal, 27);
        sViewsWithIds.put(R.id.rapnetPerVal, 28);
        sViewsWithIds.put(R.id.priceView, 29);
        sViewsWithIds.put(R.id.priceLL, 30);
        sViewsWithIds.put(R.id.caratPriceValue, 31);
        sViewsWithIds.put(R.id.totalValue, 32);
        sViewsWithIds.put(R.id.itemBtnLt, 33);
        sViewsWithIds.put(R.id.viewBtn, 34);
        sViewsWithIds.put(R.id.addBtn, 35);
        sViewsWithIds.put(R.id.buyBtn, 36);
    }

    public ItemSearchListPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the 36 mapped slots plus the root slot. The array must stay longer than the
        // highest slot number, 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ItemSearchListPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices are listed in the superclass's alphabetical parameter order, so they jump
        // around. For example, addBtn has slot 35 and comes first, buyBtn has 36, and parentItemLt
        // takes the root from slot 0 as the 21st argument. The 0 before the views means no local
        // fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[29]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[34]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        parentItemLt.setTag(null);
        setRootTag(root);
        // Ensures a binding pass is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending, so setting the single bit 0x1 is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run, because the field starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored: no variable exists in this layout to assign it to, yet true is
        // returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 is all a pass does here, since no expression updates any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
