/*
 * Shows the user's payment history as a vertical list of entries with spacing and separator lines,
 * on a screen with a back-navigating toolbar. The view model's flow delivers a ready-built mixed
 * list. Each emission goes through handleResponse, and on success the list is submitted to a
 * single ItemAdapter. That adapter holds one holder factory and layout per item class, all
 * registered in onViewCreated before it is attached to the recycler. Error messages are shown as a
 * snackbar on the root view.
 */
package ru.dalsania.privafen.ui.main.payment.history

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.SnackbarHelper
import app.ui.items.LineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ui.binding.PaymentHistoryBinding as ActivityPaymentHistoryBinding
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.payment.history.PaymentHistoryAttributeItem
import ui.onboarding.holder.SpaceSeparatorViewHolder
import ui.payment.PaymentHistoryViewHolder
import ui.viewholder.LineItemViewHolder

class PaymentHistoryActivity : BaseActivity<ActivityPaymentHistoryBinding>(ActivityPaymentHistoryBinding::inflate) {

    override val viewModel by viewModels<PaymentHistoryViewModel>()

    /**
     * Vertical and not reversed, so entries appear top to bottom in the order the view model built
     * them.
     */
    private val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    private val adapter = ItemAdapter()

    private fun createPaymentItemHolder(itemView: View, root: ViewGroup) =
        PaymentHistoryViewHolder(itemView, root)

    private fun createSeparatorHolder(itemView: View, root: ViewGroup) =
        LineItemViewHolder(itemView, root)

    private fun createSpaceHolder(itemView: View, root: ViewGroup) =
        SpaceSeparatorViewHolder(itemView, root)

    private fun onNavigationClick(it: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Collection is bound to the given scope through launchIn, so it stops when that scope is
        // cancelled. The success value is cast to List<Any> because the list mixes three item
        // classes.
        viewModel.getPaymentHistory().onEach {
            handleResponse(
                it,
                false,
                onSuccess = { list -> adapter.submitList(list as List<Any>) }
            )
        }.launchIn(lifecycleScope)
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(binding.root, message)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.recycler.layoutManager = layoutManager
        // Each registration pairs an item class with its holder factory and layout. The three
        // classes match the three kinds of entries produced by
        // PaymentHistoryViewModel.buildItemList.
        adapter.addClassItem(
            PaymentHistoryAttributeItem::class.java,
            ::createPaymentItemHolder,
            R.layout.detailed_payment_item
        )
        adapter.addClassItem(
            LineItem::class.java,
            ::createSeparatorHolder,
            R.layout.simple_line_separator
        )
        adapter.addClassItem(
            SpaceSeparator::class.java,
            ::createSpaceHolder,
            R.layout.space_separator_layout
        )
        // The navigation icon goes through the back dispatcher, so it behaves the same as a system
        // back action.
        binding.toolbarView.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        binding.recycler.adapter = adapter
    }

}
