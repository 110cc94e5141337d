/*
 * Holds the full detail of a stone pair as Gson reads it from JSON: media, document, parameter and
 * identifier lists. Fields are public through @JvmField and also offered through get methods. The
 * class is also Parcelable, but writeToParcel and the Parcel constructor carry only ownershipId
 * and the three media lists, in one fixed order. Any other field comes back null after a parcel
 * round trip.
 */
package com.uni.benbridge.data.network.model.pair_detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.uni.benbridge.data.network.model.search.basic.VendorCertificates

/**
 * Open, with a protected Parcel constructor, so subclasses can reuse the parcel reading; the
 * CREATOR below still builds only this class.
 */
open class PairDetailData : Parcelable {

    @SerializedName("additional_docs")
    @JvmField var additionDocs: List<List<AdditionalDocs>>? = null

    /**
     * Non-null with no initializer: the Parcel constructor is the only code here that assigns
     * these three, and each holds lists of strings nested one level.
     */
    @SerializedName("media_image")
    @JvmField val mediaImage: ArrayList<ArrayList<String>>

    @SerializedName("parameter_image")
    @JvmField var parameterImage: ArrayList<String>? = null

    @SerializedName("inclusion")
    @JvmField var inclusion: ArrayList<PairValues>? = null

    @SerializedName("tscat_id")
    @JvmField var tscatId: ArrayList<String>? = null

    @SerializedName("stone_id")
    @JvmField var stoneId: ArrayList<String>? = null

    @SerializedName("detail_info")
    @JvmField var detailInfo: ArrayList<DetailInfoItemPair>? = null

    @SerializedName("media_vision")
    @JvmField val mediaVision: ArrayList<ArrayList<String>>

    @SerializedName("media_video")
    @JvmField val mediaVideo: ArrayList<ArrayList<String>>

    @SerializedName("pair_id")
    @JvmField var pairId: String? = null

    @SerializedName("inclusion_image")
    @JvmField var inclusionImage: ArrayList<String>? = null

    @SerializedName("ownership_id")
    @JvmField var ownershipId: ArrayList<String>? = null

    @SerializedName("own_stone")
    @JvmField var ownStone: ArrayList<String>? = null

    @SerializedName("basic_info")
    @JvmField var basicInfo: ArrayList<PairValues>? = null

    @SerializedName("comments")
    @JvmField var comments: ArrayList<PairValues>? = null

    @SerializedName("product_lab_certificate_number")
    @JvmField var productLabCertificateNumber: ArrayList<String>? = null

    @SerializedName("lab_pdf")
    @JvmField var labPdf: ArrayList<String>? = null

    @SerializedName("parameters")
    @JvmField var parameters: ArrayList<PairValues>? = null

    @SerializedName("lab_logo")
    @JvmField var labLogo: ArrayList<String>? = null

    @SerializedName("company_theme_color")
    @JvmField var companyThemeColor: ArrayList<String>? = null

    @SerializedName("vendor_certificates")
    @JvmField var vendorCertificates: ArrayList<ArrayList<VendorCertificates>>? = null

    /**
     * Reads in the exact order writeToParcel writes: ownershipId, then for each media list a count
     * followed by that many string lists. Changing either side alone shifts every later read.
     */
    protected constructor(`in`: Parcel) {
        mediaImage = arrayListOf()
        mediaVision = arrayListOf()
        mediaVideo = arrayListOf()
        ownershipId = `in`.createStringArrayList()
        // Null lists in the parcel are skipped
        var size = `in`.readInt()
        // Example: a count of 2 followed by lists [a, b] and [c] rebuilds mediaImage as [[a, b],
        // [c]]; a null entry is dropped, so the result can be shorter than the count.
        for (i in 0 until size) {
            val list = `in`.createStringArrayList()
            if (list != null) {
                mediaImage.add(list)
            }
        }
        size = `in`.readInt()
        for (i in 0 until size) {
            val list = `in`.createStringArrayList()
            if (list != null) {
                mediaVision.add(list)
            }
        }
        size = `in`.readInt()
        for (i in 0 until size) {
            val list = `in`.createStringArrayList()
            if (list != null) {
                mediaVideo.add(list)
            }
        }
    }

    /**
     * Returns the stored reference, not a copy, so caller edits change this object.
     */
    fun getAdditionDocs(): List<List<AdditionalDocs>>? {
        return additionDocs
    }

    fun getMediaImage(): ArrayList<ArrayList<String>> {
        return mediaImage
    }

    fun getParameterImage(): ArrayList<String>? {
       return parameterImage
    }

    fun getInclusion(): ArrayList<PairValues>? {
        return inclusion
    }

    fun getTscatId(): ArrayList<String>? {
        return tscatId
    }

    fun getStoneId(): ArrayList<String>? {
        return stoneId
    }

    /**
     * Only stoneId and ownershipId have setters; the other var fields are still assignable
     * directly as public fields.
     */
    fun setStoneId(stoneId: ArrayList<String>?) {
        this.stoneId = stoneId
    }

    fun getDetailInfo(): ArrayList<DetailInfoItemPair>? {
        return detailInfo
    }

    fun getMediaVision(): ArrayList<ArrayList<String>> {
        return mediaVision
    }

    fun getMediaVideo(): ArrayList<ArrayList<String>> {
        return mediaVideo
    }

    fun getPairId(): String? {
        return pairId
    }

    fun getInclusionImage(): ArrayList<String>? {
        return inclusionImage
    }

    fun getOwnershipId(): ArrayList<String>? {
        return ownershipId
    }

    fun setOwnershipId(ownershipId: ArrayList<String>?) {
        this.ownershipId = ownershipId
    }

    fun getOwnStone(): ArrayList<String>? {
        return ownStone
    }

    fun getBasicInfo(): ArrayList<PairValues>? {
        return basicInfo
    }

    fun getComments(): ArrayList<PairValues>? {
        return comments
    }

    fun getProductLabCertificateNumber(): ArrayList<String>? {
        return productLabCertificateNumber
    }

    fun getLabPdf(): ArrayList<String>? {
        return labPdf
    }

    fun getParameters(): ArrayList<PairValues>? {
        return parameters
    }

    fun getLabLogo(): ArrayList<String>? {
        return labLogo
    }

    fun getCompanyThemeColor(): ArrayList<String>? {
       return companyThemeColor
    }

    fun getVendorCertificates(): ArrayList<ArrayList<VendorCertificates>>? {
        return vendorCertificates
    }


    /**
     * Zero: no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not read. writeStringList writes a length marker before each list, or a null marker
     * that createStringArrayList turns back into null, which the constructor's null checks handle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(ownershipId)
        // The media lists are non-null, so their sizes are always written; ownershipId may be
        // null.
        dest.writeInt(mediaImage.size)
        for (list in mediaImage) {
            dest.writeStringList(list)
        }
        dest.writeInt(mediaVision.size)
        for (list in mediaVision) {
            dest.writeStringList(list)
        }
        dest.writeInt(mediaVideo.size)
        for (list in mediaVideo) {
            dest.writeStringList(list)
        }
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PairDetailData> {
        override fun createFromParcel(parcel: Parcel): PairDetailData {
            // Always builds a PairDetailData, even when a subclass was written.
            return PairDetailData(parcel)
        }

        override fun newArray(size: Int): Array<PairDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
