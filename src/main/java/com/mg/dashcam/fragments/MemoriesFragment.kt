/*
 * Runs the home screen from which a user starts or resumes their own journey, opens playback, or
 * resumes and stops following someone else's journey. Most of its state is kept in
 * SharedPreferenceManager under keys such as journey_id, follower_journey_id, is_follower,
 * following_since and user_id, and onResume re-reads them so the labels and follower panel stay
 * current after returning from JourneyActivity. Starting or following first passes through a
 * fine-location check and, on Android Q and above, a background-location check, before
 * JourneyActivity opens. While the user is a follower, a coroutine polls the followed journey's
 * status, and pollGeneration stops that loop when the fragment pauses.
 */
package com.mg.dashcam.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mg.dashcam.databinding.FragmentMemoriesBinding
import com.mg.dashcam.journey.JourneyActivity
import com.mg.dashcam.journey.JourneyViewModel
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.journey.utils.CheckIfFollower
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ConfirmationDialog
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.visible
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.delay
import javax.inject.Inject

@AndroidEntryPoint
class MemoriesFragment : Hilt_MemoriesFragment() {
	/**
	 * Set in onCreateView and used by the click handlers, onResume and the polling loop, so none
	 * of them may run before the view exists.
	 */
	lateinit var binding: FragmentMemoriesBinding

	@Inject
	lateinit var progressDialog: MyProgressDialog

	/**
	 * Not injected: it is built in onViewCreated, which the fragment lifecycle runs before
	 * onResume, so onResume can read it.
	 */
	lateinit var sharedPreferenceManager: SharedPreferenceManager

	@Inject
	lateinit var supabaseClient: SupabaseClient
	/**
	 * Holds the first path segment of the hosting activity's intent data, or the text "null" when
	 * there is no data, because toString() is called on a nullable value.
	 */
	private var journeyId = ""
	/**
	 * A token for the polling loop in getJourneyDetails: each loop keeps the value it was started
	 * with and runs only while this field still equals it.
	 */
	private var pollGeneration = 0

	private val viewModel: JourneyViewModel by viewModels()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentMemoriesBinding.inflate(layoutInflater)
		return binding.root
	}

	@Suppress("Deprecation")
	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		sharedPreferenceManager = SharedPreferenceManager(requireContext())
		// Replaces the injected dialog with one built on this fragment's context; every show and
		// dismiss below uses this instance.
		progressDialog = MyProgressDialog(requireContext())
		// A non-empty journey_id means a journey of the user's own is stored, so the same button
		// reads as resuming it; onResume repeats this check.
		val existingJourneyId = sharedPreferenceManager.getStringValue("journey_id")
		if (existingJourneyId != null && existingJourneyId.isNotEmpty()) {
			binding.xJourneyName.text = "Resume Journey"
		} else {
			binding.xJourneyName.text = "Start Journey"
		}
		// The stored value is a UTC timestamp string, which Utils.formatUtcTimestamp turns into
		// display text.
		val isFollowing = sharedPreferenceManager.getStringValue("following_since")
		if (!isFollowing.isNullOrEmpty()) {
			binding.xFollowerResumeLayout.xFollowingSince.text =
				"Following since: ${Utils.formatUtcTimestamp(sharedPreferenceManager.getStringValue("following_since")!!)}"
		}

		// A follower cannot start their own journey. The login prompt appears only when user_id is
		// an empty string; in every other case the location permission chain runs and ends in
		// JourneyActivity.
		binding.xStartJourney.setOnClickListener {
			if (sharedPreferenceManager.getBooleanValue("is_follower")) {
				Toast.makeText(
					requireContext(),
					"You are already following a journey", Toast.LENGTH_LONG
				).show()
			} else if (sharedPreferenceManager.getStringValue("user_id")?.isEmpty() == true) {
				Toast.makeText(
					requireContext(),
					"Please login first", Toast.LENGTH_LONG
				).show()
			} else {
				checkLocationPermission()
			}
		}

		// Playback needs only a non-empty user_id and no location permission, and passes isFrom
		// "playback" so JourneyActivity can tell this entry apart from "startJourney".
		binding.xPlayBack.setOnClickListener {
			if (sharedPreferenceManager.getStringValue("user_id")?.isEmpty() == true) {
				Toast.makeText(
					requireContext(),
					"Please login first", Toast.LENGTH_LONG
				).show()
			} else {
				val intent = Intent(requireActivity(), JourneyActivity::class.java).apply {
					putExtra("isFrom", "playback")
				}
				startActivity(intent)
			}
		}

		binding.xShareJourney.setOnClickListener {
			Toast.makeText(requireContext(), "Coming soon...", Toast.LENGTH_LONG).show()
		}

		binding.xFollowerResumeLayout.xContinue.setOnClickListener {
			// Shown before the permission check; dismissed by the CheckIfFollower callbacks, or when
			// the permission is denied or the user is not logged in.
			progressDialog.showNonCancelable()
			checkLocationPermissionForFollower()
		}

		binding.xFollowerResumeLayout.xStop.setOnClickListener {
			// The unfollow request is sent only after the user confirms, and its listener drives
			// the progress dialog from onStarted through to success or either error.
			ConfirmationDialog(requireContext(), onConfirm = {
				viewModel.unFollowSingleFollower(
					sharedPreferenceManager.getStringValue("user_id")?.toInt()!!,
					object : ApiCallListener {
						override fun onStarted() {
							progressDialog.showNonCancelable()
						}

						override fun onSuccess(data: Any) {
							// The location upload service is stopped only once the server has
							// accepted the unfollow, so a failed request leaves it running.
							requireActivity().stopService(
								Intent(
									requireContext(), LocationUpService::class.java
								)
							)
							progressDialog.dismiss()
							Utils.showSnackBar(this@MemoriesFragment, "Unfollowed successfully", "success")
							// Clearing these two keys makes the next onResume hide the follower
							// panel and skip polling.
							sharedPreferenceManager.saveStringValue("follower_journey_id", "")
							sharedPreferenceManager.saveBooleanValue("is_follower", false)
							binding.xFollowerResumeLayout.root.gone()
						}

						override fun onApiError(errorMessage: String) {
							Utils.showSnackBar(this@MemoriesFragment, errorMessage, "error")
							progressDialog.dismiss()
						}

						override fun onError(errorMessage: String) {
							Utils.showSnackBar(this@MemoriesFragment, errorMessage, "error")
							progressDialog.dismiss()
						}

					})
			}).show()
		}
	}

	override fun onResume() {
		super.onResume()
		// The follower panel shows only when both the follower journey id and the is_follower flag
		// are set; if either is missing it stays hidden.
		if (sharedPreferenceManager.getStringValue("follower_journey_id")?.isNotEmpty() == true && sharedPreferenceManager.getBooleanValue(
				"is_follower"
			)
		) {
			binding.xFollowerResumeLayout.root.visible()
			binding.xFollowerResumeLayout.xLeaderName.text =
				"Currently following \n${sharedPreferenceManager.getStringValue("leader_name")}"
		} else {
			binding.xFollowerResumeLayout.root.gone()
		}
		if (!sharedPreferenceManager.getStringValue("following_since").isNullOrEmpty()) {
			binding.xFollowerResumeLayout.xFollowingSince.text =
				"Following since: ${Utils.formatUtcTimestamp(sharedPreferenceManager.getStringValue("following_since")!!)}"
		}
		val existingJourneyId = sharedPreferenceManager.getStringValue("journey_id")
		if (existingJourneyId != null && existingJourneyId.isNotEmpty()) {
			binding.xJourneyName.text = "Resume Journey"
		} else {
			binding.xJourneyName.text = "Start Journey"
		}
		// Each resume starts a fresh poll; the pause before it has already moved pollGeneration
		// on, so the old loop ends.
		if (sharedPreferenceManager.getBooleanValue("is_follower")) {
			getJourneyDetails()
		}
	}

	override fun onPause() {
		super.onPause()
		// Invalidates any running poll: for example, resume sets the counter 0→1 and the loop
		// keeps 1, pause makes it 2, and the loop exits on its next check after the current delay.
		pollGeneration++
	}

	/**
	 * Does nothing unless a follower journey id is stored, so no coroutine starts for an empty id.
	 */
	private fun getJourneyDetails() {
		if (sharedPreferenceManager.getStringValue("follower_journey_id")
				?.isNotEmpty() == true
		) {
			// Poll the followed journey's status every 5 seconds until the leader stops or removes it
			val generation = ++pollGeneration
			Coroutines.main {
				// Runs on the main coroutine and ends through one of the two breaks, or once a
				// pause or a newer poll moves pollGeneration on, so it polls every 5000 ms
				// until then.
				while (generation == pollGeneration) {
					val tempJourney = try {
						// If the id has been cleared since the loop started, the result is null
						// and the loop just waits and tries again.
						sharedPreferenceManager.getStringValue("follower_journey_id")?.let {
							if (it.isNotEmpty()) {
								// Fetches only the status column of the journey row whose
								// journey_id matches the stored follower id; decodeList returns
								// every matching row and first() takes the first.
								supabaseClient.from("journey").select(columns = Columns.list("status")) {
									filter {
										eq(
											"journey_id",
											sharedPreferenceManager.getStringValue("follower_journey_id")!!
										)
									}
								}.decodeList<Journey>().first()
							} else null
						}
					} catch (e: Exception) {
						// Only an empty result counts as the journey being gone: first() throws,
						// so a deleted journey ends up here. Any other failure, or a detached
						// fragment, yields null and polling goes on.
						if (isAdded && e is NoSuchElementException) {
							// Stops the location upload service and clears the follower keys and
							// the marker count, so onResume and the start button treat the user as
							// no longer following.
							requireActivity().stopService(
								Intent(
									requireActivity(), LocationUpService::class.java
								)
							)
							sharedPreferenceManager.saveStringValue("follower_journey_id", "")
							sharedPreferenceManager.saveBooleanValue("is_follower", false)
							sharedPreferenceManager.saveStringValue("following_since", "")
							sharedPreferenceManager.saveMarkerCount(0)
							binding.xFollowerResumeLayout.root.gone()
							Toast.makeText(
								requireContext(), "Journey discard by leader", Toast.LENGTH_LONG
							).show()
							break
						} else null

					}
					// The isAdded check keeps requireActivity and requireContext from throwing
					// once the fragment is detached; any other status, or a null result, falls
					// through to the delay.
					if (isAdded && tempJourney?.status == "JOURNEY_STOPPED") {
						requireActivity().stopService(
							Intent(
								requireActivity(), LocationUpService::class.java
							)
						)
						// Clears the same follower state as the deleted-journey branch, then
						// breaks, so the loop never polls a stopped journey again.
						sharedPreferenceManager.saveStringValue("follower_journey_id", "")
						sharedPreferenceManager.saveBooleanValue("is_follower", false)
						sharedPreferenceManager.saveMarkerCount(0)
						binding.xFollowerResumeLayout.root.gone()
						sharedPreferenceManager.saveStringValue("following_since", "")
						sharedPreferenceManager.saveStringValue("following_since", "")
						Toast.makeText(
							requireContext(),
							"Journey stopped by leader", Toast.LENGTH_LONG
						)
							.show()
						break
					} else {
						// A suspending wait on the main dispatcher, so the UI thread is not
						// blocked between requests.
						delay(5000)
					}
				}
			}
		}
	}

	/**
	 * Entry for the Continue button: the progress dialog is already showing, so every path out of
	 * this chain (success, failure, no internet, login missing, denial) dismisses it.
	 */
	private fun checkLocationPermissionForFollower() {
		val options = Permissions.Options()
			.setRationaleDialogTitle("Info")
			.setSettingsDialogTitle("Warning")
		Permissions.check(
			requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
			"Please provide location permission.", options,
			object : PermissionHandler() {
				override fun onGranted() {
					// From Android Q, background location needs its own grant, so the follow flow
					// continues in checkBgLocationPermissionForFollower instead of here.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						checkBgLocationPermissionForFollower()
					} else {
						// For an intent whose data path is /abc/def this gives "abc"; with no data
						// it gives "null".
						journeyId =
							requireActivity().intent.data?.pathSegments?.get(0).toString()
						// Login here is read from the isloggedIn flag, not from user_id as in the
						// start and playback handlers.
						if (!sharedPreferenceManager.getBooleanValue("isloggedIn")) {
							Toast.makeText(
								requireContext(),
								"Please login first", Toast.LENGTH_LONG
							).show()
							progressDialog.dismiss()
							return
						}
						Coroutines.main {
							// Only a real id from the intent overwrites the stored one; with
							// "null" the check below uses whatever follower_journey_id was already
							// saved.
							if (journeyId != "null") {
								sharedPreferenceManager.saveStringValue("follower_journey_id", journeyId)
								sharedPreferenceManager.saveBooleanValue("is_follower", true)
							}
							// Checks the stored id with CheckIfFollower; on success it opens
							// JourneyActivity with no isFrom extra, and on failure it clears the
							// follower keys saved just above.
							CheckIfFollower(
								requireContext(),
								supabaseClient,
								sharedPreferenceManager,
								followerDelegate = { success ->
									if (success) {
										progressDialog.dismiss()
										val intent =
											Intent(requireContext(), JourneyActivity::class.java)
										startActivity(intent)
									} else {
										sharedPreferenceManager.saveStringValue(
											"follower_journey_id",
											""
										)
										sharedPreferenceManager.saveBooleanValue("is_follower", false)
										progressDialog.dismiss()
										Toast.makeText(
											requireContext(),
											"No Journey found", Toast.LENGTH_LONG
										).show()
									}
								},
								onNoInternet = {
									Toast.makeText(
										requireContext(),
										"No internet connection", Toast.LENGTH_LONG
									).show()
									progressDialog.dismiss()
								}).check(sharedPreferenceManager.getStringValue("follower_journey_id")!!)
						}
					}
				}

				// Shown when the permission was blocked before; the return value is left to the
				// library's default.
				override fun onBlocked(
					context: Context?,
					blockedList: java.util.ArrayList<String>?,
				): Boolean {
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					).show()
					return super.onBlocked(context, blockedList)
				}

				override fun onJustBlocked(
					context: Context?,
					justBlockedList: java.util.ArrayList<String>?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					super.onJustBlocked(context, justBlockedList, deniedPermissions)
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					)
						.show()
				}

				// The progress dialog opened by the Continue button is dismissed so the screen is
				// not left locked when the user refuses.
				override fun onDenied(
					context: Context?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					super.onDenied(context, deniedPermissions)
					progressDialog.dismiss()
				}
			})
	}

	/**
	 * Same follow flow as the pre-Q branch of checkLocationPermissionForFollower, reached only
	 * once background location has also been granted.
	 */
	private fun checkBgLocationPermissionForFollower() {
		val options = Permissions.Options()
			.setRationaleDialogTitle("Info")
			.setSettingsDialogTitle("Warning")
		Permissions.check(
			requireActivity(), arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
			"Please provide location permission.", options,
			object : PermissionHandler() {
				override fun onGranted() {
					// The work runs in a main coroutine, so return@main ends only this block; the
					// nested launch below is reached only when the user is logged in.
					Coroutines.main {
						journeyId =
							requireActivity().intent.data?.pathSegments?.get(0).toString()
						if (!sharedPreferenceManager.getBooleanValue("isloggedIn")) {
							Toast.makeText(
								requireContext(),
								"Please login first", Toast.LENGTH_LONG
							).show()
							progressDialog.dismiss()
							return@main
						}

						Coroutines.main {
							if (journeyId != "null") {
								sharedPreferenceManager.saveStringValue("follower_journey_id", journeyId)
								sharedPreferenceManager.saveBooleanValue("is_follower", true)
							}
							// Identical callbacks to the pre-Q path: success opens
							// JourneyActivity, failure clears follower_journey_id and is_follower
							// and shows a toast.
							CheckIfFollower(
								requireContext(),
								supabaseClient,
								sharedPreferenceManager,
								followerDelegate = { success ->
									if (success) {
										progressDialog.dismiss()
										val intent =
											Intent(requireContext(), JourneyActivity::class.java)
										startActivity(intent)
									} else {
										sharedPreferenceManager.saveStringValue(
											"follower_journey_id",
											""
										)
										sharedPreferenceManager.saveBooleanValue("is_follower", false)
										progressDialog.dismiss()
										Toast.makeText(
											requireContext(),
											"No Journey found", Toast.LENGTH_LONG
										).show()
									}
								},
								onNoInternet = {
									Toast.makeText(
										requireContext(),
										"No internet connection", Toast.LENGTH_LONG
									).show()
									progressDialog.dismiss()
								}).check(
								sharedPreferenceManager.getStringValue("follower_journey_id")!!
							)
						}
					}
				}

				override fun onBlocked(
					context: Context?,
					blockedList: java.util.ArrayList<String>?,
				): Boolean {
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					).show()
					return super.onBlocked(context, blockedList)
				}

				override fun onJustBlocked(
					context: Context?,
					justBlockedList: java.util.ArrayList<String>?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					super.onJustBlocked(context, justBlockedList, deniedPermissions)
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					).show()
				}

				override fun onDenied(
					context: Context?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					super.onDenied(context, deniedPermissions)
					// Dismisses the dialog here as well, because this check can be the last step
					// after the Continue button.
					progressDialog.dismiss()
				}
			})
	}

	/**
	 * Start-journey chain: fine location first, then background location on Android Q and above;
	 * every granted path opens JourneyActivity with isFrom "startJourney".
	 */
	private fun checkLocationPermission() {
		val options = Permissions.Options()
			.setRationaleDialogTitle("Info")
			.setSettingsDialogTitle("Warning")
		Permissions.check(
			requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
			"Please provide location permission.", options,
			object : PermissionHandler() {
				override fun onGranted() {
					// Below Q, fine location is enough, so JourneyActivity opens straight away.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						checkBgLocationPermission()
					} else {
						val intent = Intent(requireActivity(), JourneyActivity::class.java).apply {
							putExtra("isFrom", "startJourney")
						}
						startActivity(intent)
					}
				}

				override fun onBlocked(
					context: Context?,
					blockedList: java.util.ArrayList<String>?,
				): Boolean {
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					).show()
					return super.onBlocked(context, blockedList)
				}

				override fun onJustBlocked(
					context: Context?,
					justBlockedList: java.util.ArrayList<String>?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					super.onJustBlocked(context, justBlockedList, deniedPermissions)
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					)
						.show()
				}

				override fun onDenied(
					context: Context?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					// No progress dialog is shown on the start path, so a denial only runs the
					// library's default handling.
					super.onDenied(context, deniedPermissions)
				}
			})
	}

	/**
	 * Reached only on Android Q and above, after fine location has been granted.
	 */
	private fun checkBgLocationPermission() {
		val options = Permissions.Options()
			.setRationaleDialogTitle("Info")
			.setSettingsDialogTitle("Warning")
		Permissions.check(
			requireActivity(), arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
			"Please provide location permission.", options,
			object : PermissionHandler() {
				// Opens JourneyActivity with the same isFrom value as the pre-Q branch, so
				// JourneyActivity sees no difference between the two paths.
				override fun onGranted() {
					val intent = Intent(requireActivity(), JourneyActivity::class.java).apply {
						putExtra("isFrom", "startJourney")
					}
					startActivity(intent)
				}

				override fun onBlocked(
					context: Context?,
					blockedList: java.util.ArrayList<String>?,
				): Boolean {
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					).show()
					return super.onBlocked(context, blockedList)
				}

				override fun onJustBlocked(
					context: Context?,
					justBlockedList: java.util.ArrayList<String>?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					super.onJustBlocked(context, justBlockedList, deniedPermissions)
					Toast.makeText(
						requireContext(),
						"Please allow location permission from settings", Toast.LENGTH_LONG
					)
						.show()
				}

				override fun onDenied(
					context: Context?,
					deniedPermissions: java.util.ArrayList<String>?,
				) {
					super.onDenied(context, deniedPermissions)
				}
			})
	}
}
