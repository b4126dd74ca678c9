/*
 * Hosts an AddCardPaymentFragment in fragmentHolder and mirrors its state onto the activity's own
 * btnNext. The fragment is built with a NEW_CARD AddCardData that does not pay from an attached
 * card, unless one was restored. Each emission of the fragment's resultFlow re-reads its enabled
 * and web-view state, and a button tap calls clickPayButton. A "request_success_payment" fragment
 * result finishes the activity with code 10002. Back first asks the fragment to close its web
 * view.
 */
package ru.dalsania.privafen.ui.main.user.add_payment_type

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.theme.setVisibleIf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.payment.AddCardPaymentFragment
import ru.dalsania.privafen.ui.main.payment.AddCardPaymentScreenParam
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.payment.PaymentMethod
import ru.privafen.mobile.network.api.models.services.subscription.AddCardData
import ui.binding.ScreenAddPaymentTypeBeforeBookBinding

class ScreenAddPaymentTypeBeforeBook :
    BaseActivity<ScreenAddPaymentTypeBeforeBookBinding>(ScreenAddPaymentTypeBeforeBookBinding::inflate) {

    override fun shouldUseBottomInset(): Boolean = false

    override fun onPostCreate() {
        // The listener is tied to this activity's lifecycle, and the result bundle is ignored.
        supportFragmentManager.setFragmentResultListener("request_success_payment", this) { _, _ ->
            finishWithSuccess()
        }
    }

    private fun finishWithSuccess() {
        // Any other exit goes through plain finish(), which leaves the default canceled result.
        setResult(10002)
        finish()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.toolbarView.setNavigationOnClickListener {
            finish()
        }

        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than a second one being added.
        val restored = supportFragmentManager.findFragmentById(R.id.fragmentHolder) as? AddCardPaymentFragment
        val fragment = restored ?: AddCardPaymentFragment()
        if (restored == null) {
            // Only a new instance gets arguments; a restored fragment keeps the ones it was saved
            // with.
            fragment.arguments =
                bundleOf(
                    "screen_param" to
                        AddCardPaymentScreenParam(
                            AddCardData(0.0).apply {
                                payFromAttachedCard = false
                                method = PaymentMethod.NEW_CARD
                            },
                            true,
                        ),
                )

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentHolder, fragment)
                .addToBackStack(AddCardPaymentFragment::class.java.name)
                .commit()
        }

        // The flow is collected until the activity is destroyed, and btnNext keeps its layout
        // state until the first emission.
        fragment.resultFlow
            .onEach {
                binding.btnNext.isEnabled = fragment.isPayButtonEnabled()
                binding.btnNext.setVisibleIf(!fragment.isWebViewVisible())
            }
            .launchIn(lifecycleScope)

        binding.btnNext.setOnClickListener {
            fragment.clickPayButton()
        }

        // The decor no longer fits system windows, so the two listeners below pad the views
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Only top padding is kept, and this replaces any padding the app bar had before.
            v.setPadding(0, top, 0, 0)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // For example, with a 48 px navigation bar and a 300 px keyboard the padding is 300;
            // with the keyboard hidden it is 48.
            val bottomInset = maxOf(navBarInsets.bottom, imeInsets.bottom)
            view.setPadding(0, 0, 0, bottomInset)
            insets
        }

        onBackPressedDispatcher.addCallback(this) {
            val current = supportFragmentManager.findFragmentById(R.id.fragmentHolder)
            val paymentFragment = current as? AddCardPaymentFragment
            // A missing fragment, or one that had no web view to close, counts as unhandled, so
            // the activity finishes.
            val handled = paymentFragment?.closeWebViewIfVisible() ?: false
            if (!handled) {
                finish()
            }
        }
    }

    companion object
}
