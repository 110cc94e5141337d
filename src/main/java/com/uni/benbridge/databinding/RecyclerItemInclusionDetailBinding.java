/*
 * Declares the six view fields of the inclusion detail row and the static inflate and bind entry
 * points that produce them. llLine is typed as a plain View, so only View methods are available on
 * it without a cast. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.recycler_item_inclusion_detail. The bind overloads reach ViewDataBinding.bind with the
 * same id, and the component-free versions pass DataBindingUtil.getDefaultComponent().
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_inclusion_detail. */
public abstract class RecyclerItemInclusionDetailBinding extends ViewDataBinding {
  /**
   * Declared as View rather than a layout type, so callers can use only View methods here, such as
   * visibility, without casting.
   */
  @NonNull
  public final View llLine;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  /**
   * The views follow field-name order: llLine, tvCaption, then tvValue1 to tvValue4. A subclass
   * must pass them in this order; swapping two TextView arguments compiles but fills the wrong
   * fields.
   */
  protected RecyclerItemInclusionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llLine, TextView tvCaption, TextView tvValue1, TextView tvValue2, TextView tvValue3,
      TextView tvValue4) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.llLine = llLine;
    this.tvCaption = tvCaption;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the list adds the row.
   */
  @NonNull
  public static RecyclerItemInclusionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemInclusionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Uses the layout id so the library creates the binding tied to
    // recycler_item_inclusion_detail.
    return ViewDataBinding.<RecyclerItemInclusionDetailBinding>inflateInternal(inflater, R.layout.recycler_item_inclusion_detail, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the returned root has no container layout parameters.
   */
  @NonNull
  public static RecyclerItemInclusionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemInclusionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemInclusionDetailBinding>inflateInternal(inflater, R.layout.recycler_item_inclusion_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and inflates nothing new.
   */
  public static RecyclerItemInclusionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemInclusionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from recycler_item_inclusion_detail.
    return (RecyclerItemInclusionDetailBinding)bind(component, view, R.layout.recycler_item_inclusion_detail);
  }
}
