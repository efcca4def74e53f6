/*
 * Declares reads and writes of supported app rows: one Flow that re-emits the full list, and
 * suspending calls that take a Continuation and return Object, following the Kotlin coroutine
 * calling convention.
 */
package com.fennenia.paymentbox.database;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SupportedAppDao {
    Flow<List<SupportedAppEntity>> getAllAppsFlow();

    Object getAllApps(Continuation<? super List<SupportedAppEntity>> c);

    Object getEnabledApps(Continuation<? super List<SupportedAppEntity>> c);

    Object getAppByPackageName(String packageName, Continuation<? super SupportedAppEntity> c);

    Object insertApp(SupportedAppEntity supportedAppEntity, Continuation<? super Unit> c);

    Object insertApps(List<SupportedAppEntity> apps, Continuation<? super Unit> c);

    Object deleteApp(SupportedAppEntity supportedAppEntity, Continuation<? super Unit> c);

    Object updateAppStatus(String packageName, boolean isEnabled, Continuation<? super Unit> c);

    /**
     * Yields true only when a row for the package exists and is enabled.
     */
    Object isAppEnabled(String packageName, Continuation<? super Boolean> c);
}
