package com.mg.dashcam.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Needs this view's window token, so the view must be attached; flag 0 hides the keyboard
    // however it was opened.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun FloatingActionButton.setBackgroundTintOnFloatingActionButton(color: Int) {
    // color is a color resource id, not a packed color value.
    backgroundTintList =
        ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

/**
 * Unlike the other helpers, color here is an already resolved color value; or-ing keeps the
 * existing paint flags.
 */
fun TextView.underLineText(color: Int) {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    // A color of 0 keeps the current text color
    if (color != 0) {
        this.setTextColor(color)
    }
}

/**
 * Image View set tint.
 *
 */
fun ImageView.setTintOnImageView(color: Int) {
    setColorFilter(
        ContextCompat.getColor(context, color),
    )
}

/**
 * Common focus view
 *
 * @param isFocus
 */
fun View.setViewFocusable(isFocus: Boolean) {
    isFocusable = isFocus
    isFocusableInTouchMode = isFocus
    isClickable = isFocus
}

/**
 * Set the signed integer
 *
 */
fun AppCompatEditText.setSignInteger() {
    // Neither a sign nor a decimal point is allowed, so only the digits 0 to 9 can be typed.
    this.setKeyListener(DigitsKeyListener.getInstance(false, false))
}

/**
 * View.VISIBLE
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * View.GONE
 */
fun View.gone() {
    this.visibility = View.GONE
}

/** Static form of visible()/gone(), as called with the view as argument. */
@JvmName("visibleView") fun visible(view: View) = view.visible()
@JvmName("goneView") fun gone(view: View) = view.gone()

/**
 * View.INVISIBLE
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * @param color for the color
 */
fun View.setBackgroundTint(color: Int) {
    // Throws when the view has no background, because the result is typed as a non-null Drawable.
    val wrappedDrawable: Drawable = DrawableCompat.wrap(background);
    DrawableCompat.setTint(
        wrappedDrawable,
        ContextCompat.getColor(context, color)
    )
}

/**
 * To set color of textview text
 */
fun TextView.setCustomColor(color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}
