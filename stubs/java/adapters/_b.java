// adapters._b: R8 Kotlin lambda class (a Function1 over doubles), as DoubleFunctionAdapter takes it.
package adapters;

public abstract class _b implements ff.l_2 {
}
