/*
 * Exposes two TextViews of recycler_item_stone_basic_detail, set once by the subclass constructor,
 * and the static factories that produce the binding. inflate creates the view tree through
 * ViewDataBinding.inflateInternal, and bind attaches to an already inflated view. The overloads
 * without a component pass DataBindingUtil's default.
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

/** Holds the views with an id of R.layout.recycler_item_stone_basic_detail. */
public abstract class RecyclerItemStoneBasicDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvValue;

  /**
   * The view arguments arrive already cast by the subclass; this constructor only stores them.
   */
  protected RecyclerItemStoneBasicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCaption, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCaption = tvCaption;
    this.tvValue = tvValue;
  }

  /**
   * With attachToRoot true the new view is added to root. inflate still returns the binding, not
   * root.
   */
  @NonNull
  public static RecyclerItemStoneBasicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneBasicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneBasicDetailBinding>inflateInternal(inflater, R.layout.recycler_item_stone_basic_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemStoneBasicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneBasicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneBasicDetailBinding>inflateInternal(inflater, R.layout.recycler_item_stone_basic_detail, null, false, component);
  }

  /**
   * Returns the binding already tagged on the view if one exists, otherwise builds one from the
   * view's layout tag. The cast expects this layout.
   */
  public static RecyclerItemStoneBasicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemStoneBasicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemStoneBasicDetailBinding)bind(component, view, R.layout.recycler_item_stone_basic_detail);
  }
}
