/*
 * Each test opens a freshly cleared database through Host and inserts rows on a worker thread. It
 * then builds MainActivity and waits until both the adapter and the laid-out children match the
 * inserted count, so row views can be read. Rows go in oldest first, and the assertions expect the
 * newest at position 0. The 1200 dp tall screen keeps every row laid out, so
 * findViewHolderForAdapterPosition finds them all.
 */
package com.dorvivio.apps.ivido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorvivio.apps.ivido.Database.ContentDatabase;
import com.dorvivio.apps.ivido.model.DownloadItem;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The launcher, the history screen, its rows and the database under them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HistoryTest {

    @Before
    public void setUp() {
        // Picasso's provider must exist before any row loads an image.
        Host.start();
    }

    /**
     * Builds an unsaved row (id 0) whose file path is under external storage's Ivido folder and
     * whose content link points at a local address, named by the same file name.
     */
    private static DownloadItem item(String date, String isVideo, String name) {
        return new DownloadItem(0, name, date, Environment.getExternalStorageDirectory() + "/Ivido/" + name,
                "http://127.0.0.1:9/media/" + name, isVideo);
    }

    /**
     * The inserts finish before the activity starts observing. The wait also checks the child
     * count, because the adapter can hold the rows before the RecyclerView has laid them out.
     */
    private static MainActivity startHistory(DownloadItem... items) throws Exception {
        ContentDatabase db = Host.openDatabase();
        Host.background(() -> {
            for (DownloadItem item : items) db.contentDao().insert(item);
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.await(() -> rows(activity).getAdapter().getItemCount() == items.length
                && rows(activity).getChildCount() == items.length);
        return activity;
    }

    private static RecyclerView rows(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static View row(MainActivity activity, int position) {
        // Throws NullPointerException for a position that is not laid out, which is why
        // startHistory waits for the children.
        return rows(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String date(View row) {
        return ((TextView) row.findViewById(R.id.itemDate)).getText().toString();
    }

    @Test
    public void splashShowsItsImageThenOpensTheHistory() {
        // Right after setup nothing has started; two seconds of simulated time pass the 1500 ms
        // delay.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNotNull(splash.splashImage.getDrawable());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void historyListsNewestFirstWithImageAndVideoRows() throws Exception {
        // The image row is inserted first, so the newer video row is expected at position 0 and
        // the image at 1.
        MainActivity activity = startHistory(item("01/01/2020", "0", "1.jpeg"), item("02/01/2020", "1", "2.mp4"));
        View video = row(activity, 0);
        View image = row(activity, 1);

        assertEquals("02/01/2020", date(video));
        // A video row hides the image view and plays in its VideoView instead.
        assertEquals(View.GONE, video.findViewById(R.id.itemimageView).getVisibility());
        // The file is not there yet, so the row plays the content link.
        assertEquals("http://127.0.0.1:9/media/2.mp4", shadowOf((VideoView) video.findViewById(R.id.itemvideoView)).getVideoURIString());
        // The itemLine view shows on video rows only.
        assertEquals(View.VISIBLE, video.findViewById(R.id.itemLine).getVisibility());

        assertEquals("01/01/2020", date(image));
        assertEquals(View.VISIBLE, image.findViewById(R.id.itemimageView).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.itemvideoView).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.itemLine).getVisibility());
    }

    @Test
    public void insertResultBecomesANewRow() throws Exception {
        // Starts with no rows, so the inserted one is the only child.
        MainActivity activity = startHistory();
        activity.findViewById(R.id.addButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InsertActivity.class.getName(), started.intent.getComponent().getClassName());

        // A cancelled result with null data must add nothing. Draining the AsyncTask queue runs
        // any insert it might have queued before the real result arrives, so the single row that
        // follows proves the cancel added none.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Host.drainAsyncTasks();
        Intent result = new Intent().putExtra("name", "5.jpeg").putExtra("download_date", "03/01/2020")
                .putExtra("file_link", "/sdcard/Ivido/5.jpeg").putExtra("content_link", "http://127.0.0.1:9/media/5.jpeg")
                .putExtra("is_video", "0");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);

        // Only one child may appear, which also shows the cancel added no row.
        Host.await(() -> rows(activity).getChildCount() == 1);
        assertEquals("03/01/2020", date(row(activity, 0)));
    }

    @Test
    public void openShowsTheFileInAViewerOfItsType() throws Exception {
        MainActivity activity = startHistory(item("01/01/2020", "0", "1.jpeg"), item("02/01/2020", "1", "2.mp4"));
        // Position 1 is the older image row; position 0 is the video.
        row(activity, 1).findViewById(R.id.itemOpen).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        row(activity, 0).findViewById(R.id.itemOpen).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, image.getAction());
        assertEquals("image/*", image.getType());
        // The authority is the package name plus .fileprovider, as onItemAction builds it,
        // followed by the provider's path for the file.
        assertEquals("content://com.dorvivio.apps.ivido.fileprovider/ivido/1.jpeg", image.getData().toString());
        assertTrue((image.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("video/*", video.getType());
    }

    @Test
    public void deleteRemovesTheRowAndItsFile() throws Exception {
        DownloadItem saved = item("01/01/2020", "0", "1.jpeg");
        // The image's file is created first so the test can see the delete remove it.
        File file = new File(saved.getFileLink());
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        MainActivity activity = startHistory(saved, item("02/01/2020", "1", "2.mp4"));

        row(activity, 1).findViewById(R.id.itemTrash).performClick();
        // Waits on the adapter because the row delete runs on the AsyncTask executor; the file is
        // already gone, since onItemAction deletes it on the main thread.
        Host.await(() -> rows(activity).getAdapter().getItemCount() == 1);
        assertFalse(file.exists());
        assertEquals("02/01/2020", date(row(activity, 0)));
    }

    @Test
    public void downloadFetchesTheContentLinkAgainIntoIvido() throws Exception {
        MainActivity activity = startHistory(item("02/01/2020", "1", "2.mp4"));
        row(activity, 0).findViewById(R.id.itemDownload).performClick();

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://127.0.0.1:9/media/2.mp4", shadowOf(request).getUri().toString());
        // The destination is a name of digits, the milliseconds, plus .mp4 in an Ivido folder,
        // e.g. .../Ivido/123.mp4.
        assertTrue(shadowOf(request).getDestination().getPath().matches(".*/Ivido/\\d+\\.mp4"));
    }

    @Test
    public void openingTheDatabaseClearsItsTable() throws Exception {
        ContentDatabase db = Host.openDatabase();
        Host.background(() -> db.contentDao().insert(item("01/01/2020", "0", "1.jpeg")));
        assertEquals(1, count(db));

        assertEquals(0, count(Host.openDatabase()));
    }

    /**
     * A one-element array lets the lambda hand back its result; the raw count query runs on a
     * worker thread like the DAO calls.
     */
    private static int count(ContentDatabase db) throws Exception {
        int[] count = new int[1];
        Host.background(() -> {
            try (android.database.Cursor cursor = db.query("SELECT COUNT(*) FROM content_table", null)) {
                cursor.moveToFirst();
                count[0] = cursor.getInt(0);
            }
        });
        return count[0];
    }
}
