/*
 * Runs the launch screen: it sizes the logo, asks DataHolder for the server's app version, and
 * then either offers an update or, for a logged-in user, fetches theme settings before moving on.
 * Both server calls answer through onSuccess, keyed by request code: 22 for the version and 2 for
 * the theme. onFailure goes straight to navigation. Updates use the Play in-app update API: the
 * dialog's update button starts an immediate flow whose result returns in onActivityResult, while
 * a registered install listener reacts to install states. The paths that move on end in
 * proceedToApp, which picks the login or main screen from the stored login token and finishes this
 * activity.
 */
package com.uni.benbridge.ui.splash

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnSuccessListener
import com.uni.benbridge.R
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.ResponseHandler
import com.uni.benbridge.data.network.model.theme.Theme
import com.uni.benbridge.data.network.model.theme.ThemeData
import com.uni.benbridge.data.network.model.version.VersionInfo
import com.uni.benbridge.ui.MainActivity
import com.uni.benbridge.ui.base.BaseActivity
import com.uni.benbridge.ui.listeners.AppUpdateDialogListener
import com.uni.benbridge.ui.login.LoginActivity
import com.uni.benbridge.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Objects

class SplashActivity : BaseActivity(), View.OnClickListener,
    ResponseHandler,
    AppUpdateDialogListener {

    /**
     * Holds the delayed navigation thread; proceedToApp creates and starts a new one on each call.
     */
    private var timerThread: Thread? = null
    /**
     * Set in onCreate; checkImmediateUpdate dereferences it with !!, so update checks must come
     * after onCreate.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Built in onCreate and unregistered in onStop, and also once the install status reaches
     * INSTALLED.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult, so only update-flow
     * results take the update branch.
     */
    private val APP_UPDATE_REQ_CODE = 123
    /**
     * Kept from the last successful version response, so a cancelled update flow can re-run
     * validateAppVersion without another request.
     */
    private var versionData: VersionInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        appUpdateManager = AppUpdateManagerFactory.create(this.applicationContext)
        // DOWNLOADED shows the snackbar whose action calls completeUpdate, and INSTALLED drops the
        // listener. Any other status, including pending or downloading, opens the store listing.
        installStateUpdatedListener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdate()
                } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                    removeInstallStateUpdateListener()
                } else {
                    launchPlayStore(this@SplashActivity)
                }
            }
        }
        // Registered before splash() sends the version request, so no update flow can start before
        // the listener is in place.
        appUpdateManager?.registerListener(installStateUpdatedListener!!)
        splash()
    }

    /**
     * With no network, it shows the error dialog and does not navigate. Otherwise it requests the
     * theme with code 2, which onSuccess handles.
     */
    private fun themeSetting() {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true)
        } else {
            DataHolder.getInstance()
                .themeSetting(2, this)
        }
    }

    private fun splash() {
        val metrics = resources.displayMetrics
        // The logo gets half the screen height and half the width, so a 1080x2340 display gives
        // 540x1170.
        findViewById<ImageView>(R.id.logo).layoutParams.height = metrics.heightPixels / 2
        findViewById<ImageView>(R.id.logo).layoutParams.width = metrics.widthPixels / 2
        // Only phones are locked to portrait; tablets keep their default orientation.
        if (!Utility.isTablet(this))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        DataHolder.getInstance()
            .getApVersion(22, this)
    }

    /**
     * Navigation sits in finally, so an interrupted sleep still leads to LoginActivity when the
     * token is null or empty, and to MainActivity otherwise. finish() then removes the splash from
     * the back stack.
     */
    private fun proceedToApp() {
        timerThread = object : Thread() {
            override fun run() {
                try {
                    sleep(500)
                } catch (e: InterruptedException) {
                    // navigation still happens in finally
                } finally {
                    if (DataHolder.getInstance().getStore(this@SplashActivity)
                            ?.getString("PREF_LOGIN_TOKEN").isNullOrEmpty()
                    ) {
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    } else {
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    }
                    finish()
                }
            }
        }
        (timerThread as Thread).start()
    }

    /**
     * Both values can be null when themeData is null; onSuccess reads them back as
     * PREF_THEME_SETTING and PREF_THEME_DATE.
     */
    private fun saveThemeInfo(response: Theme) {
        val strTheme =
            response.themeData?.serialize()
        DataHolder.getInstance().getStore(this)?.saveString("PREF_THEME_SETTING", strTheme)
        DataHolder.getInstance().getStore(this)?.saveString(
            "PREF_THEME_DATE",
            response.themeData?.lastUpdatedOn
        )
    }

    override fun onSuccess(requestCode: Int, t: Response<*>?) {
        when (requestCode) {
            2 -> {
                // The body must be a Theme, because the cast throws on a null body or on another
                // type.
                val response = t?.body() as Theme
                if (response.status == "1") {

                    // The !! requires a stored date; a null store or key throws here. When the
                    // server date differs, the theme is saved.
                    val isSameDate = (DataHolder.getInstance().getStore(this)
                        ?.getString("PREF_THEME_DATE"))!!.let {
                        it.equals(
                            response.themeData?.lastUpdatedOn
                        )
                    }

                    if (!isSameDate) {
                        saveThemeInfo(response)
                    } else {
                        // With the same date, it saves again only when the logo changed. For
                        // example, an in-memory logo "A" against a server logo "B" sets
                        // themeData.logoUrl to "B" and saves.
                        if (!Objects.equals(
                                response.themeData?.logoUrl,
                                themeData?.logoUrl
                            )
                        ) {
                            themeData?.logoUrl = response.themeData?.logoUrl
                            saveThemeInfo(response)
                        }
                    }


                    // The theme is re-read from the store, so themeData reflects what was saved
                    // just now or earlier. An empty string leaves themeData as it was, and a null
                    // store throws at the !!.
                    val strTheme =
                        DataHolder.getInstance().getStore(this)?.getString("PREF_THEME_SETTING")
                    if (strTheme!!.isNotEmpty()) {
                        themeData = ThemeData.create(strTheme)
                    }

                    if (themeData != null) {
                        findViewById<ImageView>(R.id.logo).visibility =
                            View.VISIBLE
                        Utility.loadLogo(
                            this, themeData?.logoUrl!!,
                            findViewById(R.id.logo)
                        )
                        setTheme()
                    }
                }
                // Runs whatever the status, so a failed theme response still moves on.
                proceedToApp()
            }
            22 -> {
                val response = t?.body() as VersionInfo
                // Status "1" keeps the response and validates it. Any other status sends users
                // with a token to fetch the theme first, while the rest move on right away.
                if (response.status=="1"){
                    versionData=response
                    validateAppVersion(response)
                }else{
                    val strToken =
                        DataHolder.getInstance().getStore(this)?.getString("PREF_LOGIN_TOKEN")
                            ?: ""
                    if (strToken.isNotEmpty()) {
                        themeSetting()
                    } else {
                        findViewById<ImageView>(R.id.logo).visibility =
                            View.VISIBLE
                        proceedToApp()
                    }
                }

            }
        }
    }

    private fun validateAppVersion(response: VersionInfo) {
        try {
            // A null data object throws at !!, and the catch below turns that into proceedToApp.
            if (TextUtils.isEmpty(response.data!!.app_version)) {
                proceedToApp()
            } else {
                // 5 is the version code of this build
                if (response.data!!.app_version.toInt() > 5) {
                    Utility.appUpdateAlertDialog(
                        this, response.data!!.is_version_critical,
                        response.data!!.version_features, this
                    )
                }else{
                    proceedToApp()
                }
            }
        } catch (e: Exception) {
            proceedToApp()
        }
    }

    /**
     * Any failed request, whether for the version or the theme, shows the logo and moves on.
     */
    override fun onFailure(t: ResponseBody?) {
        findViewById<ImageView>(R.id.logo).visibility =
            View.VISIBLE
        proceedToApp()
    }

    /**
     * It tries the market: URI first and falls back to the web listing when no activity handles
     * it.
     */
    private fun launchPlayStore(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }


    /**
     * The snackbar stays until acted on, and its Install action applies the downloaded update.
     */
    private fun popupSnackBarForCompleteUpdate() {
        val view = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view.rootView,
            resources.getString(R.string.new_app_message),
            Snackbar.LENGTH_INDEFINITE
        ).setAction(resources.getString(R.string.install)) {
            appUpdateManager?.completeUpdate()
        }
        snackbar.setActionTextColor(
            (resources
                .getColor(R.color.altColorPrimary))
        )
        val snackbarView = snackbar.view
        // The cast assumes the snackbar view sits in a FrameLayout; the bottom padding of
        // margin_48 lifts its content.
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        snackbarView.setPadding(0, 0, 0, resources.getDimension(R.dimen.margin_48).toInt())
        snackbarView.layoutParams = layoutParams
        snackbar.show()
    }

    /**
     * The dialog is not dismissed here; the immediate update flow covers the screen instead.
     */
    override fun onUpdateClick(dialog:DialogInterface) {
        checkImmediateUpdate()
    }

    /**
     * Skipping dismisses the dialog and continues to the login or main screen.
     */
    override fun onSkipClick(dialog:DialogInterface) {
        dialog.dismiss()
        proceedToApp()
    }

    /**
     * The !! requires onCreate to have built the listener first.
     */
    private fun removeInstallStateUpdateListener() {
        appUpdateManager?.unregisterListener(installStateUpdatedListener!!)
    }

    override fun onStop() {
        super.onStop()
        // Once the screen stops, install states no longer reach the listener.
        removeInstallStateUpdateListener()
    }

    /**
     * It starts an immediate flow when an update is available and allowed, or resumes one already
     * in progress. Any other answer opens the store listing.
     */
    private fun checkImmediateUpdate() {
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    startImmediateUpdateFlow(appUpdateInfo)
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startImmediateUpdateFlow(appUpdateInfo)
                } else {
                    launchPlayStore(this@SplashActivity)
                }
            }
        })
    }

    /**
     * On SendIntentException the trace is printed and nothing else happens, so this path does not
     * navigate.
     */
    private fun startImmediateUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this, APP_UPDATE_REQ_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    @Suppress("unused")
    private fun startFlexibleUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this, APP_UPDATE_REQ_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == APP_UPDATE_REQ_CODE) {
            when (resultCode) {
                // A finished update continues into the app.
                Activity.RESULT_OK -> {
                    proceedToApp()
                }
                Activity.RESULT_CANCELED -> {
                    // A cancelled flow re-validates the cached response, which shows the dialog
                    // again when the server version is still above 5. With no cached response, it
                    // requests the version again with code 22.
                    versionData?.let {
                        validateAppVersion(it)
                    }?: run {
                        DataHolder.getInstance()
                            .getApVersion(22, this)
                    }

                }
                else -> {
                    // Any other result code, such as a failed update, checks availability again.
                    checkImmediateUpdate()
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }
}
