/*
 * Holds the ten views of the pair-detail row and gives the static ways to obtain them. The inflate
 * overloads build R.layout.recycler_item_pair_detail through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view that is already inflated. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * Every field is filled by the concrete subclass from its mapped view array, so none is declared
 * nullable.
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

/** Holds the views with an id of R.layout.recycler_item_pair_detail. */
public abstract class RecyclerItemPairDetailBinding extends ViewDataBinding {
  /**
   * The fields in this class are in alphabetical order; each pair of fields differs only by the
   * digit 1 or 2 and is mapped from a separate slot.
   */
  @NonNull
  public final ImageView imgOriginStone1;

  @NonNull
  public final ImageView imgOriginStone2;

  @NonNull
  public final ImageView imgToolTip1;

  @NonNull
  public final ImageView imgToolTip2;

  @NonNull
  public final LinearLayout llPairValues;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvStone1DFLValue;

  @NonNull
  public final TextView tvStone1LabValue;

  @NonNull
  public final TextView tvStone2DFLValue;

  @NonNull
  public final TextView tvStone2LabValue;

  /**
   * The subclass must pass its casts in exactly this parameter order; the ten views are grouped by
   * type, so a swap within the same type would still compile but would fill the wrong field.
   */
  protected RecyclerItemPairDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOriginStone1, ImageView imgOriginStone2, ImageView imgToolTip1,
      ImageView imgToolTip2, LinearLayout llPairValues, TextView tvLabel, TextView tvStone1DFLValue,
      TextView tvStone1LabValue, TextView tvStone2DFLValue, TextView tvStone2LabValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOriginStone1 = imgOriginStone1;
    this.imgOriginStone2 = imgOriginStone2;
    this.imgToolTip1 = imgToolTip1;
    this.imgToolTip2 = imgToolTip2;
    this.llPairValues = llPairValues;
    this.tvLabel = tvLabel;
    this.tvStone1DFLValue = tvStone1DFLValue;
    this.tvStone1LabValue = tvStone1LabValue;
    this.tvStone2DFLValue = tvStone2DFLValue;
    this.tvStone2LabValue = tvStone2LabValue;
  }

  @NonNull
  public static RecyclerItemPairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters; with true, the
    // inflated view is added to it.
    return ViewDataBinding.<RecyclerItemPairDetailBinding>inflateInternal(inflater, R.layout.recycler_item_pair_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemPairDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemPairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller decides where the new view goes.
    return ViewDataBinding.<RecyclerItemPairDetailBinding>inflateInternal(inflater, R.layout.recycler_item_pair_detail, null, false, component);
  }

  public static RecyclerItemPairDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemPairDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of this layout.
    return (RecyclerItemPairDetailBinding)bind(component, view, R.layout.recycler_item_pair_detail);
  }
}
