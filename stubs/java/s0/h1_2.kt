// Stands for Compose's MutableState (minified name).
package s0

typealias h1_2<T> = androidx.compose.runtime.MutableState<T>
