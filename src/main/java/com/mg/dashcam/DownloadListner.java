package com.mg.dashcam;

import com.downloader.Error;
import com.downloader.Progress;

/**
 * Receives the PRDownloader callbacks that Utils.downloadImage forwards one to one.
 */
public interface DownloadListner {
    void onStartDownload();

    void onPauseDownload();

    void onCancelDownload();

    void onProgressDownload(Progress progress);

    void onDownloadComplete();

    void onDownloadError(Error error);
}
