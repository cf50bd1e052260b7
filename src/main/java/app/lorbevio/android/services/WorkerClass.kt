package app.lorbevio.android.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** The worker that hosts the builder account's Pusher sign-in listener (pusher.WorkerPusherListener). */
class WorkerClass(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * Does no work of its own and always reports success at once.
     */
    override fun doWork(): Result = Result.success()
}
