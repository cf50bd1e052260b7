package app.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** The card look of list and grid tiles: a light shadow under rounded corners. */
fun Modifier.applyItemStyle(): Modifier =
    this.shadow(elevation = 1.dp, shape = RoundedCornerShape(10.dp), clip = false)
