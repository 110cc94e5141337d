/*
 * Exposes the line view, caption and two value TextViews of the simple inclusion row as public
 * final fields, set once through the protected constructor. The inflate overloads build
 * R.layout.recycler_item_inclusion_simple through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Each overload without a component fills in
 * DataBindingUtil's default component and forwards to its deprecated counterpart.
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

/** Holds the views with an id of R.layout.recycler_item_inclusion_simple. */
public abstract class RecyclerItemInclusionSimpleBinding extends ViewDataBinding {
  @NonNull
  public final View llLine;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * The view arguments arrive in the order the Impl casts its bindings slots. _localFieldCount is
   * the number of observed fields, and the Impl passes 0.
   */
  protected RecyclerItemInclusionSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llLine, TextView tvCaption, TextView tvValue1, TextView tvValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLine = llLine;
    this.tvCaption = tvCaption;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  @NonNull
  public static RecyclerItemInclusionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwarding DataBindingUtil.getDefaultComponent() keeps any globally set DataBindingComponent
    // in effect for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemInclusionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated tree is added to root. The
    // binding still wraps the inflated layout root.
    return ViewDataBinding.<RecyclerItemInclusionSimpleBinding>inflateInternal(inflater, R.layout.recycler_item_inclusion_simple, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemInclusionSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemInclusionSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<RecyclerItemInclusionSimpleBinding>inflateInternal(inflater, R.layout.recycler_item_inclusion_simple, null, false, component);
  }

  public static RecyclerItemInclusionSimpleBinding bind(@NonNull View view) {
    // Use when the view was inflated elsewhere, such as by a plain LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemInclusionSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this class, so view should be the root of this
    // layout.
    return (RecyclerItemInclusionSimpleBinding)bind(component, view, R.layout.recycler_item_inclusion_simple);
  }
}
