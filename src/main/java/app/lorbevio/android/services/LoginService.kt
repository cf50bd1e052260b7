package app.lorbevio.android.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service that hosts the builder account's Pusher sign-in listener (pusher.PusherLoginListener). */
class LoginService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
