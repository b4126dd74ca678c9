/*
 * Shows a bottom sheet that proposes one city and reports the user's answer to the parent fragment
 * manager. newInstance stores the City in the arguments, and the lazy city reads it back when the
 * subtitle is built. Each button posts one result under REQUEST_RESULT_SELECT_AUTOMATICALLY and
 * then dismisses the sheet. A listener on that request key tells the two answers apart by
 * KEY_SELECT_AUTOMATICALLY_CONFIRMED.
 */
package ru.dalsania.privafen.ui.main.city

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.select_city.City
import ui.binding.SelectCityAutomaticallyBottomDialogBinding

class SelectCityAutomaticallyBottomDialog : NavAwareBottomSheetDialog<SelectCityAutomaticallyBottomDialogBinding>(
    SelectCityAutomaticallyBottomDialogBinding::inflate
) {

    /**
     * Read once, on first access. It throws IllegalStateException when the arguments hold no City,
     * so the sheet has to be created through newInstance.
     */
    val city by lazy { getCityArgument() }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.tvSubtitle.text = getString(R.string.screen_select_city_automatically_subtitle, city.title)
        binding.btnApply.setOnClickListener { onConfirmClick() }
        binding.btnOther.setOnClickListener { onDeclineClick() }
    }

    private fun getCityArgument(): City {
        return (requireArguments().getSerializable(ARG_KEY_CITY) as? City)
            ?: throw IllegalStateException(
                "incorrect state. Parameter data not found"
            )
    }

    private fun onConfirmClick() {
        parentFragmentManager
            .setFragmentResult(
                REQUEST_RESULT_SELECT_AUTOMATICALLY,
                bundleOf(
                    KEY_SELECT_AUTOMATICALLY_CONFIRMED to true,
                    KEY_SELECT_AUTOMATICALLY_CITY to city
                )
            )
        dismiss()
    }

    /**
     * Unlike the confirm path, this bundle carries no city, so a receiver must check the flag
     * before it reads KEY_SELECT_AUTOMATICALLY_CITY.
     */
    private fun onDeclineClick() {
        parentFragmentManager
            .setFragmentResult(
                REQUEST_RESULT_SELECT_AUTOMATICALLY,
                bundleOf(KEY_SELECT_AUTOMATICALLY_CONFIRMED to false)
            )
        dismiss()
    }

    companion object {

        const val REQUEST_RESULT_SELECT_AUTOMATICALLY = "REQUEST_RESULT_SELECT_AUTOMATICALLY"

        const val KEY_SELECT_AUTOMATICALLY_CONFIRMED = "KEY_SELECT_AUTOMATICALLY_CONFIRMED"
        const val KEY_SELECT_AUTOMATICALLY_CITY = "KEY_SELECT_AUTOMATICALLY_CITY"

        private const val ARG_KEY_CITY = "param_city"

        fun newInstance(city: City): SelectCityAutomaticallyBottomDialog {
            return SelectCityAutomaticallyBottomDialog().apply {
                arguments = bundleOf(ARG_KEY_CITY to city)
            }
        }
    }
}
