/*
 * Exposes a binding for the memo row layout that has no view fields, so the root view from the
 * base class is the only handle on the layout. The inflate overloads create
 * R.layout.recycler_item_memo through ViewDataBinding.inflateInternal. The bind overloads wrap a
 * view that is already inflated. Each overload without a component forwards DataBindingUtil's
 * default component to its deprecated counterpart.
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

/** Holds the root view of R.layout.recycler_item_memo. */
public abstract class RecyclerItemMemoBinding extends ViewDataBinding {
  /**
   * Only the base-class state is set here, and the Impl passes 0 as the local field count.
   */
  protected RecyclerItemMemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RecyclerItemMemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated layout to root.
    return ViewDataBinding.<RecyclerItemMemoBinding>inflateInternal(inflater, R.layout.recycler_item_memo, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root itself, for example in a
    // RecyclerView adapter.
    return ViewDataBinding.<RecyclerItemMemoBinding>inflateInternal(inflater, R.layout.recycler_item_memo, null, false, component);
  }

  public static RecyclerItemMemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemMemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view should be the root of this layout.
    return (RecyclerItemMemoBinding)bind(component, view, R.layout.recycler_item_memo);
  }
}
