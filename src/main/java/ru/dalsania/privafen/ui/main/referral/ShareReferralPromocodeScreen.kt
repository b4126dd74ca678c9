/*
 * Shows a bottom sheet for a referral promocode and lets the user copy it or share it with a
 * generated deeplink. The code is put into the fragment arguments by newInstance and read back
 * lazily by promocode. setupView wires the copy and share buttons, then fills the title and
 * description from the session's feature data. Sharing collects the view model's deeplink flow;
 * success opens a share chooser and closes the sheet, and errors show a snackbar.
 */
package ru.dalsania.privafen.ui.main.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.databinding.ScreenShareReferralPromocodeBinding
import app.profile.UserSession
import ru.dalsania.privafen.util.ShareUtils
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.common.api.utils.SnackbarUtils
import ru.privafen.common.api.utils.SnackbarUtils2
import ru.privafen.common.api.utils.createShareChooser

class ShareReferralPromocodeScreen :
    BaseBottomSheetDialog<ScreenShareReferralPromocodeBinding>(
        bindingInflater = ScreenShareReferralPromocodeBinding::inflate,
    ) {

    /**
     * Read on first use; requireNotNull throws if the argument is absent, so the screen must be
     * built through newInstance.
     */
    private val promocode: String by lazy { requireNotNull(requireArguments().getString(PARAM_PROMOCODE)) }

    private val viewModel: ReferralLinkViewModel by viewModels()

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.promocode.text = promocode

        binding.btnCopy.setOnClickListenerWithDebounce {
            // Copies what the view shows, which setupView set to promocode; a null text ends the
            // click without copying or tracking.
            val txt = binding.promocode.text ?: return@setOnClickListenerWithDebounce

            // The safe cast leaves clipboard null if the service is not a ClipboardManager; the
            // copy is then skipped, but the snackbar and analytics still run.
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("", txt.toString())
            clipboard?.setPrimaryClip(clip)

            SnackbarUtils.showSnackbar(
                view = binding.promocodeBottomSheet,
                text = getString(R.string.promocode_copied),
            )
            AnalyticWrapper.trackPromocodeAction(txt.toString(), "COPY")
        }

        binding.sharePromocodeButton.setOnClickListenerWithDebounce {
            Analytic.reportOldAction(OldAnalyticsAction.PROMOCODE_SHARE)
            generateReferralDeeplink()
        }

        // Listeners are attached before this point, so a missing feature block only leaves title
        // and description at their layout values.
        val referral = UserSession().getFeaturesExtended()?.referralProgramPromocode ?: return
        binding.title.text = referral.title.orEmpty()
        binding.description.text = referral.promoText.orEmpty()
    }

    private fun generateReferralDeeplink() {
        // Tied to the view lifecycle, so collection stops when the sheet's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .generateDeeplink(
                    getString(R.string.promo_sharing_referral_promocode_link, promocode),
                )
                .collect {
                    handleLoadingState(
                        state = it,
                        onSuccessLoading = { data ->
                            val intent = ShareUtils.createShareIntent(
                                activity = requireActivity(),
                                referralPromocode = this.promocode,
                                deeplink = data.deeplink,
                            )
                            startActivity(
                                createShareChooser(
                                    context = requireActivity(),
                                    shareIntent = intent,
                                    source = "REFERRAL",
                                    deeplink = data.deeplink,
                                ),
                            )
                            dismiss()
                        },
                        onError = { _, errorMessage ->
                            SnackbarUtils2.showSnackbar(
                                view = binding.promocodeBottomSheet,
                                text = errorMessage,
                            )
                        },
                    )
                }
        }
    }

    companion object {
        private const val PARAM_PROMOCODE = "param_promocode"

        /**
         * Factory that stores the promocode under PARAM_PROMOCODE, the key promocode reads.
         */
        fun newInstance(promocode: String) = ShareReferralPromocodeScreen().apply {
            arguments = bundleOf(
                PARAM_PROMOCODE to promocode,
            )
        }
    }
}
