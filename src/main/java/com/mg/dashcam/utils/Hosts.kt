package com.mg.dashcam.utils

/**
 * The one hosts setting. System property `dashcam.hosts` (or environment variable `DASHCAM_HOSTS`) holds
 * comma-separated `named-host=replacement` pairs, e.g. `192.168.1.254=127.0.0.1:8081`; each address the code
 * names is read through [url]. Unset, every host stays as the code names it.
 */
object Hosts {
    private val replacements: List<Pair<String, String>> =
        (System.getProperty("dashcam.hosts") ?: System.getenv("DASHCAM_HOSTS") ?: "")
            .split(',').mapNotNull { pair ->
                val parts = pair.split('=', limit = 2).map { it.trim() }
                if (parts.size == 2 && parts[0].isNotEmpty()) parts[0] to parts[1] else null
            }.sortedByDescending { it.first.length }

    /** [address] with the first named host it contains replaced by its setting. */
    fun url(address: String): String {
        val hit = replacements.firstOrNull { address.contains(it.first) } ?: return address
        return address.replace(hit.first, hit.second)
    }

    val supabaseUrl: String get() = url("https://dashcam.supabase.example")
    val supabaseKey: String get() = System.getProperty("dashcam.supabase.key") ?: System.getenv("DASHCAM_SUPABASE_KEY") ?: ""
}
