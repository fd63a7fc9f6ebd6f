/*
 * Takes a link to an Instagram post, finds the picture or video behind it, queues that media for
 * download, and returns a record of the download to the calling activity. findImageButton checks
 * the network and the link, then MetaFetchTask reads the page's Open Graph tags off the main
 * thread, and its onPostExecute shows a picture or video preview fragment. When a fragment asks
 * for a download, pendingLink and mode are stored first, storage permission is checked, and
 * startDownload queues the file and finishes with the result. The activity's fields carry these
 * values between the steps.
 */
package com.dorvivio.apps.ivido;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dorvivio.apps.ivido.Fragment.FragmentDownImage;
import com.dorvivio.apps.ivido.Fragment.FragmentDownVideo;
import com.dorvivio.apps.ivido.Fragment.FragmentInsert;
import com.dorvivio.apps.ivido.Helper.NetworkChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class InsertActivity extends AppCompatActivity
        implements FragmentDownImage.OnPreviewListener,
        FragmentDownVideo.OnDownloadVideoListener,
        FragmentInsert.OnInsertListener {

    private AdView adView;

    @BindView(R.id.etLinkInstagram) EditText linkField;
    @BindView(R.id.findImageButton) ImageView find;

    private String link = null;
    private Boolean isInstagram = false, isVideo = false;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private Fragment fragment;
    private FragmentTransaction transaction;
    private ProgressDialog progressDialog;
    /**
     * mediaUrl holds what MetaFetchTask found; pendingLink and mode hold the download waiting on
     * permission.
     */
    private String mediaUrl = null, pendingLink = null, contentType = null;
    private NetworkChecker networkChecker;
    /**
     * 1 for a picture, 2 for a video; startDownload treats any value other than 1 as a video.
     */
    private int mode;


    private void startDownload(String downloadLink, int downloadMode) {
        // The file name is the current time in milliseconds plus an extension. A picture started
        // when the clock reads 1234 is saved as 1234.jpeg, and a video as 1234.mp4.
        String fileName = String.valueOf(System.currentTimeMillis());
        String downloadType = null;
        String fileType = null;

        // downloadType is the is_video code sent back: "0" for a picture and "1" for a video, the
        // same values ContentAdapter tests.
        if (downloadMode == 1) {
            fileType = ".jpeg";
            downloadType = "0";
        } else {
            downloadType = "1";
            fileType = ".mp4";
        }

        Date date = Calendar.getInstance().getTime();
        // The date is stored as text in day/month/year form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = dateFormat.format(date);

        enqueueDownload(this, downloadLink, fileName + fileType);

        // The returned path is built from the same folder and name that enqueueDownload uses. The
        // result is sent right after queuing, before the download has finished.
        returnResult(downloadLink, currentDate, (Environment.getExternalStorageDirectory() + "/Ivido/" + fileName + fileType), downloadType, fileName + fileType);
    }

    /**
     * Queues the download of downloadLink into Ivido/fileName on external storage. The history
     * screen downloads a row again through this too.
     */
    static void enqueueDownload(Context context, String downloadLink, String fileName) {
        // The folder is created first so the download has an existing directory to land in.
        File downloadDir = new File(Environment.getExternalStorageDirectory() + "/Ivido/");

        if (!downloadDir.exists()) downloadDir.mkdirs();

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadLink);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // The download may use Wi-Fi or mobile data, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false).setTitle("Ivido");
        request.setDescription("Downloading : " + fileName);

        // This destination and the file_link path that startDownload returns must name the same
        // file. If one changes without the other, the stored path no longer points at the download.
        request.setDestinationInExternalPublicDir("", "/Ivido/" + fileName);
        downloadManager.enqueue(request);
    }


    private void returnResult(String link, String time, String filePath, String type, String fileName) {
        // The extras carry the download record to the activity that started this one. setResult
        // must come before finish so that the caller receives it.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("name", fileName);
        returnIntent.putExtra("download_date", time);
        returnIntent.putExtra("file_link", filePath);
        returnIntent.putExtra("content_link", link);
        returnIntent.putExtra("is_video", type);
        returnIntent.putExtra("ads", "ok");

        setResult(RESULT_OK, returnIntent);

        finish();
    }

    private void showInsertFragment() {
        fragment = new FragmentInsert();
        transaction = fragmentManager.beginTransaction();
        // Uses add rather than replace because the frame is empty when onCreate calls this; the
        // preview fragments later replace this one.
        transaction.add(R.id.frameLayoutDashboard, fragment);
        transaction.commit();
    }

    private void showImageFragment() {
        Bundle bundle = new Bundle();
        // The preview fragment reads the media URL from its arguments under this key.
        bundle.putString("image_link", mediaUrl);

        fragment = new FragmentDownImage();
        fragment.setArguments(bundle);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayoutDashboard, fragment);
        transaction.commit();
    }

    private void showVideoFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("video_link", mediaUrl);

        fragment = new FragmentDownVideo();
        fragment.setArguments(bundle);
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameLayoutDashboard, fragment);
        transaction.commit();
    }

    private void loadAd() {
        adView = findViewById(R.id.adView);
        AdRequest ad = new AdRequest.Builder().build();
        adView.loadAd(ad);
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(InsertActivity.this);
        progressDialog.setIndeterminate(true);
        // The user cannot cancel the dialog, so it stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading, please wait...");
        progressDialog.show();
    }

    @Override
    public void onLearnRequested(int requestCode) {
        // Only code 1 opens the help screen; any other code is ignored.
        switch (requestCode) {
            case 1:
                Intent learnIntent = new Intent(InsertActivity.this, HowToUseActivity.class);
                startActivity(learnIntent);
                break;
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void onImageDownloadRequested(String link) {
        // pendingLink and mode are saved before the permission check. If the user is asked for
        // permission, the download resumes later in onRequestPermissionsResult using these fields.
        pendingLink = link;
        mode = 1;

        if (networkChecker.isConnected()) {
            checkPermissionAndDownload();
        } else {
            Toast.makeText(InsertActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void onVideoDownloadRequested(String link) {
        pendingLink = link;
        mode = 2;

        if (networkChecker.isConnected()) {
            checkPermissionAndDownload();
        } else {
            Toast.makeText(InsertActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    public Boolean isInstagramLink(String link) {
        // Matches a post path anywhere in the text, so "instagram.com/p/abc" passes through the
        // third test. The result is kept in isInstagram as well as returned.
        isInstagram = (link.contains("https://www.instagram.com/p/") ||
                link.contains("https://instagram.com/p/") ||
                link.contains("instagram.com/p/") ||
                link.contains("http://instagram.com/p/"));

        return isInstagram;
    }

    @OnClick(R.id.findImageButton)
    public void findImageButton() {
        String message = "";

        if (networkChecker.isConnected()) {
            link = linkField.getText().toString();

            // Empty text gets a prompt instead of a fetch.
            if (!link.isEmpty() && !link.equals("")) {
                isInstagramLink(link);
                if (isInstagram.equals(true)) {
                    // Returns at once so that no toast is shown; the task reports its own outcome.
                    new MetaFetchTask().execute();
                    return;
                } else {
                    message = "Not Instagram link, read the guideline";
                }
            } else {
                message = "Enter or Paste link , read the guideline";
            }
        } else {
            message = "No internet connection";
        }

        Toast.makeText(InsertActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class MetaFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgress();
        }

        // Reads the post page's Open Graph tags to find the media URL
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document document = Jsoup.connect(link).get();

                // og:type decides the media kind. "instapp:photo" reads og:image, and any other
                // value, including an empty one, reads og:video.
                Elements metaTags = document.select("meta[property=og:type]");
                contentType = metaTags.attr("content");

                if (contentType.equals("instapp:photo")) {
                    isVideo = false;
                    metaTags = document.select("meta[property=og:image]");
                    mediaUrl = metaTags.attr("content");
                } else {
                    isVideo = true;

                    metaTags = document.select("meta[property=og:video]");
                    mediaUrl = metaTags.attr("content");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // No preview opens with an earlier search's media URL.
                mediaUrl = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The dialog is dismissed before a fragment is shown or an error is reported.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            if (mediaUrl == null) {
                Toast.makeText(InsertActivity.this, "Could not load the post, try again", Toast.LENGTH_LONG).show();
            } else if (isVideo.equals(false)) {
                showImageFragment();
            } else {
                showVideoFragment();
            }
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert);

        ButterKnife.bind(this);

        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_insert));

        MobileAds.initialize(this, getResources().getString(R.string.admob_dev_id));

        networkChecker = new NetworkChecker(this);
        // With no connection, neither the ad nor the link form fragment is shown, and the frame
        // stays empty.
        if (networkChecker.isConnected()) {
            loadAd();
            showInsertFragment();
        } else {
            Toast.makeText(InsertActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    public boolean checkPermissionAndDownload() {
        // Storage permission is asked for at run time only from Android 6.0 (API 23). Below that
        // it is granted at install, so the download starts at once. The return value tells whether
        // the download started now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                startDownload(pendingLink, mode);
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            startDownload(pendingLink, mode);
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked. A denial does nothing and leaves pendingLink set for a
        // later request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload(pendingLink, mode);
        }
    }
}
