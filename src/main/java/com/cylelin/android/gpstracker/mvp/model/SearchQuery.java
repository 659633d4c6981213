/*
 * A mutable query: a page index and page size, the search text and a USER_TYPE filter, all filled
 * through setters with no checks.
 */
package com.cylelin.android.gpstracker.mvp.model;

/**
 * One page of a free-text search for devices or users; userSearchType limits a user search.
 */
public class SearchQuery {

    /**
     * Neither page nor size is range-checked, so zero or negative values pass through unchanged.
     */
    private int page;
    private int size;
    private String search;
    /**
     * Null until set, which is not the same as USER_TYPE.ALL.
     */
    private USER_TYPE userSearchType;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public USER_TYPE getUserSearchType() {
        return userSearchType;
    }

    public void setUserSearchType(USER_TYPE userSearchType) {
        this.userSearchType = userSearchType;
    }
}
