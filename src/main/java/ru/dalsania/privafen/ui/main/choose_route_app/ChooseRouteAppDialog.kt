/*
 * Shows a dialog anchored to the bottom of the screen that lists every activity able to handle a
 * geo view intent for the coordinate argument, followed by one entry for copying the address
 * argument. The list is queried once in onCreateDialog, gets a null appended, and is handed to
 * SelectRouteAppAdapter. Picking an app opens it through ScreenRouter and tracks its destination
 * type. Picking the copy entry puts the address on the clipboard, shows a snackbar and tracks
 * COPY. Both paths then dismiss the dialog.
 */
package ru.dalsania.privafen.ui.main.choose_route_app

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import logging.Logger
import math.MathUtils
import ru.dalsania.privafen.R
import ui.binding.SelectRouteAppBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import app.ui.common.SnackbarHelper
import app.ui.common.getContentView

class ChooseRouteAppDialog : DialogFragment() {
    companion object

    /**
     * Read lazily on first use, so a missing "param_coord" or "param_address" argument throws from
     * requireNotNull only when that value is first needed.
     */
    private val coord: String by lazy { requireNotNull(requireArguments().getString("param_coord")) }
    private val address: String by lazy { requireNotNull(requireArguments().getString("param_address")) }

    /**
     * Only the four listed package names map to a destination type. Any other package is logged
     * and not tracked.
     */
    private fun trackRouteApp(packageName: String) {
        when (packageName) {
            "ru.yandex.yandexmaps" -> AnalyticWrapper.DestinationType.YANDEX_MAPS
            "ru.yandex.yandexnavi" -> AnalyticWrapper.DestinationType.YANDEX_NAVIGATOR
            "com.google.android.apps.maps" -> AnalyticWrapper.DestinationType.GOOGLE_MAP
            "ru.dublgis.dgismobile" -> AnalyticWrapper.DestinationType.TWO_GIS
            else -> null
        }?.let {
            AnalyticWrapper.trackDestination(it)
        } ?: Logger.log("unknown route app packageName = $packageName")
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = SelectRouteAppBinding.inflate(layoutInflater, null, false)
        val packageManager = binding.root.context.packageManager
        // The coordinate appears twice, as the geo path and as the query. If no app matches, the
        // list holds only the copy entry.
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$coord ?q= $coord"))
        val apps = ArrayList(packageManager.queryIntentActivities(mapIntent, 0))
        // A trailing null entry is shown as the "copy address" item
        apps += null

        with(binding) {
            btnCancel.setOnClickListener {
                dismiss()
            }
            with(recyclerView.layoutManager as StaggeredGridLayoutManager) {
                // The span count comes from MathUtils.columnsFor over the item count, which
                // already includes the copy entry.
                spanCount = MathUtils.columnsFor(apps.size, 4)
            }
            with(recyclerView) {
                adapter = SelectRouteAppAdapter({ packageName, className ->
                    ScreenRouter.openRouteApp(requireContext(), packageName, className, coord)
                    // Tracking keys on the package name alone, so all activities of one app count
                    // as the same destination.
                    trackRouteApp(packageName)
                    dismiss()
                }, {
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE).let { it as? ClipboardManager }?.run {
                        setPrimaryClip(ClipData.newPlainText("", address))
                    }
                    // The snackbar is attached to the activity's content view, not the dialog that
                    // is dismissed next. It is skipped when the fragment has no activity.
                    activity?.getContentView()?.let {
                        SnackbarHelper.showSnackbar(it, getString(R.string.select_route_app_address_copied))
                    }
                    AnalyticWrapper.trackDestination(AnalyticWrapper.DestinationType.COPY)
                    dismiss()
                }).apply {
                    submitList(apps)
                }
            }
        }

        return AlertDialog
            .Builder(requireContext(), R.style.AppTheme_Dialog)
            .setTitle(null)
            .setMessage(null)
            .setView(binding.root)
            .create()
            .apply {
                // Assigning the attributes back to the window applies BOTTOM gravity.
                window?.attributes?.run {
                    this.gravity = Gravity.BOTTOM
                    window?.attributes = this
                }
            }
    }
}
