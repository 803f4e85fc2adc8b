package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.notification.ClassNotificationFactory
import app.notification.NotifyHelper
import app.notification2.RoomNotificationHelper
import app.tenant.AccountRepository
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.room.AppDatabase
import kotlinx.coroutines.flow.first
import logging.Logger

/**
 * Keeps the stored check-in reminders in step with the member's reservations. At launch it drops
 * the reminders of classes that already started and, when the reservations can be read, those of
 * reservations that are no longer upcoming (cancelled elsewhere), cancelling their alarms. Given a
 * reservation id (see [removeReminder]) it drops that reservation's reminder alone.
 */
class ClassNotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val database: AppDatabase,
    private val accountRepository: AccountRepository? = null,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val reservationId = inputData.getString(KEY_RESERVATION_ID)
        Logger.debug { "reservationId=$reservationId" }
        val dao = database.getClassNotificationDao()
        if (reservationId != null) {
            remove(reservationId)
            return Result.success()
        }
        dao.deleteNotificationsBefore(System.currentTimeMillis())
        val repository = accountRepository ?: return Result.success()
        val reservations = repository.getReservations(true).first { it !is ApiState.Loading }
        if (reservations is ApiState.Success) {
            val upcoming = reservations.model.map { it.id }.toSet()
            dao.getAllNotifications()
                .filter { it.reservationId !in upcoming }
                .forEach { remove(it.reservationId) }
        } else {
            Logger.warn { "reservations not read: $reservations" }
        }
        return Result.success()
    }

    /** Cancels the reminder's alarm and deletes its row. */
    private suspend fun remove(reservationId: String) {
        val entity = database.getClassNotificationDao().getNotification(reservationId) ?: return
        Logger.info { "remove reminder of reservationId=$reservationId" }
        NotifyHelper.cancelNotification(applicationContext, database, ClassNotificationFactory.fromEntity(entity))
        RoomNotificationHelper.deleteNotificationFromRoom(database, reservationId)
    }

    class Builder @JvmOverloads constructor(private val accountRepository: AccountRepository? = null) {
        fun build(context: Context, params: WorkerParameters, database: AppDatabase) =
            ClassNotificationWorker(context, params, database, accountRepository)
    }

    companion object {
        private const val KEY_RESERVATION_ID = "reservation_id"

        /** Removes the check-in reminder of a reservation that was cancelled. */
        fun removeReminder(reservationId: String) {
            Logger.debug { "reservationId=$reservationId" }
            val request = OneTimeWorkRequest.Builder(ClassNotificationWorker::class.java)
                .setInputData(workDataOf(KEY_RESERVATION_ID to reservationId))
                .build()
            WorkManager.getInstance(GrittyApplication.getAppContext()).enqueue(request)
        }
    }
}
