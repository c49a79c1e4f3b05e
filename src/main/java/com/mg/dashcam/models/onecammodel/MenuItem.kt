/*
 * Menu entry parsed from JSON together with its list of options. The last three fields are mutable
 * and lack @SerializedName, so Gson fills them only from keys spelled like the field names.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class MenuItem(
    @SerializedName("MenuList")
    val menuList: List<MenuListItem>,
    @SerializedName("Cmd")
    val cmd: Int,
    @SerializedName("Name")
    val name: String,
    var index: Int? = null,
    var status: String? = null,
    var statusValue: Int? = null
)
