/*
 * Declares four view fields, set once by the subclass constructor, plus static factories that
 * create the binding for R.layout.recycler_item_stone_additional_doc. inflate builds the view tree
 * through ViewDataBinding.inflateInternal, while bind wraps a view that already exists. Each
 * non-deprecated overload forwards to its deprecated twin with DataBindingUtil's default
 * component.
 */
package com.uni.benbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.R;

/** Holds the views with an id of R.layout.recycler_item_stone_additional_doc. */
public abstract class RecyclerItemStoneAdditionalDocBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDocType;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View llLine;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final TextView tvDocDisplayName;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * RecyclerItemStoneAdditionalDocBindingImpl passes 0.
   */
  protected RecyclerItemStoneAdditionalDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDocType, View llLine, RelativeLayout rlDetails, TextView tvDocDisplayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDocType = ivDocType;
    this.llLine = llLine;
    this.rlDetails = rlDetails;
    this.tvDocDisplayName = tvDocDisplayName;
  }

  /**
   * If root is a RecyclerView, pass attachToRoot false, because the RecyclerView adds item views
   * itself. root still supplies the layout params either way.
   */
  @NonNull
  public static RecyclerItemStoneAdditionalDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneAdditionalDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneAdditionalDocBinding>inflateInternal(inflater, R.layout.recycler_item_stone_additional_doc, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout_* attributes on the layout's root element are not applied.
   */
  @NonNull
  public static RecyclerItemStoneAdditionalDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemStoneAdditionalDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemStoneAdditionalDocBinding>inflateInternal(inflater, R.layout.recycler_item_stone_additional_doc, null, false, component);
  }

  /**
   * The view must come from this layout, because the cast assumes the binding found or built for
   * it is this type.
   */
  public static RecyclerItemStoneAdditionalDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemStoneAdditionalDocBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemStoneAdditionalDocBinding)bind(component, view, R.layout.recycler_item_stone_additional_doc);
  }
}
