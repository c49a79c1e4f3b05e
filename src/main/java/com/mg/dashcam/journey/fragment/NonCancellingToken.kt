/*
 * A cancellation token whose isCancellationRequested is always false, so work given this token is
 * never cancelled through it.
 */
package com.mg.dashcam.journey.fragment

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

@Suppress("DEPRECATION")
class NonCancellingToken : CancellationToken() {
    /**
     * The listener is not kept, and each call returns a fresh source's token.
     */
    override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }

    override fun isCancellationRequested(): Boolean {
        return false
    }
}
