/*
 * Renders the profile's achievement section as a nested list. The outer holder binds an
 * AchievementSectionItem, flattens its rows into one mixed list and submits it to an ItemAdapter,
 * which picks one of three inner holders by each item's class. The unlocked and locked group rows
 * draw up to four tiles each and open the achievements screen on tap. A single Achievement draws
 * one card with an optional blur and progress bar, and tapping it shares that achievement. The
 * "show more" button forwards to the listener passed to the constructor, and every inner row is
 * inflated against the section binding's root.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.binding.ItemProfileAchievementSectionBinding
import ui.binding.ItemProfileOneAchievementBinding
import ui.binding.UnlockedAchievementsItemBinding
import app.ui.helpers.ImageColorUtils
import profile.AchievementSectionRow
import profile.AchievementSectionItem
import recycler.ItemAdapter
import recycler.ItemHolder
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.ui.router.ScreenRouter
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import app.theme.bind
import app.theme.setVisibleIf

class AchievementSectionHolder(
    itemView: View,
    root: ViewGroup,
    private val clickMoreListener: () -> Unit
) : ItemHolder<Any>(itemView, root) {

    /**
     * Lazy, so the cast runs on first use, after ItemHolder has set viewBinding; a layout of any
     * other binding type throws ClassCastException here.
     */
    private val binding by lazy { castSectionBinding() }

    /**
     * Built once per section holder; each registration maps an item class to a holder factory and
     * a binding inflater, so an item's runtime class alone decides which holder draws it. Both
     * group row kinds inflate the same UnlockedAchievementsItemBinding layout.
     */
    private val adapter = ItemAdapter().apply {
        addBoundItem(
            AchievementSectionRow.UnlockedAchievementsItem::class.java,
            { view, root -> UnlockedAchievementsHolder(view, root) },
            { inflateUnlockedBinding(itemView) }
        )
        addBoundItem(
            AchievementSectionRow.LockedAchievementsItem::class.java,
            { view, root -> LockedAchievementsHolder(view, root) },
            { inflateLockedBinding(itemView) }
        )
        addBoundItem(
            Achievement::class.java,
            { view, root -> AchievementHolder(view, root) },
            { inflateAchievementBinding(itemView) }
        )
    }

    private fun castSectionBinding() = viewBinding as ItemProfileAchievementSectionBinding

    private fun onMoreClick(view: View) {
        clickMoreListener()
    }

    /**
     * Any data that is not an AchievementSectionItem throws ClassCastException.
     */
    override fun onBindData(data: Any) {
        bindSection(data as AchievementSectionItem)
    }

    private fun bindSection(data: AchievementSectionItem) = binding.apply {
        btnShowMore.setOnClickListener { onMoreClick(it) }

        // Groups are expanded into their single achievements
        val list = data.items.map {
            // For example, rows [Unlocked(a, b), ToUnlock(c, d)] become [Unlocked(a, b), c, d]:
            // group rows stay whole and only the to-unlock list is spliced in. Empty items give an
            // empty list.
            when (it) {
                is AchievementSectionRow.UnlockedAchievementsItem -> listOf(it)
                is AchievementSectionRow.LockedAchievementsItem -> listOf(it)
                is AchievementSectionRow.AchievementsToUnlockItem -> it.items
            }
        }.flatten()
        adapter.submitList(list)
        recyclerView.adapter = adapter
    }

    /**
     * The parameter only supplies the inflater's context; the parent is the section root with
     * attachToParent false, so layout params come from it without adding the view.
     */
    private fun inflateUnlockedBinding(
        view: View
    ) = UnlockedAchievementsItemBinding.inflate(
        LayoutInflater.from(view.context), binding.root, false
    )

    private fun inflateLockedBinding(
        view: View
    ) = UnlockedAchievementsItemBinding.inflate(
        LayoutInflater.from(view.context), binding.root, false
    )

    private fun inflateAchievementBinding(
        view: View
    ) = ItemProfileOneAchievementBinding.inflate(
        LayoutInflater.from(view.context), binding.root, false
    )

    inner class AchievementHolder(
        view: View,
        root: ViewGroup
    ) : ItemHolder<Any>(view, root) {

        private val binding by lazy { castBinding() }

        private fun castBinding() = viewBinding as ItemProfileOneAchievementBinding

        private fun openAchievement(context: Context, achievement: Achievement, view: View) {
            ScreenRouter.shareAchievement(context, achievement)
        }

        override fun onBindData(data: Any) {
            bindAchievement(data as Achievement)
        }

        // Blur radius 4 marks an achievement that is not yet unlocked; unlocked ones load sharp.
        private fun bindAchievement(data: Achievement) = binding.apply {
            val context = root.context

            content.setOnClickListener { openAchievement(context, data, it) }

            imageView.bind(
                data.imageUnlockedPngSmallUrl,
                false,
                blurRadius = if (!data.unlocked) 4 else null
            )

            // The theme's achievement card color is passed as the default for when bgColor cannot
            // be used.
            card.setCardBackgroundColor(
                ImageColorUtils.parseColorOrDefault(
                    data.bgColor,
                    defaultColor = ThemeAttrs.achievementCardColor(context)
                )
            )

            // The bar shows only for locked achievements that need more than one step. With
            // totalToUnlock 5 and leftToUnlock 2, max is 5 and progress is 5 - 2 = 3. A total of 1
            // hides the bar.
            progressBar.setVisibleIf(data.totalToUnlock > 1 && !data.unlocked)
            if (progressBar.isVisible) {
                progressBar.max = data.totalToUnlock
                progressBar.progress = data.totalToUnlock - data.leftToUnlock
            }
        }

    }

    inner class UnlockedAchievementsHolder(
        view: View,
        root: ViewGroup
    ) : ItemHolder<Any>(view, root) {

        private val binding by lazy { castBinding() }

        private fun castBinding() = viewBinding as UnlockedAchievementsItemBinding

        private fun openAchievements(context: Context, view: View) {
            ScreenRouter.openAchievements(context)
        }

        override fun onBindData(data: Any) {
            bindUnlocked(data as AchievementSectionRow.UnlockedAchievementsItem)
        }

        /**
         * Tapping anywhere on the row opens the achievements screen, not a single achievement.
         */
        private fun bindUnlocked(data: AchievementSectionRow.UnlockedAchievementsItem) = binding.apply {
            val context = root.context

            root.setOnClickListener { openAchievements(context, it) }

            // Only the first four achievements are drawn. Slots past the end of the list are
            // cleared, so a reused row shows nothing left from an earlier bind.
            listOf(
                imageView1,
                imageView2,
                imageView3,
                imageView4,
            ).forEachIndexed { index, view ->
                if (index >= data.items.size) view.setImageDrawable(null)
                // With two items, slots 0 and 1 load images and slots 2 and 3 stay empty.
                data.items.getOrNull(index)?.let { achievement ->
                    view.loadImage(achievement.imageUnlockedPngSmallUrl)
                }
            }

            // Empty slots get the plain unlocked-card theme color; filled slots use each
            // achievement's bgColor, with the same theme color as the default.
            listOf(
                card1, card2, card3, card4
            ).forEachIndexed { index, view ->
                if (index >= data.items.size) view.setCardBackgroundColor(ThemeAttrs.unlockedAchievementCardColor(context))
                data.items.getOrNull(index)?.let { achievement ->
                    view.setCardBackgroundColor(
                        ImageColorUtils.parseColorOrDefault(
                            achievement.bgColor,
                            defaultColor = ThemeAttrs.unlockedAchievementCardColor(context)
                        )
                    )
                }

                // Set on every slot, filled or empty, so unlocked tiles never show an outline.
                view.strokeWidth = 0.dpToPx(context)
            }
        }

    }

    inner class LockedAchievementsHolder(
        view: View,
        root: ViewGroup
    ) : ItemHolder<Any>(view, root) {

        private val binding by lazy { castBinding() }

        private fun castBinding() = viewBinding as UnlockedAchievementsItemBinding

        private fun openAchievements(context: Context, view: View) {
            ScreenRouter.openAchievements(context)
        }

        override fun onBindData(data: Any) {
            bindLocked(data as AchievementSectionRow.LockedAchievementsItem)
        }

        private fun bindLocked(data: AchievementSectionRow.LockedAchievementsItem) = binding.apply {
            val context = root.context

            root.setOnClickListener { openAchievements(context, it)}

            // Slots past the end of the list are cleared, so a reused row shows nothing left from
            // an earlier bind.
            listOf(
                imageView1, imageView2, imageView3, imageView4
            ).forEachIndexed { index, view ->
                if (index >= data.items.size) view.setImageDrawable(null)
                // Same blur rule as a single card: radius 4 only on achievements not yet unlocked.
                data.items.getOrNull(index)?.let { achievement ->
                    view.bind(
                        achievement.imageUnlockedPngSmallUrl,
                        false,
                        blurRadius = if (!achievement.unlocked) 4 else null
                    )
                }
            }

            listOf(
                card1, card2, card3, card4
            ).forEachIndexed { index, view ->
                if (index >= data.items.size) view.apply {
                    setCardBackgroundColor(ThemeAttrs.achievementCardColor(context))
                    strokeWidth = 0
                }
                data.items.getOrNull(index)?.let { achievement ->
                    view.setCardBackgroundColor(
                        ImageColorUtils.parseColorOrDefault(
                            achievement.bgColor,
                            defaultColor = ThemeAttrs.achievementCardColor(context)
                        )
                    )

                    // A 1dp outline marks each tile that is still locked; unlocked tiles in this
                    // row get width 0.
                    view.strokeWidth = (if (!achievement.unlocked) 1 else 0).dpToPx(context)
                }
            }
        }

    }

}
