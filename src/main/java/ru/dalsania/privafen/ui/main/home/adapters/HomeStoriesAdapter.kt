/*
 * Shows story circles in a horizontal list, with unread groups first and read ones after.
 * setStoriesResponse is the entry point: it orders the response's stories, rebuilds groups in the
 * same order and then sets stories, which redraws the list. Read state comes from
 * HomePrefsStorage's shown ids at bind time. A tap opens the story screen with the full groups
 * list.
 */
package ru.dalsania.privafen.ui.main.home.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.profile.HomePrefsStorage
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.loadImage
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.home.story.HomeStoryGroupData
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesResponse
import ru.privafen.mobile.network.api.models.home.stories.HomeStoryItemData
import ru.privafen.ui.utils.FmBackgrounds
import ui.binding.FragmentHomeStoriesItemBinding

class HomeStoriesAdapter(
    private val context: Context,
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once on first access and reused for every bind.
     */
    private val smallSpacing by lazy {
        4.dpToPx(context)
    }
    private val largeSpacing by lazy {
        16.dpToPx(context)
    }

    var storiesResponse: HomeStoriesResponse? = null
        private set

    /**
     * Rebuilt by setStoriesResponse in display order and handed whole to the story screen on each
     * tap.
     */
    val groups = mutableListOf<HomeStoryGroupData>()

    private var stories: List<HomeStoriesData> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = stories.size

    /**
     * Returns true when a group with the story's id has every item id in the shown set. A matching
     * group with no items counts as read, and no matching group means unread. The shown ids are
     * fetched again on each call.
     */
    fun isRead(story: HomeStoriesData, groupsList: List<HomeStoryGroupData>): Boolean {
        val prefs = HomePrefsStorage
        val shownStories = prefs.getShownStoryIds()
        var isRead = false

        groupsList.forEach { groupData ->
            if (groupData.groupId == story.id.toInt()) {
                val listOfShownStories = arrayListOf<HomeStoryItemData>()
                groupData.itemList.forEach { storyData ->
                    if (shownStories.contains(storyData.id.toString())) {
                        listOfShownStories.add(storyData)
                    }
                }

                // Only shown items were collected, so equal sizes mean that none of the group's
                // items is missing from the shown set.
                if (listOfShownStories.size == groupData.itemList.size) {
                    isRead = true
                }
            }
        }

        return isRead
    }

    fun bindStory(holder: StoryViewHolder, position: Int) {
        // The first item gets the large start margin and the last item gets the large end margin;
        // a single item gets both.
        val startMargin = if (position == 0) {
            largeSpacing
        } else {
            smallSpacing
        }
        val endMargin = if (position == stories.size - 1) {
            largeSpacing
        } else {
            smallSpacing
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(startMargin, 0, endMargin, 0)
        holder.binding.container.layoutParams = params

        val storyData = stories[position]

        if (isRead(storyData, groups)) {
            holder.binding.viewStroke.setBackgroundResource(FmBackgrounds.BG_ITEM_STROKE_READ.res)
        } else {
            holder.binding.viewStroke.setBackgroundResource(FmBackgrounds.BG_ITEM_STROKE_NOT_READ.res)
        }

        // Reset first because holders are recycled; otherwise a previous story's colour would
        // remain when bg_color is empty.
        holder.binding.ivBackground.setBackgroundColor(Color.TRANSPARENT)
        if (!TextUtils.isEmpty(storyData.bg_color)) {
            // parseColorOrDefault is given border_success as the fallback colour.
            holder.binding.ivBackground.setBackgroundColor(
                ImageColorUtils.parseColorOrDefault(
                    storyData.bg_color,
                    context.getColor(R.color.border_success)
                )
            )
        }
        if (!TextUtils.isEmpty(storyData.image_url)) {
            holder.binding.ivBackground.loadImage(storyData.image_url, false)
        } else {
            ImageHelper.setImage(holder.binding.ivBackground, null)
        }
        holder.binding.tvEmogi.text = storyData.emoji
        holder.binding.tvTitle.text = storyData.title
        holder.binding.tvTitle.setTextColor(
            ImageColorUtils.parseColorOrDefault(
                storyData.title_color,
                ThemeAttrs.getTextPrimaryColor(context)
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(
            binding = FragmentHomeStoriesItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindStory(holder as StoryViewHolder, position)

    /**
     * A temporary groupsList built from every response entry is used only to work out read state.
     * Each entry then goes to the unread or read list, keeping response order within each. For
     * example, A read with B and C unread gives B, C, A. A null response or null data yields an
     * empty list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setStoriesResponse(response: HomeStoriesResponse?) {
        storiesResponse = response
        groups.clear()
        val allReadStories = arrayListOf<HomeStoriesData>()
        val notReadStories = arrayListOf<HomeStoriesData>()
        val groupsList = arrayListOf<HomeStoryGroupData>()

        storiesResponse?.data?.forEach { storyData ->
            val item = HomeStoryGroupData(
                storyData.id.toInt(),
                storyData.stories,
                false
            )
            groupsList.add(item)
        }

        storiesResponse?.data?.forEach { storyData ->
            val isRead = isRead(storyData, groupsList)
            if (isRead) {
                allReadStories.add(storyData)
            } else {
                notReadStories.add(storyData)
            }
        }

        val allStories = notReadStories + allReadStories

        // The last constructor argument is true only for the first group added, which is the first
        // in display order (B in the example above).
        allStories.forEach { storyData ->
            groups.add(
                HomeStoryGroupData(
                    storyData.id.toInt(),
                    storyData.stories,
                    groups.isEmpty()
                )
            )
        }

        // Set after groups is rebuilt, so the redraw and any tap see matching lists.
        stories = allStories
    }

    inner class StoryViewHolder(
        val binding: FragmentHomeStoriesItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // getOrNull ignores taps while the holder has no valid position, because
                // adapterPosition is then -1.
                stories.getOrNull(adapterPosition)?.run {
                    with(activity) {
                        // Passes the tapped story's id, not its adapter position, as
                        // currentPosition, together with the whole groups list.
                        ScreenRouter.openHomeStoryWithTransition(
                            activity = this,
                            data = HomeStoryScreenActivity.HomeStoryScreenActivityParam(
                                items = groups
                            ),
                            currentPosition = id.toInt(),
                            circle = binding.cardView,
                            storyTitle = binding.tvTitle.text.toString()
                        )
                    }
                }
            }
        }

    }

}
