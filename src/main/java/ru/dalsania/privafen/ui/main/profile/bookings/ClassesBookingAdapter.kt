/*
 * Binds each ClassModel row of a bookings list to its classView and forwards container, review and
 * repeat taps to the callbacks given to the constructor.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.ClassItemBookingBinding
import ru.privafen.mobile.network.api.models.classes.ClassModel

class ClassesBookingAdapter(
    val clickListener: (ClassModel) -> Unit,
    private val sendReviewListener: ((ClassModel) -> Unit)? = null,
    private val repeatListener: ((ClassModel) -> Unit)? = null,
) : AdapterListUpdater<ClassModel, ClassItemBookingBinding>(ClassItemBookingBinding::inflate) {

    override fun bind(holder: BaseBindingViewHolder<ClassItemBookingBinding>, item: ClassModel, position: Int) {
        val v = holder.binding.classView
        // Throws if the binding has no classView; otherwise the view fills itself from the item.
        v!!.bindClass(item)

        // Only the row at position 0 gets the first-row styling call.
        if (position == 0) v.markAsFirst()

        v.setContainerClickListener {
            clickListener(item)
        }
        // The review and repeat listeners are optional; when either is null, taps on that button
        // do nothing.
        v.setSendReviewClickListener {
            sendReviewListener?.invoke(item)
        }
        v.setRepeatClickListener {
            repeatListener?.invoke(item)
        }
    }
}
