/*
 * Contract for an authorize step with an untyped result, plus a string label.
 */
package app.source

interface Source {
    fun authorize(): Any
    fun getLabel(): String
}
