package com.fennenia.paymentbox.database

import kotlinx.coroutines.flow.Flow

/**
 * Methods taking a Continuation are suspend-style and deliver their result through it.
 * getAllAppsFlow instead returns a stream that re-queries when supported_apps changes.
 */
interface SupportedAppDao {
    fun getAllAppsFlow(): Flow<List<SupportedAppEntity>>

    suspend fun getAllApps(): List<SupportedAppEntity>

    suspend fun getEnabledApps(): List<SupportedAppEntity>

    /**
     * Resolves to null when no row has this package name.
     */
    suspend fun getAppByPackageName(packageName: String): SupportedAppEntity?

    suspend fun insertApp(supportedAppEntity: SupportedAppEntity)

    suspend fun insertApps(apps: List<SupportedAppEntity>)

    suspend fun deleteApp(supportedAppEntity: SupportedAppEntity)

    suspend fun updateAppStatus(packageName: String, isEnabled: Boolean)

    suspend fun isAppEnabled(packageName: String): Boolean
}
