/*
 * Binds a day heading row: it shows data.title and keeps the day as an ISO yyyy-MM-dd string built
 * with Joda's LocalDate.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.view.View
import android.view.ViewGroup
import java.util.Date
import org.joda.time.LocalDate
import recycler.ItemHolder
import ui.binding.ClassDayTitleItemBinding

class DayTitleViewHolder(
        itemView: View,
        root: ViewGroup,
) : ItemHolder<DayTitleViewHolder.ClassesAdapterDayTitleData>(itemView, root) {

    private val binding: ClassDayTitleItemBinding by lazy { viewBinding as ClassDayTitleItemBinding }

    /**
     * Null until the first bind; afterwards it holds the last bound day and can be read but not
     * set from outside.
     */
    var formattedDate: String? = null
        private set

    override fun onBindData(data: ClassesAdapterDayTitleData) {
        bindData(data)
    }

    fun bindData(data: ClassesAdapterDayTitleData) {
        formattedDate = LocalDate(data.date).toString()
        binding.titleText.text = data.title
    }

    data class ClassesAdapterDayTitleData(val title: String, val date: Date)
}
