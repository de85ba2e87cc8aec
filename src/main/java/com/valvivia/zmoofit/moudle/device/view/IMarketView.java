package com.valvivia.zmoofit.moudle.device.view;

import com.valvivia.zmoofit.bean.CustomDail;

import java.util.List;

public interface IMarketView {

    /**
     * showDials replaces the list; appendDials adds a further page.
     */
    void showDials(List<CustomDail> museDailList);

    void appendDials(List<CustomDail> museDailList);

    void finishLoadMore();

    void showDial(CustomDail museDail);

    void hideLoading();
}
