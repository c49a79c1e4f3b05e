package com.mg.dashcam.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Fire-and-forget launches on the main or the IO dispatcher. */
object Coroutines {
    fun main(work: suspend () -> Unit): Job = CoroutineScope(Dispatchers.Main).launch { work() }

    fun io(work: suspend () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch { work() }
}
