// Stand-in for libVLC: a media item a player is given (nothing is opened or decoded here).
package org.videolan.libvlc;

import android.net.Uri;

public final class Media {

    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    /** The address the media was made from, as libVLC's own Media gives it. */
    public Uri getUri() {
        return uri;
    }

    /** Accepted as given: there is no decoder here. */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    /** Accepted as given: options tune decoding and buffering, which do not happen here. */
    public void addOption(String option) {
    }

    /** Drops the caller's handle; a player the media was set on keeps using it. */
    public void release() {
    }
}
