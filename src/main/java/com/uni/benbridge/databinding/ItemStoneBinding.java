/*
 * Holds the four views of the item_stone layout, three TextViews and their root LinearLayout, as
 * final fields. It also offers static ways to get a binding, either by inflating the layout or by
 * binding a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms, which call into
 * ViewDataBinding.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

public abstract class ItemStoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTV;

  @NonNull
  public final LinearLayout parentItemLt;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView velueTV;

  /**
   * Views arrive in alphabetical field order: labelTV, parentItemLt, tvColon, velueTV. Because
   * three of them are TextViews, swapping two of those would still compile.
   */
  protected ItemStoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTV, LinearLayout parentItemLt, TextView tvColon, TextView velueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTV = labelTV;
    this.parentItemLt = parentItemLt;
    this.tvColon = tvColon;
    this.velueTV = velueTV;
  }

  @NonNull
  public static ItemStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.item_stone and returns the library's binding for that layout as
    // this type.
    return ViewDataBinding.<ItemStoneBinding>inflateInternal(inflater, R.layout.item_stone, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must place the resulting view.
    return ViewDataBinding.<ItemStoneBinding>inflateInternal(inflater, R.layout.item_stone, null, false, component);
  }

  public static ItemStoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from item_stone, the layout id passed with it.
    return (ItemStoneBinding)bind(component, view, R.layout.item_stone);
  }
}
