/*
 * Holds the ten views of recycler_item_stone_company_info and supplies the static inflate and bind
 * factories. The views mix text, image and linear-layout views with a YouTubePlayerView from the
 * androidyoutubeplayer library. The subclass constructor casts each view and passes all ten in the
 * fixed parameter order of this class's constructor. Overloads without a component forward with
 * DataBindingUtil's default.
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

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_stone_company_info. */
public abstract class RecyclerItemStoneCompanyInfoBinding extends ViewDataBinding {
  /**
   * A TextView, so a click listener goes through View.setOnClickListener and no Button API is
   * available.
   */
  @NonNull
  public final TextView btnCustomerCare;

  @NonNull
  public final ImageView ivDesImage;

  @NonNull
  public final LinearLayout lnCompanyInfo;

  @NonNull
  public final LinearLayout ltCustomerCare;

  @NonNull
  public final LinearLayout ltYouTube;

  @NonNull
  public final TextView supportIcon;

  @NonNull
  public final TextView tvCompanyDesc;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvRead;

  /**
   * Only the reference is kept here; any player setup or lifecycle handling happens outside this
   * class.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Parameter order is the contract with the subclass. Swapping two arguments of one type, such as
   * tvCompanyDesc and tvCompanyName, compiles but wires the wrong view to each field.
   */
  protected RecyclerItemStoneCompanyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCustomerCare, ImageView ivDesImage, LinearLayout lnCompanyInfo,
      LinearLayout ltCustomerCare, LinearLayout ltYouTube, TextView supportIcon,
      TextView tvCompanyDesc, TextView tvCompanyName, TextView tvRead,
      YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCustomerCare = btnCustomerCare;
    this.ivDesImage = ivDesImage;
    this.lnCompanyInfo = lnCompanyInfo;
    this.ltCustomerCare = ltCustomerCare;
    this.ltYouTube = ltYouTube;
    this.supportIcon = supportIcon;
    this.tvCompanyDesc = tvCompanyDesc;
    this.tvCompanyName = tvCompanyName;
    this.tvRead = tvRead;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Pass false for attachToRoot when root is a RecyclerView, which adds item views itself. root
   * still gives the layout params.
   */
  @NonNull
  public static RecyclerItemStoneCompanyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneCompanyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneCompanyInfoBinding>inflateInternal(inflater, R.layout.recycler_item_stone_company_info, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemStoneCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneCompanyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneCompanyInfoBinding>inflateInternal(inflater, R.layout.recycler_item_stone_company_info, null, false, component);
  }

  /**
   * Wraps an existing view; the cast expects the view to belong to this layout.
   */
  public static RecyclerItemStoneCompanyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemStoneCompanyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemStoneCompanyInfoBinding)bind(component, view, R.layout.recycler_item_stone_company_info);
  }
}
