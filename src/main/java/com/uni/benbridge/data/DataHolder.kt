/*
 * Keeps one shared object that holds session values and the user and config data, and sends every
 * network request the screens make. Each request method stores the caller's listener, starts a
 * coroutine from ioScope on the IO dispatcher, awaits the Retrofit call, then switches to the main
 * thread and hands the response to sendResponse. sendResponse reads the body's status through
 * Utility, then either shows a dialog itself or passes the response to the listener. Only the
 * search request keeps its scope, so a new search can cancel the one before it. The context used
 * by the session-expired dialog is set only by getStore, so until getStore has run, that dialog
 * receives null.
 */
package com.uni.benbridge.data

import android.content.Context
import com.uni.benbridge.data.network.APIClient
import com.uni.benbridge.data.network.APIInterface
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.config.Data
import com.uni.benbridge.data.network.model.login.UserData
import com.uni.benbridge.data.prefs.PrefStore
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.Utility
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * With the private constructor, the companion's instance getter is the only way to get an object,
 * so all callers read and write the same fields below.
 */
class DataHolder private constructor() : BaseActivity() {
    /**
     * Nullable but starts as an empty string, so code that checks for a missing token has to
     * handle both empty and null.
     */
    var userToken: String? = ""
    /**
     * Sent as the first argument of login and getApVersion; it stays empty until a caller assigns
     * it.
     */
    var deviceId = ""
    /**
     * Kept as text rather than a number, starting at "0".
     */
    var cartCount = "0"
    /**
     * The only scope the holder keeps; getSearchData replaces it on each search. The first scope
     * has no exception handler and launches nothing before the first search cancels it.
     */
    private var call: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /* ===== DATA DECLARATIONS ============== */
    private var userData: UserData? = null
    /**
     * Returns the stored reference itself, so every caller shares one UserData object and sees
     * changes made through it.
     */
    fun getUserData(): UserData? {
        return userData
    }

    fun setUserData(userData: UserData?) {
        this.userData = userData
    }

    /**
     * Config data has the same plain get and set pair as the user data; the holder itself never
     * fills it.
     */
    private var userConfigData: Data? = null
    fun getUserConfigData(): Data? {
        return userConfigData
    }

    fun setUserConfigData(userConfigData: Data?) {
        this.userConfigData = userConfigData
    }

    /**
     * Written only by getStore and read by sendResponse when it shows the session-expired dialog.
     */
    private var context: Context? = null
    private var store: PrefStore? = null
    /**
     * Builds the PrefStore once, using the first context it receives. Later calls replace the
     * stored context but keep the first store: after getStore(a) and then getStore(b), the store
     * was built from a while the context is b.
     */
    fun getStore(ctx: Context): PrefStore? {
        context = ctx
        if (store == null) store = PrefStore(ctx)
        return store
    }

    // Status "2" means the session expired, "3" means nothing was found; anything else goes to the listener.
    fun sendResponse(requestCode: Int, listener: ResponseHandler, response: Response<*>) {
        // Only HTTP success codes get a status check; any other code skips the dialogs and goes to
        // onFailure.
        if (response.isSuccessful()) {
            // The request code is passed along so Utility can read status and message from the
            // body of that request's type.
            val result = Utility.getStatusAndMessage(requestCode, response)
            if (result.status.equals("2")) {
                // Neither listener method is called on this path, so the progress indicator is
                // hidden here before the dialog opens.
                hideProgress()
                showSessionExpireDialog(context, false)
            } else if (result.status.equals("3")) {
                // Same reason as above: the screen never hears about a "3" status, so progress is
                // hidden here and the server's message is shown.
                hideProgress()
                showNotFoundDialog(result.msg, false)
            } else {
                // Every other status reaches onSuccess with the raw response, so the listener
                // decides what the body means.
                listener.onSuccess(requestCode, response)
            }
        } else {
            // The error body can be null, and ioScope's handler also calls onFailure with null, so
            // every listener's onFailure has to accept null.
            listener.onFailure(response.errorBody())
        }
    }

    /**
     * Each request overwrites this with its latest listener. Callbacks go to the listener each
     * coroutine captured, not to this field.
     */
    private var responseListener: ResponseHandler? = null
    /**
     * Built once per holder from APIClient's client; every request method below goes through this
     * one interface.
     */
    var apiInterface = APIClient.getClient().create(APIInterface::class.java)

    /** Retrofit's field maps are HashMap<String, Any>; the screens build theirs with other key and value types. */
    @Suppress("UNCHECKED_CAST")
    internal fun fields(params: HashMap<*, *>) = params as HashMap<String, Any>

    /**
     * Returns a new scope whose handler catches whatever a launched coroutine throws, such as a
     * network error from the suspend call. It then reports onFailure(null) on the main thread.
     * With a null listener the error is caught and nothing is reported.
     */
    private fun ioScope(listener: ResponseHandler?) = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
        listener?.let { CoroutineScope(Dispatchers.Main).launch { it.onFailure(null) } }
    })

    /* ======== REQUESTS ================== */
    fun login(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        // Each request gets its own IO scope, which nothing keeps or cancels. The request still
        // completes and calls back after the screen that started it has gone. If the call throws,
        // the coroutine ends before sendResponse, and onFailure is called with null.
        ioScope(listener).launch {
            // Device id and the fixed arguments go out as separate parameters; only the remaining
            // login fields travel in the map.
            response = apiInterface.login(deviceId, "2", "com.uni.benbridge", fields(params))
            withContext(Dispatchers.Main) {
                // The non-null assertion holds because the line above either assigned the response
                // or threw, and throwing ends the coroutine before this point.
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun themeSetting(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Takes no arguments; the result reaches the caller only through the listener under
            // the given request code.
            response = apiInterface.themeSetting()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getFilterData(requestCode: Int, catId: String, lastUpdatedOn: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Both the category and lastUpdatedOn strings are passed through exactly as the caller
            // gave them.
            response = apiInterface.searchFormData(catId, lastUpdatedOn)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getSingleStoneDetails(requestCode: Int, catId: String, ownershipId: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Uses the same two arguments as getSingleStoneDetailsMemo but a different endpoint;
            // the caller picks the method, and the request code tells the two results apart.
            response = apiInterface.getStoneDetails(catId, ownershipId)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getSingleStoneDetailsMemo(requestCode: Int, catId: String, ownershipId: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.getStoneDetailBuy(catId, ownershipId)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getSearchData(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        println("SENT PARAMS $params")
        responseListener = listener
        var response: Response<*>? = null
        // A new scope replaces the stored one on every search. The old scope is cancelled first,
        // so an earlier search does not call back after a later one.
        call.cancel()
        call = ioScope(listener)
        call.launch {
            // The listing call sends a fixed "1" along with the caller's fields.
            response = apiInterface.getSearchListing("1", fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun downloadFile(requestCode: Int, url: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // A download still goes through sendResponse, so a successful file response is also
            // checked for a status before the listener gets it.
            response = apiInterface.downloadFile(url)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun addToCart(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        println(params)
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // The map is sent as given; the listener's response is the only place the new cart
            // count can come from.
            response = apiInterface.addToCart(fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun addToCompare(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        println(params)
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.addToCompare(fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun cartListing(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.cartListing()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun clearCart(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Sends no arguments; the holder does not reset cartCount itself.
            response = apiInterface.clearCart()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun cartCount(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Only fetches the count; the holder does not write it into cartCount.
            response = apiInterface.cartCount()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun removeCartItem(requestCode: Int, ownershipId: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.removeCartItem(ownershipId)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun placeOrder(requestCode: Int, userId: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        println("Sent Params $params")
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // The user id is sent apart from the field map, and as an Int, not as text.
            response = apiInterface.placeOrder(userId, fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getSummary(requestCode: Int, userId: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        println("Sent Params " + params.entries)
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Same shape as placeOrder: user id separate, the rest in the map. The log line prints
            // the map's entries rather than the map.
            response = apiInterface.getSummary(userId, fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun validateUserPassword(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // The admin variant below takes the same kind of map and differs only in its endpoint.
            response = apiInterface.validateUserPassword(fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun validateAdminPassword(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.validateAdminPassword(fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getProfile(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.profile()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun pairDetail(requestCode: Int, catId: String, pairId: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // pairDetail and getPairDetailsMemo take the same arguments and differ only in their
            // endpoint.
            response = apiInterface.pairDetail(catId, pairId)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getPairDetailsMemo(requestCode: Int, catId: String, pairId: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.pairDetailBuy(catId, pairId)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getsharestonelink(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        println("SENT PARAMS $params")
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // The map is logged, then sent in full as fields.
            response = apiInterface.sharestone(fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun decryptStoneSharingUrl(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        println("SENT PARAMS $params")
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Only the "url" entry is sent; the other entries are just logged. A missing key turns
            // into the text "null", because toString on a null value returns "null".
            response = apiInterface.decryptStoneSharingUrl(params["url"].toString())
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getApVersion(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // Sends the same device id and fixed arguments as login, plus the number 5 as text.
            response = apiInterface.getAppVersion(deviceId, "2", "com.uni.benbridge", 5.toString())
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun logout(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.logout()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getSortingOptions(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.getSortingOptions()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getUserConfiguration(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.getUserConfiguration()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getMemos(requestCode: Int, openMemoParam: HashMap<*, *>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // The memo filter map goes through the same unchecked cast as every other field map.
            response = apiInterface.getMemos(fields(openMemoParam))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getBuyOrderDetails(requestCode: Int, orderID: String, type: String, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // The order id and type are sent as plain strings, with no check for empty values.
            response = apiInterface.getBuyOrderDetails(orderID, type)
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun buyOrderForm(requestCode: Int, params: HashMap<*, *>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.buyOrderForm(fields(params))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    /**
     * oprodId may be null; the service gets it as text, so a null goes out as "null".
     */
    fun placeMemoBuyOrder(requestCode: Int, oprodId: String?, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.placeBuyOrder(oprodId.toString())
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun orderReturnRequest(requestCode: Int, param: HashMap<*, *>, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            // The return request is fully described by the caller's map; nothing from the holder
            // is added.
            response = apiInterface.orderReturnRequest(fields(param))
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    fun getMemoSearchForm(requestCode: Int, listener: ResponseHandler) {
        responseListener = listener
        var response: Response<*>? = null
        ioScope(listener).launch {
            response = apiInterface.getMemoSearchForm()
            withContext(Dispatchers.Main) {
                sendResponse(requestCode, listener, response!!)
            }
        }
    }

    // Fire-and-forget: the result is not reported to any listener.
    fun updateFCMToken(token: String?) {
        var response: Response<*>? = null
        // The null listener means a failed token update is caught by the handler and leaves no
        // trace, and a null token is sent as "null".
        ioScope(null).launch {
            response = apiInterface.updateFCMToken(token.toString())
        }
    }

    companion object {
        /**
         * Stays null until the first read of instance, which creates the one DataHolder.
         */
        private var holder: DataHolder? = null
        val instance: DataHolder
            /**
             * Java would see this getter as getInstance(), which would clash with the function
             * below, so it is renamed instance() on the JVM.
             */
            @JvmName("instance") get() {
                if (holder == null) holder = DataHolder()
                return holder!!
            }

        /**
         * Returns the same object as instance, for callers that use the method form.
         */
        fun getInstance(): DataHolder = instance
    }
}
