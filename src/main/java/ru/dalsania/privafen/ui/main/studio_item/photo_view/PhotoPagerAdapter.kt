/*
 * Feeds a ViewPager2 with one zoomable image fragment per URL string and hands the adapter's click
 * callback to each fragment it creates. Assigning a new list to items rebinds the whole pager.
 */
package ru.dalsania.privafen.ui.main.studio_item.photo_view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PhotoPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val clickListener: () -> Unit,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return StudioImageZoomHolderFragment.newInstance(items[position]).apply {
            this.clickListener = this@PhotoPagerAdapter.clickListener
        }
    }

    var items: List<String> = listOf()
        set(value) {
            field = value
            // Every assignment triggers a full refresh, because the new list may differ in length
            // and order from the old one.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }
}
