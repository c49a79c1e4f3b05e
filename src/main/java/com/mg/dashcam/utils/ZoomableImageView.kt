/*
 * Pinch-zoom image view: every touch goes to a scale gesture detector, whose listener multiplies a
 * running scale factor and applies it as a fresh image matrix.
 */
package com.mg.dashcam.utils

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.max
import kotlin.math.min

class ZoomableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var scaleGestureDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())

    private var scaleFactor = 1.0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        // Returning true claims every event, so the view keeps receiving the gesture's later
        // moves.
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor *= detector.scaleFactor
            // Clamped to 0.1–5.0; e.g. at 4.0 a pinch of 1.5 gives 6.0, stored as 5.0.
            scaleFactor = max(0.1f, min(scaleFactor, 5.0f))  // Limit the zoom levels

            val matrix = Matrix()
            matrix.setScale(scaleFactor, scaleFactor)
            imageMatrix = matrix
            return true
        }
    }

}
