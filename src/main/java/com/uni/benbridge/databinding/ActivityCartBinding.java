/*
 * Typed holder for the views of the activity_cart layout: each public final field is one view, set
 * once by the protected constructor and never reassigned. The static inflate methods create a new
 * view tree from the layout resource, while the bind methods wrap a tree that already exists. Both
 * routes go through ViewDataBinding and fall back to the default DataBindingComponent when none is
 * passed. Finding the views and passing them in is left to a subclass.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;

public abstract class ActivityCartBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout btnLt;

  @NonNull
  public final LinearLayout buyLt;

  @NonNull
  public final RecyclerView cartView;

  @NonNull
  public final AppCompatCheckBox checkSelectAll;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout parentLt;

  @NonNull
  public final View placeHolderToolbar;

  @NonNull
  public final LinearLayout summaryLt;

  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtClearAll;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtSummary;

  /**
   * Stores each view the caller has already located and hands _localFieldCount to ViewDataBinding
   * unchanged. The parameter order must match the field assignments below, since two views of the
   * same type passed in swapped order would compile and fill the wrong fields.
   */
  protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, LinearLayout btnLt, LinearLayout buyLt, RecyclerView cartView,
      AppCompatCheckBox checkSelectAll, View emptyView, RelativeLayout parentLt,
      View placeHolderToolbar, LinearLayout summaryLt, TextView txtBuy, TextView txtClearAll,
      TextView txtNoData, TextView txtSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnLt = btnLt;
    this.buyLt = buyLt;
    this.cartView = cartView;
    this.checkSelectAll = checkSelectAll;
    this.emptyView = emptyView;
    this.parentLt = parentLt;
    this.placeHolderToolbar = placeHolderToolbar;
    this.summaryLt = summaryLt;
    this.txtBuy = txtBuy;
    this.txtClearAll = txtClearAll;
    this.txtNoData = txtNoData;
    this.txtSummary = txtSummary;
  }

  /**
   * When attachToParent is false the parent only supplies layout parameters for the new root, and
   * the caller must add the root itself.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout is fixed to activity_cart, and the component argument is passed through to
    // inflateInternal as given, even when it is null.
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root carries no layout parameters from a
    // container until the caller places it.
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated earlier instead of inflating a new one.
   */
  public static ActivityCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ActivityCartBinding, which holds only when the view was inflated from
    // activity_cart.
    return (ActivityCartBinding)bind(component, view, R.layout.activity_cart);
  }
}
