/*
 * Groups sport types under a title with a flag marking the user's own group; with no constructor,
 * title and item start null and the flag false until the setters run.
 */
package com.valvivia.zmoofit.bean.sport;

import java.util.List;

/**
 * 运动管理分组实体类
 */
public class SportManagerItem {

    private String title;

    private List<SportTypeItem> item;

    private boolean isMySport;

    public List<SportTypeItem> getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMySport() {
        return isMySport;
    }

    public void setItem(List<SportTypeItem> item) {
        this.item = item;
    }

    public void setMySport(boolean mySport) {
        isMySport = mySport;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
