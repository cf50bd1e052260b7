// Stands for Compose's Modifier.wrapContentSize() (R8 moved it under this name).
package androidx.activity

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier

object p_2 {
    fun b(modifier: Modifier): Modifier = modifier.wrapContentSize()
}
