/*
 * Binds the buy order stone row to the eleven TextView fields of RecyclerItemBuyOrderStoneBinding.
 * mapBindings fills a twelve-slot array: the LinearLayout root at 0 and each id'd view at the slot
 * set in sViewsWithIds. The private constructor then reorders those slots into the parent's
 * field-name order. Since the row has no variables or observed fields, a rebind only clears
 * mDirtyFlags, which invalidateAll set and hasPendingBindings reports.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Binds layout/recycler_item_buy_order_stone.xml; no variables, so a dirty flag is its only state. */
public class RecyclerItemBuyOrderStoneBindingImpl extends RecyclerItemBuyOrderStoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots, 1 to 11, follow the order in which the ids are put here; slot 0 belongs to
        // the root.
        sViewsWithIds.put(R.id.tv4cs, 1);
        sViewsWithIds.put(R.id.tvCertNo, 2);
        sViewsWithIds.put(R.id.tvRapPer, 3);
        sViewsWithIds.put(R.id.tvCaratPrice, 4);
        sViewsWithIds.put(R.id.tvStonePrice, 5);
        sViewsWithIds.put(R.id.tvAdditionalCost, 6);
        sViewsWithIds.put(R.id.tvTotalCost, 7);
        sViewsWithIds.put(R.id.tvOrderStatus, 8);
        sViewsWithIds.put(R.id.btnBuy, 9);
        sViewsWithIds.put(R.id.btnReturn, 10);
        sViewsWithIds.put(R.id.btnPlaceOffer, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerItemBuyOrderStoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven ids, so btnPlaceOffer at slot 11 is the last index
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecyclerItemBuyOrderStoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast maps a slot to a field-name position. btnBuy, put at 9, is the first argument,
        // btnPlaceOffer at 11 is the second, and tv4cs at 1 is the fourth; moving one of these
        // lines would silently swap two TextViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag once it is held in mboundView0, and setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones; this narrows it to 0x1 and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Every id is reported as set though nothing is kept, since no variable fields exist.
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
            // Only the flag is reset; none of the eleven TextViews is written during a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
