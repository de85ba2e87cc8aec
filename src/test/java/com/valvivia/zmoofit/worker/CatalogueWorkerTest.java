package com.valvivia.zmoofit.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.manager.CommonManager;
import com.valvivia.zmoofit.network.constant.ServerConstant;
import com.valvivia.zmoofit.standin.AppWithWatchTestBase;
import com.valvivia.zmoofit.standin.StandInWatch;
import com.valvivia.zmoofit.worker.service.WorkService;

import org.junit.Test;

/**
 * The watch catalogue, which the watch search rests on: the catalogue worker tries again when the server cannot be
 * reached, and stores the list once it answers.
 */
public class CatalogueWorkerTest extends AppWithWatchTestBase {

    @Test
    public void catalogueIsFetchedAgainAfterAFailure() {
        String serverUrl = System.getProperty(ServerConstant.BASE_URL_PROPERTY);
        // nothing listens on port 9 of this machine
        System.setProperty(ServerConstant.BASE_URL_PROPERTY, "http://127.0.0.1:9");
        createService(WorkService.class);
        StandInWatch.pump(1000);
        assertTrue(TextUtils.isEmpty(AppLocalData.getInstance().getSmartWatchDevice()));

        System.setProperty(ServerConstant.BASE_URL_PROPERTY, serverUrl);
        assertTrue("not fetched again", StandInWatch.runUntil(
                () -> !TextUtils.isEmpty(AppLocalData.getInstance().getSmartWatchDevice()), 5000));
        assertEquals(2, CommonManager.loadWatches().size());
    }
}
