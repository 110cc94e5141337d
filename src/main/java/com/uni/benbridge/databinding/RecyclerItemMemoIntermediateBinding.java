/*
 * Exposes a binding for the intermediate memo row layout with no view fields, so callers reach the
 * layout only through the base-class root. The inflate overloads create
 * R.layout.recycler_item_memo_intermediate through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an already inflated view. Each overload without a component supplies
 * DataBindingUtil's default component and calls its deprecated counterpart, so both paths reach
 * the same inflate or bind call.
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

/** Holds the root view of R.layout.recycler_item_memo_intermediate. */
public abstract class RecyclerItemMemoIntermediateBinding extends ViewDataBinding {
  /**
   * Receives only the component, the root and the local field count, which the Impl passes as 0.
   */
  protected RecyclerItemMemoIntermediateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RecyclerItemMemoIntermediateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, so a DataBindingComponent set through DataBindingUtil
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoIntermediateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root.
    return ViewDataBinding.<RecyclerItemMemoIntermediateBinding>inflateInternal(inflater, R.layout.recycler_item_memo_intermediate, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMemoIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoIntermediateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout params until it is attached.
    return ViewDataBinding.<RecyclerItemMemoIntermediateBinding>inflateInternal(inflater, R.layout.recycler_item_memo_intermediate, null, false, component);
  }

  public static RecyclerItemMemoIntermediateBinding bind(@NonNull View view) {
    // For views inflated without data binding that need a binding afterwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemMemoIntermediateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view should be the root of this layout.
    return (RecyclerItemMemoIntermediateBinding)bind(component, view, R.layout.recycler_item_memo_intermediate);
  }
}
