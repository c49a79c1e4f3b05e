package com.mg.dashcam.fragments

import androidx.lifecycle.Observer

class ObserverAdapter (private val function : (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are treated as the same observer
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter && function == other.function
    }

    /**
     * Derived from the same function as equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
