/*
 * Shows cancellation reasons as a single-choice list with one free-text input row after them, and
 * reports the current answer to clickListener. selectedReason and reasonInput are the shared
 * state, and at most one of them is kept non-empty. Tapping a reason clears the typed text, stores
 * the reason, reports it and rebinds all rows. Typing clears any chosen reason, then reports the
 * text. Each change rebinds the whole list, so check marks and the input field follow the state.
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
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.common.TextWatcherWithDefaults
import ru.privafen.ui.showOrInvisible
import ui.binding.CancelReasonEditBinding as CancelSubReasonInputBinding
import ui.binding.ItemCancelSubReasonBinding as CancelSubReasonItemBinding

class CancelSubReasonAdapter(private val clickListener: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reasons are indexed by adapter position, so the input row always sits at position
     * reasons.size.
     */
    var reasons: List<String> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val itemViewType = 1
    /**
     * Any view type other than itemViewType falls into the else branch of onCreateViewHolder and
     * gets the input holder.
     */
    private var footerViewType = 0

    var selectedReason = ""
    var reasonInput = ""

    // The extra last position holds the free-text reason input
    override fun getItemCount(): Int {
        return reasons.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Example: with 3 reasons, itemCount is 4, so position 3 is the input row and
            // positions 0 to 2 are reasons.
            itemCount - 1 -> footerViewType
            else -> itemViewType
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemViewType -> ViewHolderItem(
                CancelSubReasonItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            else -> EditReasonViewHolder(
                CancelSubReasonInputBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder.setIsRecyclable(false)

        if (viewHolder is ViewHolderItem) {
            val item = reasons[position]
            viewHolder.checkIcon.showOrInvisible(item == selectedReason)
            viewHolder.title.text = item
        }

        if (viewHolder is EditReasonViewHolder) {
            // setText fires ReasonTextWatcher, so this bind reports the stored text again when no
            // reason is selected. After a reason tap, reasonInput is "", so the watcher sees empty
            // text with a reason set and does nothing.
            viewHolder.editText.setText(reasonInput)
            // Puts the cursor at the end so further typing appends to the restored text.
            viewHolder.editText.setSelection(viewHolder.editText.text.length)
            if (reasonInput.isNotEmpty()) viewHolder.editText.requestFocus()
        }
    }

    inner class ViewHolderItem(binding: CancelSubReasonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.tvReasonName
        val checkIcon: ImageView = binding.ivCheck
        val container: LinearLayout = binding.container

        init {
            container.setOnClickListenerWithDebounce {
                // Skips taps that arrive while the holder has no adapter position, because reasons
                // cannot be indexed then.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListenerWithDebounce
                // Clearing the text before the rebind keeps the input row's watcher from wiping
                // the new selection.
                reasonInput = ""
                selectedReason = reasons[adapterPosition]
                clickListener(selectedReason)
                notifyDataSetChanged()
            }
        }
    }

    inner class EditReasonViewHolder(binding: CancelSubReasonInputBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val editText: EditText = binding.edReason

        init {
            editText.addTextChangedListener(ReasonTextWatcher(this@CancelSubReasonAdapter))
        }

        inner class ReasonTextWatcher(private val adapter: CancelSubReasonAdapter) :
            TextWatcherWithDefaults {
            override fun afterTextChanged(s: Editable) {

                // Typing after a reason was picked drops that selection and rebinds, so its check
                // mark disappears.
                if (s.isNotEmpty() && adapter.selectedReason.isNotEmpty()) {
                    adapter.selectedReason = ""
                    adapter.notifyDataSetChanged()
                }

                // Example: with "Too expensive" selected, typing "x" clears the selection above,
                // then stores "x" and reports "x". If the field is emptied with nothing selected,
                // "" is reported.
                if (adapter.selectedReason.isEmpty()) {
                    adapter.reasonInput = s.toString()
                    adapter.clickListener(adapter.reasonInput)
                }
            }
        }
    }
}
