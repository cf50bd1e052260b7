package app.profile.ui

import s0.h1_2

/**
 * Stores each text change as is, with no trimming or validation.
 */
class FieldValueSetterG(val state: h1_2<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
