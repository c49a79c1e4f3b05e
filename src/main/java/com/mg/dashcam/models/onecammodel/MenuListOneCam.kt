/*
 * Top-level menu reply; menu stays null if the JSON lacks "Menu".
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class MenuListOneCam(
    @SerializedName("Menu")
    val menu: ArrayList<MenuItem>? = null
)
