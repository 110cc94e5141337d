/*
 * Application subclass that, at process start, gives APIClient this as its context and then loads
 * the device id, saved user data and login token into the DataHolder singleton. Theme loading is a
 * separate method that onCreate does not call.
 */
package com.uni.benbridge

import android.app.Application
import android.provider.Settings
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.network.APIClient
import com.uni.benbridge.data.network.model.login.UserData
import com.uni.benbridge.data.network.model.theme.ThemeData
import com.uni.benbridge.ui.base.BaseActivity

open class BenBridge : Application() {

    override fun onCreate() {
        super.onCreate()
        APIClient.context = this
        initUserInfo()
    }

    fun initUserInfo(){
        DataHolder.getInstance().deviceId = Settings.Secure.getString(this.contentResolver, "android_id")
        // 전체 POJO 정보를 담고 있는 사용자 정보
        val datas = DataHolder.getInstance().getStore(this)?.getString("USER_DATA")
        if(datas?.isNotEmpty()!!){
            // User data is parsed and set only when the stored string is non-empty.
            DataHolder.getInstance().setUserData(UserData.create(datas))
        }
        // The token is read whether or not user data was found.
        DataHolder.getInstance().userToken = DataHolder.getInstance().getStore(this)?.getString("PREF_LOGIN_TOKEN")
    }

    fun initThemeInfo(){
        val datas = DataHolder.getInstance().getStore(this)?.getString("PREF_THEME_SETTING")
        if(datas?.isNotEmpty()!!){
            // When the stored string is empty, themeData keeps its current value.
            BaseActivity.themeData = ThemeData.create(datas)
        }
    }
}
