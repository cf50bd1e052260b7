package app.ui.dialog

/** Answers of a confirm/cancel sheet. */
interface ExitListener {
    /**
     * Called after a confirm tap has already dismissed the sheet.
     */
    fun onExit()
    fun onCancel()
}
