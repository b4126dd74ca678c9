/*
 * A header bar that switches between a root layout, showing the logo and avatar, and a nested
 * layout, showing only a back button. The init block inflates the binding, exposes the avatar view
 * as the avatar content, sets a logo picked from the user's locale setting, routes back-button
 * clicks to the replaceable onBackButtonClick callback and applies the root layout. Because root
 * is a plain property with no custom setter, callers who change it must call updateVisibility
 * afterwards for the views to follow.
 */
package com.yandex.pay.core.ui.views

import al.AvatarContent
import al.HeaderContent
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cl.LocaleUtils
import com.yandex.pay.core.AppComponentHolder
import com.yandex.pay.core.ImageResources
import com.yandex.pay.core.YandexPayLocale
import com.yandex.pay.core.extensions.getDrawable
import com.yandex.pay.core.extensions.hide
import com.yandex.pay.core.extensions.show
import com.yandex.pay.core.utils.LanguageCode
import pk.HeaderViewBinding

internal class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    HeaderContent {

    override var root: Boolean = false

    override val avatar: AvatarContent

    private val binding = HeaderViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        avatar = binding.yandexpayAvatar

        root = true

        // Logo
        binding.yandexpayMainLogoTitle.setImageDrawable(getLogoDrawable(context))

        binding.yandexpayBackButton.setOnClickListener {
            performBackButtonClick()
        }

        updateVisibility()
    }

    /**
     * Read only when a click happens, so it can be set or replaced any time after construction;
     * while it is null, back clicks do nothing.
     */
    override var onBackButtonClick: (() -> Unit)? = null

    private fun performBackButtonClick() {
        onBackButtonClick?.invoke()
    }

    /**
     * The explicit RU and EN settings choose their logo directly, while SYSTEM defers to the
     * device language. Only Russian gets the Russian logo; every other language, such as German,
     * falls back to English.
     */
    private fun getLogoDrawable(context: Context): Drawable? {
        val locale = AppComponentHolder.instance.appComponent.settings.userSettings.locale
        val logoResId = when (locale) {
            YandexPayLocale.SYSTEM -> {
                if (LocaleUtils.getLocale(context).language == LanguageCode.RU.code) {
                    ImageResources.logoRu
                } else {
                    ImageResources.logoEn
                }
            }
            YandexPayLocale.RU -> ImageResources.logoRu
            YandexPayLocale.EN -> ImageResources.logoEn
        }
        return getDrawable(context, logoResId)
    }

    /**
     * Exactly one layout is visible at a time: root shows the logo and avatar and hides back, and
     * non-root shows only the back button.
     */
    override fun updateVisibility() {
        if (root) {
            binding.yandexpayBackButton.hide()
            binding.yandexpayMainLogoTitle.show()
            binding.yandexpayAvatar.show()
        } else {
            binding.yandexpayMainLogoTitle.hide()
            binding.yandexpayAvatar.hide()
            binding.yandexpayBackButton.show()
        }
    }

    fun setOnAvatarClickListener(onAvatarClick: () -> Unit) {
        binding.yandexpayAvatar.setOnClickListener {
            onAvatarClick()
        }
    }
}
