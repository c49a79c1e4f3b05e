/*
 * Suspends to fetch the fragment's leader bitmap and stores it in the shared reference holder for
 * the caller.
 */
package com.mg.dashcam.journey.fragment

import android.graphics.Bitmap

import kotlin.jvm.internal.Ref

suspend fun drawMarkerBitmap(
    leaderBitmap: Ref.ObjectRef<Bitmap>,
    fragment: RouteMapFollowerFragment
) {
    leaderBitmap.element = fragment.getBitmapLeader()
}
