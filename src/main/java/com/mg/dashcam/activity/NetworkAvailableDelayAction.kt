/*
 * Suspends the calling coroutine for three seconds, then returns.
 */
package com.mg.dashcam.activity

import kotlinx.coroutines.delay

class NetworkAvailableDelayAction(): suspend () -> Unit {
    override suspend fun invoke() {
        delay(3000)
    }
}
