/*
 * Mutable holder for a company's name, video link, images, care label and link, description text
 * and theme color, each nullable and unset until assigned.
 */
package com.uni.benbridge.data.network.model.stone_detail

import androidx.annotation.Keep

@Keep
class CompanyInfo {

    var companyName: String? = null

    var companyYoutubeVideoUrl: String? = null

    var companyFeaturedImage: String? = null

    var companyCareLabel: String? = null

    var companyCareUrl: String? = null

    var companyDescriptionText: String? = null

    var companyBackgroundImage: String? = null

    var companyThemeColor: String? = null

}
