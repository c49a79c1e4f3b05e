// Stand-in for PRDownloader: the end of a download, called on the main looper.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
