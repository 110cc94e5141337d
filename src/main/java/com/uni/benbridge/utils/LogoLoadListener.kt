package com.uni.benbridge.utils

/** The listener of the company logo load (loadLogo). */
internal class LogoLoadListener : ImageLoadListener()
