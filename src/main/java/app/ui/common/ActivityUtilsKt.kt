/*
 * Gathers activity helpers that work independently. They switch which launcher alias is enabled,
 * build a share chooser that reports the picked target to a broadcast receiver, and create a
 * paging scroll listener that throttles top-view visibility updates. They also check permissions
 * and show dialogs that lead to the app's settings page.
 */
package app.ui.common

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.dialog.DialogButton
import app.dialog.DialogFactory
import logging.Logger
import resources.StringResources
import ru.privafen.common.api.utils.ShareIntentReceiver

/**
 * Returns the full name of the first alias in the default or enabled state. If the list is empty
 * or no alias matches, it falls back to the DefaultIcon name.
 */
fun Activity.getEnabledAliasName(aliases: List<String>): String {
  val packageManager = packageManager
  val packageName = packageName

  aliases.forEach { alias ->
    val fullAlias = ComponentName(packageName, "$packageName.$alias")
    when (packageManager.getComponentEnabledSetting(fullAlias)) {
      PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
      PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> return "$packageName.$alias"
    }
  }
  return "$packageName.DefaultIcon"
}

/**
 * Enables only the alias named aliasSimpleName and disables every other listed one, so a name
 * missing from the list leaves all of them disabled.
 */
fun Activity.setLauncherAliasEnabled(aliasSimpleName: String, aliases: List<String>) {
  val packageManager = packageManager
  val packageName = packageName

  aliases.forEach { name ->
    val alias = ComponentName(packageName, "$packageName.$name")
    val enabledState = if (name == aliasSimpleName) {
      PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    } else {
      PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    packageManager.setComponentEnabledSetting(alias, enabledState, PackageManager.DONT_KILL_APP)
  }
}

fun createShareChooser(
  activity: Activity,
  intent: Intent?,
  from: String,
  vararg data: String
): Intent {
  // When the user picks a share target, these extras are sent to ShareIntentReceiver through the
  // chooser's IntentSender.
  val broadcastIntent = Intent(activity, ShareIntentReceiver::class.java).apply {
    putExtra("send_analytics_share", from)
    putExtra("analytics_data", data)
  }
  // Because the request code is fixed at 100 and FLAG_UPDATE_CURRENT is set, repeated calls reuse
  // one PendingIntent and replace its extras with the newest ones.
  val pendingIntent = PendingIntent.getBroadcast(
    activity,
    100,
    broadcastIntent,
    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
  )
  return Intent.createChooser(intent, null, pendingIntent.intentSender)
}

fun createPagingScrollListener(
  layoutManager: LinearLayoutManager,
  delayMillis: Long,
  onLoadMore: () -> Unit,
  updateTopViewVisible: (Boolean) -> Unit,
  onScrollStateChanged: ((Int) -> Unit)? = null,
  onFirstVisibleItemChanged: ((Int) -> Unit)? = null,
  onLastItemVisible: (() -> Unit)? = null
): EndlessScrollListener {
  // This value is captured by the returned listener and kept across its onScrolled calls. It
  // starts at creation time, so the first visibility update waits out delayMillis.
  var lastScrollTime = System.currentTimeMillis()
  return object : EndlessScrollListener(layoutManager) {
    override fun loadNextSection() = onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      if (System.currentTimeMillis() - lastScrollTime > delayMillis) {
        // Throttles top view visibility updates by the given delay.
        lastScrollTime = System.currentTimeMillis()
        // A dy of zero or less means no vertical movement or scrolling up, which shows the top
        // view. For example, dy -12 shows it and dy 30 hides it.
        val needShow = dy <= 0
        Logger.d("needShow=$needShow, dy=$dy, delay=$delayMillis")
        updateTopViewVisible(needShow)
      }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      onScrollStateChanged?.invoke(newState)
    }

    override fun onFirstVisibleItemChanged(firstVisibleItem: Int) {
      super.onFirstVisibleItemChanged(firstVisibleItem)
      onFirstVisibleItemChanged?.invoke(firstVisibleItem)
    }

    override fun onLastItemVisible() {
      onLastItemVisible?.invoke()
    }
  }
}

/**
 * An empty permissions list returns true, because all() holds on no elements.
 */
fun arePermissionsGranted(
  context: Context,
  vararg permissions: String
): Boolean = permissions.all { permission ->
  ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Only the settings button acts, by opening the app details page; cancel just closes the dialog.
 */
fun showSettingsDialog(activity: FragmentActivity) {
  val title = activity.getString(StringResources.settingsDialogText)
  val cancel = activity.getString(StringResources.cancel)
  val settings = activity.getString(StringResources.settings)
  val dialog = DialogFactory.create(
    null,
    title,
    DialogButton(settings) {
      openAppSettings(activity)
    },
    DialogButton(cancel)
  )
  dialog.showIfNotShown(activity.supportFragmentManager, null)
}

/**
 * The action runs only on cancel; choosing settings opens the app details page without running it.
 */
fun showPermissionRationale(activity: FragmentActivity, action: () -> Unit) {
  val title = activity.getString(StringResources.permissionRationaleText)
  val settings = activity.getString(StringResources.settings)
  val cancel = activity.getString(StringResources.cancel)
  val dialog = DialogFactory.create(
    null,
    title,
    DialogButton(settings) {
      openAppSettings(activity)
    },
    DialogButton(cancel) {
      action()
    }
  )
  dialog.showIfNotShown(activity.supportFragmentManager, null)
}

fun openAppSettings(activity: Activity) {
  val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
  // The package URI points the settings screen at this app's own details page.
  val uri = Uri.fromParts("package", activity.packageName, null)
  intent.setData(uri)
  activity.startActivity(intent)
}
