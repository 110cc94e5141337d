/*
 * Gives typed access to the two views of item_media_image, the mediaImage ImageView and the root
 * parentLt LinearLayout. It also provides overloads that inflate the layout or bind an already
 * inflated view. Every path without a component argument fetches DataBindingUtil's default
 * component and forwards to the deprecated overload, which calls inflateInternal or bind with
 * R.layout.item_media_image.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.item_media_image. */
public abstract class ItemMediaImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final LinearLayout parentLt;

  protected ItemMediaImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mediaImage, LinearLayout parentLt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImage = mediaImage;
    this.parentLt = parentLt;
  }

  @NonNull
  public static ItemMediaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMediaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemMediaImageBinding>inflateInternal(inflater, R.layout.item_media_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMediaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent means the root view comes back unattached and without parent layout
    // params.
    return ViewDataBinding.<ItemMediaImageBinding>inflateInternal(inflater, R.layout.item_media_image, null, false, component);
  }

  public static ItemMediaImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast, which assumes the view is the root of item_media_image.
    return (ItemMediaImageBinding)bind(component, view, R.layout.item_media_image);
  }
}
