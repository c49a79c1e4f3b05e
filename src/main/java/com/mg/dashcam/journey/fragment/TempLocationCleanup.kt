/*
 * Suspends while the fragment's database deletes its temporary location records.
 */
package com.mg.dashcam.journey.fragment

class TempLocationCleanup(private val fragment: MarkersFragment) {

    suspend fun run() {
        fragment.realmDataBase.deleteTempLocationRealm()
    }
}
