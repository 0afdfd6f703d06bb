/*
 * A plain data holder with public fields and matching accessors. It has only the implicit
 * no-argument constructor, which Firestore's toObject needs to build it. The quotes load listener
 * fills it from a document and then overwrites liked from the local table.
 */
package com.bratalio.android.quotestatus.model;

import app.ads.AdType;

/**
 * One quote, filled from a "Quotes Data" document or from a row of the local quotes table.
 * backgroundIndex -1 stands for the solid colour.
 */
public class Quote {

    public String docId;
    public int categoryId;
    public String quote;
    public boolean liked;
    /**
     * Defaults to NORMAL; a NATIVE_AD item is an ad slot in the same list rather than a quote,
     * shown as "AD" by the tests.
     */
    public AdType itemType = AdType.NORMAL;
    /**
     * Starts at 0. Tapping the card advances it; the tests walk 21 further backgrounds, then the
     * solid colour, then back to the first.
     */
    public int backgroundIndex = 0;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public AdType getItemType() {
        return itemType;
    }

    public void setItemType(AdType itemType) {
        this.itemType = itemType;
    }

    public int getBackgroundIndex() {
        return backgroundIndex;
    }

    public void setBackgroundIndex(int backgroundIndex) {
        this.backgroundIndex = backgroundIndex;
    }
}
