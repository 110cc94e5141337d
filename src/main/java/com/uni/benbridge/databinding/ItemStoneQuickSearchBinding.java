/*
 * Declares typed handles to the five views of item_stone_quick_search and the static ways to
 * obtain them. The inflate overloads fill in the default binding component and an optional parent,
 * then let ViewDataBinding inflate the layout and construct the concrete binding; the bind
 * overloads wrap a view tree that is already inflated. The fields are final and set once by the
 * constructor, which a subclass calls with views it has already found.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.item_stone_quick_search. */
public abstract class ItemStoneQuickSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLabLogoItem;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final LinearLayout parentItemLt;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView velueTV;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0.
   */
  protected ItemStoneQuickSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLabLogoItem, TextView labelTV, LinearLayout parentItemLt, TextView tvColon,
      TextView velueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabLogoItem = ivLabLogoItem;
    this.labelTV = labelTV;
    this.parentItemLt = parentItemLt;
    this.tvColon = tvColon;
    this.velueTV = velueTV;
  }

  @NonNull
  public static ItemStoneQuickSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Substitutes the application-wide default component from DataBindingUtil for a
    // caller-supplied one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoneQuickSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoneQuickSearchBinding>inflateInternal(inflater, R.layout.item_stone_quick_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoneQuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, as a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoneQuickSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemStoneQuickSearchBinding>inflateInternal(inflater, R.layout.item_stone_quick_search, null, false, component);
  }

  public static ItemStoneQuickSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoneQuickSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding to build for the view, which is why the result
    // can be cast to this type.
    return (ItemStoneQuickSearchBinding)bind(component, view, R.layout.item_stone_quick_search);
  }
}
