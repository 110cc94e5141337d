/*
 * Holds the nine views of the pair stone-info row and gives the static ways to obtain them. The
 * inflate overloads build R.layout.recycler_item_pair_stone_info through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload that takes no component passes DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that accepts one. The fields are final and are set once in the protected
 * constructor, so a subclass must supply all nine views when it is constructed.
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

/** Holds the views with an id of R.layout.recycler_item_pair_stone_info. */
public abstract class RecyclerItemPairStoneInfoBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, which is also the order of the constructor's view
   * parameters.
   */
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivStone1;

  @NonNull
  public final ImageView ivStone2;

  @NonNull
  public final LinearLayout llPairImage;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * A nested RecyclerView; this binding only holds a reference to it, and its adapter and layout
   * manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final TextView tvDetailHeader;

  @NonNull
  public final TextView tvImageCaption;

  /**
   * The view parameters are in the same alphabetical order as the fields, so a subclass must pass
   * its views in that order; ImageView and LinearLayout views of the same type could be swapped
   * without a compile error.
   */
  protected RecyclerItemPairStoneInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivExpand, ImageView ivStone1, ImageView ivStone2, LinearLayout llPairImage,
      LinearLayout llSection, RelativeLayout rlHeader, RecyclerView rvDetails,
      TextView tvDetailHeader, TextView tvImageCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExpand = ivExpand;
    this.ivStone1 = ivStone1;
    this.ivStone2 = ivStone2;
    this.llPairImage = llPairImage;
    this.llSection = llSection;
    this.rlHeader = rlHeader;
    this.rvDetails = rvDetails;
    this.tvDetailHeader = tvDetailHeader;
    this.tvImageCaption = tvImageCaption;
  }

  @NonNull
  public static RecyclerItemPairStoneInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPairStoneInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // inflated view is added to root.
    return ViewDataBinding.<RecyclerItemPairStoneInfoBinding>inflateInternal(inflater, R.layout.recycler_item_pair_stone_info, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemPairStoneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPairStoneInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned view is left detached.
    return ViewDataBinding.<RecyclerItemPairStoneInfoBinding>inflateInternal(inflater, R.layout.recycler_item_pair_stone_info, null, false, component);
  }

  public static RecyclerItemPairStoneInfoBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemPairStoneInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (RecyclerItemPairStoneInfoBinding)bind(component, view, R.layout.recycler_item_pair_stone_info);
  }
}
