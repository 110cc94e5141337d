/*
 * Gives typed, final references to the views of the item_pair_search_listing layout. It also
 * offers static factories that build this binding, either by inflating that layout or by attaching
 * to a view already inflated from it. The three-argument inflate, the one-argument inflate and the
 * one-argument bind look up the default DataBindingComponent and pass it to their deprecated
 * overloads. Only those deprecated overloads call into ViewDataBinding with the layout id. The
 * concrete subclass fills every field once through the protected constructor, so callers read
 * views from the fields instead of looking them up by id.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;

public abstract class ItemPairSearchListingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addPairLn;

  @NonNull
  public final LinearLayout bottombtnLt;

  @NonNull
  public final LinearLayout buyPairLn;

  @NonNull
  public final CardView parentCardPair;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlTotalPrice;

  @NonNull
  public final LinearLayout shareSingleLn;

  @NonNull
  public final RecyclerView stoneRecyclerView;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final LinearLayout viewPairLn;

  /**
   * The arguments after _localFieldCount are stored in the order they are declared. Neighbours of
   * one type, such as rlPrice and rlTotalPrice, would still compile if swapped, but each field
   * would then point at the other's view.
   */
  protected ItemPairSearchListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addPairLn, LinearLayout bottombtnLt, LinearLayout buyPairLn,
      CardView parentCardPair, RelativeLayout rlPrice, RelativeLayout rlTotalPrice,
      LinearLayout shareSingleLn, RecyclerView stoneRecyclerView, TextView totalLabel,
      TextView totalValue, LinearLayout viewPairLn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPairLn = addPairLn;
    this.bottombtnLt = bottombtnLt;
    this.buyPairLn = buyPairLn;
    this.parentCardPair = parentCardPair;
    this.rlPrice = rlPrice;
    this.rlTotalPrice = rlTotalPrice;
    this.shareSingleLn = shareSingleLn;
    this.stoneRecyclerView = stoneRecyclerView;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.viewPairLn = viewPairLn;
  }

  @NonNull
  public static ItemPairSearchListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is not null it supplies layout parameters for the inflated card, and with
    // attachToRoot true the card is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPairSearchListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPairSearchListingBinding>inflateInternal(inflater, R.layout.item_pair_search_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPairSearchListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPairSearchListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is created without parent layout parameters and is
    // returned detached.
    return ViewDataBinding.<ItemPairSearchListingBinding>inflateInternal(inflater, R.layout.item_pair_search_listing, null, false, component);
  }

  public static ItemPairSearchListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPairSearchListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_pair_search_listing.
    return (ItemPairSearchListingBinding)bind(component, view, R.layout.item_pair_search_listing);
  }
}
