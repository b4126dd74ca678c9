/*
 * Shows a titled carousel of discounted studios from a HomeBlockDiscountSelection, plus a button
 * that opens the full selection. When there is more than one studio, bindSelection pads the list
 * with two copies of the last studio in front and two copies of the first at the end. It also
 * installs a ScrollListener that watches the position reported by the layout manager at those
 * padded ends. The listener is stored in a field so it can be removed before the next bind adds a
 * new one.
 */
package ru.dalsania.privafen.ui.main.home.adapters.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import recycler.ItemHolder
import databinding.HomeBlockItemDiscountSelectionBinding
import app.ui.helpers.ImageHelper
import java.net.URLDecoder
import ru.dalsania.privafen.ui.main.home.adapters.HomeFragmentBlocksDiscountAdapter
import ru.dalsania.privafen.ui.main.studio_selections.StudiosSelectionActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.CenterWithAlphaLayoutManager
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockDiscountSelection
import ru.privafen.ui.dpToPx
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmBackgrounds

class HomeDiscountSelectionViewHolder(val view: View, root: ViewGroup) : ItemHolder<Any?>(view, root) {

  /**
   * The snap helper is attached once, on first access to the binding, for rvStudios.
   */
  val binding by lazy { (viewBinding as HomeBlockItemDiscountSelectionBinding).also { PagerSnapHelper().attachToRecyclerView(it.rvStudios) } }

  /**
   * Kept so that a rebind removes the previous listener rather than stacking listeners on the same
   * RecyclerView.
   */
  private var scrollListener: ScrollListener? = null

  override fun onBindData(data: Any?) {
    bindSelection(data as HomeBlockDiscountSelection)
  }

  fun bindSelection(data: HomeBlockDiscountSelection) {
    super.onBindData(data)
    showBlock()
    binding.vBackground.background = ImageHelper.getBackgroundDrawable(when {
      data.studioList.size > 1 -> FmBackgrounds.BG_STUDIOS_DISCOUNT_SELECTION
      else -> FmBackgrounds.BG_STUDIOS_DISCOUNT_SELECTION_CROP
    })
    binding.tvTitle.text = data.attributes?.title

    // A fresh layout manager is made on every bind, and the new ScrollListener is tied to it.
    val manager = CenterWithAlphaLayoutManager(binding.root.context)
    binding.rvStudios.layoutManager = manager
    scrollListener?.let { binding.rvStudios.removeOnScrollListener(it) }
    scrollListener = if (data.studioList.size > 1) ScrollListener(manager, data).also { binding.rvStudios.addOnScrollListener(it) } else null
    val adapter = HomeFragmentBlocksDiscountAdapter()
    val temp = data.studioList.toMutableList()

    // Duplicate edge items on both ends so the carousel can loop
    if (temp.size > 1) {
      // Example: studios A, B, C become [C, C, A, B, C, A, A] (size 7). The original first is at
      // index 2, the original last at index size + 1 = 4, and their copies sit at indices 1 and
      // size + 2 = 5.
      temp.add(0, data.studioList.last())
      temp.add(1, data.studioList.last())
      temp.add(data.studioList.first())
      temp.add(data.studioList.first())
    }

    adapter.submitList(temp)
    binding.rvStudios.adapter = adapter

    // Index 2 is the original first studio in the padded list.
    if (data.studioList.size > 1) manager.X2(2, 12.dpToPx(binding.root.context))

    var localTitle = ""
    // Takes the "title=" part of the link's '&'-separated pieces and URL-decodes it twice. If
    // several pieces match, the last one wins; if none match, the title stays empty.
    data.attributes?.link?.split("&")?.forEach {
      if (it.contains("title=")) {
        val fromHtmlPart1 = URLDecoder.decode(it.replace("title=", ""), "utf-8")
        localTitle = URLDecoder.decode(fromHtmlPart1, "utf-8")
      }
    }
    binding.btnShowAll.setOnClickListener { onStudiosClick(data, localTitle, it) }
    binding.btnShowAll.showOrHide(data.studioList.size > 1)
  }

  private fun onStudiosClick(data: HomeBlockDiscountSelection, localTitle: String, view: View) {
    // requireNotNull throws IllegalArgumentException if the block has no link.
    ScreenRouter.openStudiosSelection(
        view.context,
        StudiosSelectionActivity.StudioSelectionActivityParam(requireNotNull(data.attributes?.link), localTitle)
    )
  }

  /**
   * Index 1 holds a copy of the last studio and index size + 2 a copy of the first. When t2
   * reports one of these, X2 is called with the matching original's index: size + 1 or 2.
   */
  class ScrollListener(private val manager: CenterWithAlphaLayoutManager, private val selection: HomeBlockDiscountSelection) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      val position = manager.t2()

      if (position == 1) {
        manager.X2(selection.studioList.size + 1, 0)
      }

      if (position == selection.studioList.size + 2) {
        manager.X2(2, 0)
      }
    }
  }
}
