// Stand-in for PRDownloader: entry point that hands out download requests.
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private PRDownloader() {
    }

    /** Nothing to set up: the stand-in keeps no database and needs no context. */
    public static void initialize(Context context, PRDownloaderConfig config) {
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
