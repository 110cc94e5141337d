/*
 * Exposes typed, final references to the views of the item_quick_search layout, among them a
 * SquaredImageView from the app's utils package, a RadioButton and a nested RecyclerView. It also
 * offers static factories that inflate the layout or attach to a view already inflated from it.
 * The overloads without a component fetch the default DataBindingComponent and forward to the
 * deprecated overloads, which pass R.layout.item_quick_search to ViewDataBinding. A concrete
 * subclass assigns every field once through the protected constructor.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;
import com.uni.benbridge.utils.SquaredImageView;

public abstract class ItemQuickSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView deliveryValue;

  /**
   * Only the reference is held here; nothing in this class gives the nested list an adapter or a
   * layout manager.
   */
  @NonNull
  public final RecyclerView details;

  @NonNull
  public final ImageView imgOrigin;

  @NonNull
  public final ImageView imgToolTip;

  @NonNull
  public final ImageView ivLabLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SquaredImageView ivStone;

  @NonNull
  public final TextView labelOrigin;

  @NonNull
  public final RelativeLayout lnDetails;

  @NonNull
  public final LinearLayout parentItemLt;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final RelativeLayout relImageView;

  @NonNull
  public final RelativeLayout relOrigin;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView valueOrigin;

  /**
   * Arguments are positional and follow the alphabetical order of the field names. Several
   * neighbours share a type: imgOrigin, imgToolTip, ivLabLogo and ivShare are all ImageView, so a
   * swapped argument still compiles but points a field at the wrong view.
   */
  protected ItemQuickSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deliveryValue, RecyclerView details, ImageView imgOrigin, ImageView imgToolTip,
      ImageView ivLabLogo, ImageView ivShare, SquaredImageView ivStone, TextView labelOrigin,
      RelativeLayout lnDetails, LinearLayout parentItemLt, RadioButton radioBtn,
      RelativeLayout relImageView, RelativeLayout relOrigin, RelativeLayout rlLocation,
      TextView tvLocation, TextView tvTotalPrice, TextView valueOrigin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryValue = deliveryValue;
    this.details = details;
    this.imgOrigin = imgOrigin;
    this.imgToolTip = imgToolTip;
    this.ivLabLogo = ivLabLogo;
    this.ivShare = ivShare;
    this.ivStone = ivStone;
    this.labelOrigin = labelOrigin;
    this.lnDetails = lnDetails;
    this.parentItemLt = parentItemLt;
    this.radioBtn = radioBtn;
    this.relImageView = relImageView;
    this.relOrigin = relOrigin;
    this.rlLocation = rlLocation;
    this.tvLocation = tvLocation;
    this.tvTotalPrice = tvTotalPrice;
    this.valueOrigin = valueOrigin;
  }

  @NonNull
  public static ItemQuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot true also adds the inflated
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuickSearchBinding>inflateInternal(inflater, R.layout.item_quick_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false leaves the view detached and without parent layout parameters.
    return ViewDataBinding.<ItemQuickSearchBinding>inflateInternal(inflater, R.layout.item_quick_search, null, false, component);
  }

  public static ItemQuickSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_quick_search.
    return (ItemQuickSearchBinding)bind(component, view, R.layout.item_quick_search);
  }
}
