/*
 * On a false argument, flips item.visible and the Compose visibility state together. A true
 * argument changes neither value.
 */
package app.postlist

import androidx.compose.runtime.MutableState

class PostToggleLambda(
    private val visibleState: MutableState<Boolean>,
    private val item: PostItem
) : (Boolean) -> Unit {

    override fun invoke(isFavourite: Boolean) {
        if (!isFavourite) {
            // Toggle visibility
            val newVisibility = !item.visible
            item.visible = newVisibility

            // Update UI state
            visibleState.value = !visibleState.value
        }
    }

}
