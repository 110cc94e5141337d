/*
 * Holds the seven views of the pair basic-detail row and gives the static ways to obtain them. The
 * inflate overloads build R.layout.recycler_item_pair_basic_detail through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The forms without a component add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms that take one. The concrete subclass fills every field from its mapped view
 * array, so all seven are declared non-null.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_pair_basic_detail. */
public abstract class RecyclerItemPairBasicDetailBinding extends ViewDataBinding {
  /**
   * The fields in this class are in alphabetical order, not layout order; the subclass maps each
   * from its own slot.
   */
  @NonNull
  public final ImageView ivStone1DocIcon;

  @NonNull
  public final ImageView ivStone2DocIcon;

  @NonNull
  public final LinearLayout llPairValues;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStone1;

  @NonNull
  public final TextView tvStone2;

  /**
   * The parameter order here sets the order in which the subclass must pass its casts; reordering
   * either side would assign views to the wrong fields.
   */
  protected RecyclerItemPairBasicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStone1DocIcon, ImageView ivStone2DocIcon, LinearLayout llPairValues,
      TextView tvCaption, TextView tvLabel, TextView tvStone1, TextView tvStone2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStone1DocIcon = ivStone1DocIcon;
    this.ivStone2DocIcon = ivStone2DocIcon;
    this.llPairValues = llPairValues;
    this.tvCaption = tvCaption;
    this.tvLabel = tvLabel;
    this.tvStone1 = tvStone1;
    this.tvStone2 = tvStone2;
  }

  @NonNull
  public static RecyclerItemPairBasicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPairBasicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<RecyclerItemPairBasicDetailBinding>inflateInternal(inflater, R.layout.recycler_item_pair_basic_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemPairBasicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPairBasicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned view is not attached anywhere.
    return ViewDataBinding.<RecyclerItemPairBasicDetailBinding>inflateInternal(inflater, R.layout.recycler_item_pair_basic_detail, null, false, component);
  }

  public static RecyclerItemPairBasicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemPairBasicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (RecyclerItemPairBasicDetailBinding)bind(component, view, R.layout.recycler_item_pair_basic_detail);
  }
}
