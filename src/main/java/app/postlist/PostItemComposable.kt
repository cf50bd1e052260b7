/*
 * Wraps one post in a composable lambda that draws it through the composer's PostItemContent.
 */
package app.postlist

import androidx.compose.runtime.Composable

class PostItemComposable(
    private val composer: PostItemComposer,
    private val item: PostItem
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        composer.PostItemContent(item)
    }
}
