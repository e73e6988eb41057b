package br.com.bellalio.download;

import android.content.Context;

import java.util.Map;

/**
 * Starts the download library's bill downloads (DownloadCompat: file to Downloads, progress
 * dialog, result broadcast). Rows keep one as their download handle.
 */
public class DownloadManager {

    public DownloadCompat download(Context context, String url, String fileName, Map<String, String> headers) {
        DownloadCompat task = new DownloadCompat(context, url, fileName, headers);
        task.execute();
        return task;
    }
}
