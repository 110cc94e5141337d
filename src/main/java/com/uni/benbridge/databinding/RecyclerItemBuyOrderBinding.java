/*
 * Declares the five view fields of the buy order row and the static inflate and bind entry points
 * that produce them. clBuyOrder is the ConstraintLayout that RecyclerItemBuyOrderBindingImpl takes
 * from the root slot, so it is the row's outer view rather than a child. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.recycler_item_buy_order. Every bind
 * overload ends in ViewDataBinding.bind with that id.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_buy_order. */
public abstract class RecyclerItemBuyOrderBinding extends ViewDataBinding {
  /**
   * Filled from bindings[0] in RecyclerItemBuyOrderBindingImpl, so this is the same view as the
   * binding's root.
   */
  @NonNull
  public final ConstraintLayout clBuyOrder;

  @NonNull
  public final TextView tvOrderAmt;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderSaleType;

  @NonNull
  public final TextView tvProductCount;

  /**
   * The parameters follow field-name order, clBuyOrder first, and the subclass casts its slots to
   * match that order.
   */
  protected RecyclerItemBuyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBuyOrder, TextView tvOrderAmt, TextView tvOrderId,
      TextView tvOrderSaleType, TextView tvProductCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBuyOrder = clBuyOrder;
    this.tvOrderAmt = tvOrderAmt;
    this.tvOrderId = tvOrderId;
    this.tvOrderSaleType = tvOrderSaleType;
    this.tvProductCount = tvProductCount;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, leaving the list to add the row.
   */
  @NonNull
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the library builds the binding class tied to this layout.
    return ViewDataBinding.<RecyclerItemBuyOrderBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the row has no container layout parameters.
   */
  @NonNull
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBuyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemBuyOrderBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order, null, false, component);
  }

  /**
   * Wraps a view already inflated from recycler_item_buy_order; nothing is inflated.
   */
  public static RecyclerItemBuyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemBuyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from this layout id.
    return (RecyclerItemBuyOrderBinding)bind(component, view, R.layout.recycler_item_buy_order);
  }
}
