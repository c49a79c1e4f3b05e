/*
 * Callback that writes each received message to standard output.
 */
package com.mg.dashcam.viewmodel

class SharedViewModelCheckSDCardPrinter : (String) -> Unit {
    override fun invoke(message: String) {
        println(message)
    }
}
