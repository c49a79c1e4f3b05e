/*
 * One selectable option of a menu, an index paired with an id string.
 */
package com.mg.dashcam.models.onecammodel

import com.google.gson.annotations.SerializedName

data class MenuListItem(
    @SerializedName("Index")
    val index: Int,
    @SerializedName("Id")
    val id: String
)
