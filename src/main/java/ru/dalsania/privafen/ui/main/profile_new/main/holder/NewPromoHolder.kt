/*
 * Binds a promo card in a list. A tap anywhere on the row calls lessonClickListener through a
 * debounced listener, and the discount is formatted into the discount_first_pay string. A
 * countdown then updates timerText each second until the promo's expiry. Each holder keeps one
 * CountDownTimer in timer and replaces it on every bind.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import items.PromoHolderData
import ru.dalsania.privafen.R
import ru.dalsania.privafen.databinding.NewPromoItemBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.common.DateUtils
import ru.privafen.common.api.utils.pluralThree
import ru.privafen.ui.hide
import ru.privafen.ui.show
import recycler.ItemHolder
import java.util.Date

class NewPromoHolder(
    itemView: View,
    root: ViewGroup,
    var lessonClickListener: () -> Unit
) : ItemHolder<Any?>(itemView, root) {
    private val binding by lazy { viewBinding as NewPromoItemBinding }
    private var timer: CountDownTimer? = null


    override fun onBindData(item: Any?) {
        // Any item that is not a PromoHolderData, including null, makes this cast throw.
        bindPromo(item as PromoHolderData)
    }

    private fun bindPromo(data: PromoHolderData) {
        itemView.setOnClickListenerWithDebounce {
            lessonClickListener.invoke()
        }
        // Shown again on each bind because the countdown hides the container in its last second,
        // and the view may be reused for another promo.
        binding.container.show()

        binding.discountText.text = String.format(
            PrivafenApp.context.getString(R.string.discount_first_pay),
            data.promo.discount
        )

        val diffInMillis = DateUtils.parseDate(data.promo.expiryDate).time - Date().time

        // The old timer is cancelled first so a reused holder does not run two timers writing the
        // same timerText.
        timer?.cancel()
        timer = object : CountDownTimer(diffInMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // With one second or less left, the card is hidden rather than anything being
                // closed.
                if (millisUntilFinished <= 1000) {
                    binding.container?.hide()
                    return
                }

                // Example: 3,725,000 ms left gives 0 days, 1 hour, 62 % 60 = 2 minutes and 3725 %
                // 60 = 5 seconds, so the day part is empty and the text reads 01:02:05.
                val diffDays: Int = (millisUntilFinished / (24 * 60 * 60 * 1000)).toInt()
                val hours: Long = millisUntilFinished / (60 * 60 * 1000) % 24
                val minutes: Long = millisUntilFinished / (60 * 1000) % 60
                val seconds: Long = millisUntilFinished / 1000 % 60

                var s = if (diffDays > 0) "$diffDays" else ""
                s += if (diffDays == 0) "" else " ${diffDays.pluralThree()}"
                if (s.isNotEmpty()) s += " "
                binding.timerText?.text = "$s${if (hours < 10) "0" else ""}$hours:${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"

            }

            override fun onFinish() {
                // добавить обработку окончания таймера, если необходимо
            }
        }.start()
    }

}
