/*
 * Binds the profile screen's bottom block from a Paginator. The social buttons pass a network type
 * to one callback, and the version label shows the version name and code. The update button and
 * the new-version marker are shown only when data.hasUpdate is true. Facebook and Instagram
 * visibility follows remote config flags that are read on every bind.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import recycler.ItemHolder
import ui.binding.ProfileBottomBlockBinding as ItemProfileBottomBlockBinding
import model.Paginator
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.ui.main.profile_new.main.model.SocialNetworkType
import ru.dalsania.privafen.ui.utils.dialog.VersionDialog
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.common.api.utils.showOrLog
import ru.privafen.ui.showOrHide

class ProfileButtonBlockViewHolder(
    itemView: View,
    root: ViewGroup,
    var socialNetworkClickListener: (SocialNetworkType) -> Unit,
    var updateClickListener: () -> Unit
) : ItemHolder<Paginator>(itemView, root) {

    private val binding by lazy { viewBinding as ItemProfileBottomBlockBinding }

    override fun onBindData(data: Paginator) {

        binding.fb.setOnClickListenerWithDebounce {
            socialNetworkClickListener(SocialNetworkType.FACEBOOK)
        }
        binding.vk.setOnClickListenerWithDebounce {
            socialNetworkClickListener(SocialNetworkType.VK)
        }
        binding.instagram.setOnClickListenerWithDebounce {
            socialNetworkClickListener(SocialNetworkType.INSTAGRAM)
        }
        binding.tg.setOnClickListenerWithDebounce {
            socialNetworkClickListener(SocialNetworkType.TG)
        }

        // For example, with versionName "1.2.3" and versionCode 45, the label ends in "1.2.3
        // (45)".
        val appVersionText =
            "${binding.root.context.getString(R.string.profile_current_version)} ${data.versionName} (${data.versionCode})"
        binding.tvVersion.apply {
            text = appVersionText
            setOnClickListener { onVersionClick() }
        }

        // A new repository is created on each bind, so the flags below reflect its state at bind
        // time.
        val configRepository = FirebaseRemoteConfigRepositoryImpl()

        binding.fb.showOrHide(configRepository.facebookAvailable)
        binding.instagram.showOrHide(configRepository.instagramAvailable)

        binding.btnUpdate.apply {
            setOnClickListenerWithDebounce {
                updateClickListener.invoke()
            }
            visibility = if (data.hasUpdate) View.VISIBLE else View.GONE
        }

        binding.newVersion.visibility = if (data.hasUpdate.not()) View.GONE else View.VISIBLE

    }

    /**
     * This counter belongs to the holder and is not reset in onBindData, so taps add up across
     * rebinds.
     */
    private var clickCount = 0

    // Repeated taps on the version label open the version dialog
    private fun TextView.onVersionClick() {
        // Ten taps raise the count from 0 to 10, and the eleventh tap opens the dialog and resets
        // the count.
        if (clickCount >= 10) {
            clickCount = 0

            (context as? AppCompatActivity)?.supportFragmentManager?.let {
                VersionDialog().apply { isCancelable = false }.showOrLog(it, null)
            }

        } else {
            clickCount++
        }
    }
}
