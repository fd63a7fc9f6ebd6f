/*
 * Runs InsertActivity against a local HTTP server that serves post pages for the files in a temp
 * folder, driving the link field and buttons as a user would. Find answers three cases with a
 * toast, in order: empty link, a link that is not Instagram, and no network. A good link shows a
 * ProgressDialog, fetches the page and swaps the dashboard from FragmentInsert to an image or
 * video preview. Download checks the storage permission and the network, enqueues a
 * DownloadManager request, and finishes with the extras MainActivity reads.
 */
package com.dorvivio.apps.ivido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorvivio.apps.ivido.Fragment.FragmentDownImage;
import com.dorvivio.apps.ivido.Fragment.FragmentDownVideo;
import com.dorvivio.apps.ivido.Fragment.FragmentInsert;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import postpages.PostPageServer;

/** InsertActivity against the stand-in post pages. */
@RunWith(RobolectricTestRunner.class)
public class InsertActivityTest {
    /**
     * One server serves every test in the class; port 0 lets the system choose a free port, which
     * media reads back through getAddress.
     */
    private static HttpServer server;
    private InsertActivity activity;

    @BeforeClass
    public static void startPostPages() throws Exception {
        File folder = Files.createTempDirectory("posts").toFile();
        // Each served file holds one byte, since only its name and presence matter; missing.jpg is
        // never written, which is what makes a fetch fail.
        Files.write(new File(folder, "photo.jpg").toPath(), new byte[] {1});
        Files.write(new File(folder, "clip.mp4").toPath(), new byte[] {1});
        server = PostPageServer.start(folder, 0);
    }

    @AfterClass
    public static void stopPostPages() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        Host.start();
        // Every test gets a new activity and so a fresh dashboard and result.
        activity = Robolectric.buildActivity(InsertActivity.class).setup().get();
    }

    private static String post(String file) {
        return PostPageServer.postLink(server, file);
    }

    private static String media(String file) {
        // The media link a post page is expected to name for its file, on the server's actual
        // port.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/media/" + file;
    }

    private void offline() {
        // With no active network, NetworkChecker.isConnected returns false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, such as fragment transactions and
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void find(String link) {
        ((EditText) activity.findViewById(R.id.etLinkInstagram)).setText(link);
        click(R.id.findImageButton);
    }

    private Fragment dashboard() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutDashboard);
    }

    /**
     * Waits for the dashboard to leave FragmentInsert, then requires the progress dialog to be
     * dismissed by that time.
     */
    private Fragment preview(String link) throws InterruptedException {
        find(link);
        Host.await(() -> !(dashboard() instanceof FragmentInsert));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        return dashboard();
    }

    /**
     * Checks that the finish result and the DownloadManager request agree: name, date, content
     * link and flag in the extras; the same media link in the request; and file_link and the
     * request destination both resolving to Ivido/name under external storage.
     */
    private void assertDownloaded(String isVideo, String type, String media) throws Exception {
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        String name = result.getStringExtra("name");
        // "\\d+\\" + ".jpeg" becomes the regex \d+\.jpeg, so a name such as 123.jpeg passes and
        // 123xjpeg does not.
        assertTrue(name, name.matches("\\d+\\" + type));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), result.getStringExtra("download_date"));
        assertEquals(media, result.getStringExtra("content_link"));
        assertEquals(isVideo, result.getStringExtra("is_video"));

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Index 0 is the first request this activity enqueued.
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(media, shadowOf(request).getUri().toString());
        // Compared as canonical files so that equivalent paths written differently still match.
        File file = new File(Environment.getExternalStorageDirectory(), "Ivido/" + name).getCanonicalFile();
        assertEquals(file, new File(result.getStringExtra("file_link")).getCanonicalFile());
        assertEquals(file, new File(shadowOf(request).getDestination().getPath()).getCanonicalFile());
    }

    @Test
    public void findToastsWhatItCannotFetch() {
        // The checks run in this order: empty, not Instagram, then offline, which is only reached
        // with a valid post link.
        find("");
        assertEquals("Enter or Paste link , read the guideline", ShadowToast.getTextOfLatestToast());
        find("https://example.com/p/1/");
        assertEquals("Not Instagram link, read the guideline", ShadowToast.getTextOfLatestToast());
        offline();
        find(post("photo.jpg"));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // No toast case may leave the insert form.
        assertTrue(dashboard() instanceof FragmentInsert);
    }

    @Test
    public void failedFetchOpensNoPreview() throws Exception {
        find(post("missing.jpg"));
        // The fetch fails on the server, and the wait ends once the progress dialog has been
        // dismissed.
        Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Could not load the post, try again", ShadowToast.getTextOfLatestToast());
        assertTrue(dashboard() instanceof FragmentInsert);
    }

    @Test
    public void imagePostShowsTheImagePreview() throws Exception {
        Fragment fragment = preview(post("photo.jpg"));
        assertTrue(fragment instanceof FragmentDownImage);
        assertEquals(media("photo.jpg"), fragment.getArguments().getString("image_link"));
    }

    @Test
    public void videoPostPlaysTheVideoOncePrepared() throws Exception {
        Fragment fragment = preview(post("clip.mp4"));
        assertTrue(fragment instanceof FragmentDownVideo);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(media("clip.mp4"), video.getVideoURIString());
        // Playback must not start before the player reports prepared.
        assertNotEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The prepared callback is fired by hand with a null player; the app's listener then
        // starts playback.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void imageDownloadWithPermissionReturnsTheResult() throws Exception {
        // Granted before the preview, so the click downloads at once without asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview(post("photo.jpg"));
        click(R.id.btnDownload);
        assertDownloaded("0", ".jpeg", media("photo.jpg"));
    }

    @Test
    public void videoDownloadAsksForPermissionAndDownloadsOnceGranted() throws Exception {
        preview(post("clip.mp4"));
        click(R.id.downloadVideo);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is what the activity passes back to onRequestPermissionsResult below.
        assertEquals(1, asked.requestCode);
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial leaves the activity open.
        assertFalse(activity.isFinishing());

        // Both the shadow grant and the result array say granted, so the activity proceeds
        // whichever one it consults.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertDownloaded("1", ".mp4", media("clip.mp4"));
    }

    @Test
    public void downloadWithoutNetworkSaysSo() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview(post("photo.jpg"));
        // Going offline after the preview tests the download's own network guard, separate from
        // the one on find.
        offline();
        click(R.id.btnDownload);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void learnButtonOpensTheGuide() {
        // A layout pass first, so the height check shows the button is laid out with a size, not
        // just present in the tree.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.learnButton).getHeight() > 0);
        click(R.id.learnButton);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(HowToUseActivity.class, started).setup().get();
        // setContentView in HowToUseActivity makes its TextView the only child of
        // android.R.id.content.
        TextView text = (TextView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("Copy Link"));
    }

    @Test
    public void adsAreInitialisedAlwaysAndLoadedOnlyOnline() {
        // Counts log lines tagged Ads: two from an online start (initialise and load), then only
        // one more from the offline start, and that line reports initialisation.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
        offline();
        Robolectric.buildActivity(InsertActivity.class).setup();
        assertEquals(3, ShadowLog.getLogsForTag("Ads").size());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(2).msg.contains("initialised"));
    }
}
