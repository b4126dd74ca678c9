/*
 * Binds class-type tiles, each showing the type's title and image. A tap on the card forwards the
 * bound ClassType to onClick.
 */
package ru.dalsania.privafen.ui.main.classes_categories

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.ClassesTypeItemBinding
import ru.privafen.ui.loadImage
import ru.privafen.mobile.network.api.models.classes_types.ClassType

class ClassesTypesAdapter(
    var onClick: (ClassType) -> Unit
) : AdapterListUpdater<ClassType, ClassesTypeItemBinding>(
    ClassesTypeItemBinding::inflate
) {

    override fun bind(
        holder: BaseBindingViewHolder<ClassesTypeItemBinding>,
        item: ClassType,
        position: Int
    ) {
        holder.binding.tvName.text = item.title
        holder.binding.imageView.loadImage(item.imageUrl)
        // The listener is set again on each bind, so a recycled card always reports the item it
        // now shows.
        holder.binding.card.setOnClickListener { onClick.invoke(item) }
    }
}
