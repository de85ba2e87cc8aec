package com.valvivia.zmoofit.bean;

/**
 * Base of the home page cards: pageType says which detail page a card opens.
 */
public class HomeCardBase {

    private int pageType;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
