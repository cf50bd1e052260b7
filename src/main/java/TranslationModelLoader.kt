import android.app.Activity
import app.mlkit.ToggleViewModel
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel

/**
 * Loads the translation model of the language the activity was started for ("langLocal", the
 * part before "-") and reports a failed download to [viewModel]'s isReady (false); a loaded model
 * is left to the screen's own download progress, which opens home. Without "langLocal" nothing is
 * loaded and nothing reported.
 */
class TranslationModelLoader(activity: Activity, private val viewModel: ToggleViewModel) {
    /**
     * A code such as "en-US" gives "en". An empty or missing extra skips the download.
     */
    init {
        val code = activity.intent.extras?.getString("langLocal")?.split("-")?.get(0)
        if (!code.isNullOrEmpty()) {
            // Default DownloadConditions set no network or charging requirement. Only failure is
            // reported here; success changes nothing.
            RemoteModelManager.getInstance()
                .download(TranslateRemoteModel.Builder(code).build(), DownloadConditions.Builder().build())
                .addOnFailureListener { viewModel.isReady.value = false }
        }
    }
}
