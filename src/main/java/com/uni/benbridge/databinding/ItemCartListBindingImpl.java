/*
 * Builds the phone-layout cart row binding. mapBindings walks the inflated tree once, placing the
 * root LinearLayout in slot 0 and each id'd view in the slot given by sViewsWithIds, and the
 * constructor casts those slots into ItemCartListBinding's fields. Nothing is bound from data, so
 * the rest only keeps mDirtyFlags: invalidateAll sets it to 1, hasPendingBindings tests it and
 * executeBindings zeroes it.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Binds layout/item_cart_list.xml; no variables, so a dirty flag is its only state. */
public class ItemCartListBindingImpl extends ItemCartListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Twelve ids take slots 1 to 12 and the root takes 0, which gives the 13 that mapBindings
        // is asked for; for example, itemCard sits in slot 1 and deliveryValue in slot 12.
        sViewsWithIds.put(R.id.itemCard, 1);
        sViewsWithIds.put(R.id.checkItem, 2);
        sViewsWithIds.put(R.id.tvStoneId, 3);
        sViewsWithIds.put(R.id.ivDelete, 4);
        sViewsWithIds.put(R.id.ivStone, 5);
        sViewsWithIds.put(R.id.ivStoneTab, 6);
        sViewsWithIds.put(R.id.stoneItemsRV, 7);
        sViewsWithIds.put(R.id.txtPrice, 8);
        sViewsWithIds.put(R.id.ivLabLogo, 9);
        sViewsWithIds.put(R.id.lnLocation, 10);
        sViewsWithIds.put(R.id.locationValue, 11);
        sViewsWithIds.put(R.id.deliveryValue, 12);
    }

    public ItemCartListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCartListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: deliveryValue (slot 12)
        // comes second and parentCardLt (slot 0, the root) comes tenth.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // The root is reached through the inherited parentCardLt field, and its tag is cleared
        // once mapping is done.
        this.parentCardLt.setTag(null);
        setRootTag(root);
        // Starting with a dirty flag makes the first scheduled pass run executeBindings once.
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
