/*
 * Holds a nullable name and email; @JvmField exposes name as a plain field.
 */
package com.mg.dashcam.journey

class ProfilUpdate {
    @JvmField
    var name: String?= null
    var email: String? = null
}
