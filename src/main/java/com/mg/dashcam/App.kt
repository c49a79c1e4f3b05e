package com.mg.dashcam

import dagger.hilt.android.HiltAndroidApp
import io.realm.Realm

/**
 * The application and Hilt's root: Hilt_App holds the singleton component. Realm is set up here
 * because RealmDatabase opens the default instance.
 */
@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
    }
}
