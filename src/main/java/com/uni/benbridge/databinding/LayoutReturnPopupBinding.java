/*
 * Exposes two TextViews (btnCancel, btnConfirm), two LinearLayouts and a RecyclerView of
 * layout_return_popup, each as a final field set once by the constructor, plus static helpers to
 * get a binding. The short inflate and bind overloads add DataBindingUtil's default component and
 * forward to the ones that hand R.layout.layout_return_popup to ViewDataBinding, which inflates or
 * wraps the tree and builds the concrete binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.layout_return_popup. */
public abstract class LayoutReturnPopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout lnBtn;

  @NonNull
  public final LinearLayout lnRec;

  @NonNull
  public final RecyclerView recReturnItems;

  /**
   * The five views arrive in parameter order btnCancel, btnConfirm, lnBtn, lnRec, recReturnItems;
   * a subclass locates them and must keep that order.
   */
  protected LayoutReturnPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, LinearLayout lnBtn, LinearLayout lnRec,
      RecyclerView recReturnItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.lnBtn = lnBtn;
    this.lnRec = lnRec;
    this.recReturnItems = recReturnItems;
  }

  @NonNull
  public static LayoutReturnPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReturnPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with a null
    // root it stays detached.
    return ViewDataBinding.<LayoutReturnPopupBinding>inflateInternal(inflater, R.layout.layout_return_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReturnPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReturnPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutReturnPopupBinding>inflateInternal(inflater, R.layout.layout_return_popup, null, false, component);
  }

  public static LayoutReturnPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReturnPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from this layout; no new views are made.
    return (LayoutReturnPopupBinding)bind(component, view, R.layout.layout_return_popup);
  }
}
