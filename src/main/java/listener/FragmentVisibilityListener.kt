package listener

/** Told when a fragment becomes the visible one. */
interface FragmentVisibilityListener {
    /**
     * Takes no argument: the implementer reacts to its own fragment becoming visible.
     */
    fun onFragmentVisible()
}
