/*
 * Declares one public view field per view of the item_search_list_pair layout, together with the
 * static entry points that produce a binding for it. The inflate overloads create the views
 * through ViewDataBinding.inflateInternal, and the bind overloads attach to a view that has
 * already been inflated. All of them return this abstract type, while a concrete subclass supplies
 * the view lookup. The constructor only stores the views it receives, so every field is ready as
 * soon as a binding is returned. Each overload without a component argument forwards to a
 * deprecated one, passing DataBindingUtil.getDefaultComponent().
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

public abstract class ItemSearchListPairBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addBtn;

  @NonNull
  public final LinearLayout buyBtn;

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
  public final LinearLayout lnVendorCert;

  @NonNull
  public final RecyclerView multipleImageView;

  /**
   * The item's root LinearLayout; the subclass passes the view from slot 0 of its bindings array
   * here.
   */
  @NonNull
  public final LinearLayout parentItemLt;

  @NonNull
  public final TextView polishVal;

  @NonNull
  public final LinearLayout priceLL;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast.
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

  /**
   * A RelativeLayout, while lnVendorCert, its neighbour in the parameter list, is a LinearLayout;
   * the subclass casts each slot to match these exact types.
   */
  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView shapeVal;

  @NonNull
  public final TextView symmetryVal;

  @NonNull
  public final TextView tableVal;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView valueOrigin;

  @NonNull
  public final TextView vendorLabel;

  /**
   * A LinearLayout in this layout, whereas ItemSearchListBindingImpl casts the view with id
   * viewBtn to a plain View.
   */
  @NonNull
  public final LinearLayout viewBtn;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. Many neighbouring parameters are TextViews, so passing two of them in swapped order
   * still compiles but shows values in the wrong views. _localFieldCount is handed to
   * ViewDataBinding as the number of observed fields.
   */
  protected ItemSearchListPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addBtn, LinearLayout buyBtn, TextView caratPriceValue, TextView caratVal,
      TextView clarityVal, TextView colorVal, TextView cutVal, TextView deliveryValue,
      TextView depthVal, RecyclerView details, TextView fluorescenceVal, ImageView imgOrigin,
      ImageView imgToolTip, LinearLayout itemBtnLt, ImageView ivLabLogo, ImageView ivShare,
      SquaredImageView ivStone, TextView labelOrigin, LinearLayout lnVendorCert,
      RecyclerView multipleImageView, LinearLayout parentItemLt, TextView polishVal,
      LinearLayout priceLL, View priceView, RadioButton radioBtn, TextView rapnetPerVal,
      RecyclerView recCertificates, RelativeLayout relOrigin, RelativeLayout rlLocation,
      TextView shapeVal, TextView symmetryVal, TextView tableVal, TextView totalValue,
      TextView tvLocation, TextView valueOrigin, TextView vendorLabel, LinearLayout viewBtn) {
    // Lets ViewDataBinding record the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.buyBtn = buyBtn;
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
    this.lnVendorCert = lnVendorCert;
    this.multipleImageView = multipleImageView;
    this.parentItemLt = parentItemLt;
    this.polishVal = polishVal;
    this.priceLL = priceLL;
    this.priceView = priceView;
    this.radioBtn = radioBtn;
    this.rapnetPerVal = rapnetPerVal;
    this.recCertificates = recCertificates;
    this.relOrigin = relOrigin;
    this.rlLocation = rlLocation;
    this.shapeVal = shapeVal;
    this.symmetryVal = symmetryVal;
    this.tableVal = tableVal;
    this.totalValue = totalValue;
    this.tvLocation = tvLocation;
    this.valueOrigin = valueOrigin;
    this.vendorLabel = vendorLabel;
    this.viewBtn = viewBtn;
  }

  @NonNull
  public static ItemSearchListPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters, and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchListPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the fixed layout id. The result is the binding the library creates for
    // item_search_list_pair, typed as this class.
    return ViewDataBinding.<ItemSearchListPairBinding>inflateInternal(inflater, R.layout.item_search_list_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchListPairBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent and false to the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchListPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent to resolve its root
    // layout parameters against. The caller has to place it in a container.
    return ViewDataBinding.<ItemSearchListPairBinding>inflateInternal(inflater, R.layout.item_search_list_pair, null, false, component);
  }

  public static ItemSearchListPairBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchListPairBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_search_list_pair, the layout id
    // passed alongside it.
    return (ItemSearchListPairBinding)bind(component, view, R.layout.item_search_list_pair);
  }
}
