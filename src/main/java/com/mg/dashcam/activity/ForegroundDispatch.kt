package com.mg.dashcam.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Open base activity of MainActivity.
 */
open class ForegroundDispatch : AppCompatActivity()
