/*
 * Suspends the calling coroutine for three seconds without blocking its thread.
 */
package com.mg.dashcam.activity

import kotlinx.coroutines.delay

suspend fun onLostDelay() {
    delay(3_000)
}
