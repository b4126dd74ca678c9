/*
 * Drives a card-picker screen that shares its state with a parent MainViewModel: it reads
 * cardsState from the parent's store, renders the list and header through presenters, and
 * dispatches selections back to that store. Selecting a card sends a CardChanged event, dispatches
 * SelectCardAction and then closes the flow. The back action sends Closed and closes the same way.
 * Both paths end in parentViewModel.finishIfNeeded.
 */
package com.yandex.pay.core.viewmodels

import al.HeaderContent
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.yandex.pay.core.actions.SelectCardAction
import com.yandex.pay.core.ui.views.interfaces.ICardItemView
import com.yandex.pay.core.ui.views.presenters.CardItemPresenter
import com.yandex.pay.core.ui.views.presenters.CardsListPresenter
import com.yandex.pay.core.ui.views.presenters.HeaderPresenter
import al.CardsListView
import nk.Card
import tk.CardsListNavigator
import tk.ErrorCodes2
import uk.Store
import yk.CardsState

internal class CardsListViewModel(
    application: Application,
    private val parentViewModel: MainViewModel,
    private val metrica: CardsListNavigator,
) : BaseViewModel2(application) {

    /**
     * Emits the selected index only when it differs from the last emitted one, so repeated state
     * updates with the same selection are not delivered again.
     */
    val cards: LiveData<Int> = parentViewModel.store.state.cardsState.map { it.selectedIndex }.distinctUntilChanged()

    val headerPresenter = HeaderPresenter()
    private val cardsPresenter = CardsListPresenter(CardItemPresenter(application.resources, ICardItemView.AccessoryType.Checkmark))

    fun onFlowClosed() {
        parentViewModel.finishIfNeeded()
    }

    private fun closeWithBackButton() {
        metrica.send(ErrorCodes2.Closed)
        onFlowClosed()
    }

    private fun selectAddNewItem() {
        parentViewModel.setLoading(true)
    }

    private val store: Store
        get() = parentViewModel.store

    /**
     * Reads the latest cards state directly and requires it to be set; a null value throws
     * NullPointerException.
     */
    private val cardsState: CardsState
        get() = store.state.cardsState.value!!

    private fun sendCardChangedEvent(selectedCard: Card) {
        val cards = cardsState.cardList.orEmpty()
        val previouslySelectedCard =
            cards.getOrNull(cardsState.selectedIndex)

        // True when nothing was selected before. Example: with cardList [A, B] and selectedIndex
        // 1, choosing A gives true and choosing B gives false. With selectedIndex 5, getOrNull
        // returns null, so the result is true.
        val hasCardChanged =
            previouslySelectedCard?.let { it.id != selectedCard.id } ?: true

        metrica.send(ErrorCodes2.CardChanged(hasCardChanged))
    }

    private fun selectItem(index: Int) {
        // Requires displayedCards to be non-null and index to be within its bounds, otherwise this
        // throws.
        val card = cardsState.displayedCards!![index]
        // Runs before the dispatch so the comparison still sees the old selectedIndex.
        sendCardChangedEvent(card)
        store.dispatch(SelectCardAction(card.id))
        onFlowClosed()
    }

    fun updateCardsList(view: CardsListView) {
        // A null displayedCards renders as an empty list; the add-new callback only turns on the
        // parent's loading flag.
        cardsPresenter.render(
            CardsListPresenter.Model(
                cardsState.displayedCards.orEmpty(),
                cardsState.displayedSelectedIndex,
                onSelect = this::selectItem,
                onAddNew = this::selectAddNewItem,
            ),
            view,
        )
    }

    fun updateHeader(header: HeaderContent) {
        headerPresenter.render(
            HeaderPresenter.Action.Back(this::closeWithBackButton),
            header,
        )
    }

    public class Factory(
        private val application: Application,
        private val parentViewModel: MainViewModel,
        private val metrica: CardsListNavigator,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when (modelClass) {
                CardsListViewModel::class.java -> CardsListViewModel(application, parentViewModel, metrica)
                else -> null
            } as T
        }
    }
}
