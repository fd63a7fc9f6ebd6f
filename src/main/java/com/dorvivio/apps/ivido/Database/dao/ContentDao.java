/*
 * Declares the insert, observe-all, single delete and delete-all operations on stored DownloadItem
 * rows.
 */
package com.dorvivio.apps.ivido.Database.dao;

import android.arch.lifecycle.LiveData;

import com.dorvivio.apps.ivido.model.DownloadItem;

import java.util.List;

public interface ContentDao {

    void insert(DownloadItem downloadItem);

    LiveData<List<DownloadItem>> getAll();

    void deleteAll();

    void delete(DownloadItem downloadItem);
}
