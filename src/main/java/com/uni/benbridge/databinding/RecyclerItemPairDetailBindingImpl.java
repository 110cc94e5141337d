/*
 * Binds the pair-detail row layout to its binding object. mapBindings fills an eleven-slot array
 * with the root and ten views with an id, numbered by the id table. The private constructor casts
 * those slots in the parent's alphabetical parameter order and keeps slot 0 as the root
 * LinearLayout. The only state is one dirty flag: invalidateAll sets it to 1, hasPendingBindings
 * checks it, and executeBindings clears it without updating any view.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Binds layout/recycler_item_pair_detail.xml; no variables, so a dirty flag is its only state. */
public class RecyclerItemPairDetailBindingImpl extends RecyclerItemPairDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table: the two stones each take four slots, 3 to 6 and 7 to 10, after
        // tvLabel at 1 and llPairValues at 2.
        sViewsWithIds.put(R.id.tvLabel, 1);
        sViewsWithIds.put(R.id.llPairValues, 2);
        sViewsWithIds.put(R.id.tvStone1LabValue, 3);
        sViewsWithIds.put(R.id.tvStone1DFLValue, 4);
        sViewsWithIds.put(R.id.imgOriginStone1, 5);
        sViewsWithIds.put(R.id.imgToolTip1, 6);
        sViewsWithIds.put(R.id.tvStone2LabValue, 7);
        sViewsWithIds.put(R.id.tvStone2DFLValue, 8);
        sViewsWithIds.put(R.id.imgOriginStone2, 9);
        sViewsWithIds.put(R.id.imgToolTip2, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerItemPairDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root plus ten views with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecyclerItemPairDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is complete.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so bind on it returns this object.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Nothing is stored; the result is true for any id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
