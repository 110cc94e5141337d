/*
 * Gives typed access to the tab layout and ViewPager in fragment_payment_stone_deails. The static
 * inflate and bind methods pass that layout id to ViewDataBinding, which creates the concrete
 * subclass. The subclass finds both views and passes them to the protected constructor, which
 * stores them in final fields.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.uni.benbridge.R;

/**
 * Abstract because finding the views is left to a subclass; instances come only from inflate or
 * bind.
 */
public abstract class FragmentPaymentStoneDeailsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlStoneDetail;

  @NonNull
  public final ViewPager vpDetail;

  /**
   * Stores both views once; tlStoneDetail comes before vpDetail here, and the subclass call has to
   * keep that order.
   */
  protected FragmentPaymentStoneDeailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tlStoneDetail, ViewPager vpDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlStoneDetail = tlStoneDetail;
    this.vpDetail = vpDetail;
  }

  /**
   * Uses the default binding component. With attachToParent true the root is added to parent;
   * otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentPaymentStoneDeailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentStoneDeailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentStoneDeailsBinding>inflateInternal(inflater, R.layout.fragment_payment_stone_deails, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root.
   */
  @NonNull
  public static FragmentPaymentStoneDeailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentStoneDeailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentStoneDeailsBinding>inflateInternal(inflater, R.layout.fragment_payment_stone_deails, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentPaymentStoneDeailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentStoneDeailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPaymentStoneDeailsBinding)bind(component, view, R.layout.fragment_payment_stone_deails);
  }
}
