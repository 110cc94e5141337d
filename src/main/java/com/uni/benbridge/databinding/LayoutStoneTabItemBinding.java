/*
 * Declares the two view fields of the stone tab item layout and the static inflate and bind entry
 * points for it. The inflate overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.layout_stone_tab_item. The bind overloads funnel into ViewDataBinding.bind with the
 * same id. The component-free variants fill in DataBindingUtil.getDefaultComponent().
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.layout_stone_tab_item. */
public abstract class LayoutStoneTabItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLabLogo;

  @NonNull
  public final TextView tvCertNo;

  /**
   * ivLabLogo comes before tvCertNo, matching field-name order; the subclass must cast its slots
   * in this order.
   */
  protected LayoutStoneTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLabLogo, TextView tvCertNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabLogo = ivLabLogo;
    this.tvCertNo = tvCertNo;
  }

  /**
   * With attachToRoot false, root is used only to build layout parameters for the new view.
   */
  @NonNull
  public static LayoutStoneTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStoneTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so the data binding library creates the binding class that belongs to
    // this layout.
    return ViewDataBinding.<LayoutStoneTabItemBinding>inflateInternal(inflater, R.layout.layout_stone_tab_item, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller places the returned root into a container itself.
   */
  @NonNull
  public static LayoutStoneTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStoneTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutStoneTabItemBinding>inflateInternal(inflater, R.layout.layout_stone_tab_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from layout_stone_tab_item; nothing new is inflated.
   */
  public static LayoutStoneTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStoneTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout id.
    return (LayoutStoneTabItemBinding)bind(component, view, R.layout.layout_stone_tab_item);
  }
}
