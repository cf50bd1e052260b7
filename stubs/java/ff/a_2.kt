// Minified Kotlin runtime name: ff.a_2 = kotlin.jvm.functions.Function0 (a no-argument function).
package ff

interface a_2 : () -> Any?
