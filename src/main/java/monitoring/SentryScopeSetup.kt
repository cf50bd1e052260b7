package monitoring

import io.sentry.IScope
import io.sentry.ScopeCallback
import app.lorbevio.network.AppUtils

/** Tags Sentry events with the app's environment and client id. */
class SentryScopeSetup : ScopeCallback {
    /**
     * The values are read only when this runs, so a later change of client id needs the scope to
     * be set again.
     */
    override fun run(scope: IScope) {
        scope.setTag("environment", AppUtils.environment)
        scope.setTag("client_id", AppUtils.senderId)
    }
}
