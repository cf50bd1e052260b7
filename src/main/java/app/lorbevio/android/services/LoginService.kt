package app.lorbevio.android.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.lorbevio.android.R
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionState
import he.b_2
import pusher.ChannelListener
import pusher.ConnectionStateListener
import pusher.PusherLoginListener
import signin.PusherSignIn

/** The service that hosts the builder account's Pusher sign-in listener (pusher.PusherLoginListener). */
class LoginService : Service() {
    /**
     * The service cannot be bound, so it runs only through startService and onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    private var current: b_2? = null

    /** Listens on the channel named after the device id the sign-in page was opened with ("deviceid"). */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without a deviceid extra the call returns early, and any listener that is already
        // running keeps running.
        val deviceId = intent?.getStringExtra("deviceid") ?: return START_NOT_STICKY
        val pusher = b_2(PusherSignIn.client(getString(R.string.pusher_key), PusherOptions().setCluster(getString(R.string.pusher_cluster))))
        // Only one connection exists at a time: the previous one is disconnected before the new
        // one is stored and connects.
        current?.pusher?.disconnect()
        current = pusher
        // ConnectionState.ALL passes every connection state change to the listener.
        pusher.pusher.connect(ConnectionStateListener(pusher), ConnectionState.ALL)
        pusher.pusher.subscribe(deviceId, ChannelListener()).bind(PusherSignIn.LOGIN_EVENT, PusherLoginListener(pusher, this))
        // With START_NOT_STICKY, the system does not restart the service to listen again after its
        // process is killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The connection is disconnected before the reference is dropped, so no connection
        // outlives the service.
        current?.pusher?.disconnect()
        current = null
        super.onDestroy()
    }
}
