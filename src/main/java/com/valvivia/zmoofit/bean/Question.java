/*
 * A title with a list of string options, both stored as given; the constructor and setData keep
 * the caller's list reference rather than copying it.
 */
package com.valvivia.zmoofit.bean;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
    private String title;
    private List<String> data;

    /**
     * A null or empty list is accepted and kept as is.
     */
    public Question(String title, List<String> data) {
        this.title = title;
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
