/*
 * Holds fixed endpoint values, each passed through Hosts.url: HTTPS API and routing bases, HTTP
 * bases for several camera families, and RTSP live streams for two of them.
 */
package com.mg.dashcam.utils

/**
 * This class for the define the URL's.
 *
 */
object Url {
    val AUTH_URL = Hosts.url("https://api-track.vendor.example/api/v1/auth/")
    /**
     * All values are built once, when Url is first accessed.
     */
    val BASE_URL_ONE_CAM = Hosts.url("http://192.168.10.1:8082/api/")
    val REVERSE = Hosts.url("https://routing.vendor.example/")
    val BASE_URL_MG = Hosts.url("http://192.168.1.254")
    val BASE_URL_METTAX = Hosts.url("http://192.168.169.1")
    val BASE_URL_SQUARE_CAM = Hosts.url("http://192.168.0.1:80/cgi-bin/hisnet/")
    val STREAMING_URL_SQUARE_CAM = Hosts.url("rtsp://192.168.0.1/livestream/1")
    val STREAMING_URL_ONE_CAM = Hosts.url("rtsp://192.168.10.1:8554/ch01")
}
