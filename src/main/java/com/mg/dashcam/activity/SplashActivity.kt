/*
 * Plays a short logo intro and then opens MainActivity. The logo fades in while growing
 * horizontally, with both animations lasting 500 ms and started together. When the scale animation
 * ends, the title is hidden, the logo is passed to Utils.scaleBy100, and a main-thread handler
 * waits another 500 ms before starting MainActivity and finishing. The handoff comes about one
 * second after launch.
 */
package com.mg.dashcam.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.mg.dashcam.R
import com.mg.dashcam.databinding.ActivitySplashBinding
import com.mg.dashcam.utils.Utils

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding
    val pairList: ArrayList<Pair<View, String>> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        animateSplashScreen(binding.xLogo, R.drawable.logo) {
        }
    }

    private fun animateSplashScreen(
        targetView: View,
        imageResId: Int,
        onAnimationComplete: () -> Unit
    ) {
        // Only scaleX is animated, so the logo widens from zero while its height stays as laid
        // out.
        val scaleAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 0f, 1f)
        scaleAnimator.duration = 500
        scaleAnimator.interpolator = DecelerateInterpolator()
        val alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f)
        alphaAnimator.duration = 500
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // These are set at animation start, so the view is visible and shows the given
                // drawable as its background from the first frame.
                targetView.visibility = View.VISIBLE
                targetView.setBackgroundResource(imageResId)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // onCreate passes an empty callback, so the steps below are what end the splash.
                onAnimationComplete.invoke()
                binding.xTitle.visibility = View.GONE
                Utils.scaleBy100(binding.xLogo)
                // The main looper keeps the delayed start on the UI thread, and finish drops the
                // splash from the back stack.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            MainActivity::class.java
                        )
                    )
                    finish()
                }, 500)
            }
        })
        scaleAnimator.start()
        alphaAnimator.start()

    }
}
