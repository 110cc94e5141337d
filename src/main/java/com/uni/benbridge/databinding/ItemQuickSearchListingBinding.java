/*
 * Holds final references to three views of item_quick_search_listing: a CardView, a LinearLayout
 * and a RecyclerView. It also offers static factories that inflate that layout or bind to a view
 * already inflated from it. The overloads without a component fetch the default
 * DataBindingComponent and forward to deprecated overloads, which call ViewDataBinding with the
 * layout id.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uni.benbridge.R;

public abstract class ItemQuickSearchListingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnCardSearch;

  @NonNull
  public final CardView parentCardSearch;

  @NonNull
  public final RecyclerView stoneRecyclerView;

  /**
   * The concrete subclass passes the views positionally, and parentCardSearch receives the root
   * view, slot 0.
   */
  protected ItemQuickSearchListingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lnCardSearch, CardView parentCardSearch,
      RecyclerView stoneRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnCardSearch = lnCardSearch;
    this.parentCardSearch = parentCardSearch;
    this.stoneRecyclerView = stoneRecyclerView;
  }

  @NonNull
  public static ItemQuickSearchListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot true also adds the card to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuickSearchListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuickSearchListingBinding>inflateInternal(inflater, R.layout.item_quick_search_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickSearchListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuickSearchListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemQuickSearchListingBinding>inflateInternal(inflater, R.layout.item_quick_search_listing, null, false, component);
  }

  public static ItemQuickSearchListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickSearchListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_quick_search_listing.
    return (ItemQuickSearchListingBinding)bind(component, view, R.layout.item_quick_search_listing);
  }
}
