/*
 * Concrete binding for item_quick_search. A static table assigns each view id a slot, mapBindings
 * collects those views from the root into an eighteen-element array, and the private constructor
 * casts them and passes them to the parent. The root RelativeLayout has no public field in the
 * parent, so it is kept privately. There are no variables or observed fields, so a dirty-flag long
 * is the only mutable state: invalidateAll sets it and schedules a rebind, and executeBindings
 * just clears it.
 */
package com.uni.benbridge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

public class ItemQuickSearchBindingImpl extends ItemQuickSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root. For example, R.id.ivStone maps to 3, so bindings[3] is
        // cast to SquaredImageView and becomes ivStone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentItemLt, 1);
        sViewsWithIds.put(R.id.relImageView, 2);
        sViewsWithIds.put(R.id.ivStone, 3);
        sViewsWithIds.put(R.id.radioBtn, 4);
        sViewsWithIds.put(R.id.ivShare, 5);
        sViewsWithIds.put(R.id.ivLabLogo, 6);
        sViewsWithIds.put(R.id.lnDetails, 7);
        sViewsWithIds.put(R.id.details, 8);
        sViewsWithIds.put(R.id.relOrigin, 9);
        sViewsWithIds.put(R.id.labelOrigin, 10);
        sViewsWithIds.put(R.id.valueOrigin, 11);
        sViewsWithIds.put(R.id.imgOrigin, 12);
        sViewsWithIds.put(R.id.imgToolTip, 13);
        sViewsWithIds.put(R.id.rlLocation, 14);
        sViewsWithIds.put(R.id.tvLocation, 15);
        sViewsWithIds.put(R.id.deliveryValue, 16);
        sViewsWithIds.put(R.id.tvTotalPrice, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemQuickSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemQuickSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, which is why
        // deliveryValue comes first, from bindings[16].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the layout tag before setRootTag lets the root carry this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits-set starting value with the single bit this layout needs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running the bindings only marks them as done.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
