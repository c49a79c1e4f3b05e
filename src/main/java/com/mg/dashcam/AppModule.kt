/*
 * Provides the bindings of the app's singleton component. The application Context is re-exposed as
 * plain Context and feeds the preference manager, network interceptor, network utility and
 * progress dialog. AuthRepository is assembled from three of those. RealmDatabase is bound as the
 * object itself, and the Postgrest binding is read from the one shared Supabase client.
 */
package com.mg.dashcam

import android.content.Context
import com.mg.dashcam.localdb.RealmDatabase
import com.mg.dashcam.utils.AuthRepository
import com.mg.dashcam.utils.Hosts
import com.mg.dashcam.utils.MyProgressDialog
import com.mg.dashcam.utils.NetworkConnectionInterceptor
import com.mg.dashcam.utils.NetworkUtil
import com.mg.dashcam.utils.SharedPreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.realtime.Realtime
import javax.inject.Singleton

/**
 * App-wide bindings. Each is built anew on every request except the Supabase client, which the
 * whole app shares.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun providesContext(@ApplicationContext context: Context): Context = context

    @Provides
    fun provideSharedPreferenceManager(context: Context): SharedPreferenceManager =
        SharedPreferenceManager(context)

    @Provides
    fun providesNetworkInterceptor(context: Context): NetworkConnectionInterceptor =
        NetworkConnectionInterceptor(context)

    @Provides
    fun providesNetworkUtil(context: Context): NetworkUtil = NetworkUtil(context)

    @Provides
    fun providesAuthRepository(
        networkConnectionInterceptor: NetworkConnectionInterceptor,
        sharedPreferenceManager: SharedPreferenceManager,
        networkUtil: NetworkUtil
    ): AuthRepository = AuthRepository(networkConnectionInterceptor, sharedPreferenceManager, networkUtil)

    @Provides
    fun providesRealmDatabase(): RealmDatabase = RealmDatabase

    @Provides
    fun provideMyProgress(context: Context): MyProgressDialog = MyProgressDialog(context)

    @Provides
    @Singleton
    fun provideSupabaseClient(): SupabaseClient =
        createSupabaseClient(Hosts.supabaseUrl, Hosts.supabaseKey) {
            install(Postgrest)
            install(Realtime)
        }

    @Provides
    fun provideSupabaseDatabase(client: SupabaseClient): Postgrest = client.postgrest
}
