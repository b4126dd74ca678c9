/*
 * Fills a rating row with place, avatar, name and study count, taking the same four fields from
 * either of two response types.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges.holders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeMember
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeUserItem
import ru.privafen.ui.loadImage

/**
 * Shows one row of the rating: the current user (ChallengeUserItem) or another member (ChallengeMember).
 */
class ChallengeUserViewHolder(view: View, root: ViewGroup) : ItemHolder<Any?>(view, root) {
    private val position: TextView = view.findViewById(R.id.user_position)
    private val image: ImageView = view.findViewById(R.id.user_image)
    private val name: TextView = view.findViewById(R.id.user_name)
    private val studyCount: TextView = view.findViewById(R.id.user_study_count)

    override fun onBindData(data: Any?) {
        super.onBindData(data)
        // Only these two types are bound; for any other value the row's views keep what they
        // showed before.
        when (data) {
            is ChallengeUserItem -> bindRow(data.position, data.image, data.name, data.studyCount)
            is ChallengeMember -> bindRow(data.position, data.image, data.name, data.studyCount)
        }
    }

    private fun bindRow(place: Int, imageUrl: String?, userName: String?, count: Int) {
        // Place and count are shown as plain decimal text, so place 3 and count 12 read "3" and
        // "12"; a null name shows as empty.
        position.text = place.toString()
        image.loadImage(imageUrl)
        name.text = userName.orEmpty()
        studyCount.text = count.toString()
    }
}
