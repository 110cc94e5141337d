/*
 * Gives typed access to the two TextViews of item_summary and static helpers to create the
 * binding. The three-argument inflate and one-argument bind forward to their overloads with the
 * default component, and those call into ViewDataBinding with the R.layout.item_summary id so it
 * can build the matching subclass.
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

/** Holds the views with an id of R.layout.item_summary. */
public abstract class ItemSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView tagLine;

  /**
   * Both views are assigned once here; a subclass finds them beforehand and passes them in
   * parameter order, productPrice then tagLine.
   */
  protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productPrice, TextView tagLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productPrice = productPrice;
    this.tagLine = tagLine;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSummaryBinding>inflateInternal(inflater, R.layout.item_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as a null root with attachToRoot false in the overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSummaryBinding>inflateInternal(inflater, R.layout.item_summary, null, false, component);
  }

  public static ItemSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view tree that is already inflated, so no inflation happens here.
    return (ItemSummaryBinding)bind(component, view, R.layout.item_summary);
  }
}
