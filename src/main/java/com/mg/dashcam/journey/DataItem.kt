/*
 * Holds one account-and-device record as Gson reads it from JSON. Each @field:SerializedName
 * targets the backing field, so Gson matches snake_case keys such as "auto_rpt_email" to the
 * camelCase properties. Nested objects go to DeviceDetails, ListViewSettings and AlarmSettings,
 * which Gson fills the same way. Properties typed Any take whatever Gson's generic adapter builds.
 * For example, a JSON number arrives as a Double, a JSON object arrives as a map and a JSON string
 * arrives as a String. The code that reads those values must check their runtime type before using
 * them.
 */
package com.mg.dashcam.journey

import com.google.gson.annotations.SerializedName

/**
 * The class has no no-argument constructor, so Gson builds it without running the Kotlin
 * constructor. A key that is absent from the JSON therefore leaves its field at the JVM default:
 * null for String, Any and nested types, and 0 for Int. This holds even though the declared types
 * are non-null. As a data class, it gets equals, hashCode, toString and copy, all generated over
 * every property listed here. Two instances are equal only when every field is equal, and that
 * includes the Any fields and the nested objects.
 */
data class DataItem(

	@field:SerializedName("auto_rpt_email")
	val autoRptEmail: Int,

	@field:SerializedName("poi_label")
	val poiLabel: Int,

	@field:SerializedName("maintenance_reminders")
	val maintenanceReminders: String,

	@field:SerializedName("activation_date")
	val activationDate: Any,

	@field:SerializedName("device_details")
	val deviceDetails: DeviceDetails,

	@field:SerializedName("device_type")
	val deviceType: String,

	@field:SerializedName("is_third_party")
	val isThirdParty: Int,

	@field:SerializedName("variation")
	val variation: Any,

	@field:SerializedName("last_update_sms_mail_config")
	val lastUpdateSmsMailConfig: String,

	@field:SerializedName("total_dist_distance_interval")
	val totalDistDistanceInterval: Int,

	@field:SerializedName("user_type")
	val userType: String,

	@field:SerializedName("is_waste_mgmt_visible")
	val isWasteMgmtVisible: Int,

	@field:SerializedName("third_party_value")
	val thirdPartyValue: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("marker_label")
	val markerLabel: Int,

	@field:SerializedName("user_profile_pic")
	val userProfilePic: String,

	@field:SerializedName("sms_config")
	val smsConfig: String,

	@field:SerializedName("privacy_policy_dev_id")
	val privacyPolicyDevId: String,

	@field:SerializedName("total_dist_email_list")
	val totalDistEmailList: String,

	@field:SerializedName("auto_pan_map_geofence_loop")
	val autoPanMapGeofenceLoop: Int,

	@field:SerializedName("last_login")
	val lastLogin: String,

	@field:SerializedName("default_map")
	val defaultMap: String,

	@field:SerializedName("fitness_notif")
	val fitnessNotif: String,

	@field:SerializedName("five_year_permit_notif")
	val fiveYearPermitNotif: String,

	@field:SerializedName("activation_codes")
	val activationCodes: Int,

	@field:SerializedName("marker_cluster")
	val markerCluster: Int,

	@field:SerializedName("auto_rpt_email_list")
	val autoRptEmailList: Any,

	@field:SerializedName("last_ten_mins")
	val lastTenMins: Any,

	@field:SerializedName("cng_notif")
	val cngNotif: String,

	@field:SerializedName("user_id")
	val userId: Int,

	@field:SerializedName("insurance_notif")
	val insuranceNotif: String,

	@field:SerializedName("position_retention_years")
	val positionRetentionYears: Any,

	@field:SerializedName("image_markers")
	val imageMarkers: Any,

	@field:SerializedName("maintenance_notif_enable")
	val maintenanceNotifEnable: Int,

	@field:SerializedName("privacy_policy_dev_name")
	val privacyPolicyDevName: String,

	@field:SerializedName("stop_time")
	val stopTime: Any,

	@field:SerializedName("token_tax_notif")
	val tokenTaxNotif: String,

	@field:SerializedName("fcm_sender_id")
	val fcmSenderId: String,

	@field:SerializedName("show_geofences")
	val showGeofences: Int,

	@field:SerializedName("after_login_page")
	val afterLoginPage: Any,

	@field:SerializedName("send_mail_from_email")
	val sendMailFromEmail: Any,

	@field:SerializedName("maintenance_notif_receivers")
	val maintenanceNotifReceivers: String,

	@field:SerializedName("isload_unload_visible")
	val isloadUnloadVisible: Int,

	@field:SerializedName("email_config")
	val emailConfig: String,

	@field:SerializedName("hbt_notif")
	val hbtNotif: String,

	@field:SerializedName("marker_route_direction")
	val markerRouteDirection: Any,

	@field:SerializedName("auto_pan_map_geofence_time")
	val autoPanMapGeofenceTime: Int,

	@field:SerializedName("custom_filter_update")
	val customFilterUpdate: String,

	@field:SerializedName("marker_label_with_speed")
	val markerLabelWithSpeed: Int,

	@field:SerializedName("service_notif")
	val serviceNotif: String,

	@field:SerializedName("list_view_settings")
	val listViewSettings: ListViewSettings,

	@field:SerializedName("stock_mgmt")
	val stockMgmt: Int,

	@field:SerializedName("marker_infobox")
	val markerInfobox: Int,

	@field:SerializedName("total_dist_alerts")
	val totalDistAlerts: Int,

	@field:SerializedName("show_geofence_report")
	val showGeofenceReport: Any,

	@field:SerializedName("marker_animate")
	val markerAnimate: Int,

	@field:SerializedName("privacy_policy_dev_tstamp")
	val privacyPolicyDevTstamp: String,

	@field:SerializedName("register_date")
	val registerDate: String,

	@field:SerializedName("national_permit_notif")
	val nationalPermitNotif: String,

	@field:SerializedName("custom_zoom")
	val customZoom: Any,

	@field:SerializedName("app_name")
	val appName: Any,

	@field:SerializedName("alarm_settings")
	val alarmSettings: AlarmSettings,

	@field:SerializedName("pollution_notif")
	val pollutionNotif: String,

	@field:SerializedName("calls_count")
	val callsCount: Int,

	@field:SerializedName("device_token")
	val deviceToken: String,

	@field:SerializedName("ignition_off_time")
	val ignitionOffTime: Any,

	@field:SerializedName("payment_gateway")
	val paymentGateway: String
)
