/*
 * Calls a dial market screen exposes: a full or appended list of dials, a single CustomDail, and
 * the end of loading or paging.
 */
package com.valvivia.zmoofit.moudle.device.view;

import com.valvivia.zmoofit.bean.CustomDail;

import java.util.List;

public interface IMarketView {

    void showDials(List museDailList);

    void appendDials(List museDailList);

    void finishLoadMore();

    void showDial(CustomDail museDail);

    void hideLoading();
}
