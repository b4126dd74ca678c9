/*
 * Supplies ViewPager2 with one HomeStoryGroupFragment per entry in groups, each built from that
 * group plus the shared block title. Page ids are group hash codes, which lets
 * FragmentStateAdapter match its kept fragments to groups after the list is replaced.
 */
package ru.dalsania.privafen.ui.main.home.story

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

/** ViewPager2 adapter with one page per story group */
class HomeStoryGroupsAdapter(fragment: FragmentActivity,
                             private val blockStoryTitle: String
) : FragmentStateAdapter(fragment)  {
    var groups: List<HomeStoryGroupData> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Any assignment redraws every page, even when the new list equals the old one.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = groups.size

    override fun getItemId(position: Int): Long = groups[position].hashCode().toLong()

    /**
     * Must use the same hash-to-Long mapping as getItemId, or FragmentStateAdapter treats existing
     * pages as removed.
     */
    override fun containsItem(itemId: Long): Boolean = groups.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return HomeStoryGroupFragment.newInstance(HomeStoryGroupScreenParam(
            data = groups[position],
            title = blockStoryTitle
        ))
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
