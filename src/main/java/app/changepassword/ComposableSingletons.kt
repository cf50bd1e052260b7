/*
 * Holds three composable lambdas that each draw an empty Text. They are created once, when the
 * object is initialised, so the same instances are reused instead of being rebuilt on every
 * recomposition.
 */
package app.changepassword

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons {
    internal val firstTextLambda = composableLambdaInstance(1057711046, false, @Composable {
        Text("")
    })
    internal val secondTextLambda = composableLambdaInstance(-1939633155, false, @Composable {
        Text("")
    })
    internal val thirdTextLambda = composableLambdaInstance(-654570626, false, @Composable {
        Text("")
    })
}
