package com.alrorix.crickwc_2015;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.scores.ScoresServer;

/** A phone test against its own scores server, on a device with an ANDROID_ID. */
public abstract class WithScoresServer {

    protected ScoresServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
        app = RuntimeEnvironment.getApplication();
        Host.giveDeviceId(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
