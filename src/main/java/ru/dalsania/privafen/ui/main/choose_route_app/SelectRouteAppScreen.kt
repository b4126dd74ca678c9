/*
 * A dialog pinned to the bottom of the screen lists the installed apps that can open a geo link
 * for the given coordinates, plus one extra item whose callback copies the address. Both values
 * come from the fragment arguments. Choosing an app passes its package and class to ScreenRouter,
 * records an analytics destination for the package, and closes the dialog. The copy callback puts
 * the address on the clipboard, shows a snackbar, tracks a copy event and closes the dialog.
 */
package ru.dalsania.privafen.ui.main.choose_route_app

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.binding.SelectRouteAppBinding as ViewSelectRouteAppBinding
import logging.Logger
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.AnalyticWrapper.DestinationType
import ru.privafen.common.api.utils.PaymentAnalyticsMapper
import ru.privafen.common.api.utils.SnackbarUtils2

class SelectRouteAppScreen : DialogFragment() {
    /**
     * The argument is read on first use, so a missing value only throws once the dialog is being
     * built.
     */
    private val coord: String by lazy {
        requireArguments().getString(PARAM_COORD) ?: throw IllegalArgumentException("Required value was null.")
    }

    private val address: String by lazy {
        requireArguments().getString(PARAM_ADDRESS) ?: throw IllegalArgumentException("Required value was null.")
    }

    companion object {
        private const val PARAM_COORD = "param_coord"
        private const val PARAM_ADDRESS = "param_address"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ViewSelectRouteAppBinding.inflate(layoutInflater, null, false)
        // Activities that handle ACTION_VIEW for the geo URI are copied into a mutable list of
        // nullable items so that a null can be appended afterwards.
        val appsInfo = ArrayList<ResolveInfo?>(
            binding.root.context.packageManager.queryIntentActivities(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:$coord ?q= $coord")
                ), 0
            )
        )

        // One null item is added after the resolved apps, so the list always has at least one item
        // and always ends with it.
        appsInfo.add(null)

        binding.btnCancel.setOnClickListener { dismiss() }

        with(binding.recyclerView.layoutManager as StaggeredGridLayoutManager) {
            // The column count follows the item count, capped at four. For example, 2 apps plus
            // the null item gives 3 columns, while 6 apps plus the null item gives 7, capped to 4.
            spanCount = appsInfo.size.coerceAtMost(4)
        }

        val adapter = SelectRouteAppAdapter(
            onClick = { packageName, className ->
                ScreenRouter.openRouteApp(
                    requireContext(),
                    packageName,
                    className,
                    coord
                )

                openRouteApp(packageName)

                dismiss()
            },
            onClickCopy = {
                val clipboard =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("", address)
                clipboard?.setPrimaryClip(clip)
                activity?.let { PaymentAnalyticsMapper.findRootView(it) }
                    ?.let { SnackbarUtils2.show(it, getString(R.string.select_route_app_address_copied)) }

                AnalyticWrapper.trackDestination(DestinationType.COPY)

                dismiss()
            }
        )

        adapter.submitList(appsInfo)
        binding.recyclerView.adapter = adapter

        val dialog = AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
            .setTitle(null)
            .setMessage(null)
            .setView(binding.root)
            .create()

        // The changed attributes are assigned back to the window so the new bottom gravity takes
        // effect.
        dialog.window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            dialog.window?.attributes = it
        }

        return dialog
    }

    /**
     * Four known package names map to destination types for analytics. Any other package is logged
     * instead of tracked.
     */
    private fun openRouteApp(packageName: String) {
        when (packageName) {
            "ru.yandex.yandexmaps" ->
                DestinationType.YANDEX_MAPS

            "ru.yandex.yandexnavi" ->
                DestinationType.YANDEX_NAVIGATOR

            "com.google.android.apps.maps" ->
                DestinationType.GOOGLE_MAP

            "ru.dublgis.dgismobile" ->
                DestinationType.TWO_GIS
            else -> null
        }.let {
            if (it != null) {
                AnalyticWrapper.trackDestination(it)
            } else {
                Logger.log("unknown route app packageName = $packageName")
            }
        }
    }
}
