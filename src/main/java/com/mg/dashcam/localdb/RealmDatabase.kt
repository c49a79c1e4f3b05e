/*
 * Wraps Realm access to location records: each method opens the default Realm instance, does one
 * read or transaction on it and closes it in finally, so no instance outlives the call. Results
 * are not returned; they go to the caller's RealmListener. Reads copy rows out with copyFromRealm
 * so they stay usable after the close. Exceptions are caught and printed, and the read methods
 * then pass an empty string instead of a list, so listeners must check the type of the data they
 * receive.
 */
package com.mg.dashcam.localdb

import android.util.Log
import com.mg.dashcam.journey.location_service.LocationRealm
import com.mg.dashcam.journey.location_service.TempLocationRealm
import io.realm.Realm

object RealmDatabase {

    suspend fun saveLocationInRealm(locationRealm: LocationRealm,realmListener: RealmListener) {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // The listener is called inside the transaction, before commit; if onSuccess throws,
            // the transaction is cancelled and nothing is saved.
            realm.executeTransaction { r ->
                r.insertOrUpdate(locationRealm)
                realmListener.onSuccess(locationRealm)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
    }

    suspend fun saveTempLocationInRealm(tempLocationRealm: TempLocationRealm,realmListener: RealmListener) {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // As in saveLocationInRealm, a throwing listener cancels the write before commit.
            realm.executeTransaction { r ->
                r.insertOrUpdate(tempLocationRealm)
                realmListener.onSuccess(tempLocationRealm)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm?.close()
        }
    }

    suspend fun getLocationFromRealm(realmListener: RealmListener) {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // The copy detaches the rows, so the list can still be read after the close in
            // finally.
            val result = realm.copyFromRealm(realm.where(LocationRealm::class.java).findAll())
            realmListener.onSuccess(result)
        }catch (e: Exception) {
            e.printStackTrace()
            // On failure the listener gets an empty string in place of a list.
            realmListener.onSuccess("")
        } finally {
            realm?.close()
        }
    }
    suspend fun getTempLocationData(journeyId: String, realmListener: RealmListener) {
        var r: Realm? = null
        try {
            r = Realm.getDefaultInstance()
            val list = r.copyFromRealm(
                r.where(TempLocationRealm::class.java).equalTo("journey_id", journeyId).findAll()
            )
            // When no rows match journeyId, the listener is never called at all.
            if (list.size > 0) {
                realmListener.onSuccess(list)
            }
        }catch (e: Exception) {
            e.printStackTrace()
            realmListener.onSuccess("")
        } finally {
            r?.close()
        }
    }

    suspend fun deleteLocationRealm(locationIds: List<String?>) {
        var r: Realm? = null
        try {
            r = Realm.getDefaultInstance()
            // All ids are deleted in one transaction, so a failure on any id rolls back the
            // deletions already made for earlier ids.
            r.executeTransaction { _ ->
                locationIds.forEach { id ->
                    r?.where(LocationRealm::class.java)?.equalTo("locationId", id)?.findAll()
                        ?.deleteAllFromRealm()
                }
                Log.e("TAG", "deleteLocationRealm: ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            r?.close()
        }
    }

    suspend fun deleteTempLocationRealm() {
        var r: Realm? = null
        try {
            r = Realm.getDefaultInstance()
            // This removes every TempLocationRealm row, whatever journey it belongs to.
            r.executeTransaction { _ -> val results = r?.where(TempLocationRealm::class.java)?.findAll()
                results?.deleteAllFromRealm()
                Log.e("TAG", "deleteLocationRealm: ")
            }
        } catch (e : Exception) {
            e.printStackTrace()
        } finally {
            r?.close()
        }
    }

    fun deleteAllData() {
        var r: Realm? = null
        try {
            r = Realm.getDefaultInstance()
            // deleteAll clears every object of every type in the default Realm. Unlike the other
            // methods, this one is not suspend, and any failure is dropped without printing.
            r.executeTransaction { realm -> realm.deleteAll() }
        } catch (e: Exception) {
        } finally {
            r?.close()
        }
    }

}
