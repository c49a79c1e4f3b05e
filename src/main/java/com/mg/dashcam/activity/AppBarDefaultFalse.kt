/*
 * A stateless function object that returns false every time it is invoked.
 */
package com.mg.dashcam.activity

object AppBarDefaultFalse: () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
