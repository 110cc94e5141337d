/*
 * Maps Android layout resources to the ViewDataBinding classes that bind them, and maps layout
 * tags back to layout ids. A static SparseIntArray turns each R.layout id into a local code from 1
 * to 47. getDataBinder switches on that code and checks the root view's tag string to pick the
 * class, with a separate sw600dp class for four layouts. getLayoutId reads a reverse table from
 * tag to R.layout id, and convertBrIdToString resolves binding-variable ids through a one-entry
 * table. Both reverse tables live in nested classes whose static blocks run on first use, while
 * the forward table is filled when this class loads.
 */
package com.uni.benbridge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uni.benbridge.databinding.ActivityCartBindingImpl;
import com.uni.benbridge.databinding.ActivityCompareBindingImpl;
import com.uni.benbridge.databinding.ActivityPairStoneMediaBindingImpl;
import com.uni.benbridge.databinding.ActivityStoneDetailsBindingImpl;
import com.uni.benbridge.databinding.FragmentPaymentStoneDeailsBindingImpl;
import com.uni.benbridge.databinding.FragmentStoneMediaBindingImpl;
import com.uni.benbridge.databinding.FragmentVision360BindingImpl;
import com.uni.benbridge.databinding.ItemCartBindingImpl;
import com.uni.benbridge.databinding.ItemCartListBindingImpl;
import com.uni.benbridge.databinding.ItemCartListBindingSw600dpImpl;
import com.uni.benbridge.databinding.ItemMediaImageBindingImpl;
import com.uni.benbridge.databinding.ItemPairSearchListBindingImpl;
import com.uni.benbridge.databinding.ItemPairSearchListingBindingImpl;
import com.uni.benbridge.databinding.ItemQuickSearchBindingImpl;
import com.uni.benbridge.databinding.ItemQuickSearchListingBindingImpl;
import com.uni.benbridge.databinding.ItemSearchListBindingImpl;
import com.uni.benbridge.databinding.ItemSearchListPairBindingImpl;
import com.uni.benbridge.databinding.ItemStoneBindingImpl;
import com.uni.benbridge.databinding.ItemStonePairBindingImpl;
import com.uni.benbridge.databinding.ItemStoneQuickSearchBindingImpl;
import com.uni.benbridge.databinding.ItemSummaryBindingImpl;
import com.uni.benbridge.databinding.ItemSummarylistBindingImpl;
import com.uni.benbridge.databinding.LayoutAlertVendorCertBindingImpl;
import com.uni.benbridge.databinding.LayoutMazalPopupBindingImpl;
import com.uni.benbridge.databinding.LayoutReturnPopupBindingImpl;
import com.uni.benbridge.databinding.LayoutShareBrokerUrlBindingImpl;
import com.uni.benbridge.databinding.LayoutStoneTabItemBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemBidRequestStoneBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemBuyOrderBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemBuyOrderStoneBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemInclusionDetailBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemInclusionSimpleBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoChildBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoChildBindingSw600dpImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoIntermediateBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoParentBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoParentBindingSw600dpImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoReturnDialogBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemMemoReturnDialogBindingSw600dpImpl;
import com.uni.benbridge.databinding.RecyclerItemOriginCertificateBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemPairBasicDetailBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemPairDetailBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemPairStoneInfoBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemStoneAdditionalDocBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemStoneBasicDetailBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemStoneCommentsBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemStoneCompanyInfoBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemStoneDetailBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemStoneInclusionBindingImpl;
import com.uni.benbridge.databinding.RecyclerItemStoneInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method reads only static tables, and the code shown writes those tables only in their
 * static initializers, so the results depend on nothing but the arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes begin at 1, not 0, because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a layout id
   * it does not hold, and getDataBinder treats only a code above 0 as a known layout. Each code
   * must stay unique and must match one case in the switch. A new layout needs three things: a
   * constant here, a put in the static block and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCART = 1;

  private static final int LAYOUT_ACTIVITYCOMPARE = 2;

  private static final int LAYOUT_ACTIVITYPAIRSTONEMEDIA = 3;

  private static final int LAYOUT_ACTIVITYSTONEDETAILS = 4;

  private static final int LAYOUT_FRAGMENTPAYMENTSTONEDEAILS = 5;

  private static final int LAYOUT_FRAGMENTSTONEMEDIA = 6;

  private static final int LAYOUT_FRAGMENTVISION360 = 7;

  private static final int LAYOUT_ITEMCART = 8;

  /**
   * item_cart_list is one of four codes, with 33, 35 and 36, whose layout has both a default and
   * an sw600dp variant. Both variants share this single code because they share one R.layout id,
   * and only the tag tells them apart.
   */
  private static final int LAYOUT_ITEMCARTLIST = 9;

  private static final int LAYOUT_ITEMMEDIAIMAGE = 10;

  private static final int LAYOUT_ITEMPAIRSEARCHLIST = 11;

  private static final int LAYOUT_ITEMPAIRSEARCHLISTING = 12;

  private static final int LAYOUT_ITEMQUICKSEARCH = 13;

  private static final int LAYOUT_ITEMQUICKSEARCHLISTING = 14;

  private static final int LAYOUT_ITEMSEARCHLIST = 15;

  private static final int LAYOUT_ITEMSEARCHLISTPAIR = 16;

  private static final int LAYOUT_ITEMSTONE = 17;

  private static final int LAYOUT_ITEMSTONEPAIR = 18;

  private static final int LAYOUT_ITEMSTONEQUICKSEARCH = 19;

  private static final int LAYOUT_ITEMSUMMARY = 20;

  private static final int LAYOUT_ITEMSUMMARYLIST = 21;

  private static final int LAYOUT_LAYOUTALERTVENDORCERT = 22;

  private static final int LAYOUT_LAYOUTMAZALPOPUP = 23;

  private static final int LAYOUT_LAYOUTRETURNPOPUP = 24;

  private static final int LAYOUT_LAYOUTSHAREBROKERURL = 25;

  private static final int LAYOUT_LAYOUTSTONETABITEM = 26;

  private static final int LAYOUT_RECYCLERITEMBIDREQUESTSTONE = 27;

  private static final int LAYOUT_RECYCLERITEMBUYORDER = 28;

  private static final int LAYOUT_RECYCLERITEMBUYORDERSTONE = 29;

  private static final int LAYOUT_RECYCLERITEMINCLUSIONDETAIL = 30;

  private static final int LAYOUT_RECYCLERITEMINCLUSIONSIMPLE = 31;

  private static final int LAYOUT_RECYCLERITEMMEMO = 32;

  private static final int LAYOUT_RECYCLERITEMMEMOCHILD = 33;

  private static final int LAYOUT_RECYCLERITEMMEMOINTERMEDIATE = 34;

  private static final int LAYOUT_RECYCLERITEMMEMOPARENT = 35;

  private static final int LAYOUT_RECYCLERITEMMEMORETURNDIALOG = 36;

  private static final int LAYOUT_RECYCLERITEMORIGINCERTIFICATE = 37;

  private static final int LAYOUT_RECYCLERITEMPAIRBASICDETAIL = 38;

  private static final int LAYOUT_RECYCLERITEMPAIRDETAIL = 39;

  private static final int LAYOUT_RECYCLERITEMPAIRSTONEINFO = 40;

  private static final int LAYOUT_RECYCLERITEMSTONEADDITIONALDOC = 41;

  private static final int LAYOUT_RECYCLERITEMSTONEBASICDETAIL = 42;

  private static final int LAYOUT_RECYCLERITEMSTONECOMMENTS = 43;

  private static final int LAYOUT_RECYCLERITEMSTONECOMPANYINFO = 44;

  private static final int LAYOUT_RECYCLERITEMSTONEDETAIL = 45;

  private static final int LAYOUT_RECYCLERITEMSTONEINCLUSION = 46;

  /**
   * The last code, 47, equals the number of layouts and the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_RECYCLERITEMSTONEINFO = 47;

  /**
   * Keys are R.layout ids and values are the local codes above. SparseIntArray gives 0 for a
   * missing key, which is why no code uses 0. The capacity of 47 matches the 47 puts in the static
   * block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can read it. Each
    // R.layout id appears once. The sw600dp variants need no separate entry because
    // InnerLayoutIdLookup maps their tags to the same R.layout id as the default layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compare, LAYOUT_ACTIVITYCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pair_stone_media, LAYOUT_ACTIVITYPAIRSTONEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stone_details, LAYOUT_ACTIVITYSTONEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_stone_deails, LAYOUT_FRAGMENTPAYMENTSTONEDEAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stone_media, LAYOUT_FRAGMENTSTONEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vision360, LAYOUT_FRAGMENTVISION360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart, LAYOUT_ITEMCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_list, LAYOUT_ITEMCARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_image, LAYOUT_ITEMMEDIAIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pair_search_list, LAYOUT_ITEMPAIRSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pair_search_listing, LAYOUT_ITEMPAIRSEARCHLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_search, LAYOUT_ITEMQUICKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_search_listing, LAYOUT_ITEMQUICKSEARCHLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_list, LAYOUT_ITEMSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_list_pair, LAYOUT_ITEMSEARCHLISTPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stone, LAYOUT_ITEMSTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stone_pair, LAYOUT_ITEMSTONEPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stone_quick_search, LAYOUT_ITEMSTONEQUICKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary, LAYOUT_ITEMSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summarylist, LAYOUT_ITEMSUMMARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_vendor_cert, LAYOUT_LAYOUTALERTVENDORCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mazal_popup, LAYOUT_LAYOUTMAZALPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_return_popup, LAYOUT_LAYOUTRETURNPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_broker_url, LAYOUT_LAYOUTSHAREBROKERURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stone_tab_item, LAYOUT_LAYOUTSTONETABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_bid_request_stone, LAYOUT_RECYCLERITEMBIDREQUESTSTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_buy_order, LAYOUT_RECYCLERITEMBUYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_buy_order_stone, LAYOUT_RECYCLERITEMBUYORDERSTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_inclusion_detail, LAYOUT_RECYCLERITEMINCLUSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_inclusion_simple, LAYOUT_RECYCLERITEMINCLUSIONSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_memo, LAYOUT_RECYCLERITEMMEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_memo_child, LAYOUT_RECYCLERITEMMEMOCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_memo_intermediate, LAYOUT_RECYCLERITEMMEMOINTERMEDIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_memo_parent, LAYOUT_RECYCLERITEMMEMOPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_memo_return_dialog, LAYOUT_RECYCLERITEMMEMORETURNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_origin_certificate, LAYOUT_RECYCLERITEMORIGINCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_pair_basic_detail, LAYOUT_RECYCLERITEMPAIRBASICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_pair_detail, LAYOUT_RECYCLERITEMPAIRDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_pair_stone_info, LAYOUT_RECYCLERITEMPAIRSTONEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_additional_doc, LAYOUT_RECYCLERITEMSTONEADDITIONALDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_basic_detail, LAYOUT_RECYCLERITEMSTONEBASICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_comments, LAYOUT_RECYCLERITEMSTONECOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_company_info, LAYOUT_RECYCLERITEMSTONECOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_detail, LAYOUT_RECYCLERITEMSTONEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_inclusion, LAYOUT_RECYCLERITEMSTONEINCLUSION);
    // Last of the 47 puts, one for each LAYOUT_ constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_info, LAYOUT_RECYCLERITEMSTONEINFO);
  }

  /**
   * Resolves layoutId to a local code, then picks a binding class from the root view's tag. An
   * unknown layout id returns null without touching view, so a null view is dereferenced only for
   * a known layout. For a known layout the tag must be non-null and must equal one of that
   * layout's tag strings exactly; otherwise an exception is thrown. Example: R.layout.item_cart
   * with tag "layout/item_cart_0" gives code 8 and a new ItemCartBindingImpl. The same id with tag
   * "layout/item_stone_0" throws IllegalArgumentException naming item_cart and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block gives 0, which skips the whole block and goes straight to
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The comparisons below call equals on the string literal, so a tag of any type other than
      // String matches nothing. Such a tag ends in the IllegalArgumentException rather than a
      // ClassCastException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with RuntimeException before the switch, so a known layout
        // with no tag never reaches the per-layout IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each case builds a new binding object on every call; nothing is cached. Every case ends in
      // a return or a throw, so control never falls through to the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCART: {
          // Tags have the form folder/name_0, and the folder part decides which binding class is
          // built when a layout has more than one.
          if ("layout/activity_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(component, view);
          }
          // The message names the layout that layoutId points to and echoes the tag it received.
          // When a view was inflated from one layout but passed with another layout's id, both
          // names appear.
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPARE: {
          if ("layout/activity_compare_0".equals(tag)) {
            return new ActivityCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAIRSTONEMEDIA: {
          if ("layout/activity_pair_stone_media_0".equals(tag)) {
            return new ActivityPairStoneMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pair_stone_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTONEDETAILS: {
          if ("layout/activity_stone_details_0".equals(tag)) {
            return new ActivityStoneDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stone_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSTONEDEAILS: {
          if ("layout/fragment_payment_stone_deails_0".equals(tag)) {
            return new FragmentPaymentStoneDeailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_stone_deails is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTONEMEDIA: {
          if ("layout/fragment_stone_media_0".equals(tag)) {
            return new FragmentStoneMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stone_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISION360: {
          if ("layout/fragment_vision360_0".equals(tag)) {
            return new FragmentVision360BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vision360 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCART: {
          if ("layout/item_cart_0".equals(tag)) {
            return new ItemCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARTLIST: {
          // Both tags lead here through code 9. A tag under layout-sw600dp builds
          // ItemCartListBindingSw600dpImpl, and a tag under layout builds ItemCartListBindingImpl.
          // The two strings differ, so the order of these checks does not change the result.
          if ("layout-sw600dp/item_cart_list_0".equals(tag)) {
            return new ItemCartListBindingSw600dpImpl(component, view);
          }
          if ("layout/item_cart_list_0".equals(tag)) {
            return new ItemCartListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAIMAGE: {
          if ("layout/item_media_image_0".equals(tag)) {
            return new ItemMediaImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAIRSEARCHLIST: {
          if ("layout/item_pair_search_list_0".equals(tag)) {
            return new ItemPairSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pair_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAIRSEARCHLISTING: {
          if ("layout/item_pair_search_listing_0".equals(tag)) {
            return new ItemPairSearchListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pair_search_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKSEARCH: {
          // item_quick_search and item_quick_search_listing are separate layouts with codes 13 and
          // 14. A tag belonging to one, passed with the other's id, throws here or in the next
          // case.
          if ("layout/item_quick_search_0".equals(tag)) {
            return new ItemQuickSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKSEARCHLISTING: {
          if ("layout/item_quick_search_listing_0".equals(tag)) {
            return new ItemQuickSearchListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_search_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLIST: {
          if ("layout/item_search_list_0".equals(tag)) {
            return new ItemSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLISTPAIR: {
          if ("layout/item_search_list_pair_0".equals(tag)) {
            return new ItemSearchListPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTONE: {
          if ("layout/item_stone_0".equals(tag)) {
            return new ItemStoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTONEPAIR: {
          // item_stone_pair, code 18, accepts only its own default tag. The tag
          // "layout/item_stone_0" passed with this id throws, even though it is valid under code
          // 17.
          if ("layout/item_stone_pair_0".equals(tag)) {
            return new ItemStonePairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stone_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTONEQUICKSEARCH: {
          if ("layout/item_stone_quick_search_0".equals(tag)) {
            return new ItemStoneQuickSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stone_quick_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARY: {
          if ("layout/item_summary_0".equals(tag)) {
            return new ItemSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARYLIST: {
          if ("layout/item_summarylist_0".equals(tag)) {
            return new ItemSummarylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summarylist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALERTVENDORCERT: {
          if ("layout/layout_alert_vendor_cert_0".equals(tag)) {
            return new LayoutAlertVendorCertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alert_vendor_cert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAZALPOPUP: {
          if ("layout/layout_mazal_popup_0".equals(tag)) {
            return new LayoutMazalPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mazal_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRETURNPOPUP: {
          if ("layout/layout_return_popup_0".equals(tag)) {
            return new LayoutReturnPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_return_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREBROKERURL: {
          if ("layout/layout_share_broker_url_0".equals(tag)) {
            return new LayoutShareBrokerUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_broker_url is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTONETABITEM: {
          if ("layout/layout_stone_tab_item_0".equals(tag)) {
            return new LayoutStoneTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stone_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMBIDREQUESTSTONE: {
          if ("layout/recycler_item_bid_request_stone_0".equals(tag)) {
            return new RecyclerItemBidRequestStoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_bid_request_stone is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMBUYORDER: {
          if ("layout/recycler_item_buy_order_0".equals(tag)) {
            return new RecyclerItemBuyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_buy_order is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMBUYORDERSTONE: {
          if ("layout/recycler_item_buy_order_stone_0".equals(tag)) {
            return new RecyclerItemBuyOrderStoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_buy_order_stone is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMINCLUSIONDETAIL: {
          if ("layout/recycler_item_inclusion_detail_0".equals(tag)) {
            return new RecyclerItemInclusionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_inclusion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMINCLUSIONSIMPLE: {
          if ("layout/recycler_item_inclusion_simple_0".equals(tag)) {
            return new RecyclerItemInclusionSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_inclusion_simple is invalid. Received: " + tag);
        }
        // recycler_item_memo has only the default variant, so an sw600dp tag for it reaches the
        // throw. recycler_item_memo_child and recycler_item_memo_parent, just below, each accept
        // an sw600dp tag.
        case  LAYOUT_RECYCLERITEMMEMO: {
          if ("layout/recycler_item_memo_0".equals(tag)) {
            return new RecyclerItemMemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_memo is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMEMOCHILD: {
          // Second two-variant layout, code 33. It is tested sw600dp first, like item_cart_list.
          if ("layout-sw600dp/recycler_item_memo_child_0".equals(tag)) {
            return new RecyclerItemMemoChildBindingSw600dpImpl(component, view);
          }
          if ("layout/recycler_item_memo_child_0".equals(tag)) {
            return new RecyclerItemMemoChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_memo_child is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMEMOINTERMEDIATE: {
          if ("layout/recycler_item_memo_intermediate_0".equals(tag)) {
            return new RecyclerItemMemoIntermediateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_memo_intermediate is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMEMOPARENT: {
          if ("layout/recycler_item_memo_parent_0".equals(tag)) {
            return new RecyclerItemMemoParentBindingImpl(component, view);
          }
          // Here the default tag is tested before the sw600dp one, unlike the other three
          // two-variant cases. The two strings cannot both equal the same tag, so the order makes
          // no difference.
          if ("layout-sw600dp/recycler_item_memo_parent_0".equals(tag)) {
            return new RecyclerItemMemoParentBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_memo_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMMEMORETURNDIALOG: {
          // Fourth and last two-variant layout, code 36. Its sw600dp tag builds the Sw600dp class,
          // and its default tag builds the plain class.
          if ("layout-sw600dp/recycler_item_memo_return_dialog_0".equals(tag)) {
            return new RecyclerItemMemoReturnDialogBindingSw600dpImpl(component, view);
          }
          if ("layout/recycler_item_memo_return_dialog_0".equals(tag)) {
            return new RecyclerItemMemoReturnDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_memo_return_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMORIGINCERTIFICATE: {
          if ("layout/recycler_item_origin_certificate_0".equals(tag)) {
            return new RecyclerItemOriginCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_origin_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMPAIRBASICDETAIL: {
          if ("layout/recycler_item_pair_basic_detail_0".equals(tag)) {
            return new RecyclerItemPairBasicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_pair_basic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMPAIRDETAIL: {
          if ("layout/recycler_item_pair_detail_0".equals(tag)) {
            return new RecyclerItemPairDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_pair_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMPAIRSTONEINFO: {
          if ("layout/recycler_item_pair_stone_info_0".equals(tag)) {
            return new RecyclerItemPairStoneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_pair_stone_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEADDITIONALDOC: {
          if ("layout/recycler_item_stone_additional_doc_0".equals(tag)) {
            return new RecyclerItemStoneAdditionalDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_additional_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEBASICDETAIL: {
          // Each stone-related recycler item, codes 41 to 47, accepts exactly one default tag.
          // None of them has an sw600dp variant.
          if ("layout/recycler_item_stone_basic_detail_0".equals(tag)) {
            return new RecyclerItemStoneBasicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_basic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONECOMMENTS: {
          if ("layout/recycler_item_stone_comments_0".equals(tag)) {
            return new RecyclerItemStoneCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONECOMPANYINFO: {
          if ("layout/recycler_item_stone_company_info_0".equals(tag)) {
            return new RecyclerItemStoneCompanyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_company_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEDETAIL: {
          if ("layout/recycler_item_stone_detail_0".equals(tag)) {
            return new RecyclerItemStoneDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEINCLUSION: {
          if ("layout/recycler_item_stone_inclusion_0".equals(tag)) {
            return new RecyclerItemStoneInclusionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_inclusion is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEINFO: {
          if ("layout/recycler_item_stone_info_0".equals(tag)) {
            return new RecyclerItemStoneInfoBindingImpl(component, view);
          }
          // Code 47 is the last case. A code with no case would leave the switch and reach return
          // null, but the static block stores only codes that have a case.
          throw new IllegalArgumentException("The tag for recycler_item_stone_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, so callers get null rather
    // than an exception for a layout this mapper does not list.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It returns null on every path, because none
   * of the layouts listed here is built from this overload. For a known layout, its only other
   * effect is the tag check on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read; reading views[0] would otherwise
    // throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout, a null element at index 0 throws
      // a NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws, rather than quietly returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for an unknown layout, and also for a known layout whose first view does carry a
    // tag.
    return null;
  }

  /**
   * Turns a tag string into its R.layout id, the reverse of the tag check in getDataBinder. It
   * returns 0 for null or for a tag not in InnerLayoutIdLookup. Both tags of a two-variant layout
   * give the same id. For example, "layout-sw600dp/item_cart_list_0" and "layout/item_cart_list_0"
   * both give R.layout.item_cart_list.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // HashMap.get(null) would return null here and give the same 0. The early return also keeps
      // a null tag from triggering InnerLayoutIdLookup's static block.
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and fills the map; later calls
    // only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from causing a NullPointerException when the Integer is
    // unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0, named "_all", is held. SparseArray.get
   * returns null for every other id, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call. The list holds a fresh mapper from
   * androidx.databinding.library.baseAdapters for the caller to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table for convertBrIdToString in its own class. The table is therefore
   * built the first time that method reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so "_all" is the only name convertBrIdToString can return
      // non-null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, built on first read like InnerBrLookup. It holds 51 tags:
   * one for each of the 47 layouts, plus an extra sw600dp tag for item_cart_list,
   * recycler_item_memo_child, recycler_item_memo_parent and recycler_item_memo_return_dialog.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 51 equals the number of tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Keys must match the tag strings tested in getDataBinder character for character. A
      // mismatched tag would resolve here but then be rejected there with
      // IllegalArgumentException.
      sKeys.put("layout/activity_cart_0", com.uni.benbridge.R.layout.activity_cart);
      sKeys.put("layout/activity_compare_0", com.uni.benbridge.R.layout.activity_compare);
      sKeys.put("layout/activity_pair_stone_media_0", com.uni.benbridge.R.layout.activity_pair_stone_media);
      sKeys.put("layout/activity_stone_details_0", com.uni.benbridge.R.layout.activity_stone_details);
      sKeys.put("layout/fragment_payment_stone_deails_0", com.uni.benbridge.R.layout.fragment_payment_stone_deails);
      sKeys.put("layout/fragment_stone_media_0", com.uni.benbridge.R.layout.fragment_stone_media);
      sKeys.put("layout/fragment_vision360_0", com.uni.benbridge.R.layout.fragment_vision360);
      sKeys.put("layout/item_cart_0", com.uni.benbridge.R.layout.item_cart);
      // Both item_cart_list tags map to one id, so the folder prefix is lost here. getDataBinder
      // recovers it by reading the tag again.
      sKeys.put("layout-sw600dp/item_cart_list_0", com.uni.benbridge.R.layout.item_cart_list);
      sKeys.put("layout/item_cart_list_0", com.uni.benbridge.R.layout.item_cart_list);
      sKeys.put("layout/item_media_image_0", com.uni.benbridge.R.layout.item_media_image);
      sKeys.put("layout/item_pair_search_list_0", com.uni.benbridge.R.layout.item_pair_search_list);
      sKeys.put("layout/item_pair_search_listing_0", com.uni.benbridge.R.layout.item_pair_search_listing);
      sKeys.put("layout/item_quick_search_0", com.uni.benbridge.R.layout.item_quick_search);
      sKeys.put("layout/item_quick_search_listing_0", com.uni.benbridge.R.layout.item_quick_search_listing);
      sKeys.put("layout/item_search_list_0", com.uni.benbridge.R.layout.item_search_list);
      sKeys.put("layout/item_search_list_pair_0", com.uni.benbridge.R.layout.item_search_list_pair);
      sKeys.put("layout/item_stone_0", com.uni.benbridge.R.layout.item_stone);
      sKeys.put("layout/item_stone_pair_0", com.uni.benbridge.R.layout.item_stone_pair);
      sKeys.put("layout/item_stone_quick_search_0", com.uni.benbridge.R.layout.item_stone_quick_search);
      sKeys.put("layout/item_summary_0", com.uni.benbridge.R.layout.item_summary);
      sKeys.put("layout/item_summarylist_0", com.uni.benbridge.R.layout.item_summarylist);
      sKeys.put("layout/layout_alert_vendor_cert_0", com.uni.benbridge.R.layout.layout_alert_vendor_cert);
      sKeys.put("layout/layout_mazal_popup_0", com.uni.benbridge.R.layout.layout_mazal_popup);
      sKeys.put("layout/layout_return_popup_0", com.uni.benbridge.R.layout.layout_return_popup);
      sKeys.put("layout/layout_share_broker_url_0", com.uni.benbridge.R.layout.layout_share_broker_url);
      sKeys.put("layout/layout_stone_tab_item_0", com.uni.benbridge.R.layout.layout_stone_tab_item);
      sKeys.put("layout/recycler_item_bid_request_stone_0", com.uni.benbridge.R.layout.recycler_item_bid_request_stone);
      sKeys.put("layout/recycler_item_buy_order_0", com.uni.benbridge.R.layout.recycler_item_buy_order);
      sKeys.put("layout/recycler_item_buy_order_stone_0", com.uni.benbridge.R.layout.recycler_item_buy_order_stone);
      sKeys.put("layout/recycler_item_inclusion_detail_0", com.uni.benbridge.R.layout.recycler_item_inclusion_detail);
      sKeys.put("layout/recycler_item_inclusion_simple_0", com.uni.benbridge.R.layout.recycler_item_inclusion_simple);
      sKeys.put("layout/recycler_item_memo_0", com.uni.benbridge.R.layout.recycler_item_memo);
      // The recycler_item_memo_child pair: as with item_cart_list, the sw600dp tag is put first,
      // and both tags give the same id.
      sKeys.put("layout-sw600dp/recycler_item_memo_child_0", com.uni.benbridge.R.layout.recycler_item_memo_child);
      sKeys.put("layout/recycler_item_memo_child_0", com.uni.benbridge.R.layout.recycler_item_memo_child);
      sKeys.put("layout/recycler_item_memo_intermediate_0", com.uni.benbridge.R.layout.recycler_item_memo_intermediate);
      sKeys.put("layout/recycler_item_memo_parent_0", com.uni.benbridge.R.layout.recycler_item_memo_parent);
      // recycler_item_memo_parent puts its default tag before its sw600dp tag, the reverse of the
      // other three pairs. The order of puts has no effect on HashMap lookups.
      sKeys.put("layout-sw600dp/recycler_item_memo_parent_0", com.uni.benbridge.R.layout.recycler_item_memo_parent);
      // Last pair, recycler_item_memo_return_dialog. Its two tags map to one id, matching the
      // two-variant case in getDataBinder.
      sKeys.put("layout-sw600dp/recycler_item_memo_return_dialog_0", com.uni.benbridge.R.layout.recycler_item_memo_return_dialog);
      sKeys.put("layout/recycler_item_memo_return_dialog_0", com.uni.benbridge.R.layout.recycler_item_memo_return_dialog);
      sKeys.put("layout/recycler_item_origin_certificate_0", com.uni.benbridge.R.layout.recycler_item_origin_certificate);
      sKeys.put("layout/recycler_item_pair_basic_detail_0", com.uni.benbridge.R.layout.recycler_item_pair_basic_detail);
      sKeys.put("layout/recycler_item_pair_detail_0", com.uni.benbridge.R.layout.recycler_item_pair_detail);
      sKeys.put("layout/recycler_item_pair_stone_info_0", com.uni.benbridge.R.layout.recycler_item_pair_stone_info);
      sKeys.put("layout/recycler_item_stone_additional_doc_0", com.uni.benbridge.R.layout.recycler_item_stone_additional_doc);
      sKeys.put("layout/recycler_item_stone_basic_detail_0", com.uni.benbridge.R.layout.recycler_item_stone_basic_detail);
      sKeys.put("layout/recycler_item_stone_comments_0", com.uni.benbridge.R.layout.recycler_item_stone_comments);
      sKeys.put("layout/recycler_item_stone_company_info_0", com.uni.benbridge.R.layout.recycler_item_stone_company_info);
      sKeys.put("layout/recycler_item_stone_detail_0", com.uni.benbridge.R.layout.recycler_item_stone_detail);
      sKeys.put("layout/recycler_item_stone_inclusion_0", com.uni.benbridge.R.layout.recycler_item_stone_inclusion);
      // Last of the 51 puts. It pairs with code 47, the final case in getDataBinder.
      sKeys.put("layout/recycler_item_stone_info_0", com.uni.benbridge.R.layout.recycler_item_stone_info);
    }
  }
}
