/*
 * Concrete binding for item_pair_search_listing. A static table maps each view id to a slot,
 * mapBindings fills an array of those views from the root, and the private constructor hands them
 * to the parent in parameter order. The layout declares no variables or observed fields, so the
 * only state is a dirty-flag long that invalidateAll sets and executeBindings clears.
 */
package com.uni.benbridge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

public class ItemPairSearchListingBindingImpl extends ItemPairSearchListingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array and slot 0 is the root. For example, R.id.rlPrice
        // maps to 3, so bindings[3] is cast to RelativeLayout and becomes rlPrice.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stoneRecyclerView, 1);
        sViewsWithIds.put(R.id.rlTotalPrice, 2);
        sViewsWithIds.put(R.id.rlPrice, 3);
        sViewsWithIds.put(R.id.totalLabel, 4);
        sViewsWithIds.put(R.id.totalValue, 5);
        sViewsWithIds.put(R.id.bottombtn_lt, 6);
        sViewsWithIds.put(R.id.share_single_ln, 7);
        sViewsWithIds.put(R.id.view_pair_ln, 8);
        sViewsWithIds.put(R.id.add_pair_ln, 9);
        sViewsWithIds.put(R.id.buyPair_ln, 10);
    }

    public ItemPairSearchListingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPairSearchListingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.parentCardPair.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to track. The field starts with
                // all bits set, and this call from the constructor replaces that value.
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
