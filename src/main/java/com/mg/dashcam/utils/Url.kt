package com.mg.dashcam.utils

/**
 * This class for the define the URL's.
 *
 */
object Url {
    const val AUTH_URL = "https://api-track.vendor.example/api/v1/auth/"
    /**
     * Hosts in private address ranges use plain http or rtsp, while AUTH_URL and REVERSE use
     * https.
     */
    const val BASE_URL_ONE_CAM = "http://192.168.10.1:8082/api/"
    const val REVERSE = "https://routing.vendor.example/"
    const val BASE_URL_MG = "http://192.168.1.254"
    const val BASE_URL_METTAX = "http://192.168.169.1"
    const val BASE_URL_SQUARE_CAM = "http://192.168.0.1:80/cgi-bin/hisnet/"
    const val STREAMING_URL_SQUARE_CAM = "rtsp://192.168.0.1/livestream/1"
    const val STREAMING_URL_ONE_CAM = "rtsp://192.168.10.1:8554/ch01"
}
