/*
 * Thin wrappers over ActivityCompat for checking and requesting runtime permissions; the outcome
 * of a request arrives in the activity's onRequestPermissionsResult under the given request code.
 */
package com.uni.benbridge.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class PermissionsUtil {
    companion object {
        /**
         * True only if every listed permission is granted. A null context skips the loop and also
         * yields true, as does an empty permission list.
         */
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
            context?.let {
                for (permission in permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
            return true
        }

        fun askPermissions(context: AppCompatActivity, requestCode: Int, vararg permissions: String) {
            ActivityCompat.requestPermissions(context, permissions, requestCode)
        }
    }
}
