/*
 * Binds each achievement group row with its title, an optional subtitle, a progress counter and a
 * nested list of achievements. Every row holder gets its own inner ItemAdapter when it is created,
 * and each bind only submits that group's items to it. Before the items are submitted they are
 * stamped with the group's type. AchievementViewHolder uses that type to choose between the mayor
 * and regular layouts. The click handler uses it to choose which ScreenRouter share screen to
 * open.
 */
package ru.dalsania.privafen.ui.main.achievements.list.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.achievements.AchievementGroupData
import app.theme.ThemeAttrs
import androidx.core.content.ContextCompat.getColor
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.bind
import app.theme.setVisibleIf
import app.ui.helpers.ImageColorUtils
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import recycler.ItemAdapter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.achievements.AchievementType
import ui.binding.AchievementGroupItemBinding
import ui.binding.AchievementItemBinding

/**
 * Outer adapter over AchievementGroupData; rows are inflated as AchievementGroupItemBinding and
 * bound in bind.
 */
class AchievementGroupAdapter :
    AdapterListUpdater<AchievementGroupData, AchievementGroupItemBinding>(
        AchievementGroupItemBinding::inflate
    ) {

    companion object {
        val VIEW_TYPE = AdapterListUpdater.DEFAULT_VIEW_TYPE
    }

    override fun bind(holder: BaseBindingViewHolder<AchievementGroupItemBinding>,
        item: AchievementGroupData,
        position: Int) {
        holder.binding.tvTitle.text = item.title
        holder.binding.tvSubtitle.apply {
            setVisibleIf(item.subtitle.isNotBlank())
            text = item.subtitle
        }
        // Mayor groups show only the total, for example "10". Other groups show unlocked over
        // total, so 3 of 10 unlocked gives "3/10".
        holder.binding.tvProgressGroup.text = if (item.type == AchievementType.MAYOR) {
            "${item.achievementsCount}"
        } else {
            "${item.unlockedCount}/${item.achievementsCount}"
        }
        // The cast relies on onCreateViewHolder having installed an ItemAdapter on this holder's
        // recyclerView; any other adapter would throw here.
        val adapter = (holder.binding.recyclerView.adapter as ItemAdapter)
        // Each achievement takes its group's type, which decides how it is bound and opened
        val list = item.items.onEach { it.type = item.type }
        adapter.submitList(list)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindingViewHolder<AchievementGroupItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = bindingInflater(inflater, parent, false)
        // The inner adapter is created once per row holder and reused when the holder is rebound
        // to another group, so bind never replaces it and only submits a new list.
        binding.recyclerView.adapter = object : ItemAdapter() {
                init {
                    // Registers Achievement items with two factories: one builds the holder and
                    // its click handler, the other inflates AchievementItemBinding. The click
                    // handler reads achievement.type, which bind has already copied from the
                    // group.
                    addBoundItem(
                        Achievement::class.java, { v, parent ->
                            AchievementViewHolder(v, parent) { achievement ->
                                when (achievement.type) {
                                    AchievementType.MAYOR -> ScreenRouter.shareMayorAchievement(v.context, achievement)
                                    else -> ScreenRouter.shareAchievement(v.context, achievement)
                                }
                            }
                        }, {
                            AchievementItemBinding.inflate(
                                LayoutInflater.from(parent.context), parent, false
                            )
                        }
                    )
                }
            }
        return BaseBindingViewHolder<AchievementGroupItemBinding>(binding)
    }

    inner class AchievementViewHolder(
        view: View,
        parent: ViewGroup,
        private val clickListener: (Achievement) -> Unit,
    ) : ItemHolder<Achievement>(view, parent) {

        /**
         * Cast lazily on first use; this works because the registered inflater always produces an
         * AchievementItemBinding for this holder.
         */
        val itemBinding by lazy { viewBinding as AchievementItemBinding }

        /**
         * Mayor achievements take bindMayor and return early; every other type falls through to
         * bindRegular.
         */
        override fun onBindData(data: Achievement) {
            super.onBindData(data)
            if (data.type == AchievementType.MAYOR) {
                bindMayor(data)
                return
            }
            bindRegular(data)
        }

        /**
         * Mayor items never blur the image or show a counter. The card background comes from
         * bgColor, with the theme's card color passed as the default.
         */
        fun bindMayor(achievement: Achievement) {
            itemBinding.achievementImage.loadImage(
                url = achievement.imageUnlockedPngSmallUrl
            )
            itemBinding.achivTitle.apply {
                setTextColor(ThemeAttrs.textBaseColor(context))
            }
                .text = achievement.title
            itemBinding.root.setOnClickListener { clickListener.invoke(achievement) }
            itemBinding.progress.hide()
            itemBinding.cardView.setCardBackgroundColor(
                ImageColorUtils.parseColorOrDefault(
                    achievement.bgColor,
                    ThemeAttrs.cardBackgroundColor(root.context)
                )
            )
        }

        /**
         * Regular items are dimmed while locked: the image is blurred, the title is grey and a
         * step counter may show.
         */
        fun bindRegular(achievement: Achievement) {
            val context = root.context
            val isUnlocked = achievement.unlocked
            // Steps already done; with totalToUnlock 5 and leftToUnlock 2 this gives 3, shown as
            // "3/5".
            val progress =
                achievement.totalToUnlock - achievement.leftToUnlock
            itemBinding.achievementImage.bind(
                url = achievement.imageUnlockedPngSmallUrl,
                needPlaceholder = false,
                blurRadius = if (!isUnlocked) 4 else null
            )
            itemBinding.achivTitle.apply {
                setTextColor(
                    getColor(
                        context,
                        if (isUnlocked) R.color.blackColor else R.color.greyColor
                    )
                )
            }
                .text = achievement.title
            itemBinding.root.setOnClickListener { clickListener.invoke(achievement) }
            itemBinding.progress.text = "$progress/${achievement.totalToUnlock}"
            // The counter is hidden once the achievement is unlocked, and also for single-step
            // achievements, where "0/1" would say nothing new.
            itemBinding.progress.setVisibleIf(!isUnlocked && achievement.totalToUnlock > 1)
            // Unlike bindMayor, the default passed here is white rather than a theme color.
            itemBinding.cardView.setCardBackgroundColor(
                ImageColorUtils.parseColorOrDefault(
                    achievement.bgColor,
                    Color.WHITE
                )
            )
        }
    }
}
