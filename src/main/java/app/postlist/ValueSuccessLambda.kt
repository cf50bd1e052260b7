/*
 * On a false result, negates both item.visible and the visibility state, each from its own current
 * value. A true result leaves both unchanged.
 */
package app.postlist

import androidx.compose.runtime.MutableState
import logging.AppLogger

class ValueSuccessLambda(
    private val visibleState: MutableState<Boolean>,
    private val item: PostItem,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        AppLogger.t("ValueOfIsSuccess", isSuccess.toString())
        if (!isSuccess) {
            AppLogger.t("ValueOfIsSuccess1", isSuccess.toString())
            val newVisibility = !item.visible
            item.visible = newVisibility
            visibleState.value = !visibleState.value
        }
    }
}
