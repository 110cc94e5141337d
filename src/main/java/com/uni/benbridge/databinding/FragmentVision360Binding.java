/*
 * Gives typed access to the ImageView and WebView in fragment_vision360. The static inflate and
 * bind methods pass that layout id to ViewDataBinding, which creates a concrete subclass. That
 * subclass finds both views and passes them to the protected constructor, which stores them in
 * final, non-null fields.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/**
 * Abstract because finding the views is left to a subclass; callers get instances only through
 * inflate or bind.
 */
public abstract class FragmentVision360Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final WebView wvCommon;

  /**
   * Stores both views once; ivImage comes first, and a subclass call must pass the views in that
   * order.
   */
  protected FragmentVision360Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, WebView wvCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.wvCommon = wvCommon;
  }

  /**
   * Uses the default binding component. With attachToParent true the root is added to parent;
   * otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentVision360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVision360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentVision360Binding>inflateInternal(inflater, R.layout.fragment_vision360, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentVision360Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and does not attach, so the caller must place the root itself.
   */
  @NonNull
  @Deprecated
  public static FragmentVision360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVision360Binding>inflateInternal(inflater, R.layout.fragment_vision360, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_vision360 instead of inflating a new one.
   */
  public static FragmentVision360Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVision360Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVision360Binding)bind(component, view, R.layout.fragment_vision360);
  }
}
