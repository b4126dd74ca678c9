/*
 * Binds one challenge prize row; the image is loaded from the item, and a missing title or
 * description shows as empty text.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges.holders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.challenges.response.ChallengePrizeItem
import ru.privafen.ui.loadImage

class ChallengePrizeViewHolder(view: View, root: ViewGroup) : ItemHolder<Any?>(view, root) {
    private val image: ImageView = view.findViewById(R.id.prize_image)
    private val title: TextView = view.findViewById(R.id.prize_title)
    private val description: TextView = view.findViewById(R.id.prize_description)

    override fun onBindData(data: Any?) {
        // Any value other than ChallengePrizeItem throws ClassCastException, so the list must map
        // only prizes to this holder.
        bindPrize(data as ChallengePrizeItem)
    }

    private fun bindPrize(data: ChallengePrizeItem) {
        super.onBindData(data)
        image.loadImage(data.image)
        title.text = data.title.orEmpty()
        description.text = data.description.orEmpty()
    }
}
