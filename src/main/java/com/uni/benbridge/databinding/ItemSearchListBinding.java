/*
 * Exposes typed, final references to the views of the item_search_list layout. These include many
 * TextViews, three nested RecyclerViews, several LinearLayout rows, two fields typed as plain View
 * and a SquaredImageView from the app's utils package. It also offers static factories that
 * inflate the layout or attach to a view already inflated from it. The overloads without a
 * component fetch the default DataBindingComponent and forward to deprecated overloads, which
 * alone pass R.layout.item_search_list to ViewDataBinding. A subclass assigns every field once
 * through the protected constructor, so callers read views from the fields instead of finding them
 * by id.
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

/**
 * Abstract, so instances come from inflateInternal or bind rather than from direct construction.
 */
public abstract class ItemSearchListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addLn;

  @NonNull
  public final LinearLayout buyLn;

  @NonNull
  public final TextView caratPriceValue;

  @NonNull
  public final TextView caratVal;

  @NonNull
  public final TextView clarityVal;

  @NonNull
  public final TextView colorVal;

  @NonNull
  public final TextView cutVal;

  @NonNull
  public final TextView deliveryValue;

  @NonNull
  public final TextView depthVal;

  /**
   * As with multipleImageView and recCertificates, only the reference is held; this class sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView details;

  @NonNull
  public final TextView fluorescenceVal;

  @NonNull
  public final ImageView imgOrigin;

  @NonNull
  public final ImageView imgToolTip;

  @NonNull
  public final LinearLayout itemBtnLt;

  @NonNull
  public final ImageView ivLabLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SquaredImageView ivStone;

  @NonNull
  public final TextView labelOrigin;

  @NonNull
  public final LinearLayout lnLocation;

  @NonNull
  public final LinearLayout lnVendorCert;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final RecyclerView multipleImageView;

  @NonNull
  public final LinearLayout parentItemLt;

  @NonNull
  public final TextView polishVal;

  @NonNull
  public final LinearLayout priceLL;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast;
   * viewBtn is the same.
   */
  @NonNull
  public final View priceView;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView rapnetPerVal;

  @NonNull
  public final RecyclerView recCertificates;

  @NonNull
  public final RelativeLayout relOrigin;

  @NonNull
  public final TextView shapeVal;

  @NonNull
  public final LinearLayout shareLn;

  @NonNull
  public final TextView symmetryVal;

  @NonNull
  public final TextView tableVal;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView tvStoneId;

  @NonNull
  public final TextView valueOrigin;

  @NonNull
  public final TextView vendorLabel;

  @NonNull
  public final View viewBtn;

  @NonNull
  public final LinearLayout viewLn;

  /**
   * Parameters are positional and follow the alphabetical order of the fields. Long runs share a
   * type: caratVal, clarityVal, colorVal and cutVal are all TextView, so swapping two arguments
   * compiles yet points each field at the other's view. priceView and viewBtn take any View, so
   * they would accept a mismatched widget as well.
   */
  protected ItemSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addLn, LinearLayout buyLn, TextView caratPriceValue, TextView caratVal,
      TextView clarityVal, TextView colorVal, TextView cutVal, TextView deliveryValue,
      TextView depthVal, RecyclerView details, TextView fluorescenceVal, ImageView imgOrigin,
      ImageView imgToolTip, LinearLayout itemBtnLt, ImageView ivLabLogo, ImageView ivShare,
      SquaredImageView ivStone, TextView labelOrigin, LinearLayout lnLocation,
      LinearLayout lnVendorCert, TextView locationValue, RecyclerView multipleImageView,
      LinearLayout parentItemLt, TextView polishVal, LinearLayout priceLL, View priceView,
      RadioButton radioBtn, TextView rapnetPerVal, RecyclerView recCertificates,
      RelativeLayout relOrigin, TextView shapeVal, LinearLayout shareLn, TextView symmetryVal,
      TextView tableVal, TextView totalValue, TextView tvStoneId, TextView valueOrigin,
      TextView vendorLabel, View viewBtn, LinearLayout viewLn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLn = addLn;
    this.buyLn = buyLn;
    this.caratPriceValue = caratPriceValue;
    this.caratVal = caratVal;
    this.clarityVal = clarityVal;
    this.colorVal = colorVal;
    this.cutVal = cutVal;
    this.deliveryValue = deliveryValue;
    this.depthVal = depthVal;
    this.details = details;
    this.fluorescenceVal = fluorescenceVal;
    this.imgOrigin = imgOrigin;
    this.imgToolTip = imgToolTip;
    this.itemBtnLt = itemBtnLt;
    this.ivLabLogo = ivLabLogo;
    this.ivShare = ivShare;
    this.ivStone = ivStone;
    this.labelOrigin = labelOrigin;
    this.lnLocation = lnLocation;
    this.lnVendorCert = lnVendorCert;
    this.locationValue = locationValue;
    this.multipleImageView = multipleImageView;
    this.parentItemLt = parentItemLt;
    this.polishVal = polishVal;
    this.priceLL = priceLL;
    this.priceView = priceView;
    this.radioBtn = radioBtn;
    this.rapnetPerVal = rapnetPerVal;
    this.recCertificates = recCertificates;
    this.relOrigin = relOrigin;
    this.shapeVal = shapeVal;
    this.shareLn = shareLn;
    this.symmetryVal = symmetryVal;
    this.tableVal = tableVal;
    this.totalValue = totalValue;
    this.tvStoneId = tvStoneId;
    this.valueOrigin = valueOrigin;
    this.vendorLabel = vendorLabel;
    this.viewBtn = viewBtn;
    this.viewLn = viewLn;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters for the inflated view, and attachToRoot true also
    // adds it as a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either at this call or at the one in the overload without a
    // parent.
    return ViewDataBinding.<ItemSearchListBinding>inflateInternal(inflater, R.layout.item_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is returned detached and has no parent layout parameters.
    return ViewDataBinding.<ItemSearchListBinding>inflateInternal(inflater, R.layout.item_search_list, null, false, component);
  }

  public static ItemSearchListBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_search_list.
    return (ItemSearchListBinding)bind(component, view, R.layout.item_search_list);
  }
}
