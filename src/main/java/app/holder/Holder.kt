/*
 * Marker interface whose nested Default object is a ready-made, stateless singleton instance.
 */
package app.holder

interface Holder {
    object Default : Holder
}
