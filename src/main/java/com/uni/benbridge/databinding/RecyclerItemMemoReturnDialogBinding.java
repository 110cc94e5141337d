/*
 * Holds the views of the memo-return row and gives the static ways to obtain them. The inflate
 * overloads build R.layout.recycler_item_memo_return_dialog through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take one. The concrete subclass, and so whether lnLabel is filled, depends on
 * which layout variant was inflated.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_memo_return_dialog (phone and sw600dp layouts). */
public abstract class RecyclerItemMemoReturnDialogBinding extends ViewDataBinding {
  /**
   * May be null: the phone subclass passes null here, and only the sw600dp subclass passes a real
   * LinearLayout, so check before use.
   */
  @Nullable
  public final LinearLayout lnLabel;

  @NonNull
  public final TextView tvCertNo;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvStoneId;

  /**
   * _localFieldCount goes straight to ViewDataBinding; both subclasses pass 0.
   */
  protected RecyclerItemMemoReturnDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lnLabel, TextView tvCertNo, TextView tvDetails, TextView tvStoneId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnLabel = lnLabel;
    this.tvCertNo = tvCertNo;
    this.tvDetails = tvDetails;
    this.tvStoneId = tvStoneId;
  }

  @NonNull
  public static RecyclerItemMemoReturnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoReturnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters and the new view
    // is not added to it.
    return ViewDataBinding.<RecyclerItemMemoReturnDialogBinding>inflateInternal(inflater, R.layout.recycler_item_memo_return_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemMemoReturnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemMemoReturnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned root belongs to no view group until the caller
    // adds it.
    return ViewDataBinding.<RecyclerItemMemoReturnDialogBinding>inflateInternal(inflater, R.layout.recycler_item_memo_return_dialog, null, false, component);
  }

  public static RecyclerItemMemoReturnDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemMemoReturnDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of this layout.
    return (RecyclerItemMemoReturnDialogBinding)bind(component, view, R.layout.recycler_item_memo_return_dialog);
  }
}
