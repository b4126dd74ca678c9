/*
 * Shows each reason string as a tappable row, with a check mark on the selected one, and then one
 * free-text row at the end. Tapping a row clears the typed text and reports that reason through
 * clickListener. Typing non-empty text clears the selection and reports the typed text, so after
 * either action the two are not both non-empty. Both values are kept on the adapter and applied
 * again on every bind, and each change refreshes the whole list with notifyDataSetChanged.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step5

import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clicks.onClick
import ui.binding.CancelReasonEditBinding
import ui.binding.ItemCancelSubReasonBinding
import app.ui.common.TextWatcherWithDefaults
import app.theme.setVisibleIf

/**
 * Адаптер списка причин отмены подписки. Последняя строка списка - кастомная,
 * для пользовательского ввода.
 */
class ReasonAdapter(private val clickListener: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder builds the footer for any type other than reasonViewType.
     */
    private val footerViewType = 0
    private val reasonViewType = 1

    /**
     * Matched by string equality when binding, so duplicate reason strings would all show the
     * check.
     */
    var selectedReason: String = ""
    var reasonText: String = ""
    var reasons: List<String> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The extra row is the footer, so an empty list still shows the edit field.
     */
    override fun getItemCount() = reasons.size + 1

    /**
     * With 3 reasons, positions 0 to 2 are reasons and position 3 is the footer.
     */
    override fun getItemViewType(position: Int) =
        if (position == itemCount - 1) footerViewType else reasonViewType

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder is kept out of recycling, so each EditText and its watcher stay with one row.
        viewHolder.setIsRecyclable(false)

        if (viewHolder is ReasonViewHolder) {
            val item = reasons[position]

            viewHolder.checkView.setVisibleIf(item == selectedReason)
            viewHolder.reasonNameView.text = item
        }

        if (viewHolder is EditReasonViewHolder) {
            viewHolder.apply {
                // setText fires the watcher. When a reason is selected and reasonText is empty,
                // the watcher does nothing.
                editText.setText(reasonText)
                editText.setSelection(editText.text.length)
                // Focus is requested only when there is text, so an empty footer does not take
                // focus.
                if (reasonText.isNotEmpty()) {
                    editText.requestFocus()
                }
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == reasonViewType) {
            val reason = ItemCancelSubReasonBinding
                .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            ReasonViewHolder(reason)
        } else {
            val edit = CancelReasonEditBinding
                .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            EditReasonViewHolder(edit)
        }
    }

    inner class ReasonViewHolder(binding: ItemCancelSubReasonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val checkView: ImageView = binding.ivCheck
        val reasonNameView: TextView = binding.tvReasonName
        private val container: LinearLayout = binding.container

        init {
            container.onClick { selectReason(this@ReasonAdapter, this) }
        }

        private fun selectReason(
            adapter: ReasonAdapter,
            viewHolder: ReasonViewHolder,
        ) {
            // Guards against taps on a row with no position, which would otherwise index reasons
            // with -1.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return
            adapter.apply {
                // The typed text is cleared first, so the footer binds empty. That setText fires
                // the watcher, which ignores it because selectedReason is set on the next line.
                reasonText = ""
                selectedReason = reasons[viewHolder.adapterPosition]
                clickListener.invoke(selectedReason)
                notifyDataSetChanged()
            }
        }
    }

    inner class EditReasonViewHolder(binding: CancelReasonEditBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val editText: EditText = binding.edReason

        init {
            editText.addTextChangedListener(object : TextWatcherWithDefaults {
                override fun afterTextChanged(text: Editable) {
                    // Typing drops the list selection and refreshes the list so the check mark
                    // disappears.
                    if (text.isNotEmpty() && selectedReason.isNotEmpty()) {
                        selectedReason = ""
                        notifyDataSetChanged()
                    }

                    // The field reports its text only when no reason is selected, so the footer
                    // clearing on a reason tap does not overwrite the choice.
                    if (selectedReason.isEmpty()) {
                        reasonText = text.toString()
                        clickListener.invoke(reasonText)
                    }
                }
            })
        }
    }
}
