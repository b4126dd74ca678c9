/*
 * Shows a spinning loader while a Sber sign-in result is turned into an app session. A successful
 * result's code and state go to SignInViewModel, and a failed one opens an error dialog that
 * finishes the activity. When the view model reports success, the user is sent to the sign screen.
 */
package ru.dalsania.privafen.ui.registration.sber

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.binding.ActivitySberSsoAuthBinding
import ru.dalsania.privafen.ui.registration.sign_in.SignInViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG

class SberSsoAuthActivity : BaseActivity<ActivitySberSsoAuthBinding>(
    ActivitySberSsoAuthBinding::inflate
) {

    override val viewModel: SignInViewModel by viewModels()
    private var animator: ObjectAnimator? = null

    /**
     * Cancelling and then ending stops the endless rotation, and clearing the field makes later
     * calls do nothing.
     */
    private fun stopAnimation() {
        animator?.cancel()
        animator?.end()
        animator = null
    }

    private fun openSignScreen(isSignUp: Boolean) {
        ScreenRouter.restartPrivafen(this, isSignUp)
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Results are collected while the activity is at least CREATED, and a success payload
            // is cast to the Boolean that chooses sign-up over sign-in.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.results.asSharedFlow().collect { viewState ->
                    handleResponse(
                        viewState,
                        onSuccess = { openSignScreen(it as Boolean) },
                    )
                }
            }
        }
        SberAuth.resultFlow()
            .onEach {
                // A null value means there is no pending result. After handling, null is emitted
                // again so the same result is not handled a second time.
                it?.let {
                    // Because isSuccess is nullable, only an explicit true counts as success, and
                    // authCode and state must then be non-null or requireNotNull throws.
                    if (it.isSuccess == true) {
                        viewModel
                            .signInSber(
                                requireNotNull(it.authCode),
                                requireNotNull(it.state),
                                SberAuth.callbackUri,
                                true,
                                { showError(UNKNOWN_ERROR_MSG) },
                                true
                            ).onEach { viewState ->
                                if (viewState !is ViewState.Success) {
                                    // Success states from this flow are not passed on, so only the
                                    // other states reach handleResponse.
                                    handleResponse(viewState)
                                }
                            }
                            .launchIn(lifecycleScope)
                    } else {
                        showError(it.errorDescription ?: UNKNOWN_ERROR_MSG)
                    }

                    // Reset state
                    SberAuth.resultFlow().emit(null)
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The dialog appears only while a binding exists, and dismissing it finishes the activity.
     */
    override fun showError(message: String) {
        if (hasBinding()) {
            SnackbarHelper.createDialog(
                message,
                onDismiss = ::finish,
            ).showIfNotShown(supportFragmentManager, null)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The loader makes one full turn per second, repeated without end at a constant speed.
        val anim = ObjectAnimator.ofFloat(requireBinding().ivLoading, "rotation", 360f).setDuration(
            1000
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        animator = anim
    }

    override fun onDestroy() {
        stopAnimation()
        super.onDestroy()
    }
}
