/*
 * Loads watch-face lists for an IMarketView from three sources: custom dials and paged online
 * dials through MarketModel, and local covers through CoverModel. attachView must run first, since
 * it creates both models, resets the page counter and reads the product and project ids from the
 * stored DeviceInfo. loadWatchFeatures waits 800 ms, reads the stored FunctionList and calls each
 * loader the device supports. Every network result reaches the view through
 * CommonUtil.postDelayedDefault, and loadOnlineDials advances pageIndex after each non-empty page
 * so that the next call fetches the following page.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.bean.CustomDail;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.view.IMarketView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.network.impl.CoverModel;
import com.valvivia.zmoofit.network.impl.MarketModel;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MarketPresenter extends BasePresenter<IMarketView> {
    public MarketModel marketModel;
    public CoverModel coverModel;
    /**
     * Page number sent to fetchMarket; it starts at 0 in attachView and grows only after a
     * non-empty page.
     */
    public int pageIndex;
    public final int pageSize = 15;
    /**
     * Two entries: the product id and then the project id as decimal strings, or "0" and "0" when
     * no DeviceInfo is stored.
     */
    public String[] productIds;

    @Override
    public void attachView(IMarketView view) {
        super.attachView(view);

        marketModel = new MarketModel();
        coverModel = new CoverModel();
        pageIndex = 0;
        productIds = loadProductIds();
    }

    /**
     * Formats both ids with %d, so product 12 and project 3 give {"12", "3"}.
     */
    public final String[] loadProductIds() {
        String[] productIds;
        DeviceInfo deviceInfo = DataManager.getDeviceInfo();
        if (deviceInfo != null) {
            productIds = new String[]{
                    String.format("%d", deviceInfo.getProductId()),
                    String.format("%d", deviceInfo.getProjectId()),
            };
        } else {
            productIds = new String[]{
                    "0",
                    "0",
            };
        }
        return productIds;
    }

    public void loadCustomDials() {
        // Failures are ignored, and a null result is skipped inside the posted task.
        marketModel.fetchCustomDial(productIds[0], productIds[1], new IRequestMoreCallBack<CustomDail>() {
            @Override
            public void onSuccess(CustomDail data) {
                CommonUtil.postDelayedDefault(() -> {
                    if (isViewAttached() && data != null) {
                        getView().showDial(data);
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onUnknownError() {

            }
        });
    }

    public void loadOnlineDials() {
        marketModel.fetchMarket(productIds[0], productIds[1], pageIndex, pageSize, new IRequestMoreCallBack<ANTDailMarket>() {
            @Override
            public void onSuccess(ANTDailMarket data) {
                CommonUtil.postDelayedDefault(() -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Runs for every successful response, even an empty one, so the load-more
                    // state always ends.
                    getView().finishLoadMore();
                    List<ANTDailMarket.ANTDailItem> list = data.getList();
                    // An empty page hides loading without advancing pageIndex. A short page, such
                    // as 9 items against pageSize 15, hides loading as the last page but is still
                    // appended and still advances the counter.
                    if (list == null || list.isEmpty()) {
                        getView().hideLoading();
                        return;
                    } else if (list.size() < pageSize) {
                        getView().hideLoading();
                    }
                    getView().appendDials(list);
                    pageIndex++;
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failed page only ends the load-more state; pageIndex stays, so the same page
                // is requested next time.
                CommonUtil.postDelayedDefault(() -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().finishLoadMore();
                });
            }

            @Override
            public void onUnknownError() {

            }
        });
    }

    public void loadLocalCovers() {
        // The string ids are parsed back to int; with no DeviceInfo both are 0.
        coverModel.getCover(Integer.parseInt(productIds[0]), Integer.parseInt(productIds[1]), new IRequestCallBack<List<Cover>>() {
            @Override
            public void onSuccess(List<Cover> data) {
                CommonUtil.postDelayedDefault(() -> {
                    // A null or empty list leaves the view unchanged.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    if (isViewAttached()) {
                        getView().showDials(data);
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    public void loadWatchFeatures(boolean onlyChineseMode) {
        // After 800 ms the stored FunctionList is read and each supported source is requested;
        // local covers also need onlyChineseMode to be true.
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                FunctionList functionList = DataManager.getFunctionList();
                if (functionList.isSupportCustomWatch()) {
                    loadCustomDials();
                }
                if (functionList.isSupportOnlineWatch()) {
                    loadOnlineDials();
                }
                if (onlyChineseMode && functionList.isSupportLocalWatch()) {
                    loadLocalCovers();
                }
            }
        }, 800L);
    }
}
