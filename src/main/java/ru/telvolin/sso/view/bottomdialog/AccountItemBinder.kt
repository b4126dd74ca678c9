/*
 * Binds one account row: reads the AccountItem flags and its SSOAccount to set visibility,
 * background, texts, avatar and click handling on the row's views. The class is itself a (View,
 * AccountItem) function, and invoke forwards to an AccountRepository extension so that repository
 * calls such as getToken run against bind. A row is busy when its item is active or loading; a
 * busy row shows the progress bar, hides the three-dots icon and ignores taps. A tap on an idle
 * row passes the account to the AccountSelectedHandler.
 */
package ru.telvolin.sso.view.bottomdialog

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import ru.telvolin.sso.R
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.formatMSISDN
import ru.telvolin.sso.data.repository.AccountRepository
import ru.telvolin.sso.utils.AvatarImageLoader
import ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog.AccountSelectedHandler
import ru.telvolin.sso.view.bottomdialog.mvp.AccountItem

class AccountItemBinder(
    val bind: AccountRepository,
    val onClick: AccountSelectedHandler
) : (View, AccountItem) -> Unit {
    override fun invoke(view: View, viewModel: AccountItem) {
        bind.invoke(view, viewModel)
    }

    fun AccountRepository.invoke(view: View, item: AccountItem) {
        val account: SSOAccount = item.account
        val tvPhone: TextView = view.findViewById(R.id.tvSdkSsoPhone)
        val tvName: TextView = view.findViewById(R.id.tvSdkSsoName)
        val tvError: TextView = view.findViewById(R.id.tvSdkSsoError)
        val ivProfile: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.ivSdkSsoProfile).apply {
            clipToOutline = true
        }
        val progressBar = view.findViewById<ProgressBar>(R.id.progressSdkSso)
        val ivCurrent = view.findViewById<AppCompatImageView>(R.id.ivSdkSsoCurrent)
        val ivThreeDots = view.findViewById<AppCompatImageView>(R.id.ivSdkSsoThreeDots)
        val clRoot = view.findViewById<ConstraintLayout>(R.id.sdkSsoAccountItemRoot)

        // Either flag makes the row busy; for example isActive true with isLoading false still
        // shows the spinner, hides the dots and blocks clicks.
        val loading = item.isActive || item.isLoading
        progressBar.isVisible = loading
        tvError.isVisible = item.isError
        ivCurrent.isVisible = item.current
        ivThreeDots.isVisible = !loading
        view.isClickable = !loading

        // Busy rows get the plain shape and idle rows the selector drawable.
        view.setBackgroundResource(
            if (item.isActive || item.isLoading) R.drawable.sdk_sso_shape_bg_account_normal
            else R.drawable.sdk_sso_selector_bg_account
        )

        tvPhone.text = account.formatMSISDN(view.context)
        tvName.text = account.name
        // A null or blank name hides the name view, and that visibility then decides the phone
        // constraint below.
        tvName.isVisible = !account.name.isNullOrBlank()

        // attach the phone's bottom to the name when it is shown, otherwise to the bottom of the root
        (tvPhone.layoutParams as ConstraintLayout.LayoutParams).run {
            ConstraintSet().apply {
                // Cloning the current root constraints first keeps every other constraint in place
                // when applyTo rewrites the layout.
                clone(clRoot)
                connect(
                    tvPhone.id,
                    ConstraintSet.BOTTOM,
                    if (tvName.isVisible) tvName.id else clRoot.id,
                    if (tvName.isVisible) ConstraintSet.TOP else ConstraintSet.BOTTOM,
                    0,
                )
                applyTo(clRoot)
            }
        }

        // load profile avatar
        getToken(account)?.let { token ->
            AvatarImageLoader.loadImage(ivProfile, token)
        }

        view.setOnClickListener {
            // These checks read the state at tap time, so a tap on a busy row never reaches the
            // handler.
            if (progressBar.isVisible) return@setOnClickListener
            if (item.isLoading) return@setOnClickListener
            onClick.invoke(account)
        }

        view.setOnLongClickListener {
            account.avatarUrl?.let { avatarUrl ->
                AvatarImageLoader.loadImage(ivProfile, avatarUrl, true)
            }
            // Returning true consumes the long press, so no normal click fires after it.
            true
        }
    }
}
