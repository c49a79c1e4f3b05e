/*
 * Shows the followers of the journey in progress and lets the user end that journey. Whether a
 * journey is running is read from the shared-preference key "journey_id": a non-empty value means
 * one is active. On resume and on swipe-to-refresh the view model fetches the follower list, and
 * it arrives through the followersDetails observer, which switches between the empty layout and
 * the list. Ending a journey goes through a bottom dialog with two paths, discard and save. Both
 * mark the Supabase journey row stopped, clear the temporary Realm locations and stop
 * LocationUpService. When the view-model call succeeds, both blank journey_id, unfollow the loaded
 * followers and finish the activity.
 */
package com.mg.dashcam.journey.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentFollowersBinding
import com.mg.dashcam.databinding.StartJourneyDialogBinding
import com.mg.dashcam.journey.JourneyViewModel
import com.mg.dashcam.journey.MarkerActivity
import com.mg.dashcam.journey.adapter.FollowersAdapter
import com.mg.dashcam.journey.location_service.LocationUpService
import com.mg.dashcam.localdb.RealmDatabase
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ConfirmationDialog
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils
import com.mg.dashcam.utils.gone
import com.mg.dashcam.utils.setBackgroundTint
import com.mg.dashcam.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class FollowersFragment : Hilt_FollowersFragment(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: FragmentFollowersBinding
    /**
     * viewModels() scopes the view model to this fragment, so followersDetails and the journey
     * calls belong to this fragment's instance.
     */
    private val viewModel: JourneyViewModel by viewModels()
    private lateinit var followersAdapter: FollowersAdapter
    /**
     * This is declared nullable but is set in onViewCreated before any listener can run, which is
     * why the share listener uses !! on it.
     */
    var sharedPreferenceManager: SharedPreferenceManager? = null
    lateinit var progressDialog: MyProgressDialog
    /**
     * This is kept in a field so the listeners built inside showStopJourneyPopup can dismiss it;
     * each call to that method replaces it with a new dialog.
     */
    var startJourneyDialog: Dialog? = null

    @Inject
    lateinit var supabaseClient: SupabaseClient

    @Inject
    lateinit var realmDataBase: RealmDatabase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This inflates with the fragment's own layoutInflater rather than the passed inflater,
        // without attaching to container, and returns the root for the fragment to add.
        binding = FragmentFollowersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferenceManager = SharedPreferenceManager(requireContext())
        progressDialog = MyProgressDialog(requireContext())
        followersAdapter = FollowersAdapter(requireContext())

        // Only a stored "" gives "Start Journey". If getStringValue returns null, the safe call
        // yields null rather than true, so the else branch shows "Stop Journey". The drop-marker
        // check below uses isNullOrEmpty instead, and treats null as no journey.
        if (sharedPreferenceManager?.getStringValue("journey_id")?.isEmpty() == true) {
            binding.xStartJourney.text = "Start Journey"
            binding.xStartJourney.setBackgroundTint(R.color.color_primary)
        } else {
            binding.xStartJourney.text = "Stop Journey"
            binding.xStartJourney.setBackgroundTint(R.color.unselectedColor)
        }

        // The button opens the end-journey popup whatever its label says.
        binding.xStartJourney.setOnClickListener {
            showStopJourneyPopup()
        }
        binding.xDropMarker.setOnClickListener {
            // The upload flag is checked before the journey check, so while a marker is uploading
            // the toast wins even when no journey exists.
            if (sharedPreferenceManager?.getBooleanValue("is_marker_uploading") == true) {
                Toast.makeText(requireContext(), "Marker is uploading", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            if (sharedPreferenceManager?.getStringValue("journey_id")
                    .isNullOrEmpty()
            ) {
                Utils.showSnackBar(this, "Please start journey first")
            } else {
                startActivity(Intent(requireActivity(), MarkerActivity::class.java))
            }
        }

        binding.xRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = followersAdapter
        }

        // The observer is registered after the adapter is attached to the RecyclerView, so the
        // first emission always finds followersAdapter in place.
        observeFollowersData()

        binding.addFollowers.setOnClickListener {
            // The shared text is the share_url string with journey_id appended directly. With
            // journey_id "abc" the text is the URL followed by "abc"; with an empty id it is the
            // bare URL.
            ConfirmationDialog(requireContext()) {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    resources.getString(R.string.share_url) + sharedPreferenceManager!!.getStringValue(
                        "journey_id"
                    )
                )
                val intent = Intent.createChooser(sharingIntent, "Share with")
                startActivity(intent)
            }.show()
        }

        // The fragment itself implements OnRefreshListener, so a pull gesture calls onRefresh
        // below.
        binding.xSwipeRefresh.setOnRefreshListener(this)

    }

    override fun onResume() {
        super.onResume()
        // The list is refetched each time the fragment resumes. All callbacks are empty because
        // the result reaches the UI only through the followersDetails observer.
        viewModel.getFollowersListForFollowingSpecificJourney(object : ApiCallListener {
            override fun onStarted() {}
            override fun onApiError(errorMessage: String) {}
            override fun onSuccess(data: Any) {}
            override fun onError(errorMessage: String) {}

        })
    }

    private fun observeFollowersData() {
        viewModel.followersDetails.observe(viewLifecycleOwner) {
            // An empty list hides the RecyclerView but is not submitted, so the adapter keeps its
            // previous items while hidden.
            if (it.isEmpty()) {
                binding.emptyLayout.visible()
                binding.emptyText.text = "No followers found"
                binding.xRecyclerView.gone()
            } else {
                binding.emptyLayout.gone()
                binding.xRecyclerView.visible()
                followersAdapter.submitList(it)
            }
        }
    }

    fun showStopJourneyPopup() {
        // A fresh dialog and binding are built on every call, and the earlier dialog reference is
        // overwritten.
        startJourneyDialog = Dialog(requireContext(), R.style.BottomSheetTheme)
        startJourneyDialog?.setCanceledOnTouchOutside(true)
        val bindingP = StartJourneyDialogBinding.inflate(layoutInflater)
        startJourneyDialog?.setContentView(bindingP.root)
        bindingP.backBtn.setOnClickListener {
            startJourneyDialog?.dismiss()
        }

        bindingP.xDiscard.setOnClickListener {
            ConfirmationDialog(requireContext()) {
                // The status update runs in a launched block, and the lines below it do not wait
                // for it. Unlike the save path, journey_id is read inside the block, at whatever
                // time the block runs.
                Coroutines.main {
                    try {
                        supabaseClient.from("journey").update({
                            set("status", "JOURNEY_STOPPED")
                        }) {
                            filter {
                                eq(
                                    "journey_id", sharedPreferenceManager?.getStringValue(
                                        "journey_id"
                                    ).toString()
                                )
                            }
                        }
                        delay(3000)
                    } catch (e: Exception) {
                        // A failed status update does not stop the discard
                    }
                }

                // The label changes at once, before any server result, and the background tint is
                // left as it was.
                binding.xStartJourney.text = "Start Journey"

                Coroutines.main {
                    realmDataBase.deleteTempLocationRealm()
                }
                // The progress dialog shown in onStarted is non-cancelable, so each outcome (API
                // error, error or success) dismisses it.
                viewModel.deleteAllDataFromJourney(object : ApiCallListener {
                    override fun onStarted() {
                        progressDialog.showNonCancelable()
                    }

                    override fun onApiError(errorMessage: String) {
                        progressDialog.dismiss()
                    }

                    override fun onSuccess(data: Any) {
                        Utils.showSnackBar(
                            this@FollowersFragment,
                            "Journey stopped successfully",
                            "error"
                        )
                        progressDialog.dismiss()
                        // Blanking journey_id makes the drop-marker button and the next
                        // onViewCreated treat the journey as ended. The follower count is also
                        // reset to 0.
                        sharedPreferenceManager?.saveStringValue("journey_id", "")
                        sharedPreferenceManager?.saveFollowerCount(0)

                        // Un follow all followers
                        viewModel.followersDetails.value?.let {
                            viewModel.unFollowFollowers(it, object : ApiCallListener {
                                override fun onStarted() {}
                                override fun onSuccess(data: Any) {
                                    Utils.showSnackBar(
                                        this@FollowersFragment,
                                        "Unfollowed all followers",
                                        "error"
                                    )
                                }

                                override fun onApiError(errorMessage: String) {}
                                override fun onError(errorMessage: String) {}

                            })
                        }
                        requireActivity().finish()
                    }

                    override fun onError(errorMessage: String) {
                        progressDialog.dismiss()
                    }
                })
                // The service is stopped right after the deletion is requested, not in its
                // callbacks, so location uploading ends even if the deletion later fails.
                requireActivity().stopService(
                    Intent(
                        requireContext(),
                        LocationUpService::class.java
                    )
                )
                startJourneyDialog?.dismiss()
            }.show()
        }

        bindingP.xCancel.setOnClickListener {
            startJourneyDialog?.dismiss()
        }

        bindingP.xSave.setOnClickListener {
            // Only a truly empty title is rejected; a title of spaces, such as "  ", passes.
            if (bindingP.xTitle.text?.isEmpty() == true) {
                Toast.makeText(requireContext(), "Please enter title", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            ConfirmationDialog(requireContext()) {
                Utils.showSnackBar(
                    this@FollowersFragment,
                    "Journey stopped successfully",
                    "error"
                )
                // Read now: the update's success blanks the stored journey_id, possibly before this launch runs.
                val journeyId = sharedPreferenceManager?.getStringValue("journey_id").toString()
                Coroutines.main {
                    // As in the discard path, a failed status update is caught here.
                    try {
                        supabaseClient.from("journey").update({
                            set("status", "JOURNEY_STOPPED")
                        }) {
                            filter {
                                eq("journey_id", journeyId)
                            }
                        }
                        delay(3000)
                    } catch (e: Exception) {
                        // A failed status update does not stop the save
                    }
                }

                // As in the discard path, the label switches immediately and the tint stays
                // unchanged.
                binding.xStartJourney.text = "Start Journey"

                Coroutines.main {
                    realmDataBase.deleteTempLocationRealm()
                }

                // The title and description are read from the dialog when the call is made. On
                // failure the error message is shown in a snackbar, which the discard path does
                // not do.
                viewModel.updateJourney(
                    bindingP.xTitle.text.toString(), bindingP.xDis.text.toString(),
                    object : ApiCallListener {
                        override fun onStarted() {
                            progressDialog.showNonCancelable()
                        }

                        override fun onApiError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(this@FollowersFragment, errorMessage, "error")
                        }

                        override fun onSuccess(data: Any) {
                            progressDialog.dismiss()
                            // Unlike the discard path, this success path blanks journey_id but
                            // does not reset the saved follower count.
                            sharedPreferenceManager?.saveStringValue("journey_id", "")

                            // Un follow all followers
                            viewModel.followersDetails.value?.let {
                                viewModel.unFollowFollowers(it, object : ApiCallListener {
                                    override fun onStarted() {}
                                    override fun onSuccess(data: Any) {
                                        Utils.showSnackBar(
                                            this@FollowersFragment,
                                            "Unfollowed all followers",
                                            "error"
                                        )
                                    }

                                    override fun onApiError(errorMessage: String) {}
                                    override fun onError(errorMessage: String) {}

                                })
                            }
                            // The activity finishes right after the unfollow request starts,
                            // without waiting for its result.
                            requireActivity().finish()
                        }

                        override fun onError(errorMessage: String) {
                            progressDialog.dismiss()
                            Utils.showSnackBar(this@FollowersFragment, errorMessage, "error")
                        }
                    })
                // The service stop again runs right after the request, whatever the result of
                // updateJourney.
                requireActivity().stopService(
                    Intent(
                        requireContext(),
                        LocationUpService::class.java
                    )
                )
                startJourneyDialog?.dismiss()
            }.show()
        }
        // The dialog is created and then shown once all its listeners are set.
        startJourneyDialog?.create()
        startJourneyDialog?.show()
    }

    /**
     * Swipe-to-refresh requests the same list as onResume. onSuccess, onApiError and onError all
     * turn the spinner off.
     */
    override fun onRefresh() {
        // onStarted does nothing because the SwipeRefreshLayout already shows its spinner once the
        // pull gesture fires.
        viewModel.getFollowersListForFollowingSpecificJourney(object : ApiCallListener {
            override fun onStarted() {}
            override fun onSuccess(data: Any) {
                binding.xSwipeRefresh.isRefreshing = false
            }

            override fun onApiError(errorMessage: String) {
                binding.xSwipeRefresh.isRefreshing = false
            }
            override fun onError(errorMessage: String) {
                binding.xSwipeRefresh.isRefreshing = false
            }

        })
    }
}
