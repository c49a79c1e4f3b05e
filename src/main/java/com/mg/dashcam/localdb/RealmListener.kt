/*
 * Callback through which RealmDatabase hands back saved objects, copied lists, or an empty string
 * when a read fails.
 */
package com.mg.dashcam.localdb

interface RealmListener {

    fun onSuccess(data : Any)
}
