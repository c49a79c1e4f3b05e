/*
 * Each callback here is an empty no-op, so start, success and both error events are ignored.
 */
package com.mg.dashcam.journey.fragment

import com.mg.dashcam.utils.ApiCallListener

class FollowersListApiCallListener : ApiCallListener{
    override fun onStarted() {}
    override fun onSuccess(data: Any) {}
    override fun onApiError(errorMessage: String) {}
    override fun onError(errorMessage: String) {}
}
