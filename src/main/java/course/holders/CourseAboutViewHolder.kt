/*
 * Fills the course summary card from a CourseAboutItem: lesson count with total time, difficulty,
 * intensity, inventory, and an access line. The header and value of that access line depend on
 * whether paid-access data is present. The item arrives as Any from the shared holder base and is
 * cast, so this holder must only receive CourseAboutItem values.
 */
package course.holders

import android.view.View
import android.view.ViewGroup
import app.course.CourseAboutItem
import app.ui.common.PluralResources
import ru.privafen.ui.difficultyIcons
import ru.privafen.ui.intensityIcons
import ru.privafen.ui.hide
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ui.binding.CourseAboutItemBinding

class CourseAboutViewHolder(itemView: View, root: ViewGroup) : ItemHolder<Any>(itemView, root) {

    private val binding: CourseAboutItemBinding by lazy { viewBinding as CourseAboutItemBinding }

    override fun onBindData(item: Any) {
        val data = item as CourseAboutItem

        val context = PrivafenApp.context
        with(binding) {
            lessonCountText.text =
                PluralResources.formatWithCount(R.plurals.schedules, data.lessonCount) + " (" + data.totalTime + ")"
            difficultyTextValue.text = data.difficulty
            // difficultyInt and intensivity are 1-based indexes into the icon lists, so 1 picks
            // the first icon and 0 would be out of range.
            ImageHelper.setOutdatedIcon(difficultyImage, difficultyIcons[data.difficultyInt - 1])
            ImageHelper.setOutdatedIcon(intensivityImage, intensityIcons[data.intensivity - 1])
            intensivityTextValue.text = data.intensivity.toString()
            inventoryTextValue.text = data.inventory
            // Without paid-access data the value view is hidden and the header alone shows the
            // unlock text; with it, the value is shown under the access header.
            if (data.payedData == null) {
                unlockedAccessTextValue.hide()
                unlockedAccessTextHeader.text = context.getString(R.string.course_unlocked_3_month)
            } else {
                unlockedAccessTextValue.show()
                unlockedAccessTextValue.text = data.payedData
                unlockedAccessTextHeader.text = context.getString(R.string.course_about_item_access_to)
            }
        }
    }
}
