package com.valvivia.zmoofit;

import com.valvivia.standin.server.VendorServer;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.network.constant.ServerConstant;
import com.valvivia.zmoofit.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Robolectric tests of the app's jobs with their hosts: the app from the manifest, and the
 * replacement vendor server on this machine, which the app's base-URL setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostsTestBase {

    protected VendorServer server;

    @Before
    public void startServer() throws Exception {
        File store = Files.createTempDirectory("vendor-store").toFile();
        server = new VendorServer(0, new File("stubs/server-data"), store);
        server.start();
        System.setProperty(ServerConstant.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    /**
     * The app's start-up tasks outlive a test in the same sandbox; let them end, so the next test's
     * App starts its own.
     */
    @After
    public void finishStartTasks() {
        StandInWatch.runUntil(TaskManager.getInstance()::isTasksEmpty, 10_000);
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerConstant.BASE_URL_PROPERTY);
        server.stop();
    }

    /** The code the server "mailed" to this address. */
    protected String mailedCode(String userName) {
        return server.store.object("codes.json").getAsJsonObject(com.valvivia.standin.server.Accounts.key(userName)).get("code").getAsString();
    }
}
