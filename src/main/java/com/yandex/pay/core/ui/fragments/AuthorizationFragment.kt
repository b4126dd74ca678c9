/*
 * Runs the authorization step. On first creation it reads the start option from its arguments and
 * either asks the view model to begin authorization or launches the user-selection activity
 * directly. The view model creates both activity result launchers in onCreate. It later emits
 * launchAuthSdkEvent when the auth SDK activity should open, and its loading LiveData toggles the
 * progress bar. The binding exists only between onViewCreated and onDestroyView.
 */
package com.yandex.pay.core.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ru.dalsania.privafen.R
import com.yandex.pay.core.extensions.setVisible
import com.yandex.pay.core.viewmodels.AuthorizationViewModel
import dl.LambdaViewModelFactory
import pk.FragmentAuthorizationBinding
import qk.AuthComponent
import sk.AuthComponentFactory
import sk.lazyComponent
import tm.LauncherDelegateFactory

class AuthorizationFragment : BaseFragment<AuthorizationViewModel>(R.layout.fragment_authorization) {

    private var binding: FragmentAuthorizationBinding? = null
    /**
     * Throws if it is read outside the view lifecycle, before onViewCreated binds or after
     * onDestroyView clears the binding.
     */
    private val requireBinding get() = requireNotNull(binding)

    /**
     * The view model comes from authComponent, so reading viewModel first resolves that component.
     */
    private val viewModel: AuthorizationViewModel by viewModels {
        LambdaViewModelFactory { authComponent.authorizationViewModel() }
    }

    private val authComponent: AuthComponent by lazyComponent {
        AuthComponentFactory.from(this).component()
    }

    private var authSdkActivityLauncher: ActivityResultLauncher<Set<String>> by LauncherDelegateFactory.create()
    private var selectUserActivityLauncher: ActivityResultLauncher<Set<String>> by LauncherDelegateFactory.create()

    /**
     * This relies on the arguments set by newInstance; without them the cast to a non-null
     * StartOptions fails.
     */
    private val startOptions: StartOptions
        get() = arguments?.getSerializable(KEY_START_OPTIONS) as StartOptions

    /**
     * Rebuilt from resources on each read and passed as the scope set to either launcher.
     */
    private val authScopes: Set<String>
        get() = resources.getStringArray(R.array.yandexpay_authsdk_scopes).toSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are assigned here, before onViewCreated can launch either one.
        authSdkActivityLauncher = viewModel.createAuthSdkLauncher(this)
        selectUserActivityLauncher = viewModel.createSelectUserLauncher(this)
    }

    override fun onDestroyView() {
        // Cleared before super so no view is held once the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAuthorizationBinding.bind(view)

        viewModel.loading.observe(viewLifecycleOwner, ::showLoading)
        viewModel.launchAuthSdkEvent.observe(viewLifecycleOwner, ::launchAuthSdk)

        // Only on a fresh start; after state restoration the flow is not started a second time.
        if (savedInstanceState == null) {
            when (startOptions) {
                StartOptions.AUTHORIZATION -> viewModel.startAuthorization()
                StartOptions.SELECT_USERS -> selectUserActivityLauncher.launch(authScopes)
            }
        }
    }

    private fun showLoading(loading: Boolean) {
        requireBinding.yandexpayProgressBar.setVisible(loading)
    }

    /**
     * The event carries no data and serves only as a trigger.
     */
    private fun launchAuthSdk(@Suppress("UNUSED_PARAMETER") event: Unit) {
        authSdkActivityLauncher.launch(authScopes)
    }

    enum class StartOptions {
        AUTHORIZATION, SELECT_USERS
    }

    companion object {
        private const val KEY_START_OPTIONS: String = "start_options"

        /**
         * The enum is stored in the bundle as a Serializable and read back by startOptions.
         */
        fun newInstance(startOptions: StartOptions): AuthorizationFragment {
            val args = bundleOf(KEY_START_OPTIONS to startOptions)
            return AuthorizationFragment().apply { arguments = args }
        }
    }
}
