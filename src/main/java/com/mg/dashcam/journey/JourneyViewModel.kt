/*
 * Reads and edits the Supabase tables journey, location, marker and followers through the injected
 * client, and fetches addresses through AuthRepository. Read results are pushed into private
 * MutableLiveData fields that screens observe through their public LiveData counterparts. Each
 * call reports through an ApiCallListener: onStarted first, then onSuccess, onError or onApiError.
 * Several methods take the journey id from shared preferences ("journey_id" or
 * "follower_journey_id") rather than from a parameter, so those keys must be set before calling.
 * Only the location fetch keeps its Job, which cancelLocationJob can cancel.
 */
package com.mg.dashcam.journey

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mg.dashcam.journey.supabase_model.Followers
import com.mg.dashcam.journey.supabase_model.Journey
import com.mg.dashcam.journey.supabase_model.LocationSupabase
import com.mg.dashcam.journey.supabase_model.Marker
import com.mg.dashcam.utils.ApiCallListener
import com.mg.dashcam.utils.ApiResult
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Coroutines
import com.mg.dashcam.utils.SharedPreferenceManager
import com.mg.dashcam.utils.Utils

import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

import kotlinx.coroutines.Job

import org.json.JSONObject

import javax.inject.Inject

/**
 * Dependencies come from Hilt, and no journey or user id is stored here; the current ids are read
 * from sharedPreferenceManager on every call.
 */
@HiltViewModel
class JourneyViewModel @Inject constructor(
    private val supabaseClient: SupabaseClient,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Holds only the Job from the latest getLocationForSelectedJourney call, and a later call
     * overwrites it, so cancelLocationJob can only stop the most recent location fetch.
     */
    private var job: Job? = null
    /**
     * Each private MutableLiveData here is written with postValue, which works from a background
     * thread; the value reaches observers later, on the main thread.
     */
    private var _journeyDetails: MutableLiveData<List<Journey>> = MutableLiveData()
    var journeyDetails: LiveData<List<Journey>> = _journeyDetails

    private var _locationDetails: MutableLiveData<List<LocationSupabase>> = MutableLiveData()
    var locationSupabase: LiveData<List<LocationSupabase>> = _locationDetails

    private var _markerDetails: MutableLiveData<List<Marker>> = MutableLiveData()
    var markerDetails: LiveData<List<Marker>> = _markerDetails

    /**
     * Both followers queries post into this one field, so observers see the result of whichever
     * query finished last.
     */
    private var _followersDetails: MutableLiveData<List<Followers>> = MutableLiveData()
    var followersDetails: LiveData<List<Followers>> = _followersDetails

    var startLatLng = MutableLiveData<List<String>>()
    /**
     * Lists the stored user's journeys whose status is JOURNEY_STOPPED, newest first, fetching
     * only the six listed columns.
     */
    fun getJourneyDetails(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        // onStarted runs on the caller's thread before launch, while onSuccess and onError are
        // called from inside the Coroutines.io block.
        Coroutines.io {
            try {
                val data = supabaseClient.from("journey").select(
                    Columns.list(
                        "created_at",
                        "title",
                        "description",
                        "journey_id",
                        "user_id",
                        "completed_at"
                    )
                ) {
                    order("created_at", Order.DESCENDING)
                    filter {
                        // If getStringValue returns null, toString() gives the text "null", which
                        // matches no user; the empty list is still posted and onSuccess still
                        // fires.
                        eq("user_id", sharedPreferenceManager.getStringValue("user_id").toString())
                        eq("status", "JOURNEY_STOPPED")
                    }
                }
                val list = data.decodeList<Journey>()
                _journeyDetails.postValue(list)
                // The empty string only signals completion; the data arrives through
                // journeyDetails. Because postValue delivers later, onSuccess can run before
                // observers receive the list.
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                // If the exception has no message, localizedMessage is null and toString() passes
                // the text "null" to onError.
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }

    /**
     * Deletes a single marker row by its id. Under PostgREST, an id that matches nothing deletes
     * zero rows, and this method still reports success.
     */
    fun deleteMarker(markerId: Int, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {
                supabaseClient.from("marker").delete {
                    filter { eq("id", markerId) }
                }
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }


    }

    /**
     * Writes only title and description. Other Marker fields are ignored even if they changed.
     */
    fun updateMarker(marker: Marker, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {
                supabaseClient.from("marker").update(
                    {
                        set("title", marker.title)
                        set("description", marker.description)
                    }
                ) {
                    filter {
                        // A marker with a null id throws NullPointerException here, inside the
                        // try. The error reaches onError and no update request is sent.
                        marker.id!!.let {
                            eq("id",
                                it
                            )
                        }
                    }
                }
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }

    /**
     * Sorted by created_at ascending, so the list follows the route in recorded order. Only lat,
     * lng and course are fetched for drawing it.
     */
    fun getLocationForSelectedJourney(journeyId: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        // The Job is kept so cancelLocationJob can stop a slow fetch, for example when the screen
        // leaves.
        job = Coroutines.io {
            try {
                val data = supabaseClient.from("location").select(
                    Columns.list(
                        "lat",
                        "lng",
                        "course"
                    )
                ) {
                    order("created_at", Order.ASCENDING)
                    filter { eq("journey_id", journeyId) }
                }
                val list = data.decodeList<LocationSupabase>()
                _locationDetails.postValue(list)
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }

    /**
     * Sends the coordinates through authRepository rather than Supabase. The request list holds
     * one map with a fixed id plus lat and lng, passed through as strings.
     */
    fun getAddress(
        lat: String, lng: String,
        apiCallListener: ApiCallListener
    ) {
        apiCallListener.onStarted()

        val array: java.util.ArrayList<HashMap<String?, String?>> =
            java.util.ArrayList<HashMap<String?, String?>>()

        val obj = HashMap<String?, String?>()
        obj["id"] = "1001"
        obj["lat"] = lat.toString()
        obj["lng"] = lng.toString()

        array.add(obj)

        val jsonParams = HashMap<String, String>()
        Coroutines.main {

            // Only Success, APIError and Error lead to a callback. Any other ApiResult leaves the
            // listener with nothing after onStarted.
            when (val result = authRepository.getAddress(array)) {

                is ApiResult.Success -> {
                    val jsonObject: JSONObject = JSONObject(result.data.string())
                    // Keys whose value is not an object are skipped. onSuccess runs once per
                    // nested object: a body with two object values calls it twice, and a body with
                    // none never calls it.
                    val iterator: Iterator<String> = jsonObject.keys()
                    // Every nested object in the response carries a resolved address
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val value: Any? = jsonObject.opt(key)
                        if (value is JSONObject) {
                            val address =
                                jsonObject.optJSONObject(key).getString("display_name")
                            apiCallListener.onSuccess(address)
                        }
                    }
                }
                is ApiResult.APIError -> {
                    apiCallListener.onApiError(result.string)
                }
                is ApiResult.Error -> {
                    apiCallListener.onError(result.exception.localizedMessage)
                }
                else -> {}
            }
        }
    }

    /**
     * Lists every marker of the given journey, newest first. Calling filter before order has no
     * effect on the query.
     */
    fun getMarkersOfSelectedJourney(journeyId: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {
                val data = supabaseClient.from("marker").select(
                    Columns.list(
                        "id",
                        "created_at",
                        "marker_url",
                        "journey_id",
                        "user_id",
                        "title",
                        "description",
                        "lat",
                        "lng",

                        )
                ) {
                    filter { eq("journey_id", journeyId) }
                    order("created_at", Order.DESCENDING)
                }
                val list = data.decodeList<Marker>()
                _markerDetails.postValue(list)
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }

    /**
     * Returns every followers row for the journey id in preferences, whatever the isFollowing
     * value, and includes joined_at.
     */
    fun getFollowersListForFollowingSpecificJourney(
        apiCallListener: ApiCallListener,
    ) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {
                val data = supabaseClient.from("followers").select(
                    Columns.list(
                        "name", "avatar", "journey_id", "user_id","lat","lng",
                        "course", "created_at", "joined_at"
                    )
                ) {
                    filter { eq("journey_id", sharedPreferenceManager.getStringValue("journey_id").toString())
                    }

                }
                val list = data.decodeList<Followers>()
                _followersDetails.postValue(list)
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }
    /**
     * Same query as above but without joined_at. It keeps only rows whose isFollowing equals the
     * text "true".
     */
    fun getFollowersListForFollowingSpecificJourneyForSavedJourney(
        apiCallListener: ApiCallListener,
    ) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {

                val data = supabaseClient.from("followers").select(
                    Columns.list(
                        "name", "avatar", "journey_id","user_id","lat","lng",
                        "course", "created_at"
                    )
                ) {
                    filter {
                        eq("journey_id", sharedPreferenceManager.getStringValue("journey_id").toString())
                        eq("isFollowing", "true")

                    }
                }
                val list = data.decodeList<Followers>()
                _followersDetails.postValue(list)
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }


    /**
     * Sends one delete per follower, matching both journey_id and user_id, so only that follower's
     * row in that journey goes.
     */
    fun unFollowFollowers(
        list: List<Followers>,
        apiCallListener: ApiCallListener
    ) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {
                // onSuccess fires after every deleted row: three followers give three onSuccess
                // calls, and an empty list gives none after onStarted.
                list.forEach {
                    supabaseClient.from("followers").delete {
                        filter {
                            eq("journey_id", it.journey_id.toString())
                            // A follower with a null user_id throws here. The exception stops the
                            // loop, so later followers are not deleted, and the caller gets
                            // onApiError with an empty string.
                            eq("user_id", it.user_id!!)
                        }
                    }
                    apiCallListener.onSuccess("")
                }
            } catch (e: Exception) {
                apiCallListener.onApiError("")
            }
        }
    }

    /**
     * Deletes this user's followers row for the journey being followed (follower_journey_id);
     * the user's rows in other journeys stay.
     */
    fun unFollowSingleFollower( userId : Int,
                               apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.main {
            try {
                supabaseClient.from("followers").delete {
                    filter {

                        eq("user_id", userId)
                        // Uses the "follower_journey_id" key, not "journey_id", so the id comes
                        // from a different preference entry than the other methods.
                        eq("journey_id", sharedPreferenceManager.getStringValue("follower_journey_id").toString())
                    }

                }
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                Log.e("TAG", "unFollowSingleFollower: ${e.localizedMessage}", )
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }

    /**
     * Deletes the stored journey's rows from journey, location, marker and followers, in that
     * order. Each delete is a separate request.
     */
    fun deleteAllDataFromJourney(apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {

                // If a delete throws, later tables keep their rows while earlier ones are already
                // emptied. The caller only sees onError, with no indication of which step failed.
                supabaseClient.from("journey").delete {
                    filter { eq(
                        "journey_id",
                        sharedPreferenceManager.getStringValue(
                            "journey_id"
                        ).toString()
                    ) }
                }

                supabaseClient.from("location").delete {
                    filter { eq(
                        "journey_id",
                        sharedPreferenceManager.getStringValue(
                            "journey_id"
                        ).toString()
                    ) }
                }

                supabaseClient.from("marker").delete {
                    filter { eq(
                        "journey_id",
                        sharedPreferenceManager.getStringValue(
                            "journey_id"
                        ).toString()
                    ) }
                }

                supabaseClient.from("followers").delete {
                    filter { eq(
                        "journey_id",
                        sharedPreferenceManager.getStringValue(
                            "journey_id"
                        ).toString()
                    ) }
                }

                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }

    /**
     * Renames the stored journey, replaces its description and stamps completed_at with
     * Utils.getCurrentTimeFormatted(). The status column is left unchanged.
     */
    fun updateJourney(name: String, desc: String, apiCallListener: ApiCallListener) {
        apiCallListener.onStarted()
        Coroutines.io {
            try {
                supabaseClient.from("journey").update(
                    {
                        set("title", name)
                        set("completed_at", Utils.getCurrentTimeFormatted())
                        set("description", desc)
                    }
                ) {
                    filter {
                        eq("journey_id", sharedPreferenceManager.getStringValue(
                            "journey_id").toString()
                        )
                    }
                }
                apiCallListener.onSuccess("")
            } catch (e: Exception) {
                apiCallListener.onError(e.localizedMessage.toString())
            }
        }
    }


    /**
     * Only the location fetch's Job is kept, so this cannot stop any other request started by this
     * ViewModel.
     */
    fun cancelLocationJob(){
        job?.cancel()
    }


}
