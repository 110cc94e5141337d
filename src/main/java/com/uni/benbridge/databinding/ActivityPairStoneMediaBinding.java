/*
 * Gives typed access to the views of the activity_pair_stone_media layout: an app bar, a tab
 * strip, a toolbar view and a CustomViewPager. The static inflate and bind methods pass the layout
 * id to ViewDataBinding, which builds the concrete binding. That subclass finds the views and
 * hands them to the protected constructor, which stores each one once in a final field.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.uni.benbridge.R;
import com.uni.benbridge.utils.CustomViewPager;

/**
 * Abstract because finding the views is left to a subclass; callers get instances only through the
 * static inflate and bind methods below.
 */
public abstract class ActivityPairStoneMediaBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tlPairMedia;

  @NonNull
  public final View toolbarLt;

  @NonNull
  public final CustomViewPager vpPairMedia;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass in
   * this package passes 0.
   */
  protected ActivityPairStoneMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TabLayout tlPairMedia, View toolbarLt, CustomViewPager vpPairMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tlPairMedia = tlPairMedia;
    this.toolbarLt = toolbarLt;
    this.vpPairMedia = vpPairMedia;
  }

  /**
   * Uses the default binding component. When attachToParent is true the inflated root is added to
   * parent; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityPairStoneMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairStoneMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPairStoneMediaBinding>inflateInternal(inflater, R.layout.activity_pair_stone_media, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityPairStoneMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairStoneMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPairStoneMediaBinding>inflateInternal(inflater, R.layout.activity_pair_stone_media, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_pair_stone_media instead of inflating a
   * new one; the layout id passed in the deprecated overload must match that view.
   */
  public static ActivityPairStoneMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairStoneMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPairStoneMediaBinding)bind(component, view, R.layout.activity_pair_stone_media);
  }
}
