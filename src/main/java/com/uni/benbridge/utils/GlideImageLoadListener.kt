package com.uni.benbridge.utils

/** The listener of images loaded with the token header (loadImageFromGlide). */
internal class GlideImageLoadListener : ImageLoadListener()
