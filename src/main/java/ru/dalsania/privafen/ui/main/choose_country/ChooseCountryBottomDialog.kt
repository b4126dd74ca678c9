/*
 * A bottom sheet that lists countries so the user can pick one. setupView collects the view
 * model's country flow for the lifetime of the view, and each successful response rebuilds all the
 * rows. Tapping a row tracks the choice, posts the CountryItem to the parent fragment manager
 * under COUNTRY_KEY and closes the sheet. The id of the currently selected country reaches the
 * sheet through arguments set by newInstance, and ivSelected is shown on that country's row.
 */
package ru.dalsania.privafen.ui.main.choose_country

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.binding.CountryBottomSheetItemBinding
import ui.binding.CountryDialogBinding
import clicks.onClick
import app.ui.common.SnackbarHelper
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.countries.CountryItem

class ChooseCountryBottomDialog :
    NavAwareBottomSheetDialog<CountryDialogBinding>(CountryDialogBinding::inflate) {
    private val selectedId by lazy {
        // getInt returns 0 when the key is missing, so 0 is read as no selection and becomes null.
        arguments?.getInt(ARG_SELECTED_ID).takeIf { it != 0 }
    }
    private val viewModel: ChooseCountryViewModel by viewModels()

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // handleLoading is false, so loading shows no progress indicator here.
        viewModel.loadCountries()
            .onEach {
                handleState(it, handleLoading = false, onSuccess = { response: CountriesResponse ->
                    renderCountries(response.data)
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun showError(message: String) {
        // If no content view is found, the error is not shown.
        findContentView()?.let {
            SnackbarHelper.showSnackbar(it, message)
        }
    }

    private fun renderCountries(data: List<CountryItem>) {
        with(requireBinding()) {
            // Old rows are removed first so that a repeated emission doesn't duplicate the list.
            cityVariantsLayout.removeAllViews()
            data.forEach { country ->
                CountryBottomSheetItemBinding.inflate(
                    LayoutInflater.from(context),
                    root,
                    false
                ).apply {
                    ivFlag.loadImage(country.flagUrl, false)
                    val phoneCode = "(+${country.phoneCode})"
                    val name = SpannableStringBuilder(country.title)
                        .append("  ")
                        .append(phoneCode, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvName.text = name

                    root.onClick {
                        AnalyticWrapper.trackCountrySelected(country.title)
                        // A listener must be registered on this same fragment manager under
                        // COUNTRY_KEY and read COUNTRY_BUNDLE_KEY; bundleOf needs CountryItem to
                        // be a type a Bundle can hold.
                        parentFragmentManager.setFragmentResult(
                            COUNTRY_KEY,
                            bundleOf(COUNTRY_BUNDLE_KEY to country)
                        )
                        dismiss()
                    }
                    // When selectedId is null, no row is marked.
                    ivSelected.setVisibleIf(selectedId?.let { id -> country.id == id } ?: false)
                    cityVariantsLayout.addView(root)
                }
            }
        }
    }

    companion object {
        private const val ARG_SELECTED_ID = "selected_id"
        private const val COUNTRY_KEY = "country_key"
        private const val COUNTRY_BUNDLE_KEY = "country_bundle_key"

        fun newInstance(item: CountryItem?) = ChooseCountryBottomDialog().apply {
            // A null item leaves the arguments empty, so no row is preselected.
            arguments = bundleOf().apply {
                if (item != null) {
                    putInt(ARG_SELECTED_ID, item.id)
                }
            }
        }
    }
}
