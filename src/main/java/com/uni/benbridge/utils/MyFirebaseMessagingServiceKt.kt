/*
 * Top-level package values: the FCM log tag and a mutable name.
 */
@file:JvmName("MyFirebaseMessagingServiceKt")

package com.uni.benbridge.utils

const val TAG = "FCM"

var name: CharSequence = "UNI"
