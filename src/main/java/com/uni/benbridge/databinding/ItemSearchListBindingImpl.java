/*
 * Connects the search-list item layout to the view fields of ItemSearchListBinding. A static table
 * gives each view with an id a slot number. The public constructor has the data binding library
 * collect the views into a 40-slot array, and the private constructor casts each slot and hands it
 * to the superclass. The layout declares no variables and observes no fields, so all binding work
 * is dirty-flag bookkeeping: invalidateAll marks the binding dirty and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings reports whether it is still set. Every
 * read and write of the flag happens under the instance lock.
 */
package com.uni.benbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

public class ItemSearchListBindingImpl extends ItemSearchListBinding  {

    /**
     * Null, so mapBindings has no included layouts to wire up as nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives a view id its slot in the bindings array. The root view is not listed and
        // takes slot 0, so these slots run from 1 to 39. Changing a number here means changing the
        // matching bindings[...] index in the private constructor as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStone, 1);
        sViewsWithIds.put(R.id.radioBtn, 2);
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.ivLabLogo, 4);
        sViewsWithIds.put(R.id.tvStoneId, 5);
        sViewsWithIds.put(R.id.multipleImageView, 6);
        sViewsWithIds.put(R.id.details, 7);
        sViewsWithIds.put(R.id.relOrigin, 8);
        sViewsWithIds.put(R.id.labelOrigin, 9);
        sViewsWithIds.put(R.id.valueOrigin, 10);
        sViewsWithIds.put(R.id.imgOrigin, 11);
        sViewsWithIds.put(R.id.imgToolTip, 12);
        sViewsWithIds.put(R.id.shapeVal, 13);
        sViewsWithIds.put(R.id.colorVal, 14);
        sViewsWithIds.put(R.id.cutVal, 15);
        sViewsWithIds.put(R.id.symmetryVal, 16);
        sViewsWithIds.put(R.id.depthVal, 17);
        sViewsWithIds.put(R.id.caratVal, 18);
        sViewsWithIds.put(R.id.clarityVal, 19);
        sViewsWithIds.put(R.id.polishVal, 20);
        sViewsWithIds.put(R.id.fluorescenceVal, 21);
        sViewsWithIds.put(R.id.tableVal, 22);
        sViewsWithIds.put(R.id.rapnetPerVal, 23);
        sViewsWithIds.put(R.id.priceView, 24);
        sViewsWithIds.put(R.id.priceLL, 25);
        sViewsWithIds.put(R.id.caratPriceValue, 26);
        sViewsWithIds.put(R.id.totalValue, 27);
        sViewsWithIds.put(R.id.viewBtn, 28);
        sViewsWithIds.put(R.id.lnLocation, 29);
        sViewsWithIds.put(R.id.locationValue, 30);
        sViewsWithIds.put(R.id.deliveryValue, 31);
        sViewsWithIds.put(R.id.lnVendorCert, 32);
        sViewsWithIds.put(R.id.vendorLabel, 33);
        sViewsWithIds.put(R.id.recCertificates, 34);
        sViewsWithIds.put(R.id.itemBtnLt, 35);
        sViewsWithIds.put(R.id.shareLn, 36);
        sViewsWithIds.put(R.id.viewLn, 37);
        sViewsWithIds.put(R.id.addLn, 38);
        sViewsWithIds.put(R.id.buyLn, 39);
    }

    /**
     * The 40 is the array length passed to mapBindings: one root slot plus the 39 slots mapped
     * above. It must stay larger than the highest slot, 39.
     */
    public ItemSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type and passes it in the order the superclass constructor
     * expects. bindings[0] is the root LinearLayout. The 0 after root is the number of observed
     * local fields, which fits onFieldChange never reporting a change. For example, the view with
     * id tvStoneId lands in slot 5 and is cast to TextView. If that view were some other widget,
     * the cast would throw ClassCastException while the binding is being built.
     */
    private ItemSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.uni.benbridge.utils.SquaredImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[37]
            );
        // Clears the tag on the root view, then setRootTag records this binding on the root so it
        // can be found from the view later.
        parentItemLt.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested, so a first binding pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with the single bit 0x1 instead of OR-ing it in. Any nonzero value
        // counts as pending, so one bit is enough.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, where the field starts as all ones, until
        // executeBindings sets it to 0. Any later invalidateAll makes it true again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every variableId is reported as set. The value is
        // neither stored nor used.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock, because there are no expressions to push into the
        // views. After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
