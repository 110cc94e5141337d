/*
 * Wraps the sw600dp variant of the memo child row with the same sixteen views as the phone
 * variant, but with the slot numbering this layout needs. The static table places fifteen view ids
 * into slots 1 to 15, the root fills slot 0, and the private constructor casts the slots into the
 * shared superclass order. Construction clears the root tag, registers the binding and sets the
 * dirty flag. executeBindings only resets the flag.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Binds layout-sw600dp/recycler_item_memo_child.xml; no variables, so a dirty flag is its only state. */
public class RecyclerItemMemoChildBindingSw600dpImpl extends RecyclerItemMemoChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnHeader, 1);
        sViewsWithIds.put(R.id.tvOrderId, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.clBuyOrder, 4);
        sViewsWithIds.put(R.id.radioBtnChild, 5);
        sViewsWithIds.put(R.id.ivProductImage, 6);
        sViewsWithIds.put(R.id.tvStoneId, 7);
        // This part of the order differs from the phone table. tvDetails is 8, tvCertNo 9 and
        // tvTotal 10 here, and tvStatus moves to 11, whereas the phone table uses 9, 10, 11 and 8.
        sViewsWithIds.put(R.id.tvDetails, 8);
        sViewsWithIds.put(R.id.tvCertNo, 9);
        sViewsWithIds.put(R.id.tvTotal, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
        sViewsWithIds.put(R.id.bottombtnLt, 12);
        sViewsWithIds.put(R.id.viewSingleLn, 13);
        sViewsWithIds.put(R.id.buyMemoBtn, 14);
        sViewsWithIds.put(R.id.returnMemoBtn, 15);
    }

    public RecyclerItemMemoChildBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus fifteen ids, the same count as the phone variant.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RecyclerItemMemoChildBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow this file's table. For example, tvCertNo is read from bindings[9]
        // and tvStatus from bindings[11], where the phone Impl reads 10 and 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            );
        // lnParent holds slot 0, the root. Clearing its tag and calling setRootTag links the root
        // to this binding.
        this.lnParent.setTag(null);
        setRootTag(root);
        // Sets bit 0 after the all-ones field initializer, leaving one pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because nothing here is variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Ends the pending pass without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
