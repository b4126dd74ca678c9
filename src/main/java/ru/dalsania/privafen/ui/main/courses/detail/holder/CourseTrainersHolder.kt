/*
 * Binds the course trainers card, showing only the first trainer in the item's list: the name, the
 * photo when present, and a tap handler that passes that trainer to the constructor's callback.
 */
package ru.dalsania.privafen.ui.main.courses.detail.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.ui.main.courses.detail.model.CourseTrainersItem
import ui.binding.CourseDetailTrainersBinding
import ru.privafen.mobile.network.api.models.course.TrainerModel
import ru.privafen.ui.loadImage

class CourseTrainersHolder(
    view: View,
    root: ViewGroup,
    clickListener: (TrainerModel) -> Unit
) : ItemHolder<Any>(view, root) {

    private var onTrainerClick: (TrainerModel) -> Unit = clickListener

    val binding by lazy {
        viewBinding as CourseDetailTrainersBinding
    }

    override fun onBindData(data: Any) {
        bindTrainers(data as CourseTrainersItem)
    }

    private fun onTrainerItemClick(trainer: TrainerModel, view: View) {
        onTrainerClick.invoke(trainer)
    }

    fun bindTrainers(data: CourseTrainersItem) {
        // With an empty list nothing is set, so the card keeps whatever text, image and click
        // handler its views already had.
        if (data.trainers.isNotEmpty()) {
            val trainer = data.trainers.first()
            binding.trainerNameText.text = trainer.name
            // A null photo skips loading, leaving the image view unchanged.
            if (trainer.photo != null) {
                binding.ivTrainer.loadImage(trainer.photo)
            }
            binding.trainerCard.setOnClickListener { onTrainerItemClick(trainer, it) }
        }
    }
}
