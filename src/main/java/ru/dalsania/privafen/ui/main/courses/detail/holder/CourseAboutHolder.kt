/*
 * Fills the course "about" block from a CourseAboutData: a schedule line, summary, difficulty and
 * intensity icons, the intensity number, info text, and an access section whose title depends on
 * whether an access date is known. Strings are read from the application context held by
 * PrivafenApp rather than from the view's context.
 */
package ru.dalsania.privafen.ui.main.courses.detail.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import coursedetail.CourseAboutData
import ui.binding.CourseAboutItemBinding
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.common.api.utils.formatWithNumber
import ru.privafen.ui.difficultyIcons
import ru.privafen.ui.intensityIcons
import ru.privafen.ui.hide
import ru.privafen.ui.show

class CourseAboutHolder(view: View, root: ViewGroup) : ItemHolder<Any>(view, root) {

    val binding by lazy {
        viewBinding as CourseAboutItemBinding
    }

    override fun onBindData(data: Any) {
        bindAbout(data as CourseAboutData)
    }

    fun bindAbout(data: CourseAboutData) {
        val context = PrivafenApp.context
        binding.run {
            // The plural phrase from formatWithNumber is followed by the details in parentheses,
            // e.g. a count of 3 with details "Mon, Wed" ends in " (Mon, Wed)".
            schedulesText.text = formatWithNumber(
                R.plurals.schedules, data.scheduleCount
            ) + " (" + data.scheduleDetails + ")"
            summaryText.text = data.summary
            // Difficulty and intensity are 1-based: a value of 1 picks the first icon, so each
            // must be between 1 and its icon list's size or the lookup throws.
            ImageHelper.setIcon(difficultyImage, difficultyIcons[data.difficulty - 1])
            ImageHelper.setIcon(intensivityImage, intensityIcons[data.intensity - 1])
            intensivityText.text = data.intensity.toString()
            infoText.text = data.info

            // Both branches set visibility and title, so a recycled holder never keeps the
            // previous course's access state.
            if (data.accessDate == null) {
                accessDateText.hide()
                accessTitleText.text = context.getString(R.string.course_unlocked_3_month)
            } else {
                accessDateText.show()
                accessDateText.text = data.accessDate
                accessTitleText.text = context.getString(R.string.course_about_item_access_to)
            }
        }
    }
}
