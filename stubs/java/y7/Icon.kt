// Minified base-library name: an icon given by URL, with whether it may be tinted.
package y7

class Icon(var url: String? = null, var colorize: Boolean = false) {
    /** Icon(0): the decompiled call of the all-defaults constructor. */
    constructor(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) : this()
}
