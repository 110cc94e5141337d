/*
 * Handles Firebase Cloud Messaging events. A message whose data carries the SEARCH_FORM_ACTIVITY
 * click action schedules a one-time SearchWorker through WorkManager. A refreshed token is always
 * stored under FCM_TOKEN, and it is passed to DataHolder as well when a user token exists.
 */
package com.uni.benbridge.utils

import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.uni.benbridge.data.DataHolder
import com.uni.benbridge.data.db.SearchWorker

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        println("MyFirebaseMessagingService.onMessageReceived " + remoteMessage.notification)

        // Only the data map is checked, so a notification payload without this key enqueues no
        // work.
        if (remoteMessage.data["click_action"] == "SEARCH_FORM_ACTIVITY") {
            val uploadWorkRequest = OneTimeWorkRequest.Builder(SearchWorker::class.java).build()
            WorkManager.getInstance().enqueue(uploadWorkRequest)
        }

        Log.d(TAG, "Message data payload: " + remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        println("onNewToken = [$token]")
        DataHolder.getInstance().getStore(this)?.saveString("FCM_TOKEN", token)
        // updateFCMToken is called only while a user is logged in (userToken set).
        if (!DataHolder.getInstance().userToken.isNullOrEmpty())
            DataHolder.getInstance().updateFCMToken(token)
    }
}
