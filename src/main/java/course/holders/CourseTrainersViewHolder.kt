package course.holders

import android.view.View
import android.view.ViewGroup
import app.course.TrainersItem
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

        // Only the first trainer is shown. An empty list binds nothing and sets no click listener.
        if (data.trainers.isNotEmpty()) {
            val trainer = data.trainers.first()
            binding.trainerName.text = trainer.name
            with(binding.ivTrainer) {
                // A null photo skips loading, so the previous image stays.
                if (trainer.photo != null) this.loadImage(trainer.photo, false)
            }

            binding.container.setOnClickListener {
                clickListener(trainer)
            }
        }
    }
}
