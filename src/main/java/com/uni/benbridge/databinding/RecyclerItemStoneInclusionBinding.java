/*
 * Typed view binding for the recycler_item_stone_inclusion layout. It holds one SquaredImageView
 * and two RecyclerViews from that layout as final fields, so callers need no findViewById. The
 * static factories either inflate the layout or wrap a view that is already inflated. The
 * overloads without a component fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads, which do the work through ViewDataBinding.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;
import com.uni.benbridge.utils.SquaredImageView;

public abstract class RecyclerItemStoneInclusionBinding extends ViewDataBinding {
  @NonNull
  public final SquaredImageView ivInclusion;

  @NonNull
  public final RecyclerView rvInclusionAdvance;

  @NonNull
  public final RecyclerView rvInclusionSimple;

  /**
   * Only subclasses call this, with the three views already resolved from the inflated root;
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected RecyclerItemStoneInclusionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SquaredImageView ivInclusion, RecyclerView rvInclusionAdvance,
      RecyclerView rvInclusionSimple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInclusion = ivInclusion;
    this.rvInclusionAdvance = rvInclusionAdvance;
    this.rvInclusionSimple = rvInclusionSimple;
  }

  @NonNull
  public static RecyclerItemStoneInclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemStoneInclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the layout's root element still takes its layout
    // parameters from root but is not added to it.
    return ViewDataBinding.<RecyclerItemStoneInclusionBinding>inflateInternal(inflater, R.layout.recycler_item_stone_inclusion, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemStoneInclusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemStoneInclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes have no ViewGroup to resolve against,
    // so they are not applied.
    return ViewDataBinding.<RecyclerItemStoneInclusionBinding>inflateInternal(inflater, R.layout.recycler_item_stone_inclusion, null, false, component);
  }

  public static RecyclerItemStoneInclusionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemStoneInclusionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerItemStoneInclusionBinding)bind(component, view, R.layout.recycler_item_stone_inclusion);
  }
}
