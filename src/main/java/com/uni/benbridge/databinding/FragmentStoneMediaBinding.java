/*
 * Gives typed access to the slider parts of fragment_stone_media: previous and next arrow images,
 * a page indicator and a PortraitViewPager. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, which builds the concrete subclass. That subclass finds the four views and
 * hands them to the protected constructor, which stores each in a final field.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;
import com.uni.benbridge.R;
import com.uni.benbridge.utils.PortraitViewPager;

/**
 * Abstract because the views are found by a subclass; callers use the inflate or bind methods
 * below.
 */
public abstract class FragmentStoneMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final PageIndicatorView pivStone;

  @NonNull
  public final PortraitViewPager vpSlider;

  /**
   * Parameters are ordered ivNext, ivPrev, pivStone, vpSlider, which differs from the order of the
   * ids in the subclass table. Any change here must be matched in the subclass call.
   */
  protected FragmentStoneMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNext, ImageView ivPrev, PageIndicatorView pivStone, PortraitViewPager vpSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.pivStone = pivStone;
    this.vpSlider = vpSlider;
  }

  /**
   * Uses the default binding component. With attachToParent true the root is added to parent;
   * otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentStoneMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoneMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoneMediaBinding>inflateInternal(inflater, R.layout.fragment_stone_media, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root to a hierarchy.
   */
  @NonNull
  public static FragmentStoneMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoneMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoneMediaBinding>inflateInternal(inflater, R.layout.fragment_stone_media, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_stone_media view instead of inflating again.
   */
  public static FragmentStoneMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoneMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoneMediaBinding)bind(component, view, R.layout.fragment_stone_media);
  }
}
