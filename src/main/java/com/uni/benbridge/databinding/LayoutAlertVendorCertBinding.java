/*
 * Provides typed access to the two ImageViews and one TextView of layout_alert_vendor_cert plus
 * static inflate and bind helpers. Each non-deprecated helper supplies DataBindingUtil's default
 * component and calls the deprecated overload, which passes R.layout.layout_alert_vendor_cert to
 * ViewDataBinding so the matching binding subclass is created. Callers read the views through the
 * public final fields once a binding exists.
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

/** Holds the views with an id of R.layout.layout_alert_vendor_cert. */
public abstract class LayoutAlertVendorCertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDownloadLabel;

  /**
   * Fields are set once here, in parameter order ivClose, ivImage, tvDownloadLabel; a subclass
   * supplies views it has already located.
   */
  protected LayoutAlertVendorCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivImage, TextView tvDownloadLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvDownloadLabel = tvDownloadLabel;
  }

  @NonNull
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case nothing is attached whatever attachToRoot says.
    return ViewDataBinding.<LayoutAlertVendorCertBinding>inflateInternal(inflater, R.layout.layout_alert_vendor_cert, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlertVendorCertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as passing a null root with attachToRoot false to the overload above.
    return ViewDataBinding.<LayoutAlertVendorCertBinding>inflateInternal(inflater, R.layout.layout_alert_vendor_cert, null, false, component);
  }

  public static LayoutAlertVendorCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlertVendorCertBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated tree; no inflation takes place.
    return (LayoutAlertVendorCertBinding)bind(component, view, R.layout.layout_alert_vendor_cert);
  }
}
