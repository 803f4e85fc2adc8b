/*
 * A plain Worker, so doWork runs synchronously on WorkManager's background executor. It reads the
 * stored tenant config, hands its schema name to the flags, then syncs. The Builder holds the
 * shared dependencies for the worker factory.
 */
package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.tenant.TenantConfigPreferences
import featureflags.FeatureFlags
import logging.Logger

/**
 * Refreshes the feature flags from ConfigCat for the studio's schema, once per launch.
 */
class FeatureFlagWorker(
    context: Context,
    params: WorkerParameters,
    private val featureFlags: FeatureFlags,
    private val tenantConfigPreferences: TenantConfigPreferences,
) : Worker(context, params) {

    override fun doWork(): Result {
        Logger.debug()
        featureFlags.setSchemaName(tenantConfigPreferences.loadTenantConfig().schemaName)
        featureFlags.syncFlags()
        // Success once both calls return; an exception thrown by either call fails the work
        // instead.
        return Result.success()
    }

    class Builder(
        private val featureFlags: FeatureFlags,
        private val tenantConfigPreferences: TenantConfigPreferences,
    ) {
        fun build(context: Context, params: WorkerParameters) =
            FeatureFlagWorker(context, params, featureFlags, tenantConfigPreferences)
    }
}
