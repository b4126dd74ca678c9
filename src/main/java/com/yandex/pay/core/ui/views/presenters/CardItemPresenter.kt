/*
 * Renders one row of a card list onto an ICardItemView from one of three states: a loading
 * placeholder, a bound card, or an action row with a title. present dispatches on the sealed type,
 * and each render method sets view properties and then calls applyUpdate. Card rows take their
 * title, subtitle and network image from a CardDetailsFormatter built for the card-list context,
 * together with the injected Resources. The accessory is the markType fixed at construction,
 * switched on or off per row by showAccessory.
 */
package com.yandex.pay.core.ui.views.presenters

import android.content.res.Resources
import com.yandex.pay.core.ImageResources
import com.yandex.pay.core.CardStringResources
import com.yandex.pay.core.extensions.imageStyle
import com.yandex.pay.core.ui.views.interfaces.ICardItemView
import com.yandex.pay.core.utils.CardDetailsFormatter
import model.Card

/**
 * resources serves string lookup, detail formatting and image style, and markType is the single
 * accessory that any card row can show.
 */
internal class CardItemPresenter(
    private val resources: Resources,
    private val markType: ICardItemView.AccessoryType,
) {
    /**
     * Created once per presenter and reused for every card row it renders.
     */
    private val cardDetailsFormatter = CardDetailsFormatter(CardDetailsFormatter.Context.CARD_LIST_ITEM)

    sealed interface CardItemState{
        object LoadingState : CardItemState
        class CardState(
            val card: Card,
            val showAccessory: Boolean,
            val onClick: (Card) -> Unit,
        ) : CardItemState

        class ActionState(
            val title: String,
            val onClick: () -> Unit,
        ) : CardItemState
    }

    /**
     * The when is exhaustive over the sealed interface, so a new CardItemState needs a branch
     * here.
     */
    fun present(data: CardItemState, view: ICardItemView) {
        when (data) {
            is CardItemState.LoadingState -> renderLoading(view)
            is CardItemState.CardState -> renderCard(data, view)
            is CardItemState.ActionState -> renderAction(data, view)
        }
    }

    private fun renderLoading(view: ICardItemView) {
        // Guard of the UpdatingView contract; changes are applied in one batch at the end
        if (view !is ICardItemView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        // Only loading and the handler are written, and title, subtitle, accessory and image keep
        // whatever the previous render set.
        view.loading = true
        view.onClick = {}
        view.applyUpdate()
    }

    private fun renderAction(state: CardItemState.ActionState, view: ICardItemView) {
        if (view !is ICardItemView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.loading = false
        view.title = state.title
        // Subtitle, accessory and image are reset so that values from an earlier card render on
        // the same view do not remain.
        view.subtitle = ""
        view.accessoryType = ICardItemView.AccessoryType.None
        view.image = ImageResources.placeholder
        view.onClick = state.onClick
        view.applyUpdate()
    }

    private fun renderCard(state: CardItemState.CardState, view: ICardItemView) {
        val card = state.card
        if (view !is ICardItemView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.loading = false
        view.title = formatTitle(card)
        view.subtitle = cardDetailsFormatter.formatDetails(resources, card.details)
        view.accessoryType =
            if (state.showAccessory) markType else ICardItemView.AccessoryType.None
        view.image = cardDetailsFormatter.cardImage(card.cardNetwork, resources.imageStyle())
        // Adapts the (Card) -> Unit handler to the view's no-argument handler by capturing this
        // row's card.
        view.onClick = { state.onClick(card) }
        view.applyUpdate()
    }

    /**
     * The cardTitle string resource is formatted with the network's display name as its argument.
     */
    private fun formatTitle(card: Card): String {
        return resources.getString(
            CardStringResources.cardTitle,
            cardDetailsFormatter.networkName(resources, card.cardNetwork)
        )
    }
}
