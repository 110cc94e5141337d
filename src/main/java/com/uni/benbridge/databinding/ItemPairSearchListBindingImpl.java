/*
 * Wires an inflated item_pair_search_list tree to its typed binding. The public constructor has
 * mapBindings gather the root and nine id-bearing views into a ten-slot array, and the private one
 * hands them to the superclass, tags the root and schedules a first pass. That pass,
 * executeBindings, sets no view and only clears the flag invalidateAll raised, after which
 * hasPendingBindings reports false.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Binds layout/item_pair_search_list.xml; no variables, so a dirty flag is its only state. */
public class ItemPairSearchListBindingImpl extends ItemPairSearchListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has only the id table below to go by.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnCard, 1);
        sViewsWithIds.put(R.id.stoneRecyclerView, 2);
        sViewsWithIds.put(R.id.totalValue, 3);
        sViewsWithIds.put(R.id.viewBtn, 4);
        sViewsWithIds.put(R.id.bottombtnLt, 5);
        sViewsWithIds.put(R.id.shareSingleLn, 6);
        sViewsWithIds.put(R.id.viewSingleLn, 7);
        sViewsWithIds.put(R.id.addSingleLn, 8);
        sViewsWithIds.put(R.id.buySingleLn, 9);
    }

    public ItemPairSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0 plus the nine ids mapped above in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPairSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slot 8
        // (addSingleLn) goes first and the root from slot 0 fifth, so a change to either list must
        // keep the casts matched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the tag mapBindings read on the root before setRootTag stores this binding there.
        this.parentCard.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this call lowers it to 0x1 and asks for a rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
