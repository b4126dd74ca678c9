/*
 * Shows the first trainer of a CourseTrainersItem, with name and photo, and reports that trainer
 * to the constructor's listener when the card is tapped.
 */
package course.holders

import android.view.View
import android.view.ViewGroup
import ru.dalsania.privafen.ui.main.courses.detail.model.CourseTrainersItem as TrainersItem
import ru.privafen.ui.loadImage
import recycler.ItemHolder
import ru.privafen.mobile.network.api.models.course.TrainerModel
import ui.binding.CourseDetailTrainersBinding

class CourseTrainersViewHolder(
    itemView: View,
    root: ViewGroup,
    private var clickListener: (trainer: TrainerModel) -> Unit
) : ItemHolder<Any>(itemView, root) {

    private val binding: CourseDetailTrainersBinding by lazy { viewBinding as CourseDetailTrainersBinding }

    override fun onBindData(item: Any) {
        val data = item as TrainersItem

        // Only the first trainer of the list is used; with an empty list nothing is bound.
        if (data.trainers.isNotEmpty()) {
            val trainer = data.trainers.first()
            binding.courseTrainerName.text = trainer.name
            with(binding.topTrainerContent) {
                // The photo is loaded only when present.
                if (trainer.photo != null) this.loadImage(trainer.photo, false)
            }

            binding.root.setOnClickListener {
                clickListener(trainer)
            }
        }
    }
}
