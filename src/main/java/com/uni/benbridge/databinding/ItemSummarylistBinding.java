/*
 * Exposes the single RecyclerView of item_summarylist, held in a field named RecyclerView after
 * its view id, along with inflate and bind factories. The short overloads pick up
 * DataBindingUtil's default component and defer to the overloads that pass
 * R.layout.item_summarylist to ViewDataBinding.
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

/** Holds the views with an id of R.layout.item_summarylist. */
public abstract class ItemSummarylistBinding extends ViewDataBinding {
  /**
   * The field shares its type's simple name, so inside this class an unqualified RecyclerView in
   * an expression resolves to this field, while in a type position it still names the imported
   * class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  protected ItemSummarylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
  }

  @NonNull
  public static ItemSummarylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSummarylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only matters when root is non-null; with true the inflated tree is added to
    // root.
    return ViewDataBinding.<ItemSummarylistBinding>inflateInternal(inflater, R.layout.item_summarylist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSummarylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSummarylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSummarylistBinding>inflateInternal(inflater, R.layout.item_summarylist, null, false, component);
  }

  public static ItemSummarylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummarylistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSummarylistBinding)bind(component, view, R.layout.item_summarylist);
  }
}
