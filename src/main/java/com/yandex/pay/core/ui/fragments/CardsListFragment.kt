/*
 * Shows the card list and its header. The view model is built from the application, the
 * activity-shared mainViewModel and the metrica from the core component. After binding, the
 * fragment wraps the list view in a CardsListView and asks the view model to fill the header and
 * the list. It reloads the list whenever the cards LiveData emits. The binding and the wrapper
 * both live only for the lifetime of the view.
 */
package com.yandex.pay.core.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.dalsania.privafen.R
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.di.CoreComponentProvider
import com.yandex.pay.core.extensions.provideLazy
import com.yandex.pay.core.ui.views.CardsListView
import com.yandex.pay.core.viewmodels.CardsListViewModel
import pk.FragmentCardsListBinding

class CardsListFragment : BaseFragment<CardsListViewModel>(R.layout.fragment_cards_list) {

    /**
     * The core component is obtained lazily through CoreComponentProvider::get.
     */
    private val coreComponent: CoreComponent by provideLazy(CoreComponentProvider::get)
    private var binding: FragmentCardsListBinding? = null
    private val requireBinding get() = requireNotNull(binding)
    private var cardsListView: CardsListView? = null
    private val requireCardsListView: CardsListView get() = requireNotNull(cardsListView)

    /**
     * mainViewModel is passed in so the cards view model shares the activity-scoped state.
     */
    private val viewModel: CardsListViewModel by viewModels {
        CardsListViewModel.Factory(
            requireActivity().application,
            mainViewModel,
            coreComponent.metrica,
        )
    }

    override fun onDestroyView() {
        binding = null
        // The wrapper holds the list view, so it is released together with the binding.
        cardsListView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCardsListBinding.bind(view)
        // This must follow the binding assignment, because requireBinding throws while binding is
        // null.
        cardsListView = CardsListView(requireBinding.yandexpayCardsList)

        viewModel.cards.observe(viewLifecycleOwner, ::refreshCards)

        bindHeader()
        // Fills the list once right away; later changes come through the cards observer.
        loadCards()
    }

    /**
     * The emitted Int is ignored; any emission reloads the whole list.
     */
    private fun refreshCards(@Suppress("UNUSED_PARAMETER") value: Int) {
        loadCards()
    }

    private fun loadCards() {
        viewModel.updateCardsList(requireCardsListView)
    }

    private fun bindHeader() {
        viewModel.updateHeader(requireBinding.yandexpayHeaderView)
    }

    companion object {
        fun newInstance(): CardsListFragment {
            return CardsListFragment()
        }
    }
}
