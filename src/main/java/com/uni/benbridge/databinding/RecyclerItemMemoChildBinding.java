/*
 * Exposes sixteen views of the memo child row as public final fields: the header, order id and
 * date, the buy-order area with a radio button and a SquaredImageView, the stone, status, details,
 * certificate and total texts, and the bottom button bar with its buy and return buttons. Two Impl
 * classes, one for the phone layout and one for sw600dp, pass these views through the protected
 * constructor in one fixed order. The inflate overloads create R.layout.recycler_item_memo_child
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Each
 * overload without a component forwards DataBindingUtil's default component.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;
import com.uni.benbridge.utils.SquaredImageView;

/** Holds the views with an id of R.layout.recycler_item_memo_child (phone and sw600dp layouts). */
public abstract class RecyclerItemMemoChildBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottombtnLt;

  @NonNull
  public final LinearLayout buyMemoBtn;

  @NonNull
  public final ConstraintLayout clBuyOrder;

  /**
   * A custom view from com.uni.benbridge.utils. Both layout variants must declare this id with
   * that type, or the Impl cast fails.
   */
  @NonNull
  public final SquaredImageView ivProductImage;

  @NonNull
  public final ConstraintLayout lnHeader;

  /**
   * Receives the root view of the layout, not a child, so it can also serve as the row's root
   * handle.
   */
  @NonNull
  public final LinearLayout lnParent;

  /**
   * A RadioButton with its own id inside the row's layout.
   */
  @NonNull
  public final RadioButton radioBtnChild;

  @NonNull
  public final LinearLayout returnMemoBtn;

  @NonNull
  public final TextView tvCertNo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoneId;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final LinearLayout viewSingleLn;

  /**
   * Both Impls call this constructor with the same parameter order, while their slot numbers
   * differ. The order therefore binds the names, and each Impl must pick the right slot for each
   * parameter.
   */
  protected RecyclerItemMemoChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottombtnLt, LinearLayout buyMemoBtn, ConstraintLayout clBuyOrder,
      SquaredImageView ivProductImage, ConstraintLayout lnHeader, LinearLayout lnParent,
      RadioButton radioBtnChild, LinearLayout returnMemoBtn, TextView tvCertNo, TextView tvDate,
      TextView tvDetails, TextView tvOrderId, TextView tvStatus, TextView tvStoneId,
      TextView tvTotal, LinearLayout viewSingleLn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottombtnLt = bottombtnLt;
    this.buyMemoBtn = buyMemoBtn;
    this.clBuyOrder = clBuyOrder;
    this.ivProductImage = ivProductImage;
    this.lnHeader = lnHeader;
    this.lnParent = lnParent;
    this.radioBtnChild = radioBtnChild;
    this.returnMemoBtn = returnMemoBtn;
    this.tvCertNo = tvCertNo;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
    this.tvStoneId = tvStoneId;
    this.tvTotal = tvTotal;
    this.viewSingleLn = viewSingleLn;
  }

  @NonNull
  public static RecyclerItemMemoChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so a globally set component applies to
    // both layout variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is the same for both variants; the inflated resource depends on the device
    // configuration, which may be the sw600dp one.
    return ViewDataBinding.<RecyclerItemMemoChildBinding>inflateInternal(inflater, R.layout.recycler_item_memo_child, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMemoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller adds the root to a
    // parent.
    return ViewDataBinding.<RecyclerItemMemoChildBinding>inflateInternal(inflater, R.layout.recycler_item_memo_child, null, false, component);
  }

  public static RecyclerItemMemoChildBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, such as one inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemMemoChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, which both Impl classes extend, so it succeeds for either
    // variant.
    return (RecyclerItemMemoChildBinding)bind(component, view, R.layout.recycler_item_memo_child);
  }
}
