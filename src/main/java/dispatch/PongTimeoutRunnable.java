/*
 * Handles a heartbeat that received no pong in time. It logs the timeout, clears the engine's
 * pending pong timer and closes its transport. It then reports the close to the owning manager
 * with the reason "Pong timeout".
 */
package dispatch;

import checks.TargetChecks;
import intrinsics.Intrinsics;
import socket.EngineSocket;
import socket.SocketManager;

public final class PongTimeoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PongTimeoutRunnable(SocketManager.HeartbeatTask target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                TargetChecks.verify(target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            default:
                SocketManager.HeartbeatTask task = (SocketManager.HeartbeatTask) target;
                task.getClass();
                SocketManager.LOGGER.fine("Timed out awaiting pong from server - disconnecting");
                SocketManager manager = task.this$0;
                EngineSocket engineSocket = manager.engine;
                // pongTimeout is cleared first because this timeout has already fired, so nothing
                // is pending any more.
                engineSocket.pongTimeout = null;
                engineSocket.closeTransport();
                manager.onClose("Pong timeout", -1, false);
                return;
        }
    }
}
