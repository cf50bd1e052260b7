/*
 * Gives a composable a shrink-on-press effect. A remembered press state drives an animated scale,
 * and a graphics layer applies that scale. A pointer-input block flips the state between Pressed
 * and Idle. That block is keyed on the state, so each flip restarts it, and it alternates between
 * waiting for a first down and waiting for release or cancel. The empty clickable with a null
 * indication makes the element clickable without showing a ripple.
 */
package app.lorbevio.animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

// Extension function for press and click animation effect
fun Modifier.pressClickEffect(
) = composed {
    var pressedState by remember { mutableStateOf(PressState.Idle) }
    // Target scale is slightly below 1 when pressed and 1 otherwise, applied to both axes.
    val scale = animateFloatAsState(if (pressedState == PressState.Pressed) 0.95f else 1f)
    // Passing this source to clickable stops clickable from remembering its own, so its press
    // interactions are never read here.
    val interactionSource = remember { MutableInteractionSource() }

    this
        .graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        }
        .clickable (
            interactionSource = interactionSource,
            indication = null,
        ){  }
        .pointerInput(pressedState) {
            awaitPointerEventScope {
                // Only one wait happens per launch, because the state change restarts the block
                // with the new key.
                if (pressedState != PressState.Pressed){
                    // Passing false accepts a down even if another modifier has already consumed
                    // it, so the shared clickable cannot block the press.
                    awaitFirstDown(false)
                    pressedState = PressState.Pressed
                }else {
                    // A cancel also returns here, for example when the finger slides off, so the
                    // scale still springs back to 1.
                    waitForUpOrCancellation(PointerEventPass.Main)
                    pressedState = PressState.Idle
                }
            }
        }
}
