/*
 * Gives typed access to the recycler_item_bid_request_stone layout, which exposes no id'd views,
 * so the binding holds only its root. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.recycler_item_bid_request_stone. The bind
 * overloads reach ViewDataBinding.bind with the same id. The component-free versions supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the root view of R.layout.recycler_item_bid_request_stone. */
public abstract class RecyclerItemBidRequestStoneBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the layout declares no view field; the root stays reachable
   * through the base class.
   */
  protected RecyclerItemBidRequestStoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only provides layout parameters, which suits a list item that
   * the list adds itself.
   */
  @NonNull
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete binding to create for this row.
    return ViewDataBinding.<RecyclerItemBidRequestStoneBinding>inflateInternal(inflater, R.layout.recycler_item_bid_request_stone, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment; the returned root carries no container layout parameters.
   */
  @NonNull
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemBidRequestStoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemBidRequestStoneBinding>inflateInternal(inflater, R.layout.recycler_item_bid_request_stone, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static RecyclerItemBidRequestStoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemBidRequestStoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from recycler_item_bid_request_stone.
    return (RecyclerItemBidRequestStoneBinding)bind(component, view, R.layout.recycler_item_bid_request_stone);
  }
}
