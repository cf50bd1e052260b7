// adapters._c: R8 Kotlin lambda class (a Function1 over doubles), as AltDoubleFunctionAdapter takes it.
package adapters;

public abstract class _c implements ff.l_2 {
}
