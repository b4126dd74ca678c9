/*
 * Each property is a resource id read from R when the object is first used, so callers still
 * resolve the text against a Context.
 */
package resources

import ru.dalsania.privafen.R

/**
 * String resource ids under the names the dialogs, share and update helpers read them by.
 */
object StringResources {
    /**
     * defaultTitle and errorTitle hold the same id, so both show the same text; repointing one
     * leaves the other unchanged.
     */
    val defaultTitle: Int = R.string.error_title
    val errorTitle: Int = R.string.error_title
    val confirm: Int = R.string.confirm
    val dismiss: Int = R.string.close
    val cancel: Int = R.string.cancel
    val settings: Int = R.string.settings
    val settingsDialogText: Int = R.string.settings_dialog_text
    val permissionRationaleText: Int = R.string.permission_rationale_text
    val shareTextPrefix: Int = R.string.share_text_prefix
    val shareUrlLabel: Int = R.string.share_url_label
    val updateMessage: Int = R.string.update_downloaded_message
    val updateButton: Int = R.string.update_install
    val laterButton: Int = R.string.alert_recommended_version_app_later_btn
}
