/*
 * Holds a titled, mutable list of items plus a flag marking the group as the user's own sports.
 * add and remove act directly on the list passed in or set, so changes show through any other
 * holder of that list.
 */
package com.valvivia.zmoofit.bean.sport;

import java.util.List;

public class BaseSport<T> {

    private String title;

    private List<T> data;

    private boolean isMySport;

    public BaseSport(String title, List<T> data, boolean isMySport) {
        this.title = title;
        this.data = data;
        this.isMySport = isMySport;
    }

    public void add(T item) {
        data.add(item);
    }

    public List<T> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMySport() {
        return isMySport;
    }

    public void remove(T item) {
        // Removes the first element equal to item by its equals; nothing changes if none matches.
        data.remove(item);
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMySport(boolean mySport) {
        isMySport = mySport;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
