/*
 * Binds the bottom block of the profile list: social network buttons, the app version label and an
 * update button shown only for a new version. onBindData casts the item to ProfileVersionItem for
 * bindVersionInfo, which sets every listener and visibility on each bind. tapCount lives in the
 * holder and is not reset by rebinding.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import clicks.onClick
import ui.binding.ProfileBottomBlockBinding as ItemProfileBottomBlockBinding
import app.developer.dialog.SecretKeyDialog
import app.ui.common.showIfNotShown
import profile.ProfileVersionItem
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.ui.main.profile_new.main.model.SocialNetworkType
import app.theme.setVisibleIf

class BottomBlockHolder(
    itemView: View,
    root: ViewGroup,
    var socialNetworkClickListener: (type: SocialNetworkType) -> Unit,
    var updateClickListener: () -> Unit
) : ItemHolder<Any>(itemView, root) {

    /**
     * Counts taps on the version label across binds of this holder; it returns to 0 only when the
     * dialog branch runs.
     */
    private var tapCount = 0

    override fun onBindData(data: Any) {
        bindVersionInfo(data as ProfileVersionItem)
    }

    val binding: ItemProfileBottomBlockBinding by lazy {
        viewBinding as ItemProfileBottomBlockBinding
    }

    fun bindVersionInfo(data: ProfileVersionItem) {
        binding.apply {
            vk.onClick { socialNetworkClickListener(SocialNetworkType.VK) }
            instagram.onClick { socialNetworkClickListener(SocialNetworkType.INSTAGRAM) }
            tg.onClick { socialNetworkClickListener(SocialNetworkType.TG) }

            "${root.context.getString(R.string.profile_current_version)} ${data.versionName} (${data.buildNumber})"
                .also {
                    appVersion.apply {
                        text = it
                        // More than ten taps on the version label open the secret key dialog
                        setOnClickListener {
                            if (tapCount < 10) {
                                tapCount++
                            } else {
                                // The counter resets even when the context is not an
                                // AppCompatActivity and so no dialog is shown.
                                tapCount = 0
                                (appVersion.context as? AppCompatActivity)?.supportFragmentManager?.let {
                                    // The dialog is made non-cancelable before it is passed to
                                    // showIfNotShown with a null tag.
                                    SecretKeyDialog().also { dialog -> dialog.isCancelable = false }
                                        .showIfNotShown(it, null)
                                }
                            }
                        }
                    }
                }

            val repo = FirebaseRemoteConfigRepositoryImpl()
            // Instagram's visibility follows instagramAvailable from a repository created anew on
            // every bind.
            instagram.setVisibleIf(repo.instagramAvailable)
            btnUpdate.onClick { updateClickListener() }

            // The update button and the new version label appear together only when isNewVersion
            // is true, and are removed from the layout otherwise.
            btnUpdate.visibility = if (data.isNewVersion) View.VISIBLE else View.GONE
            newVersion.visibility = if (data.isNewVersion) View.VISIBLE else View.GONE
        }
    }
}
