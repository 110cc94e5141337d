/*
 * Typed holder for the views of the activity_compare layout, with one public final field per view,
 * set once by the protected constructor. Many views come in pairs suffixed 1 and 2, each held as
 * its own field with no link between the two. The static inflate methods build a new view tree
 * from the layout resource and the bind methods wrap an existing one; both go through
 * ViewDataBinding, using the default DataBindingComponent when none is given. Locating the views
 * and handing them to the constructor is the job of a subclass.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;
import com.uni.benbridge.utils.SquaredImageView;
import com.uni.benbridge.utils.SquaredWebView;

public abstract class ActivityCompareBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout addCartFirstBtn;

  @NonNull
  public final LinearLayout addCartSecondBtn;

  @NonNull
  public final LinearLayout btnFirstBuy;

  @NonNull
  public final LinearLayout btnSecondBuy;

  @NonNull
  public final TextView cartFirstBtn;

  @NonNull
  public final TextView cartSecondBtn;

  /**
   * Paired views such as ivLab1 and ivLab2, ivStone1 and ivStone2, or tvStoneID1 and tvStoneID2
   * are separate fields, so any change meant for both sides must be made on each one.
   */
  @NonNull
  public final ImageView ivLab1;

  @NonNull
  public final ImageView ivLab2;

  @NonNull
  public final ImageView ivLoadMedia;

  @NonNull
  public final ImageView ivPlayMedia1;

  @NonNull
  public final ImageView ivPlayMedia2;

  @NonNull
  public final ImageView ivRibbon;

  /**
   * Declared as the app's SquaredImageView, so if the layout used a plain ImageView here the cast
   * in the subclass would fail at runtime.
   */
  @NonNull
  public final SquaredImageView ivStone1;

  @NonNull
  public final SquaredImageView ivStone2;

  @NonNull
  public final LinearLayout llRibbon;

  @NonNull
  public final LinearLayout llStoneActions;

  @NonNull
  public final RelativeLayout lnLabId;

  @NonNull
  public final LinearLayout lnSecondBtn;

  @NonNull
  public final LinearLayout lnStoneId;

  @NonNull
  public final LinearLayout lnVendorCert;

  /**
   * Typed only as View, so code using this field can rely on View methods alone.
   */
  @NonNull
  public final View notFoundLt;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final LinearLayout parentCompare;

  @NonNull
  public final RecyclerView recCertificates;

  @NonNull
  public final RelativeLayout relLabLogo;

  @NonNull
  public final RelativeLayout rlPairStone;

  @NonNull
  public final RecyclerView rvPairDetails;

  @NonNull
  public final View toolbarCompLt;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvDetailHeader;

  @NonNull
  public final TextView tvLabID1;

  @NonNull
  public final TextView tvLabID2;

  @NonNull
  public final TextView tvRibbon;

  @NonNull
  public final TextView tvStoneID1;

  @NonNull
  public final TextView tvStoneID2;

  @NonNull
  public final TextView txtFirstBuy;

  @NonNull
  public final TextView txtSecondBuy;

  @NonNull
  public final TextView vendorLabel;

  @NonNull
  public final View viewBtwBtn;

  @NonNull
  public final View viewLabId;

  @NonNull
  public final View viewLabLogo;

  @NonNull
  public final SquaredImageView vvStone1;

  /**
   * The RelativeLayout containers are separate fields from the image views inside them, so showing
   * or hiding a container leaves the child's own visibility value as it was.
   */
  @NonNull
  public final RelativeLayout vvStone1Rl;

  @NonNull
  public final SquaredImageView vvStone2;

  @NonNull
  public final RelativeLayout vvStone2Rl;

  /**
   * The binding sets nothing on these web views, so loading any content into them is up to the
   * calling code.
   */
  @NonNull
  public final SquaredWebView wvStone1;

  @NonNull
  public final SquaredWebView wvStone2;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. A caller must match that order exactly, because two views of the same type passed in
   * swapped order would compile and silently fill the wrong fields.
   */
  protected ActivityCompareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCartFirstBtn, LinearLayout addCartSecondBtn, LinearLayout btnFirstBuy,
      LinearLayout btnSecondBuy, TextView cartFirstBtn, TextView cartSecondBtn, ImageView ivLab1,
      ImageView ivLab2, ImageView ivLoadMedia, ImageView ivPlayMedia1, ImageView ivPlayMedia2,
      ImageView ivRibbon, SquaredImageView ivStone1, SquaredImageView ivStone2, LinearLayout llRibbon,
      LinearLayout llStoneActions, RelativeLayout lnLabId, LinearLayout lnSecondBtn,
      LinearLayout lnStoneId, LinearLayout lnVendorCert, View notFoundLt, NestedScrollView nsv,
      LinearLayout parentCompare, RecyclerView recCertificates, RelativeLayout relLabLogo,
      RelativeLayout rlPairStone, RecyclerView rvPairDetails, View toolbarCompLt,
      TextView tvCaption, TextView tvDetailHeader, TextView tvLabID1, TextView tvLabID2,
      TextView tvRibbon, TextView tvStoneID1, TextView tvStoneID2, TextView txtFirstBuy,
      TextView txtSecondBuy, TextView vendorLabel, View viewBtwBtn, View viewLabId, View viewLabLogo,
      SquaredImageView vvStone1, RelativeLayout vvStone1Rl, SquaredImageView vvStone2,
      RelativeLayout vvStone2Rl, SquaredWebView wvStone1, SquaredWebView wvStone2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCartFirstBtn = addCartFirstBtn;
    this.addCartSecondBtn = addCartSecondBtn;
    this.btnFirstBuy = btnFirstBuy;
    this.btnSecondBuy = btnSecondBuy;
    this.cartFirstBtn = cartFirstBtn;
    this.cartSecondBtn = cartSecondBtn;
    this.ivLab1 = ivLab1;
    this.ivLab2 = ivLab2;
    this.ivLoadMedia = ivLoadMedia;
    this.ivPlayMedia1 = ivPlayMedia1;
    this.ivPlayMedia2 = ivPlayMedia2;
    this.ivRibbon = ivRibbon;
    this.ivStone1 = ivStone1;
    this.ivStone2 = ivStone2;
    this.llRibbon = llRibbon;
    this.llStoneActions = llStoneActions;
    this.lnLabId = lnLabId;
    this.lnSecondBtn = lnSecondBtn;
    this.lnStoneId = lnStoneId;
    this.lnVendorCert = lnVendorCert;
    this.notFoundLt = notFoundLt;
    this.nsv = nsv;
    this.parentCompare = parentCompare;
    this.recCertificates = recCertificates;
    this.relLabLogo = relLabLogo;
    this.rlPairStone = rlPairStone;
    this.rvPairDetails = rvPairDetails;
    this.toolbarCompLt = toolbarCompLt;
    this.tvCaption = tvCaption;
    this.tvDetailHeader = tvDetailHeader;
    this.tvLabID1 = tvLabID1;
    this.tvLabID2 = tvLabID2;
    this.tvRibbon = tvRibbon;
    this.tvStoneID1 = tvStoneID1;
    this.tvStoneID2 = tvStoneID2;
    this.txtFirstBuy = txtFirstBuy;
    this.txtSecondBuy = txtSecondBuy;
    this.vendorLabel = vendorLabel;
    this.viewBtwBtn = viewBtwBtn;
    this.viewLabId = viewLabId;
    this.viewLabLogo = viewLabLogo;
    this.vvStone1 = vvStone1;
    this.vvStone1Rl = vvStone1Rl;
    this.vvStone2 = vvStone2;
    this.vvStone2Rl = vvStone2Rl;
    this.wvStone1 = wvStone1;
    this.wvStone2 = wvStone2;
  }

  /**
   * When attachToParent is false the parent only provides layout parameters, and the caller adds
   * the returned root where it is needed.
   */
  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout resource is always activity_compare, and the component is passed to
    // inflateInternal as given, null included.
    return ViewDataBinding.<ActivityCompareBinding>inflateInternal(inflater, R.layout.activity_compare, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and nothing is attached, so the root gets no container layout parameters
    // from this call.
    return ViewDataBinding.<ActivityCompareBinding>inflateInternal(inflater, R.layout.activity_compare, null, false, component);
  }

  /**
   * Wraps an already inflated view tree instead of creating a new one.
   */
  public static ActivityCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ActivityCompareBinding holds only when the view was inflated from
    // activity_compare.
    return (ActivityCompareBinding)bind(component, view, R.layout.activity_compare);
  }
}
