/*
 * Holds the image and switch of the origin-certificate row and gives the static ways to obtain
 * them. The inflate overloads build R.layout.recycler_item_origin_certificate through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. Each
 * overload that takes no component uses DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated overload that accepts one explicitly.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_origin_certificate. */
public abstract class RecyclerItemOriginCertificateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOriginCert;

  @NonNull
  public final SwitchCompat swOriginCert;

  /**
   * Only stores the two views after ViewDataBinding is set up; the subclass supplies them from its
   * mapped array.
   */
  protected RecyclerItemOriginCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOriginCert, SwitchCompat swOriginCert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOriginCert = ivOriginCert;
    this.swOriginCert = swOriginCert;
  }

  @NonNull
  public static RecyclerItemOriginCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemOriginCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated view is added to root.
    return ViewDataBinding.<RecyclerItemOriginCertificateBinding>inflateInternal(inflater, R.layout.recycler_item_origin_certificate, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemOriginCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemOriginCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view is left detached for the caller to place.
    return ViewDataBinding.<RecyclerItemOriginCertificateBinding>inflateInternal(inflater, R.layout.recycler_item_origin_certificate, null, false, component);
  }

  public static RecyclerItemOriginCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemOriginCertificateBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of this layout.
    return (RecyclerItemOriginCertificateBinding)bind(component, view, R.layout.recycler_item_origin_certificate);
  }
}
