/*
 * Each call to h() creates a new function object from b and CLONE_NAME, finishes it with f1 using
 * the OPEN constant, and only then returns it wrapped by ci.i_2.C.
 */
package builtins

/**
 * Member scope that declares the open `clone` function of the containing class.
 */
class CloneDescriptor(storageManager: kh.m_2, containingDeclaration: zf.n_2) :
    eh.e_2(
        storageManager,
        containingDeclaration
    ) {
    companion object {
        /**
         * Built once in the companion, so every function that h() creates shares this same name
         * value.
         */
        @JvmField
        val CLONE_NAME: ug.e_2 = ug.e_2.p("clone")
    }

    override fun h(): List<wf.u_2> {
        val cloneFunc = zf.p0_2.d1(
            b,
            CLONE_NAME,
            wf.b_2.a_2.DECLARATION, wf.r0_2.a
        )
        cloneFunc.f1(
            null,
            b.S0(),
            te.x_2.i,
            te.x_2.i,
            te.x_2.i,
            bh.a_2.e(b).f(),
            wf.a0_2.OPEN,
            wf.p_2.c
        )
        return ci.i_2.C(cloneFunc)
    }
}
