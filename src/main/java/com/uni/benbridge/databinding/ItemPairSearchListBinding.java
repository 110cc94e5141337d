/*
 * Gives typed access to ten id'd views of item_pair_search_list: the parentCard CardView, the
 * lnCard and bottombtnLt layouts, four LinearLayouts named addSingleLn, buySingleLn, shareSingleLn
 * and viewSingleLn, a stone RecyclerView, the totalValue text and a plain View named viewBtn.
 * Every field is set once in the constructor and marked @NonNull. Overloads without a component
 * fetch DataBindingUtil's default component and resolve to inflateInternal or bind with
 * R.layout.item_pair_search_list.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.item_pair_search_list. */
public abstract class ItemPairSearchListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addSingleLn;

  @NonNull
  public final LinearLayout bottombtnLt;

  @NonNull
  public final LinearLayout buySingleLn;

  @NonNull
  public final LinearLayout lnCard;

  @NonNull
  public final CardView parentCard;

  @NonNull
  public final LinearLayout shareSingleLn;

  @NonNull
  public final RecyclerView stoneRecyclerView;

  @NonNull
  public final TextView totalValue;

  /**
   * viewBtn is typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewBtn;

  @NonNull
  public final LinearLayout viewSingleLn;

  /**
   * Parameters run in alphabetical order of the field names, so a subclass passes its mapped views
   * in that order rather than in slot order.
   */
  protected ItemPairSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addSingleLn, LinearLayout bottombtnLt, LinearLayout buySingleLn,
      LinearLayout lnCard, CardView parentCard, LinearLayout shareSingleLn,
      RecyclerView stoneRecyclerView, TextView totalValue, View viewBtn, LinearLayout viewSingleLn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSingleLn = addSingleLn;
    this.bottombtnLt = bottombtnLt;
    this.buySingleLn = buySingleLn;
    this.lnCard = lnCard;
    this.parentCard = parentCard;
    this.shareSingleLn = shareSingleLn;
    this.stoneRecyclerView = stoneRecyclerView;
    this.totalValue = totalValue;
    this.viewBtn = viewBtn;
    this.viewSingleLn = viewSingleLn;
  }

  @NonNull
  public static ItemPairSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPairSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPairSearchListBinding>inflateInternal(inflater, R.layout.item_pair_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPairSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPairSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root is returned unattached.
    return ViewDataBinding.<ItemPairSearchListBinding>inflateInternal(inflater, R.layout.item_pair_search_list, null, false, component);
  }

  public static ItemPairSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPairSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of item_pair_search_list.
    return (ItemPairSearchListBinding)bind(component, view, R.layout.item_pair_search_list);
  }
}
