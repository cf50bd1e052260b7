package app.ui.dialog

/** Texts of an AccountSheetFragment; a sheet that is not dismissible has no cancel button and ignores outside taps. */
class DialogOptions {
    var title: String = ""
    var message: String = ""
    var cancelText: String = ""
    var confirmText: String = ""
    /**
     * False also drops the cancel button, whatever cancelText holds.
     */
    var dismissible: Boolean = true
}
