package com.mg.dashcam

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.AuthServer
import standin.CameraServer
import standin.RoutingServer
import standin.SupabaseServer
import java.time.Duration

/**
 * The stand-ins from stubs/, started on the ports that the pom's hosts setting (`dashcam.hosts`) points the app
 * at: one camera of the given kind, the account server, Supabase and the routing server. [close] stops them.
 */
class StandIns(cameraKind: String? = System.getProperty("standin.camera.kind", "mg")) : AutoCloseable {
    val camera: CameraServer? = cameraKind?.let { CameraServer.start(it, 18081) }
    val auth: AuthServer = AuthServer.start(18082)
    val supabase: SupabaseServer = SupabaseServer.start(18083)
    val routing: RoutingServer = RoutingServer.start(18084)

    override fun close() {
        camera?.stop()
        auth.stop()
        supabase.stop()
        routing.stop()
    }
}

/** Lets the main looper and the app's background work run until [done] holds; fails after [seconds]. */
fun waitUntil(seconds: Long = 30, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
