/*
 * Binds each trainer row: it shows the full name and either a loaded photo or the trainer's
 * initials, and passes row taps to the callback given by the owner. bind hides the initials before
 * it tries the photo. It calls bindInitials both when there is no photo URL and from the loader's
 * error callback, so the initials appear only when no photo is shown.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages.trainers

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import ui.binding.TrainerItemBinding
import ru.privafen.mobile.network.api.models.studios.Trainer

class TrainersAdapter(
    private val clickListener: (Trainer) -> Unit
) : AdapterListUpdater<Trainer, TrainerItemBinding>(TrainerItemBinding::inflate) {

    override fun bind(holder: BaseBindingViewHolder<TrainerItemBinding>, item: Trainer, position: Int) {
        with(holder.binding as TrainerItemBinding) {
            trainerFirstName.text = item.getFullName()

            if (item.photoUrl != null) {
                tvInitials.hide()
                // Falls back to the initials when the photo can't be loaded
                imageView.loadImage(item.photoUrl, false, onError = {
                    bindInitials(holder, item)
                })
            } else {
                bindInitials(holder, item)
            }
        }

        with(holder.binding as TrainerItemBinding) {
            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows.
            viewsContainer.setOnClickListener {
                clickListener(item)
            }
        }
    }

    fun bindInitials(holder: BaseBindingViewHolder<TrainerItemBinding>, trainer: Trainer) {
        with(holder.binding as TrainerItemBinding) {
            tvInitials.show()
            // Takes the first character of the name and of the surname; a null or empty part adds
            // nothing, so "Anna" with a null surname gives "A".
            tvInitials.text = "${trainer.name?.firstOrNull() ?: ""}${trainer.surname?.firstOrNull() ?: ""}"
        }
    }
}
