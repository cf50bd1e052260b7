/*
 * Shows the getting-started screen, backed by SplashViewModel and by a SplashRepository built from
 * a fresh API service. Once the view exists, skip gets its click handler and the host
 * AuthActivity's allAps view is hidden. The continue handler is attached in onResume instead.
 */
package app.consent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lorbevio.android.R
import app.lorbevio.android.ui.activities.AuthActivity
import app.base.BaseFragment
import app.base.BaseRepository
import databinding.FragmentGettingStartedBinding
import app.lorbevio.network.ApiClient
import app.splash.repository.SplashRepository
import app.lorbevio.viewmodel.SplashViewModel

class GettingStartedFragment : BaseFragment<SplashViewModel, FragmentGettingStartedBinding, BaseRepository>() {

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGettingStartedBinding {
        // The layout is inflated with attachToRoot false, so the container only supplies layout
        // parameters, and the inflated root is then bound.
        return FragmentGettingStartedBinding.bind(inflater.inflate(R.layout.fragment_getting_started, container, false))
    }

    override fun createRepository(): BaseRepository {
        // The repository gets the API service and null for its other two arguments.
        return SplashRepository(ApiClient.createApiService(), null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        // Skip goes on with the default credentials (ClickHandler type 0).
        binding.txtSkip.setOnClickListener(ClickHandler(this, 0))
        // The cast is guarded by the is check, so in any other host activity the hiding step is
        // skipped and nothing fails.
        if (requireActivity() is AuthActivity){
            (requireActivity() as AuthActivity).allAps.visibility = View.GONE
        }
    }

    @SuppressLint("HardwareIds")
    override fun onResume() {
        super.onResume()
        val binding = getBinding()
        // The listener is set again on every resume, replacing the previous one rather than adding
        // to it; continue opens the sign-in page (SideMenuClickHandler type 0).
        binding.btnContinue.setOnClickListener(SideMenuClickHandler(this, 0))
    }

    companion object {
        const val defaultValue = 0
    }
}
