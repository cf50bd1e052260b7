/*
 * Dismisses the sheet and then calls its onCancel callback, and does nothing when no callback is
 * set.
 */
package app.ui.dialog

class DismissDialogAction(private val dialog: AccountSheetFragment) : Function0<Unit> {

    override fun invoke() {
        if (dialog.dismissCallback != null) {

            dialog.dismiss()
            val callback = dialog.dismissCallback
            callback?.onCancel()
        }
    }
}
