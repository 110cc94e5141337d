/*
 * Login screen. It starts by clearing any stored login token and sort order. When the user taps
 * login, it checks that both fields are filled and that the email is valid, then sends the
 * credentials through DataHolder under request tag 1. The reply arrives in onSuccess or onFailure.
 * On a status of "1", it stores the token and serialized user data, initializes the app's user
 * info, sends the saved FCM token and opens MainActivity. A separate link opens a sign-up page in
 * the browser.
 */
package com.uni.benbridge.ui.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.uni.benbridge.BenBridge
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.login.Login
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.utils.Utility
import com.uni.benbridge.utils.ValidationUtils

import okhttp3.ResponseBody

import retrofit2.Response

class LoginActivity : BaseActivity(), View.OnClickListener, ResponseHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        resetThemeInfo()
        // Color.parseColor throws IllegalArgumentException if secondaryColor is not a valid color
        // string.
        setViewColor(R.drawable.btn_bg, Color.parseColor(secondaryColor))

        val btnLogin = findViewById<Button>(R.id.btnLogin)
        setTextViewColor(btnLogin)
        findViewById<Button>(R.id.btnLogin).background = resources.getDrawable(R.drawable.btn_bg)

        val mContext = this@LoginActivity
        // Entering this screen drops any earlier session token and the saved sort order, so a new
        // login always starts without them.
        DataHolder.getInstance().getStore(mContext)?.clear("PREF_LOGIN_TOKEN")
        DataHolder.getInstance().getStore(mContext)?.clear("SORT_ORDER_ID")

        findViewById<Button>(R.id.btnLogin).setOnClickListener(this)
        findViewById<TextView>(R.id.txtLoginAdmin).setOnClickListener(this)

        if(themeData != null) {
            val imgUrl = themeData?.logoUrl
            // The !! throws if themeData exists but its logoUrl is null.
            Utility.loadLogo(mContext, imgUrl!!, findViewById(R.id.logo))
        }

        // Phones are locked to portrait; tablets keep their default orientation.
        if(!Utility.isTablet(mContext)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun validateLoginInfo(): Boolean {
        val views = ArrayList<View>()
        views.add(findViewById(R.id.edtUsername))
        views.add(findViewById(R.id.edtPassword))
        return ValidationUtils.validateViews(this@LoginActivity, views)
    }

    /**
     * Tag 1 is the only tag onSuccess acts on. When offline, a dialog is shown and no request is
     * sent.
     */
    fun login() {
        if (isNetworkConnected()) {
            // The progress indicator shown here is hidden in both onSuccess and onFailure.
            showProgress(true)
            val params: HashMap<String, String> = HashMap()
            val edtUsername = findViewById<TextInputEditText>(R.id.edtUsername)
            params["email"] = edtUsername.text.toString().trim()
            val edtPassword = findViewById<TextInputEditText>(R.id.edtPassword)
            params["password"] = edtPassword.text.toString().trim()
            DataHolder.getInstance().login(1, params, this)
        } else {
            showDialog(getString(R.string.text_network_error), true)
        }
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        hideProgress()
        if(tag == 1) {
            // Assumes the response and its body are non-null and that the body is a Login;
            // otherwise this throws.
            val login = response!!.body() as Login
            // Status is compared as text, so a reply such as "0" shows the server message in a
            // dialog instead of logging in.
            if(login.status == "1") {
                showToast(login.msg)
                saveLoginInfo(login)
            } else {
                showDialog(login.msg, true)
            }
        }
    }

    /**
     * Stores the token under PREF_LOGIN_TOKEN and the serialized user data under USER_DATA, then
     * calls initUserInfo and forwards the stored FCM_TOKEN.
     */
    private fun saveLoginInfo(login: Login) {
        val loginInfo = login.userData?.serialize()
        DataHolder.getInstance().getStore(this@LoginActivity)
                ?.saveString("PREF_LOGIN_TOKEN", login.userData?.userToken)
        DataHolder.getInstance().getStore(this@LoginActivity)
                ?.saveString("USER_DATA", loginInfo)
        val app = application as BenBridge
        app.initUserInfo()
        DataHolder.getInstance().updateFCMToken(DataHolder
                .getInstance().getStore(this@LoginActivity)?.getString("FCM_TOKEN"))
        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish()
    }

    override fun onFailure(t: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtLoginAdmin -> {
                // Uses the stored SIGN_UP_URL if there is one, otherwise the string resource; the
                // !! below throws if the store itself is null.
                val signUpUrl = DataHolder.getInstance().getStore(this@LoginActivity)?.getString("SIGN_UP_URL", getString(R.string.sign_up_url))
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(signUpUrl!!))
                startActivity(browserIntent)
            }
            R.id.btnLogin -> {
                // Required fields are checked first and email format second; an invalid email
                // shows a toast and sends nothing.
                if (validateLoginInfo()) {
                    val edtUsername = findViewById<TextInputEditText>(R.id.edtUsername)
                    val email = edtUsername.text.toString().trim()
                    if (ValidationUtils.isValidEmail(email)) {
                        login()
                    } else {
                        showToast(getString(R.string.invalid_email))
                    }
                }
            }
        }
    }
}
