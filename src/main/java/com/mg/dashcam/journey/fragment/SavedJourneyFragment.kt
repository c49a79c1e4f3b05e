/*
 * Shows the user's saved journeys in a list, opens a chosen journey on a map screen, and shows a
 * journey's markers in a bottom sheet. onViewCreated builds the progress dialog and adapter,
 * starts the journey load through JourneyViewModel, and then observes the view model's journey and
 * marker results. Row taps come back through the two adapter callback interfaces. One navigates
 * with a bundle. The other asks the view model for markers, which reach the marker observer rather
 * than the request's listener.
 */
package com.mg.dashcam.journey.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mg.dashcam.R
import com.mg.dashcam.databinding.FragmentSavedJourneyBinding
import com.mg.dashcam.databinding.ViewMarkerLayoutBinding
import com.mg.dashcam.journey.JourneyViewModel
import com.mg.dashcam.journey.adapter.MarkerMapAdapter
import com.mg.dashcam.journey.adapter.SavedJourneyAdapter
import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import io.github.jan.supabase.SupabaseClient
import javax.inject.Inject

@AndroidEntryPoint
class SavedJourneyFragment : Hilt_SavedJourneyFragment(), SavedJourneyAdapter.OnItemClickListener,
    SavedJourneyAdapter.OnClickViewMarker {
    private lateinit var binding: FragmentSavedJourneyBinding
    private lateinit var journeyAdapter: SavedJourneyAdapter
    private lateinit var progressDialog: MyProgressDialog

    @Inject
    lateinit var supabaseClient: SupabaseClient
    private val viewModel: JourneyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent; the returned root is what the fragment shows
        // as its view.
        binding = FragmentSavedJourneyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the dialog and the adapter must exist before the load request below, because its
        // onStarted callback and the journey observer use them.
        progressDialog = MyProgressDialog(requireContext())
        // The fragment itself is passed twice, as the row-click listener and as the view-marker
        // listener.
        journeyAdapter = SavedJourneyAdapter(requireContext(), this, this)
        binding.xRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.xRecyclerView.adapter = journeyAdapter

        // The listener only drives the dialog and error messages; the loaded list is delivered
        // through journeyDetails.
        viewModel.getJourneyDetails(
            apiCallListener = object : ApiCallListener {
                override fun onStarted() {
                    // The dialog cannot be dismissed by the user while loading; it is closed only
                    // on success or on any error.
                    progressDialog.showNonCancelable()
                }

                override fun onSuccess(data: Any) {
                    progressDialog.dismiss()
                }

                // Both failure paths behave the same: an error snackbar with the message, then the
                // dialog is closed.
                override fun onApiError(errorMessage: String) {
                    Utils.showSnackBar(this@SavedJourneyFragment, errorMessage, "error")
                    progressDialog.dismiss()
                }

                override fun onError(errorMessage: String) {
                    Utils.showSnackBar(this@SavedJourneyFragment, errorMessage, "error")
                    progressDialog.dismiss()
                }
            }
        )

        // Observers are bound to viewLifecycleOwner, so they stop delivering once the fragment's
        // view is destroyed.
        observeJourneyDetails()
        observeMarkerDetails()
    }

    private fun observeJourneyDetails() {

        // A null result clears the adapter and hides the placeholder, since null?.isEmpty() is
        // null rather than true.
        viewModel.journeyDetails.observe(viewLifecycleOwner) { result ->
            journeyAdapter.submitList(result)
            // The empty placeholder is shown only for a loaded, empty list
            if (result?.isEmpty() == true) {
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                binding.emptyLayout.visibility = View.GONE
            }
        }
    }

    private fun observeMarkerDetails() {
        // Each emission builds a fresh bottom sheet and adapter; an empty list shows a snackbar
        // instead of an empty sheet.
        viewModel.markerDetails.observe(viewLifecycleOwner) { result: List<Marker> ->
            if (result.isEmpty()){
                Utils.showSnackBar(this@SavedJourneyFragment, "No Marker found", "error")
            }else{
                val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetTheme)
                // Tapping outside the sheet closes it.
                dialog.setCanceledOnTouchOutside(true)
                val bottomSheetViewBinding = ViewMarkerLayoutBinding.inflate(layoutInflater)
                dialog.setContentView(bottomSheetViewBinding.root)
                bottomSheetViewBinding.xRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                bottomSheetViewBinding.xRecyclerView.adapter = MarkerMapAdapter(requireContext()).apply { submitList(result) }
                dialog.create()
                dialog.show()
            }
        }
    }

    /**
     * A null journey puts null for all three keys. The timestamps are converted with
     * Utils.formatUtcTimestampToCustomFormat here, so the map screen receives display strings, not
     * raw values.
     */
    override fun onItemClick(data: Journey?) {
        val bundle = Bundle().apply {
            putString("journey_id", data?.journey_id)
            putString(
                "start_at",
                data?.created_at?.let { Utils.formatUtcTimestampToCustomFormat(it) })
            putString(
                "completed_at",
                data?.completed_at?.let { Utils.formatUtcTimestampToCustomFormat(it) })
        }
        findNavController().navigate(
            R.id.action_savedJourneyFragment_to_savedJourneyMapFragment,
            bundle
        )
    }

    override fun onViewMarkerClick(data: Journey?) {
        // The listener is empty, so no progress dialog or error message is shown for this request;
        // markers appear only through the markerDetails observer.
        viewModel.getMarkersOfSelectedJourney(data?.journey_id.toString(),object:ApiCallListener{
            override fun onStarted() {
            }

            override fun onSuccess(data: Any) {
            }

            override fun onApiError(errorMessage: String) {
            }

            override fun onError(errorMessage: String) {
            }

        })
    }

}
