/*
 * Holds six views of recycler_item_stone_detail as final fields, set once by the subclass
 * constructor in its parameter order. It also supplies the static factories that create the
 * binding through ViewDataBinding.inflateInternal or attach it to an existing view. Overloads
 * without a component pass DataBindingUtil's default.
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

/** Holds the views with an id of R.layout.recycler_item_stone_detail. */
public abstract class RecyclerItemStoneDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOrigin;

  @NonNull
  public final ImageView imgToolTip;

  /**
   * Declared as plain View, unlike the typed fields around it, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View llLine;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvDFLValue;

  @NonNull
  public final TextView tvLabValue;

  /**
   * tvDFLValue and tvLabValue share the TextView type, so swapping their arguments compiles but
   * binds each field to the other view.
   */
  protected RecyclerItemStoneDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOrigin, ImageView imgToolTip, View llLine, TextView tvCaption,
      TextView tvDFLValue, TextView tvLabValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOrigin = imgOrigin;
    this.imgToolTip = imgToolTip;
    this.llLine = llLine;
    this.tvCaption = tvCaption;
    this.tvDFLValue = tvDFLValue;
    this.tvLabValue = tvLabValue;
  }

  @NonNull
  public static RecyclerItemStoneDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneDetailBinding>inflateInternal(inflater, R.layout.recycler_item_stone_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemStoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneDetailBinding>inflateInternal(inflater, R.layout.recycler_item_stone_detail, null, false, component);
  }

  /**
   * The cast assumes the view belongs to this layout. bind returns the binding already attached to
   * the view when there is one.
   */
  public static RecyclerItemStoneDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemStoneDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemStoneDetailBinding)bind(component, view, R.layout.recycler_item_stone_detail);
  }
}
