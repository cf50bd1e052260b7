/*
 * Holds the two states the press effect toggles between.
 */
package app.lorbevio.animation

enum class PressState { Pressed, Idle }
