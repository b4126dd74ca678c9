/*
 * Holds the card list state for a RecyclerView and tells its adapter about changes. Init sets a
 * vertical linear layout and a CardsAdapter that is given this object, so the adapter can read
 * items and the selection from here.
 */
package com.yandex.pay.core.ui.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cards.ICardsListView
import com.yandex.pay.core.ui.fragments.CardsAdapter

internal class CardsListView(private val recyclerView: RecyclerView) : ICardsListView {

    private var selectedPosition = 0;

    fun getSelectedPosition() = selectedPosition

    /**
     * Reselecting the same position notifies nothing; moving from 0 to 3 redraws only rows 0 and
     * 3.
     */
    override fun selectPosition(position: Int) {
        val oldPosition = getSelectedPosition()
        selectedPosition = position
        if (oldPosition != position) {
            recyclerView.adapter?.apply {
                notifyItemChanged(oldPosition)
                notifyItemChanged(position)
            }
        }
    }

    override var items: List<Any?> = listOf()
        set(value) {
            field = value
            // Any new list redraws every row.
            recyclerView.adapter?.notifyDataSetChanged()
        }

    override var onCardClick: (Int) -> Unit = {}
    override var onNewCardClick: () -> Unit = {}

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CardsAdapter(cardsListView = this@CardsListView)
        }
    }
}
