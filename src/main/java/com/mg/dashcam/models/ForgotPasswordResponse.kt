package com.mg.dashcam.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_otp_sms and reset_password_via_otp; the reset reply carries the task to poll.
 */
data class ForgotPasswordResponse(
    @SerializedName("task_id")
    val taskId: String?
)
