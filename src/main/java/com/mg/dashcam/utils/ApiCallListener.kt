package com.mg.dashcam.utils

/**
 * onSuccess takes Any, so callers must cast data to the response type they expect.
 */
interface ApiCallListener {
    fun onError(errorMessage: String) // we will call it to share the error at callers end;
    fun onApiError(errorMessage: String) // we will call it to share api errors to callers end;
    fun onSuccess(data: Any) // we will call it to display out response to caller end;
    fun onStarted() // we will call it at start of api call;
}
