package app.home

import androidx.fragment.app.FragmentManager
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.profile.UserSession
import app.ui.common.FragmentShowHelper
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.studios.Studio

object GirlsOnlyAlert {
    /**
     * Held only in memory for the process, and never cleared here, so each studio alerts at most
     * once per run.
     */
    private val shownStudioIds = ArrayList<Int>()

    private fun isMale(): Boolean {
        // Only gender "M" triggers the alert. Any other or missing value shows nothing.
        return UserSession().getUserInfo().gender == "M"
    }

    fun showGirlsOnlyAlert(studio: Studio, fragmentManager: FragmentManager) {
        if (isMale()) {
            if (studio.girlsOnly) {
                if (shownStudioIds.contains(studio.id).not()) {
                    val message = PrivafenApp.instance.getString(R.string.alert_girls_only_message)
                    val title = PrivafenApp.instance.getString(R.string.alert_girls_only_button)
                    val dialog = DialogFactory.create(null, message, DialogButton(title), null)
                    FragmentShowHelper.showIfNotShown(dialog, fragmentManager, null)
                    // Recorded after showing, so later calls for the same studio do nothing.
                    shownStudioIds.add(studio.id)
                }
            }
        }
    }

}
