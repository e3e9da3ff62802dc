package com.prinotra.vangfm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinotra.vangfm.util.AppDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import station.StationServer;

/**
 * Runs each test against a fresh stand-in of the station's web service on a free loopback port,
 * with the app pointed at it through AppDelegate's setters, as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StationTest {

    protected StationServer server;
    protected AppDelegate app;

    @Before
    public void startServer() {
        server = new StationServer();
        server.start();
        AppDelegate.setInstance(new AppDelegate());
        app = AppDelegate.getInstance();
        app.setServerUrl(server.serverUrl());
        app.setServerUrlImage(server.imageUrl());
        app.setDefautUrl2(server.appUrl());
        app.setDefaultDestaqueImageUrl(server.destaqueImageUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the AsyncTask work held so far (by ShadowPausedAsyncTask.overrideExecutor(held::add))
     * on this thread, then what it posted to the main looper.
     */
    protected static void runHeld(List<Runnable> held) {
        for (Runnable task : held) {
            held.remove(task);
            task.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the AsyncTasks and the main looper run until done holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
