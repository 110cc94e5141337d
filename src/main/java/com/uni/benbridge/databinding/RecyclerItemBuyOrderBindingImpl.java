/*
 * Links the buy order row to the five view fields of RecyclerItemBuyOrderBinding. mapBindings
 * fills a five-slot array: the ConstraintLayout root at 0 and the four text views at the slots
 * given in sViewsWithIds. The root goes straight into clBuyOrder, so there is no separate root
 * field. After construction the only state is mDirtyFlags, which is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Binds layout/recycler_item_buy_order.xml; no variables, so a dirty flag is its only state. */
public class RecyclerItemBuyOrderBindingImpl extends RecyclerItemBuyOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clBuyOrder is absent from this map because it is the root, which mapBindings always
        // places at slot 0.
        sViewsWithIds.put(R.id.tvOrderId, 1);
        sViewsWithIds.put(R.id.tvOrderAmt, 2);
        sViewsWithIds.put(R.id.tvOrderSaleType, 3);
        sViewsWithIds.put(R.id.tvProductCount, 4);
    }

    public RecyclerItemBuyOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four text view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerItemBuyOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered into field-name order. For example, tvOrderAmt was put at 2 and
        // tvOrderId at 1, so bindings[2] comes before bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tag through clBuyOrder, because it is the root; setRootTag then
        // records this binding on that view.
        this.clBuyOrder.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and requests the first rebind.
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
        // Accepts any variable id and stores nothing, since the class has no variable fields.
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
            // A rebind only resets the flag; none of the four text views is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
