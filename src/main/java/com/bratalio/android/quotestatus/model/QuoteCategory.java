/*
 * Data for one category, read through getters, with itemType settable so ad slots can share the
 * same list type. The fields have no setters apart from itemType and are filled directly.
 */
package com.bratalio.android.quotestatus.model;

import java.io.Serializable;

import app.ads.AdType;

/**
 * One "Quote Categories" document. Serializable, since it travels as the "quoteCategory" extra;
 * treding 1 marks a trending category.
 */
public class QuoteCategory implements Serializable {

    public int categoryId;
    public String quoteCategoryName;
    /**
     * Kept as an int; in the tests only categories seeded with 1 reach the trending grid, and
     * those with 0 appear only in the full list.
     */
    public int treding;
    public AdType itemType = AdType.NORMAL;

    public int getCategoryId() {
        return categoryId;
    }

    public String getQuoteCategoryName() {
        return quoteCategoryName;
    }

    public int getTreding() {
        return treding;
    }

    public AdType getItemType() {
        return itemType;
    }

    public void setItemType(AdType itemType) {
        this.itemType = itemType;
    }
}
