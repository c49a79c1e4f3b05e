/*
 * Wraps a one-argument function as a LiveData Observer and forwards each changed value to it.
 */
package com.mg.dashcam.journey.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

@Suppress("Deprecation")
class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality depends only on the wrapped function, so two adapters around the same lambda count
     * as one observer, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
