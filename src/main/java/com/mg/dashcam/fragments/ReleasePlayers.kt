package com.mg.dashcam.fragments

/**
 * Either player may be null; null ones are skipped.
 */
suspend fun releasePlayers(fragment: DVRFragment) {
  fragment.libVLC?.release()
  fragment.mediaPlayer?.detachViews()
  fragment.mediaPlayer?.stop()
}
