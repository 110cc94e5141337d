/*
 * Builds the cart row binding from the sw600dp layout, which has eleven id'd views and no
 * itemCard. mapBindings fills a 12-slot array, with the root in slot 0, once from the inflated
 * tree, and the constructor casts the slots into ItemCartListBinding's fields. Since no data is
 * bound, the dirty-flag methods only set, test and clear mDirtyFlags.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Binds layout-sw600dp/item_cart_list.xml; no variables, so a dirty flag is its only state. */
public class ItemCartListBindingSw600dpImpl extends ItemCartListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from the phone layout: checkItem is 1 here but 2 there, and txtPrice
        // is 11 here but 8 there, so the two constructors' indexes are not interchangeable.
        sViewsWithIds.put(R.id.checkItem, 1);
        sViewsWithIds.put(R.id.ivStone, 2);
        sViewsWithIds.put(R.id.ivStoneTab, 3);
        sViewsWithIds.put(R.id.tvStoneId, 4);
        sViewsWithIds.put(R.id.stoneItemsRV, 5);
        sViewsWithIds.put(R.id.lnLocation, 6);
        sViewsWithIds.put(R.id.locationValue, 7);
        sViewsWithIds.put(R.id.deliveryValue, 8);
        sViewsWithIds.put(R.id.ivDelete, 9);
        sViewsWithIds.put(R.id.ivLabLogo, 10);
        sViewsWithIds.put(R.id.txtPrice, 11);
    }

    public ItemCartListBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCartListBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // itemCard, third in the parent's order, receives null because this layout has no such
        // view. Every other field gets a cast slot, with parentCardLt taking the root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[8]
            , null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // The root's tag is cleared through parentCardLt, then setRootTag ties this binding to the
        // root view.
        this.parentCardLt.setTag(null);
        setRootTag(root);
        // invalidateAll leaves the flag at 1 and asks for a rebind, so the first pass just zeroes
        // it.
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
