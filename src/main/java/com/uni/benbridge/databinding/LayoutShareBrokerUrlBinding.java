/*
 * Declares the typed view fields of the share broker URL layout and the static ways to obtain
 * them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_share_broker_url. Each bind overload ends in ViewDataBinding.bind with that same
 * layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.layout_share_broker_url. */
public abstract class LayoutShareBrokerUrlBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShare;

  @NonNull
  public final EditText etIncreaseNote;

  @NonNull
  public final EditText etIncreaseValue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Spinner spinIncreaseType;

  @NonNull
  public final TextView txtTile;

  /**
   * The view parameters run in field-name order, from btnShare to txtTile, and a subclass must
   * cast its bindings slots in exactly that order. Each view is stored once into a final field, so
   * the fields cannot be repointed later.
   */
  protected LayoutShareBrokerUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShare, EditText etIncreaseNote, EditText etIncreaseValue, ImageView ivClose,
      Spinner spinIncreaseType, TextView txtTile) {
    // _localFieldCount is the number of observable fields the base class tracks;
    // LayoutShareBrokerUrlBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.etIncreaseNote = etIncreaseNote;
    this.etIncreaseValue = etIncreaseValue;
    this.ivClose = ivClose;
    this.spinIncreaseType = spinIncreaseType;
    this.txtTile = txtTile;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated view, and
   * the caller must add the view to a parent itself.
   */
  @NonNull
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; component may be
    // null, which is what getDefaultComponent yields when no default was set.
    return ViewDataBinding.<LayoutShareBrokerUrlBinding>inflateInternal(inflater, R.layout.layout_share_broker_url, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no layout parameters
   * from a container.
   */
  @NonNull
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareBrokerUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag match the one-argument overload, which only adds the default
    // component.
    return ViewDataBinding.<LayoutShareBrokerUrlBinding>inflateInternal(inflater, R.layout.layout_share_broker_url, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from layout_share_broker_url instead of inflating a new
   * one.
   */
  public static LayoutShareBrokerUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareBrokerUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout id, since the base bind looks the binding up
    // by that id.
    return (LayoutShareBrokerUrlBinding)bind(component, view, R.layout.layout_share_broker_url);
  }
}
