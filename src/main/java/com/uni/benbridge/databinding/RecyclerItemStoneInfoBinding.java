/*
 * Typed view binding for the recycler_item_stone_info layout, exposing seven of its views as
 * final, non-null fields. The static inflate overloads create the layout, and bind wraps a view
 * that was inflated elsewhere. The overloads without a component argument use DataBindingUtil's
 * default component and defer to the deprecated overloads, which call into ViewDataBinding with
 * this layout's id.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;
import com.uni.benbridge.utils.SquaredImageView;

public abstract class RecyclerItemStoneInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final SquaredImageView ivProperty;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final LinearLayout parentLn;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final TextView tvDetailHeader;

  /**
   * Receives the views already resolved by the subclass; parentLn is the layout's root element,
   * since the subclass passes bindings slot 0 for it.
   */
  protected RecyclerItemStoneInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpand, SquaredImageView ivProperty, LinearLayout llSection,
      LinearLayout parentLn, RelativeLayout rlHeader, RecyclerView rvDetails,
      TextView tvDetailHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpand = ivExpand;
    this.ivProperty = ivProperty;
    this.llSection = llSection;
    this.parentLn = parentLn;
    this.rlHeader = rlHeader;
    this.rvDetails = rvDetails;
    this.tvDetailHeader = tvDetailHeader;
  }

  @NonNull
  public static RecyclerItemStoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemStoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding that the runtime creates for
    // it, typed through the type argument.
    return ViewDataBinding.<RecyclerItemStoneInfoBinding>inflateInternal(inflater, R.layout.recycler_item_stone_info, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemStoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemStoneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the row unattached, leaving it to the caller
    // to add it to a parent later.
    return ViewDataBinding.<RecyclerItemStoneInfoBinding>inflateInternal(inflater, R.layout.recycler_item_stone_info, null, false, component);
  }

  public static RecyclerItemStoneInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemStoneInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime pick the binding class for this layout when it wraps the
    // given view.
    return (RecyclerItemStoneInfoBinding)bind(component, view, R.layout.recycler_item_stone_info);
  }
}
