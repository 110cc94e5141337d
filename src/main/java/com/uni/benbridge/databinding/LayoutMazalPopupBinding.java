/*
 * Holds typed references to five TextViews of layout_mazal_popup (btnBack, tvMemoHeader and the
 * three tvMemoDesc views) and the static helpers that produce the binding. Inflate overloads fall
 * back to DataBindingUtil's default component and an absent parent, then delegate to
 * ViewDataBinding with R.layout.layout_mazal_popup; bind overloads wrap an existing tree. Each
 * field is final and assigned once by the constructor.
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

/** Holds the views with an id of R.layout.layout_mazal_popup. */
public abstract class LayoutMazalPopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView tvMemoDesc;

  @NonNull
  public final TextView tvMemoDesc1;

  @NonNull
  public final TextView tvMemoDesc2;

  @NonNull
  public final TextView tvMemoHeader;

  /**
   * Parameters come in name order, which a subclass must follow: btnBack, tvMemoDesc, tvMemoDesc1,
   * tvMemoDesc2, tvMemoHeader.
   */
  protected LayoutMazalPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView tvMemoDesc, TextView tvMemoDesc1, TextView tvMemoDesc2,
      TextView tvMemoHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvMemoDesc = tvMemoDesc;
    this.tvMemoDesc1 = tvMemoDesc1;
    this.tvMemoDesc2 = tvMemoDesc2;
    this.tvMemoHeader = tvMemoHeader;
  }

  @NonNull
  public static LayoutMazalPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMazalPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMazalPopupBinding>inflateInternal(inflater, R.layout.layout_mazal_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMazalPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMazalPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMazalPopupBinding>inflateInternal(inflater, R.layout.layout_mazal_popup, null, false, component);
  }

  public static LayoutMazalPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMazalPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder build the binding for this layout, which is why the cast to
    // this type holds.
    return (LayoutMazalPopupBinding)bind(component, view, R.layout.layout_mazal_popup);
  }
}
