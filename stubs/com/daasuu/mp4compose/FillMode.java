// Stand-in for Mp4Composer: how frames fit the output size (accepted; no frames are drawn here).
package com.daasuu.mp4compose;

public enum FillMode {
    PRESERVE_ASPECT_FIT
}
