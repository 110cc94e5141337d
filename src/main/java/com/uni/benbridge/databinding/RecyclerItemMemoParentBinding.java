/*
 * Exposes the RecyclerView of the memo parent row as a public final field, set once through the
 * protected constructor. The inflate overloads create R.layout.recycler_item_memo_parent through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated view. Each
 * overload without a component supplies DataBindingUtil's default component and forwards to its
 * deprecated counterpart, so each pair ends in the same base call.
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

/** Holds the views with an id of R.layout.recycler_item_memo_parent (phone and sw600dp layouts). */
public abstract class RecyclerItemMemoParentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recChildMemo;

  /**
   * The Impl supplies recChildMemo from its slot 1 and passes 0 local fields.
   */
  protected RecyclerItemMemoParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recChildMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recChildMemo = recChildMemo;
  }

  @NonNull
  public static RecyclerItemMemoParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated tree to root.
    return ViewDataBinding.<RecyclerItemMemoParentBinding>inflateInternal(inflater, R.layout.recycler_item_memo_parent, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMemoParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, as a RecyclerView adapter needs when it creates a row.
    return ViewDataBinding.<RecyclerItemMemoParentBinding>inflateInternal(inflater, R.layout.recycler_item_memo_parent, null, false, component);
  }

  public static RecyclerItemMemoParentBinding bind(@NonNull View view) {
    // Wraps a row view that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemMemoParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view should be the root of this layout.
    return (RecyclerItemMemoParentBinding)bind(component, view, R.layout.recycler_item_memo_parent);
  }
}
