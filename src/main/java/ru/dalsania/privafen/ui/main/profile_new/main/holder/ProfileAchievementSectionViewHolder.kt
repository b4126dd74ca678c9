/*
 * Renders the profile's achievements section as a "more" button above a nested list whose rows are
 * created by a DelegateAdapter chosen by item class. On each bind the section's items are
 * flattened: Mayor and Unlocked entries stay as single rows, while each Group contributes its
 * achievements as separate rows. Mayor and Unlocked rows share a four-slot image/card binding, and
 * individual achievements use a one-slot binding. Tapping a four-slot row opens the achievements
 * screen, and tapping a single achievement shares that achievement.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.helpers.ImageColorUtils as CategoryColorResolver
import ui.binding.ItemProfileAchievementSectionBinding
import ui.binding.ItemProfileOneAchievementBinding
import ui.binding.UnlockedAchievementsItemBinding as ItemProfileUnlockedAchievementsBinding
import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import profile.AchievementSection
import recycler.ItemHolder
import recycler.DelegateAdapter
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.bindImage
import ru.privafen.ui.dpToPx
import ru.privafen.ui.isVisible
import ru.privafen.ui.showOrHide

class ProfileAchievementSectionViewHolder(
    itemView: View,
    root: ViewGroup,
    private val clickMoreListener: () -> Unit
) : ItemHolder<AchievementSection>(itemView, root) {

    /**
     * The cast runs on first access; if the holder was built with a different binding type it
     * throws ClassCastException there.
     */
    private val binding by lazy { viewBinding as ItemProfileAchievementSectionBinding }
    /**
     * Each section holder owns one adapter, built at construction, and reuses it on every bind.
     * Row views are inflated against binding.root with attachToRoot false, so they get layout
     * params from that parent but are not added to it.
     */
    private val adapter = DelegateAdapter().apply {
        register(
            clazz = AchievementItem.Mayor::class.java,
            factory = ::MayorAchievementViewHolder,
            bindingFactory = {
                ItemProfileUnlockedAchievementsBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.root,
                    false
                )
            }
        )
        register(
            clazz = AchievementItem.Unlocked::class.java,
            factory = ::UnlockedAchievementViewHolder,
            bindingFactory = {
                ItemProfileUnlockedAchievementsBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.root,
                    false
                )
            }
        )
        register(
            clazz = Achievement::class.java,
            factory = ::LockedAchievementViewHolder,
            bindingFactory = {
                ItemProfileOneAchievementBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.root,
                    false
                )
            }
        )
    }

    override fun onBindData(data: AchievementSection) {
        with(binding) {
            // The listener is replaced on every bind, so only the current clickMoreListener fires.
            moreButton.setOnClickListener { clickMoreListener() }
            // Each bind passes a fresh flattened list: [Mayor, Group(a, b), Unlocked] becomes four
            // rows [Mayor, a, b, Unlocked].
            recyclerView.adapter = adapter.apply { setItems(data.items.let { rawList ->
                // Groups are flattened into their single achievements
                buildList<Any> {
                    // The when is a statement with no else branch, so an item that matches none of
                    // the three types adds no row.
                    rawList.forEach { item ->
                        when (item) {
                            is AchievementItem.Mayor -> add(item)
                            is AchievementItem.Unlocked -> add(item)
                            is AchievementItem.Group -> addAll(item.achievements)
                        }
                    }
                }
            }) }
        }
    }

    /**
     * Up to four slots are filled by position from data.achievements; getOrNull skips the image
     * and colour for any slot past the end of the list.
     */
    private class MayorAchievementViewHolder(itemView: View, root: ViewGroup) :
        ItemHolder<AchievementItem.Mayor>(itemView, root) {

        private val binding by lazy { viewBinding as ItemProfileUnlockedAchievementsBinding }

        override fun onBindData(data: AchievementItem.Mayor) {
            val context = binding.root.context
            with(binding) {
                container.setOnClickListener { ScreenRouter.openAchievements(context) }

                listOf(imageView1, imageView2, imageView3, imageView4).forEachIndexed { index, imageView ->
                    data.achievements.getOrNull(index)?.let {
                        imageView.bindImage(it.imageUrl)
                    }
                }

                listOf(cardView1, cardView2, cardView3, cardView4).forEachIndexed { index, cardView ->
                    data.achievements.getOrNull(index)?.let {
                        // The achievement's colour string is parsed, with the theme's mayor
                        // background passed as the second argument.
                        cardView.setCardBackgroundColor(
                            CategoryColorResolver.parseColor(
                                it.color,
                                ThemeColors.mayorAchievementBackground(context)
                            )
                        )
                    }
                    // This sits outside the getOrNull block, so all four cards lose their outline
                    // whether or not a slot has an achievement.
                    cardView.strokeWidth = 0.dpToPx(context)
                }
            }
        }
    }

    /**
     * This holder binds the same four-slot layout as the Mayor holder, but it also resets slots
     * past the end of the list, because recycled rows can still show an earlier item's images.
     */
    private class UnlockedAchievementViewHolder(itemView: View, root: ViewGroup) :
        ItemHolder<AchievementItem.Unlocked>(itemView, root) {

        private val binding by lazy { viewBinding as ItemProfileUnlockedAchievementsBinding }

        override fun onBindData(data: AchievementItem.Unlocked) {
            val context = binding.root.context
            with(binding) {
                container.setOnClickListener { ScreenRouter.openAchievements(context) }

                listOf(imageView1, imageView2, imageView3, imageView4).forEachIndexed { index, imageView ->
                    if (index >= data.achievements.size) imageView.setImageDrawable(null)
                    data.achievements.getOrNull(index)?.let { achievement ->
                        imageView.bindImage(
                            achievement.imageUrl,
                            false,
                            colorFilter = if (achievement.isUnlocked) null else 4
                        )
                    }
                }

                listOf(cardView1, cardView2, cardView3, cardView4).forEachIndexed { index, cardView ->
                    if (index >= data.achievements.size) cardView.apply {
                        // Empty slots fall back to the plain achievement background, not to a
                        // parsed colour.
                        setCardBackgroundColor(ThemeColors.achievementBackground(context))
                        strokeWidth = 0
                    }
                    data.achievements.getOrNull(index)?.let { achievement ->
                        cardView.apply {
                            setCardBackgroundColor(
                                CategoryColorResolver.parseColor(
                                    achievement.color,
                                    ThemeColors.achievementBackground(context)
                                )
                            )
                            // A locked achievement gets a 1dp outline and an unlocked one none;
                            // both branches set it and empty slots are cleared, so a reused card
                            // is always reset.
                            strokeWidth = (if (achievement.isUnlocked) 0 else 1).dpToPx(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * This holder binds every Achievement row, locked or unlocked; the unlocked state only changes
     * the filter and the progress bar.
     */
    private class LockedAchievementViewHolder(itemView: View, root: ViewGroup) :
        ItemHolder<Achievement>(itemView, root) {

        private val binding by lazy { viewBinding as ItemProfileOneAchievementBinding }

        override fun onBindData(data: Achievement) {
            val context = binding.root.context
            with(binding) {
                container.setOnClickListener {
                    // The whole bound Achievement is handed to the router, so the share action
                    // gets the item captured at bind time.
                    ScreenRouter.shareAchievement(context, data)
                }
                imageView.bindImage(
                    data.imageUrl,
                    false,
                    colorFilter = if (data.isUnlocked) null else 4
                )
                // The card colour is parsed from the achievement, with the theme's achievement
                // background passed alongside it.
                cardView.setCardBackgroundColor(
                    CategoryColorResolver.parseColor(
                        data.color,
                        ThemeColors.achievementBackground(context)
                    )
                )
                // Progress is shown only for locked multi-step achievements
                progress.run {
                    showOrHide(data.targetCount > 1 && !data.isUnlocked)
                    // Visibility is read back after showOrHide, so the bar values are written only
                    // when the bar is shown, and a hidden bar keeps its old values.
                    if (isVisible) {
                        max = data.targetCount
                        // The bar counts completed steps: targetCount 5 with remainingCount 2
                        // gives progress 3 of max 5. When targetCount is 1 the bar stays hidden
                        // whatever the remaining count.
                        progress = data.targetCount - data.remainingCount
                    }
                }
            }
        }
    }
}
