/*
 * Keeps a repeat-free list of DisplayData items; isHidden reports true for an item once it has
 * been added, and isEmpty is true until the first add.
 */
package com.veldetra.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomDailSetting {

    private List<DisplayData> displayData = new ArrayList<>();

    public void addDisplayData(DisplayData data){
        // Adding TIME twice still leaves one entry, because of this contains check.
        if(!displayData.contains(data)){
            displayData.add(data);
        }
    }

    public boolean isEmpty(){
        return displayData.isEmpty();
    }

    public boolean isHidden(DisplayData data){
        return displayData.contains(data);
    }

    @Override
    public String toString() {
        return "CustomDailSetting{" +
                "displayData=" + displayData +
                '}';
    }

    public enum DisplayData{
        TIME,
        TIME_TOP,
        TIME_BOTTOM,
        FONT_COLOR
    }

}
