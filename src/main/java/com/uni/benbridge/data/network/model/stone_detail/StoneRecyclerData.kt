/*
 * Holds the data for one entry of the stone detail list: a header, info lists, company details,
 * documents, images, a view type and an expanded flag. Each lateinit field throws if it is read
 * before being set.
 */
package com.uni.benbridge.data.network.model.stone_detail

import com.uni.benbridge.data.network.model.pair_detail.AdditionalDocs

class StoneRecyclerData {
    lateinit var header : String

    lateinit var basicInfo : ArrayList<BasicInfoItem>
    lateinit var detailInfoItems : List<DetailInfoItem>
    lateinit var advancedItems : List<AdvancedItem>
    lateinit var parameters : List<BasicInfoItem>
    lateinit var comments : List<BasicInfoItem>
    lateinit var companyInfo : CompanyInfo
    lateinit var additionalDocs : List<AdditionalDocs>
    lateinit var parameterImage : String
    lateinit var inclusionImage : String
    var inclusionItems : List<InclusionItem> ?= null
    var mediaImage : List<MediaURL>? = null
        private set
    var viewType: Int = 0
    var isExpand : Boolean = false

}
