/*
 * A cancellation token that never reports cancellation and never calls back any registered
 * listener.
 */
package com.mg.dashcam.journey.fragment

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener

class AddMarkerCancellationToken : CancellationToken() {

    /**
     * The listener is dropped and a token from a new, unused source is returned, so nothing here
     * can ever fire it.
     */
    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
        return CancellationTokenSource().token
    }

    override fun isCancellationRequested(): Boolean {
        return false
    }
}
