/*
 * Binds a RecyclerView adapter to the Room DAO's observed list, so the screen changes only through
 * the LiveData observer: inserts and deletes run in the background, and the observer pushes the
 * new list to the adapter. Request code 1 links the add button to onActivityResult. Action types
 * 1, 2 and 3 choose open, delete and re-download. The type argument picks image for 0 and video
 * for any other value.
 */
package com.dorvivio.apps.ivido;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvivio.apps.ivido.Adapter.ContentAdapter;
import com.dorvivio.apps.ivido.Database.ContentDatabase;
import com.dorvivio.apps.ivido.Database.dao.ContentDao;
import com.dorvivio.apps.ivido.model.DownloadItem;

import java.io.File;
import java.util.List;

/**
 * The download history, newest first. Its button opens InsertActivity, whose result is saved as a
 * new row; the rows' open, delete and download taps arrive in onItemAction.
 */
public class MainActivity extends AppCompatActivity implements ContentAdapter.OnItemActionListener {

    private ContentAdapter adapter;
    private ContentDao contentDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adapter = new ContentAdapter(this, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        contentDao = ContentDatabase.getInstance(this).contentDao();
        // Observing with the activity as LifecycleOwner delivers lists only while it is started,
        // and removes the observer when it is destroyed.
        contentDao.getAll().observe(this, new Observer<List<DownloadItem>>() {
            @Override
            public void onChanged(List<DownloadItem> items) {
                adapter.setItems(items);
            }
        });

        findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 must match the check in onActivityResult, or the result is
                // dropped.
                startActivityForResult(new Intent(MainActivity.this, InsertActivity.class), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result can carry null data, so the resultCode check also keeps
        // getStringExtra from being called on null; an extra that is missing arrives as a null
        // field.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Id 0 lets the DAO's nullif give the row a new id.
            final DownloadItem item = new DownloadItem(0, data.getStringExtra("name"),
                    data.getStringExtra("download_date"), data.getStringExtra("file_link"),
                    data.getStringExtra("content_link"), data.getStringExtra("is_video"));
            // Room refuses main-thread queries by default, hence the background runnable; the new
            // row reaches the list through the observer, not here.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    contentDao.insert(item);
                }
            });
        }
    }

    @Override
    public void onItemAction(final DownloadItem item, String data, int actionType, int type) {
        // data is the row's file path for open and delete and its content link for download, as
        // the calls below use it; any other actionType does nothing.
        switch (actionType) {
            case 1:
                // A content:// URI from the FileProvider, since file:// URIs are refused from SDK 24 on.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(data));
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                // Only type 0 is an image; every other value opens as video.
                viewIntent.setDataAndType(uri, type == 0 ? "image/*" : "video/*");
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(viewIntent);
                break;
            case 2:
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        contentDao.delete(item);
                    }
                });
                // The file goes at once on this thread while the row delete waits on the executor;
                // delete's boolean result is not checked, so a file already gone passes silently.
                new File(data).delete();
                break;
            case 3:
                // The new file name is the current time in milliseconds followed by .jpeg for type
                // 0 and .mp4 otherwise.
                InsertActivity.enqueueDownload(this, data, System.currentTimeMillis() + (type == 0 ? ".jpeg" : ".mp4"));
                break;
        }
    }
}
