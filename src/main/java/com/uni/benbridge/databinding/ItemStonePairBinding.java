/*
 * Exposes the item_stone_pair layout's views as final fields: three TextViews, an ImageView and
 * the root LinearLayout. It also provides static inflate and bind methods that return this type
 * for that layout. As in the other binding classes, each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that calls into ViewDataBinding.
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

public abstract class ItemStonePairBinding extends ViewDataBinding {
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
   * Parameters follow alphabetical field order, so ivLabLogoItem comes first even though the
   * subclass maps it to the last slot. labelTV, tvColon and velueTV are all TextViews, so passing
   * them in the wrong order would still compile.
   */
  protected ItemStonePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemStonePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStonePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_stone_pair and returns the library's binding for it, typed as this
    // class.
    return ViewDataBinding.<ItemStonePairBinding>inflateInternal(inflater, R.layout.item_stone_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStonePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStonePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the view.
    return ViewDataBinding.<ItemStonePairBinding>inflateInternal(inflater, R.layout.item_stone_pair, null, false, component);
  }

  public static ItemStonePairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStonePairBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid only for a view inflated from item_stone_pair.
    return (ItemStonePairBinding)bind(component, view, R.layout.item_stone_pair);
  }
}
