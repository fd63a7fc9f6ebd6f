/*
 * Replaces setDestinationInExternalPublicDir on DownloadManager.Request so the destination becomes
 * external storage, then dirType, then subPath. For example, dirType Ivido and subPath 5.jpeg give
 * .../Ivido/5.jpeg, the path InsertActivityTest and HistoryTest expect.
 */
package com.dorvivio.apps.ivido;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The host's part: a device gives an app that targets SDK 28 the legacy public directory, the
 * directory type's folder of external storage (made with mkdirs), for any type, where Robolectric's
 * own shadow takes only the standard types and a folder of its own.
 */
@Implements(DownloadManager.Request.class)
public class LegacyDownloadRequestShadow extends ShadowDownloadManager.ShadowRequest {
    /**
     * The real Request, returned so calls can chain as they do on the framework method.
     */
    @RealObject private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File base = new File(Environment.getExternalStorageDirectory(), dirType);
        // mkdirs creates the folder when missing; its result is not checked, so an existing folder
        // passes too.
        base.mkdirs();
        setDestinationFromBase(base, subPath);
        return request;
    }
}
