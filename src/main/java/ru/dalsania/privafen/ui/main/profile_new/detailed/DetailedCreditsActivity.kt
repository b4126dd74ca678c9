/*
 * Shows credit history entries as a list with separators between them. onViewCreated wires the
 * toolbar back button to the back dispatcher and prepares a vertical RecyclerView whose adapter
 * builds holders for CreditsItem and LineItem. onScopeCreated collects the view model's history
 * flow in the given scope, and handleResponse hands a successful payload to showItems, which
 * submits it and toggles the empty title. showError displays messages as a snackbar on the root
 * view.
 */
package ru.dalsania.privafen.ui.main.profile_new.detailed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.DetailedCreditsActivityBinding
import app.ui.common.SnackbarHelper
import credits.CreditsItem
import app.theme.setVisibleIf
import app.ui.items.LineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recycler.ItemAdapter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ui.viewholder.LineItemViewHolder

class DetailedCreditsActivity : BaseActivity<DetailedCreditsActivityBinding>(DetailedCreditsActivityBinding::inflate) {

    override val viewModel by viewModels<DetailedCreditsViewModel>()

    private val adapter = ItemAdapter()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireBinding().toolbarView.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        requireBinding().recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
            false)

        // Each registration maps an item class to its holder factory and layout; both are
        // registered before the adapter is attached, so both classes the view model emits have a
        // holder.
        adapter.addClassItem(CreditsItem::class.java, ::createDetailedCreditHolder, R.layout.detailed_credits_item)
        adapter.addClassItem(LineItem::class.java, ::createSeparatorHolder, R.layout.simple_line_separator)
        requireBinding().recycler.adapter = adapter
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        viewModel.loadCreditsHistory()
            .onEach { handleResponse(it, onSuccess = { items: Any? -> @Suppress("UNCHECKED_CAST") showItems(items as List<Any>) }) }
            .launchIn(lifecycleScope)
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(requireBinding().root, message)
    }

    private fun showItems(items: List<Any>) {
        adapter.submitList(items)
        // An empty history yields an empty list, so the empty title shows; any single entry adds
        // two rows and hides it.
        requireBinding().emptyTitle.setVisibleIf(items.isEmpty())
    }

    private fun createDetailedCreditHolder(itemView: View, root: ViewGroup): ItemHolder<*> =
        CreditsViewHolder(itemView, root)

    private fun createSeparatorHolder(itemView: View, root: ViewGroup): ItemHolder<*> =
        LineItemViewHolder(itemView, root)

}
