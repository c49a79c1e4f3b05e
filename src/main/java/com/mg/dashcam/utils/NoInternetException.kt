/*
 * IOException subclass carrying only a message, thrown by NetworkConnectionInterceptor.
 */
package com.mg.dashcam.utils

import java.io.IOException

class NoInternetException(e: String) : IOException(e)
