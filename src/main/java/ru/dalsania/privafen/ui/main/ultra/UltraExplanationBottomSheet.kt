/*
 * Bottom sheet that loads a Lottie animation from a raw resource, shows it once loading finishes,
 * and closes on the button tap. Setting up the view records in UserSession that the explanation
 * popup was shown, and the sheet expands itself after its first layout.
 */
package ru.dalsania.privafen.ui.main.ultra

import android.os.Bundle
import android.view.View

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

import clicks.onClick

import app.ui.common.setVisibilityWithFade
import app.profile.UserSession

import ru.dalsania.privafen.R
import ui.binding.BottomSheetUltraExplanationBinding
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog

class UltraExplanationBottomSheet :
    NavAwareBottomSheetDialog<BottomSheetUltraExplanationBinding>(
        bindingInflater = BottomSheetUltraExplanationBinding::inflate,
    ) {

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Loading is asynchronous, so showAnimation runs only after the composition is ready,
            // possibly some time after setupView returns.
            LottieCompositionFactory.fromRawRes(requireContext(), R.raw.map_with_pins).addListener { comp -> showAnimation(comp) }

            btnCool.onClick {
                onCoolClicked()
            }
        }

        // The flag is set during setup, not on the tap, so just opening the sheet counts as shown.
        UserSession().setUltraExplanationPopupShowed(true)

        // expand the sheet once the view has been laid out
        view.post { onPostLayout() }
    }

    private fun showAnimation(anim: LottieComposition) {
        with(binding) {
            animation.setComposition(anim)
            mcAnimation.setVisibilityWithFade(0)
        }
    }

    private fun onCoolClicked() {
        dismiss()
    }

    /**
     * Runs from view.post so the sheet is expanded only after it has been measured and laid out.
     */
    private fun onPostLayout() {
        expandSheet()
    }
}
