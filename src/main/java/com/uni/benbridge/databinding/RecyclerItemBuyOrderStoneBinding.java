/*
 * Declares the eleven view fields of the buy order stone row and the static inflate and bind entry
 * points for it. The three btn fields are typed TextView, so callers receive them as text views
 * even though their names suggest buttons. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.recycler_item_buy_order_stone. All bind overloads
 * end in ViewDataBinding.bind with that id.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_buy_order_stone. */
public abstract class RecyclerItemBuyOrderStoneBinding extends ViewDataBinding {
  /**
   * Typed TextView, so a cast to Button on this field would fail.
   */
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnPlaceOffer;

  @NonNull
  public final TextView btnReturn;

  @NonNull
  public final TextView tv4cs;

  @NonNull
  public final TextView tvAdditionalCost;

  @NonNull
  public final TextView tvCaratPrice;

  @NonNull
  public final TextView tvCertNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvRapPer;

  @NonNull
  public final TextView tvStonePrice;

  @NonNull
  public final TextView tvTotalCost;

  /**
   * The eleven views arrive in field-name order, btnBuy first and tvTotalCost last, and any
   * subclass must cast its slots in exactly this order. A swap between two TextView parameters
   * would still compile but would put each view in the wrong field.
   */
  protected RecyclerItemBuyOrderStoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBuy, TextView btnPlaceOffer, TextView btnReturn, TextView tv4cs,
      TextView tvAdditionalCost, TextView tvCaratPrice, TextView tvCertNo, TextView tvOrderStatus,
      TextView tvRapPer, TextView tvStonePrice, TextView tvTotalCost) {
    // _localFieldCount sets how many observable fields the base class tracks;
    // RecyclerItemBuyOrderStoneBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnPlaceOffer = btnPlaceOffer;
    this.btnReturn = btnReturn;
    this.tv4cs = tv4cs;
    this.tvAdditionalCost = tvAdditionalCost;
    this.tvCaratPrice = tvCaratPrice;
    this.tvCertNo = tvCertNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvRapPer = tvRapPer;
    this.tvStonePrice = tvStonePrice;
    this.tvTotalCost = tvTotalCost;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the list adds the row
   * itself.
   */
  @NonNull
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding the library creates for this row.
    return ViewDataBinding.<RecyclerItemBuyOrderStoneBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order_stone, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must place the returned root.
   */
  @NonNull
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBuyOrderStoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemBuyOrderStoneBinding>inflateInternal(inflater, R.layout.recycler_item_buy_order_stone, null, false, component);
  }

  /**
   * Wraps a view already inflated from recycler_item_buy_order_stone instead of inflating one.
   */
  public static RecyclerItemBuyOrderStoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemBuyOrderStoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this layout id.
    return (RecyclerItemBuyOrderStoneBinding)bind(component, view, R.layout.recycler_item_buy_order_stone);
  }
}
