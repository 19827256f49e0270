// Stand-in for AMap search's DistrictSearchQuery (the real search needs AMap's servers,
// unreachable here): the name (or adcode) to look up, and whether a boundary is wanted.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;
    private boolean showBoundary;
    private boolean showChild = true;

    public DistrictSearchQuery() {
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }

    boolean showBoundary() {
        return showBoundary;
    }

    /** Kept only: the stand-in never returns sub-districts. */
    public boolean isShowChild() {
        return showChild;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }
}
