/*
 * Opens a TCP connection to the configured address and port, logs each received text line, and
 * swallows any failure.
 */
package com.mg.dashcam.activity

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Socket

class ReceiveDataFromSocketAction(
    private val ipAddress: String,
    private val port: Int
): suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val mSocket = Socket(ipAddress, port)
            val mInput = mSocket.getInputStream()
            val mReader = BufferedReader(InputStreamReader(mInput))

            try {
                while (true) {
                    // readLine strips line terminators and returns null at end of stream, which
                    // ends the loop.
                    val line: String = mReader.readLine() ?: break
                    Log.e("TAG", "receiveDataFromSocket: $line")
                }
            } finally {
                mReader.close()
                mSocket.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
