/*
 * Retrofit service for the app's backend: login, search, stone and pair details, cart, orders,
 * memos and account settings. Each suspend function returns a Response, so the HTTP status and
 * error body stay visible. Callers check isSuccessful before reading body(). Relative paths
 * resolve against the Retrofit base URL. Form-encoded calls send either named fields or a FieldMap
 * whose Any values Retrofit turns into strings. Login and app-version calls carry device id,
 * platform and package-name headers plus a fixed devicetype of 1.
 */
package com.uni.benbridge.data.network

import com.uni.benbridge.data.network.model.BaseResponseGeneric
import com.uni.benbridge.data.network.model.account.Profile
import com.uni.benbridge.data.network.model.cart.CartData
import com.uni.benbridge.data.network.model.config.UserConfig
import com.uni.benbridge.data.network.model.login.Login
import com.uni.benbridge.data.network.model.memo_form.BidAfter
import com.uni.benbridge.data.network.model.buy_order_detail.BuyOrderDetail
import com.uni.benbridge.data.network.model.memo_form.OpenMemoData
import com.uni.benbridge.data.network.model.memo_form.SearchForm
import com.uni.benbridge.data.network.model.pair_detail.PairDetailsResponse
import com.uni.benbridge.data.network.model.place_order.SummaryData
import com.uni.benbridge.data.network.model.search.SearchFilter
import com.uni.benbridge.data.network.model.stone_detail.StoneDetails
import com.uni.benbridge.data.network.model.stone_listing.SearchList
import com.uni.benbridge.data.network.model.stone_listing.Sorting
import com.uni.benbridge.data.network.model.theme.Theme
import com.uni.benbridge.data.network.model.version.VersionInfo
import com.uni.benbridge.ui.orders.BuyOrderForm

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface APIInterface {

    @POST("account/theme-settings")
    suspend fun themeSetting(): Response<Theme>

    /**
     * The fixed devicetype header is sent together with the three per-call headers, and the
     * credentials travel in the form body.
     */
    @FormUrlEncoded
    @Headers("devicetype: 1")
    @POST("guest-user/login")
    suspend fun login(@Header("deviceid") deviceID: String,
                      @Header("platform") platform: String,
                      @Header("packagename") packageName: String,
                      @FieldMap params: HashMap<String, Any>): Response<Login>

    @GET("account/profile")
    suspend fun profile(): Response<Profile>


    /**
     * The running app version is sent in the appversion header, not in the query.
     */
    @GET("guest-user/appversion")
    @Headers("devicetype: 1")
    suspend fun getAppVersion(@Header("deviceid") deviceID: String,
                              @Header("platform") platform: String,
                              @Header("packagename") packageName: String,
                              @Header("appversion") currentVersion: String): Response<VersionInfo>

    /**
     * Retrofit URL-encodes each path value, so ids with slashes or spaces stay inside their
     * segment.
     */
    @GET("stones/buydetail/{tscat_id}/{ownership_id}")
    suspend fun getStoneDetailBuy(@Path("tscat_id") tsCatId: String, @Path("ownership_id") ownershipId: String): Response<StoneDetails>

    /**
     * Shares its path shape and StoneDetails type with getStoneDetailBuy; only the "buydetail"
     * versus "detail" segment differs.
     */
    @GET("stones/detail/{tscat_id}/{ownership_id}")
    suspend fun getStoneDetails(@Path("tscat_id") tsCatId: String, @Path("ownership_id") ownershipId: String): Response<StoneDetails>

    @GET("pairs/detail/{tscat_id}/{pair_id}")
    suspend fun pairDetail(@Path("tscat_id") tsCatId: String, @Path("pair_id") pairId: String): Response<PairDetailsResponse>

    /**
     * This buy variant uses the same path parameters and response type as pairDetail.
     */
    @GET("pairs/buydetail/{tscat_id}/{pair_id}")
    suspend fun pairDetailBuy(@Path("tscat_id") tsCatId: String, @Path("pair_id") pairId: String): Response<PairDetailsResponse>

    /**
     * The response is parsed as PairDetailsResponse, not BaseResponse.
     */
    @FormUrlEncoded
    @POST("compare/add")
    suspend fun addToCompare(@FieldMap params: HashMap<String, Any>): Response<PairDetailsResponse>

    /**
     * The category goes in the path and the only form field is last_updated_on.
     */
    @FormUrlEncoded
    @POST("stones/search/{tscat_id}")
    suspend fun searchFormData(@Path("tscat_id") tsCatId: String, @Field("last_updated_on") lastUpdatedOn: String): Response<SearchFilter>

    @GET("stones/logged-user-configuration")
    suspend fun getUserConfiguration(): Response<UserConfig>

    /**
     * Filter and paging values go as form fields, and the category goes in the path.
     */
    @FormUrlEncoded
    @POST("stones/listing/{tscat_id}")
    suspend fun getSearchListing(@Path("tscat_id") tsCatId: String, @FieldMap params: HashMap<String, Any>): Response<SearchList>

    @FormUrlEncoded
    @POST("stone-share/decryptStoneSharingUrl")
    suspend fun decryptStoneSharingUrl(@Field("url") url: String): Response<BaseResponse>

    @FormUrlEncoded
    @POST("stone-share/copy-url")
    suspend fun sharestone(@FieldMap params: HashMap<String, Any>): Response<BaseResponse>


    @FormUrlEncoded
    @POST("cart/add")
    suspend fun addToCart(@FieldMap params: HashMap<String, Any>): Response<BaseResponse>

    /**
     * The ownershipId argument is posted under the plural field name ownershipIds.
     */
    @FormUrlEncoded
    @POST("cart/remove")
    suspend fun removeCartItem(@Field("ownershipIds") ownershipId: String): Response<BaseResponse>

    /**
     * Sends no body; the count comes back in BaseResponse.
     */
    @POST("cart/count")
    suspend fun cartCount(): Response<BaseResponse>

    @POST("cart/listing")
    suspend fun cartListing(): Response<CartData>

    @POST("cart/clear")
    suspend fun clearCart(): Response<BaseResponse>


    /**
     * getSummary and placeOrder post to the same endpoint. The summary path value picks the
     * behaviour, and each parses the reply into a different type.
     */
    @FormUrlEncoded
    @POST("cart/placeRetailerMemoOrder/{summary}")
    suspend fun getSummary(@Path("summary") summary: Int, @FieldMap params: HashMap<String, Any>): Response<SummaryData>

    @FormUrlEncoded
    @POST("cart/placeRetailerMemoOrder/{summary}")
    suspend fun placeOrder(@Path("summary") summary: Int, @FieldMap params: HashMap<String, Any>): Response<BaseResponse>

    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>

    @POST("guest-user/logout")
    suspend fun logout(): Response<BaseResponse>

    @FormUrlEncoded
    @POST("account/updateFcmCode")
    suspend fun updateFCMToken(@Field("fcm_code") fcmCode: String): Response<BaseResponse>

    @POST("stones/getSortingOptions")
    suspend fun getSortingOptions(): Response<Sorting>

    @POST("retailer-orders/open-memo-search-form")
    suspend fun getMemoSearchForm(): Response<BaseResponseGeneric<SearchForm>>

    /**
     * The open-memo reply is wrapped in BaseResponseGeneric with OpenMemoData as its payload.
     */
    @FormUrlEncoded
    @POST("retailer-orders/open-memos")
    suspend fun getMemos(@FieldMap openMemoParam: HashMap<String, Any>): Response<BaseResponseGeneric<OpenMemoData>>

    @FormUrlEncoded
    @POST("retailer-orders/buy-order-form")
    suspend fun buyOrderForm(@FieldMap params: HashMap<String, Any>): Response<BaseResponseGeneric<BuyOrderForm>>

    /**
     * The oprodId argument is sent as the single form field "items".
     */
    @FormUrlEncoded
    @POST("retailer-orders/place-buy-order")
    suspend fun placeBuyOrder(@Field("items") oprodId: String): Response<BaseResponseGeneric<BidAfter>>

    /**
     * Both ids go in the path and there is no request body.
     */
    @POST("retailer-orders/orderDetail/{orderId}/{type}")
    suspend fun getBuyOrderDetails(
        @Path("orderId") orderID: String,
        @Path("type") type: String
    ): Response<BaseResponseGeneric<BuyOrderDetail>>

    //Return Module Management
    @FormUrlEncoded
    @POST("return-request/request")
    suspend fun orderReturnRequest(@FieldMap returnParam: HashMap<String, Any>): Response<BaseResponse>


// Used to Validate Admin and User Password


    @FormUrlEncoded
    @POST("RetailerSettings/validateAdminPassword")
    suspend fun validateAdminPassword(@FieldMap params: HashMap<String, Any>): Response<BaseResponse>

    /**
     * Credentials go as form fields and the result is a plain BaseResponse.
     */
    @FormUrlEncoded
    @POST("RetailerSettings/validateUserPassword")
    suspend fun validateUserPassword(@FieldMap params: HashMap<String, Any>): Response<BaseResponse>


}
