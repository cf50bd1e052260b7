/*
 * Starts an asynchronous task built from the activity's locale code and a conditions object, then
 * attaches success and failure listeners. Both listeners end in one LoadResultLambda that updates
 * the shared loaded and progress states. run returns as soon as the listeners are attached,
 * without waiting for the task to finish.
 */
package app.ui.listeners

import androidx.compose.runtime.MutableState
import app.lorbevio.android.ui.activities.EmptyActivity

class FirebaseFetchCoroutine internal constructor(
  private val activity: EmptyActivity,
  private val loaded: MutableState<Boolean>,
  private val progress: MutableState<Float>,
) {
  suspend fun run() {
    val code = activity.localeCode
    val onFinish = LoadResultLambda(loaded, activity, progress)

    val modelManager = wd.d_2.b()
    val languageModel = ce.b_2(code)
    val conditions = wd.b_2()
    // The locale code is read once, so the success listener receives the same code that built the
    // request.
    modelManager
      .a(languageModel, conditions)
      .addOnSuccessListener(
        LanguageDownloadSuccessListener(
          activity,
          code,
          onFinish
        )
      )
      .addOnFailureListener(EmptyActivityDownloadFailureListener(onFinish))
  }
}
