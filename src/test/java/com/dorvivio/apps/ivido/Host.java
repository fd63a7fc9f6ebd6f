/*
 * Supplies the start-up steps a device performs and Robolectric skips, plus waits for the app's
 * threads. await polls the main looper, background and drainAsyncTasks block on worker threads,
 * and each of these fails after 10 s. openDatabase resets the singleton database. Tests call start
 * first and openDatabase before any DAO use.
 */
package com.dorvivio.apps.ivido;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.dorvivio.apps.ivido.Database.ContentDatabase;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the device does for the app, and waiting for the app's background work, in tests and AppStart. */
final class Host {

    /** A device creates the manifest's providers at start; Robolectric only on first use. */
    static void start() {
        // The authority must match the one the merged manifest gives Picasso's provider, the app's
        // package name plus Picasso's suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorvivio.apps.ivido.com.squareup.picasso");
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass checks the condition, then the deadline, then idles the looper and sleeps 20
        // ms of real time, so work posted from other threads has both time to arrive and a chance
        // to run.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the work off the main thread, as Room requires, and waits for it. */
    static void background(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        new Thread(task).start();
        // An exception thrown by the work comes back from get wrapped in ExecutionException; work
        // still running after 10 s ends in TimeoutException.
        task.get(10, TimeUnit.SECONDS);
    }

    /** Waits for the AsyncTasks queued so far (they run one after another). */
    static void drainAsyncTasks() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> { }, null);
        // AsyncTask.execute(Runnable) uses SERIAL_EXECUTOR by default, so this empty task finishes
        // only after every task queued ahead of it.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(10, TimeUnit.SECONDS);
    }

    /**
     * Drops the shared instance a former test left, as a new process would, then opens the database
     * so that its callback's clearing is done before the test writes.
     */
    static ContentDatabase openDatabase() throws Exception {
        // Reflection on the private static field named instance; renaming that field breaks every
        // test that opens the database.
        Field instance = ContentDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Closes the old instance's connection before a new one opens the same file.
        if (instance.get(null) != null) ((ContentDatabase) instance.get(null)).close();
        instance.set(null, null);
        ContentDatabase db = ContentDatabase.getInstance(RuntimeEnvironment.getApplication());
        // getWritableDatabase forces the open now instead of on the first query, and the drain
        // then waits for the queued clearing work.
        background(() -> db.getOpenHelper().getWritableDatabase());
        drainAsyncTasks();
        return db;
    }
}
