package ru.dalsania.privafen.ui.main.payment.confirm_booking

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Выбирает элемент по короткому касанию, не мешая свайпу карусели: перемещение
 * дальше [touchSlop] считается скроллом, и только касание без него выбирает элемент.
 * [adapterProvider] вызывается при касании.
 */
class ItemTapListener(
    private val touchSlop: Int,
    private val adapterProvider: () -> RecyclerView.Adapter<*>,
) : RecyclerView.SimpleOnItemTouchListener() {
    private var downX = 0f
    private var downY = 0f
    private var moved = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps ancestors from taking over the gesture, so UP still reaches this listener.
                rv.parent?.requestDisallowInterceptTouchEvent(true)
                downX = e.x
                downY = e.y
                moved = false
            }
            // Either axis beyond touchSlop marks a scroll. The flag stays set until UP or CANCEL.
            MotionEvent.ACTION_MOVE -> if (!moved &&
                (abs(e.x - downX) > touchSlop || abs(e.y - downY) > touchSlop)) {
                moved = true
            }
            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    rv.findChildViewUnder(e.x, e.y)?.let { child ->
                        val pos = rv.getChildViewHolder(child).bindingAdapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            (adapterProvider.invoke() as ConfirmAccountOrCardFM3Adapter)
                                .selectItem(pos)
                        }
                    }
                }
                moved = false
            }
            MotionEvent.ACTION_CANCEL -> moved = false
        }
        // Всегда false: карусель обрабатывает свайп сама, наш обработчик только
        // наблюдает поток, не перехватывая его.
        return false
    }
}
