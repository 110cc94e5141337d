/*
 * Gives typed access to the 25 views of the activity_stone_details layout, including image arrows
 * and a pager, a page indicator, two RecyclerViews, certificate and ribbon areas, and two text
 * buttons. The static inflate and bind methods pass R.layout.activity_stone_details to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass, which finds every view and hands
 * them to the protected constructor in one call. After construction the fields are final and
 * marked non-null, so callers can read them without null checks for as long as the binding lives.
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

import com.rd.PageIndicatorView;
import com.uni.benbridge.R;
import com.uni.benbridge.utils.PortraitViewPager;

/**
 * Abstract because finding the views is done by a subclass; callers obtain instances only through
 * inflate or bind.
 */
public abstract class ActivityStoneDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCartBtn;

  @NonNull
  public final LinearLayout btnLt;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLabLogo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivRibbon;

  @NonNull
  public final ImageView ivVision;

  @NonNull
  public final LinearLayout llRibbon;

  /**
   * Unlike most fields here, the subclass finds this view through its binding tag instead of an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llStoneInfo;

  @NonNull
  public final LinearLayout lnVendorCert;

  /**
   * Typed as a plain View, so any more specific widget behind it has to be cast by the caller.
   */
  @NonNull
  public final View notFoundLt;

  @NonNull
  public final NestedScrollView nsvStone;

  /**
   * Also the root of the layout; the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout parentDetail;

  @NonNull
  public final PageIndicatorView pivStone;

  @NonNull
  public final RecyclerView recCertificates;

  @NonNull
  public final RelativeLayout rlCertificate;

  @NonNull
  public final RelativeLayout rlStone;

  @NonNull
  public final RecyclerView rvStoneDetails;

  /**
   * Typed as a plain View, like notFoundLt.
   */
  @NonNull
  public final View toolbarLt;

  @NonNull
  public final TextView tvCertNo;

  @NonNull
  public final TextView tvRibbon;

  @NonNull
  public final TextView vendorLabel;

  @NonNull
  public final PortraitViewPager vpSlider;

  /**
   * Parameters come in alphabetical order of field name, which differs from the slot order the
   * subclass uses. Adding or removing a view means changing this signature, the field list and the
   * subclass call together, or the arguments shift onto the wrong fields.
   */
  protected ActivityStoneDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCartBtn, LinearLayout btnLt, TextView buyBtn, ImageView ivBackground,
      ImageView ivLabLogo, ImageView ivNext, ImageView ivPrev, ImageView ivRibbon,
      ImageView ivVision, LinearLayout llRibbon, LinearLayout llStoneInfo,
      LinearLayout lnVendorCert, View notFoundLt, NestedScrollView nsvStone,
      RelativeLayout parentDetail, PageIndicatorView pivStone, RecyclerView recCertificates,
      RelativeLayout rlCertificate, RelativeLayout rlStone, RecyclerView rvStoneDetails,
      View toolbarLt, TextView tvCertNo, TextView tvRibbon, TextView vendorLabel,
      PortraitViewPager vpSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCartBtn = addCartBtn;
    this.btnLt = btnLt;
    this.buyBtn = buyBtn;
    this.ivBackground = ivBackground;
    this.ivLabLogo = ivLabLogo;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivRibbon = ivRibbon;
    this.ivVision = ivVision;
    this.llRibbon = llRibbon;
    this.llStoneInfo = llStoneInfo;
    this.lnVendorCert = lnVendorCert;
    this.notFoundLt = notFoundLt;
    this.nsvStone = nsvStone;
    this.parentDetail = parentDetail;
    this.pivStone = pivStone;
    this.recCertificates = recCertificates;
    this.rlCertificate = rlCertificate;
    this.rlStone = rlStone;
    this.rvStoneDetails = rvStoneDetails;
    this.toolbarLt = toolbarLt;
    this.tvCertNo = tvCertNo;
    this.tvRibbon = tvRibbon;
    this.vendorLabel = vendorLabel;
    this.vpSlider = vpSlider;
  }

  /**
   * Uses the default binding component. With attachToParent true the root is added to parent;
   * otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityStoneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoneDetailsBinding>inflateInternal(inflater, R.layout.activity_stone_details, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent and does not attach, so the caller must place the root in a
   * hierarchy.
   */
  @NonNull
  public static ActivityStoneDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoneDetailsBinding>inflateInternal(inflater, R.layout.activity_stone_details, null, false, component);
  }

  /**
   * Wraps an already inflated activity_stone_details view instead of inflating again; a view from
   * another layout fails this lookup.
   */
  public static ActivityStoneDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoneDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStoneDetailsBinding)bind(component, view, R.layout.activity_stone_details);
  }
}
