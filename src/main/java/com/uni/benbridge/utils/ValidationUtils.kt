/*
 * Form input checks: email format against the platform pattern, and non-blank text fields.
 */
package com.uni.benbridge.utils

import android.content.Context
import android.util.Patterns
import android.view.View
import android.widget.EditText
import com.uni.benbridge.R

object ValidationUtils {
    fun isValidEmail(target: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    fun validateViews(context: Context, views: ArrayList<View>): Boolean {
        for (view in views) {
            if (view is EditText) {
                // Stops at the first EditText that is blank after trimming, focuses it and shows
                // the required-field error. Non-EditText views are ignored, and an empty list
                // passes.
                if (view.text.toString().trim { it <= ' ' }.isEmpty()) {
                    view.requestFocus()
                    view.setError(context.getString(R.string.error_field_required), null)
                    return false
                }
            }
        }
        return true
    }
}
