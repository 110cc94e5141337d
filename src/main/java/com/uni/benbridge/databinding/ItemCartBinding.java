/*
 * Gives typed access to the one id'd view of item_cart, its RecyclerView, and provides the ways to
 * create that binding. Every inflate overload ends in inflateInternal with R.layout.item_cart; the
 * short ones pass DataBindingUtil's default component, which is null unless one was set with
 * setDefaultComponent. bind attaches the binding to a view that is already inflated.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.item_cart. */
public abstract class ItemCartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cartRecyclerView;

  protected ItemCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cartRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartRecyclerView = cartRecyclerView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCartBinding>inflateInternal(inflater, R.layout.item_cart, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the layout is inflated detached (attachToRoot false), so the caller
    // adds the root view to a parent itself if needed.
    return ViewDataBinding.<ItemCartBinding>inflateInternal(inflater, R.layout.item_cart, null, false, component);
  }

  public static ItemCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_cart layout.
    return (ItemCartBinding)bind(component, view, R.layout.item_cart);
  }
}
