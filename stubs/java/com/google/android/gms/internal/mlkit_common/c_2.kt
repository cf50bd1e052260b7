// Minified name of a decompiled io.sentry.ScopeCallback lambda (MainActivity's second scope setup): tags the SDK level.
package com.google.android.gms.internal.mlkit_common

import io.sentry.IScope
import io.sentry.ScopeCallback

class c_2 : ScopeCallback {
    override fun run(scope: IScope) {
        scope.setTag("sdk", android.os.Build.VERSION.SDK_INT.toString())
    }
}
