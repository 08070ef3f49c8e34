package com.alrorix.crickwc_2015;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;

import com.alrorix.crickwc_2015.activity.MainActivity;
import com.alrorix.crickwc_2015.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.scores.ScoresServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launch() throws Exception {
        ScoresServer server = Host.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Host.giveDeviceId(app);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Host.runUntil(() -> splash.isFinishing());
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("TITLE " + main.getSupportActionBar().getTitle());
        } finally {
            server.stop();
        }
    }
}
