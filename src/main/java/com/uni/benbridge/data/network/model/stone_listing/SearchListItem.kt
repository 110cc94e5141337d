/*
 * Holds one stone entry of a search listing as Gson parses it from a network response, with each
 * JSON key bound to a property through @SerializedName. Nearly every value stays a nullable
 * String, including prices, measurements, percentages and permission flags, so callers parse or
 * compare that text themselves. Nested media, origin and vendor certificate data come through as
 * their own model types. Only mediaUrl and isChecked are var, so those two can change after
 * parsing while the rest stay fixed.
 */
package com.uni.benbridge.data.network.model.stone_listing

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates
import com.uni.benbridge.data.network.model.stone_detail.OriginModel

data class SearchListItem(

    @SerializedName("stone_rapnet_available") val stoneRapnetAvailable: String? = null,

    @SerializedName("cut") val cut: String? = "",

    @SerializedName("pair_id")
    val pair_id: String? = null,

    @SerializedName("favorite_item_id") val favoriteItemId: String? = null,

    @SerializedName("prodprice_ask_carat_price") val prodpriceAskCaratPrice: String? = null,

    @SerializedName("rapnet_percentage") val rapnetPercentage: String? = null,

    @SerializedName("media_url") var mediaUrl: String? = null,

    @SerializedName("media_gallery") val mediaGallery: List<MediaGallery>? = null,
    @SerializedName("colors") val colors: String? = "",

    @SerializedName("labattr_fluorescence_intensity") val labattrFluorescenceIntensity: String? = "",

    @SerializedName("tscat_id") val tscat_id: String? = null,
    @SerializedName("labattr_ratio") val labattrRatio: String? = null,
    @SerializedName("stone_id") val stoneId: String? = null,

    @SerializedName("symmetry") val symmetry: String? = "",

    @SerializedName("offer_stamp") val offerStamp: String? = null,

    @SerializedName("media_type") val mediaType: String? = null,

    @SerializedName("product_id") val productId: String? = null,

    @SerializedName("table") val table: String? = null,
    @SerializedName("height") val height: String? = null,

    @SerializedName("ownership_id") val ownership_id: String? = null,

    @SerializedName("tscat_ribbon_color") val tscatRibbonColor: String? = null,

    @SerializedName("shape") val shape: String? = "",

    @SerializedName("carat") val carat: String? = "",

    @SerializedName("length") val length: String? = null,
    @SerializedName("tscat_ribbon_text") val tscatRibbonText: String? = null,
    @SerializedName("depth") val depth: String? = null,

    @SerializedName("clarity") val clarity: String? = "",

    @SerializedName("catalog_number") val catalogNumber: String? = null,

    @SerializedName("product_locked_offer_id") val productLockedOfferId: String? = null,
    @SerializedName("is_stone_sell_permission") val isStoneSellPermission: String? = null,

    @SerializedName("width") val width: String? = null,

    @SerializedName("is_stone_bid_permission") val isStoneBidPermission: String? = null,

    @SerializedName("prodprice_ask_total_price")
    val prodpriceAskTotalPrice: String? = null,

    @SerializedName("pair_total_price")
    val pairTotalPrice: String? = null,

    @SerializedName("tscat_ribbon_text_color") val tscatRibbonTextColor: String? = null,

    @SerializedName("polish") val polish: String? = "",

    @SerializedName("labattr_polish") val labattrPolish: String? = null,

    @SerializedName("lab_logo")
    val labLogo: String? = null,

    @SerializedName("pdf_url") val pdf_url: String? = null,

    @SerializedName("certificate") val certificate: String? = null,

    @SerializedName("can_buy") val canBuy: String? = null,
    @SerializedName("own_stone") val own_stone: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("delivery_estimation") val delivery_estimation: String? = null,
    @SerializedName("origin") val origin: String? = null,

    @SerializedName("origin_data")
    val origin_data: OriginModel? = null,

    @SerializedName("company_theme_color")
    val companyThemeColor: String? = null,

    @SerializedName("vendor_certificates")
    val vendorCertificates: ArrayList<VendorCertificates>? = null,
    var isChecked: Boolean = false,


    )
