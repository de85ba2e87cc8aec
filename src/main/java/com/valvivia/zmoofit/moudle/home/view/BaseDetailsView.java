/*
 * Shared detail-screen callbacks: value row, reset to today, prev/next tab visibility and title.
 */
package com.valvivia.zmoofit.moudle.home.view;

public interface BaseDetailsView<T> {
    void setDataItem(CharSequence leftInfo, CharSequence rightInfo);

    void resetToDay();

    void setDateTabVisibility(boolean isVisiblePrev, boolean isVisibleNext);

    void updateTitle(String time);
}
