// Stand-in for libVLC: the library instance players and media are made from (no native code is loaded).
package org.videolan.libvlc;

import android.content.Context;

public final class LibVLC {

    public LibVLC(Context context) {
    }

    /** Nothing native to free; players made from it stop through their own release(). */
    public void release() {
    }
}
