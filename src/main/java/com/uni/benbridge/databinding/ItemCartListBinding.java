/*
 * Exposes the thirteen id'd views of a cart row: a check box, stone id and price texts, four
 * images, a location layout with location and delivery texts, a nested RecyclerView, an optional
 * card and the root LinearLayout. It also provides the usual ways to inflate or bind
 * item_cart_list. The row has a phone and an sw600dp layout. ItemCartListBindingImpl and
 * ItemCartListBindingSw600dpImpl fill the same fields, except that the sw600dp one passes null for
 * itemCard. Overloads without a component fetch DataBindingUtil's default component and end in
 * inflateInternal or bind with R.layout.item_cart_list.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.item_cart_list (phone and sw600dp layouts). */
public abstract class ItemCartListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final TextView deliveryValue;

  /**
   * Nullable because the sw600dp layout has no itemCard view and ItemCartListBindingSw600dpImpl
   * passes null, so callers check it before use on screens whose smallest width is 600dp or more.
   */
  @Nullable
  public final CardView itemCard;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLabLogo;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final ImageView ivStoneTab;

  @NonNull
  public final RelativeLayout lnLocation;

  @NonNull
  public final TextView locationValue;

  /**
   * parentCardLt is the root view in both layouts, slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout parentCardLt;

  @NonNull
  public final RecyclerView stoneItemsRV;

  @NonNull
  public final TextView tvStoneId;

  @NonNull
  public final TextView txtPrice;

  protected ItemCartListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkItem, TextView deliveryValue, CardView itemCard, ImageView ivDelete,
      ImageView ivLabLogo, ImageView ivStone, ImageView ivStoneTab, RelativeLayout lnLocation,
      TextView locationValue, LinearLayout parentCardLt, RecyclerView stoneItemsRV,
      TextView tvStoneId, TextView txtPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkItem = checkItem;
    this.deliveryValue = deliveryValue;
    this.itemCard = itemCard;
    this.ivDelete = ivDelete;
    this.ivLabLogo = ivLabLogo;
    this.ivStone = ivStone;
    this.ivStoneTab = ivStoneTab;
    this.lnLocation = lnLocation;
    this.locationValue = locationValue;
    this.parentCardLt = parentCardLt;
    this.stoneItemsRV = stoneItemsRV;
    this.tvStoneId = tvStoneId;
    this.txtPrice = txtPrice;
  }

  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCartListBinding>inflateInternal(inflater, R.layout.item_cart_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent's layout params are applied to
    // the root.
    return ViewDataBinding.<ItemCartListBinding>inflateInternal(inflater, R.layout.item_cart_list, null, false, component);
  }

  public static ItemCartListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCartListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an item_cart_list layout.
    return (ItemCartListBinding)bind(component, view, R.layout.item_cart_list);
  }
}
