/*
 * Maps a memo search response: a message and status, the nested search form, display texts, access
 * flags and counts as strings, and the option lists for open memo status, buyer company and
 * history status.
 */
package com.uni.benbridge.data.network.model.memo_form

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.SearchData
import com.uni.benbridge.ui.search.KeyValueItem

class SearchForm {
    @SerializedName("msg")
    val msg: String? = null

    @SerializedName("form")
    val form: SearchData? = null

    @SerializedName("status")
    val status: String? = null

    @SerializedName("memo_history_text")
    val memoHistoryText: String? = null

    @SerializedName("open_memo_text")
    val openMemoText: String? = null

    @SerializedName("order_display_id")
    val orderDisplayId: String? = null

    @SerializedName("certification_no_or_stone_id")
    val certificationNoOrStoneId: String? = null

    @SerializedName("can_access_open_memo")
    val canAccessOpenMemo: String? = null

    @SerializedName("can_access_memo_history")
    val canAccessMemoHistory: String? = null

    @SerializedName("history_count")
    val historyCount: String? = null

    @SerializedName("openmemo_count")
    val openmemoCount: String? = null

    /**
     * Each option list stays null, not empty, when its key is absent from the JSON.
     */
    @SerializedName("open_memo_status")
    val openMemoStatus: List<KeyValueItem>? = null

    @SerializedName("buyer_company")
    val buyerCompany: List<KeyValueItem>? = null

    @SerializedName("history_status")
    val historyStatus: List<KeyValueItem>? = null

    /**
     * Leaves out memoHistoryText, openMemoText and both access flags.
     */
    override fun toString(): String {
        return "SearchForm(msg=$msg, form=$form, status=$status, orderDisplayId=$orderDisplayId, certificationNoOrStoneId=$certificationNoOrStoneId, openmemoCount=$openmemoCount, historyCount=$historyCount, openMemoStatus=$openMemoStatus, buyerCompany=$buyerCompany, historyStatus=$historyStatus)"
    }

    /**
     * Always returns null and changes nothing on this instance; clearing only takes effect when a
     * caller assigns the result to its own reference.
     */
    fun clear(): SearchForm? {
        return null
    }
}
