/*
 * Tears down the fragment's media player, then libVLC, skipping whichever is null.
 */
package com.mg.dashcam.fragments

suspend fun releasePlayers(fragment: DVRFragment) {
  fragment.mediaPlayer?.detachViews()
  fragment.mediaPlayer?.stop()
  fragment.mediaPlayer?.release()
  fragment.libVLC?.release()
}
