/*
 * Feeds a ViewPager2 from a list of fragments added one at a time, each page returning the stored
 * fragment instance.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentsPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableListOf<Fragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        // Only the new last position is announced, so earlier pages are not rebound.
        notifyItemInserted(fragments.size - 1)
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
