/*
 * Shows captured network calls as a searchable list and opens a detail screen for the row that is
 * tapped. onViewCreated pairs NetworkLogEntry items with NetworkLogViewHolder, then fills the
 * adapter from a NetworkLogCache snapshot. Pull-to-refresh and the debounced search both take a
 * fresh snapshot and resubmit it, so the list never changes by itself. Each row's click goes
 * through the holder's callback to openLogItem, which passes only the entry id to the next screen.
 */
package ru.dalsania.privafen.ui.main.developer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di2.ApiEndpoints
import ui.binding.ActivityDeveloperNetworkLogsBinding
import app.netlog.NetworkLogCache
import app.netlog.NetworkLogEntry
import recycler.ItemAdapter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.utils.view.DebouncedQueryListener
import ru.privafen.common.api.ui.base.activity.BaseActivity
import androidx.core.content.ContextCompat

class DeveloperNetworkLogs : BaseActivity<ActivityDeveloperNetworkLogsBinding>(ActivityDeveloperNetworkLogsBinding::inflate) {

    private val adapter = ItemAdapter()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        with(binding) {
            // Shows the current base URL, which the rows also strip from their URLs.
            defaultUrlText.setText(ApiEndpoints.baseUrl)
            recyclerView.setAdapter(adapter)
            // Rows of type NetworkLogEntry use item_network_log and NetworkLogViewHolder, and the
            // holder's click callback forwards to openLogItem.
            adapter.addClassItem(
                NetworkLogEntry::class.java,
                { itemView: View, root: ViewGroup -> NetworkLogViewHolder(itemView, root) { openLogItem(it) } },
                R.layout.item_network_log)
            adapter.submitList(NetworkLogCache.snapshot())
            refreshLayout.setOnRefreshListener ({ reloadLogs() })
            searchView.setOnQueryTextListener ( object : DebouncedQueryListener() {
                private fun scrollToTop() {
                    binding.recyclerView.scrollToPosition(0)
                }

                override fun onDebouncedQuery(query: String) {
                    // A blank or whitespace-only query becomes null, so the full snapshot is
                    // shown; for example "  auth " is filtered as "auth".
                    val q = query?.trim()?.takeIf { it.isNotEmpty() }
                    val filtered = if (q == null) {
                        NetworkLogCache.snapshot()
                    } else {
                        // Matches a case-insensitive substring of entry.request, not of reqUrl.
                        NetworkLogCache.snapshot().filter { entry ->
                            entry.request.contains(q, ignoreCase = true)
                        }
                    }

                    adapter.submitList(filtered)
                    // Scrolls to the top 100 ms after the new list is submitted.
                    binding.recyclerView.postDelayed({ scrollToTop() }, 100)
                }
            })
        }
    }

    /**
     * Takes a fresh cache snapshot, then clears the refresh spinner, which would otherwise keep
     * spinning.
     */
    private fun reloadLogs() {
        adapter.submitList(NetworkLogCache.snapshot())
        with(binding) {
            refreshLayout.setRefreshing(false)
        }
    }

    /**
     * Sends only the id under "param_log_id", so the detail screen has to find the entry by that
     * id.
     */
    private fun openLogItem(entry: NetworkLogEntry) {
        startActivity(Intent(this, DeveloperNetworkLogItem::class.java)
            .apply { putExtra("param_log_id", entry.id) })
    }

    class NetworkLogViewHolder(
        private val view: View,
        root: ViewGroup,
        private var clickListener: Function1<NetworkLogEntry, Unit>,
    ) : ItemHolder<Any?>(view, root) {
        /**
         * The adapter hands over Any?, so data of any other type throws ClassCastException here.
         */
        override fun onBindData(data: Any?) {
            bind(data as NetworkLogEntry)
        }

        private fun bind(data: NetworkLogEntry) {
            view.findViewById<TextView>(R.id.tvMethod).text = data.reqMethod +  " " + data.reqTime
            view.findViewById<TextView>(R.id.tvCode).also {
                it.text = data.respCode.toString()
                // Only code 200 is green; every other code, including 201 or 304, is red.
                it.setTextColor(ContextCompat.getColor(view.context, if (data.respCode == 200) R.color.develop_progress_green else R.color.red))
            }
            // Removes every occurrence of the base URL, so baseUrl + "users/1" shows as "users/1",
            // while URLs on other hosts stay whole.
            view.findViewById<TextView>(R.id.tvUrl).text = data.reqUrl.replace(ApiEndpoints.baseUrl, "")
            // The listener is set again on every bind, so a reused row reports the entry it
            // currently shows.
            view.findViewById<View>(R.id.container).setOnClickListener { clickListener(data) }
        }
    }
}
