/*
 * Holds the data for one item of a pair-detail recycler list: lists of PairValues for separate
 * sections, detail items, nested AdditionalDocs groups, image strings, a header, an int view type
 * and an expanded flag. Every field starts null until its setter runs, and getters return the
 * stored list objects themselves, so a caller that edits a returned list changes this item.
 * Nothing here checks that the view type matches which lists are filled.
 */
package com.uni.benbridge.data.network.model.pair_detail;

import java.util.List;

public class PairRecyclerData {


    /**
     * Nested list where each inner list is one group of AdditionalDocs, so an empty outer list and
     * an outer list of empty groups are different states.
     */
    private List<List<AdditionalDocs>> additionalDocs;
    private List<PairValues> commentsInfo;
    private List<String> paramImage;
    private List<String> inclusionImage;

    private List<PairValues> paramInfo;
    private List<DetailInfoItemPair> detailInfo;

    private List<PairValues> basicInfo;
    private List<PairValues> inclusionInfo;
    /**
     * Unlike the other fields this has no private modifier, so any class in the same package can
     * read or write it without the accessors.
     */
    String header;
    private int viewType;
    /**
     * The accessors for this flag are isExpand and setExpand, following bean naming for a boolean
     * property rather than the field name.
     */
    private boolean isExpand;

    public List<List<AdditionalDocs>> getAdditionalDocs() {
        return additionalDocs;
    }

    public void setAdditionalDocs(List<List<AdditionalDocs>> additionalDocs) {
        this.additionalDocs = additionalDocs;
    }

    public List<PairValues> getCommentsInfo() {
        return commentsInfo;
    }

    public void setCommentsInfo(List<PairValues> commentsInfo) {
        this.commentsInfo = commentsInfo;
    }

    public List<String> getParamImage() {
        return paramImage;
    }

    public void setParamImage(List<String> paramImage) {
        this.paramImage = paramImage;
    }

    public List<String> getInclusionImage() {
        return inclusionImage;
    }

    public void setInclusionImage(List<String> inclusionImage) {
        this.inclusionImage = inclusionImage;
    }

    public List<PairValues> getParamInfo() {
        return paramInfo;
    }

    public void setParamInfo(List<PairValues> paramInfo) {
        this.paramInfo = paramInfo;
    }

    public List<DetailInfoItemPair> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<DetailInfoItemPair> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public List<PairValues> getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(List<PairValues> basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<PairValues> getInclusionInfo() {
        return inclusionInfo;
    }

    public void setInclusionInfo(List<PairValues> inclusionInfo) {
        this.inclusionInfo = inclusionInfo;
    }
}
