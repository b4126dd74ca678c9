/*
 * Shows one advertising popup as a bottom sheet, built from the item passed to newInstance and
 * read back lazily from the fragment arguments. Each of title, image, subtitle and text is hidden
 * when null or empty. The action button appears only when both its text and its link are present,
 * and a tap logs the click, opens the link and closes the sheet. Lifecycle hooks log the popup as
 * shown in onCreate, record its id in HomePrefsStorage on each resume, and tell PopupManager it
 * closed in onDestroy.
 */
package ru.dalsania.privafen.ui.main.popup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.profile.HomePrefsStorage
import ui.binding.PopupBottomDialogBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show

class PopupBottomDialog :
    NavAwareBottomSheetDialog<PopupBottomDialogBinding>(PopupBottomDialogBinding::inflate) {

    /**
     * requireArguments throws when no arguments are set, so instances should come from
     * newInstance, which stores the item under KEY_POPUP_ITEM.
     */
    private val advertising by lazy {
        requireArguments().get(KEY_POPUP_ITEM) as PopupManager.PopupData.PopupAdvertising
    }

    private val itemData by lazy {
        advertising.data
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        itemData.let { data ->
            if (data.title.isNullOrEmpty()) {
                binding.tvTitle.hide()
            } else {
                binding.tvTitle.show().text = data.title
            }

            if (data.imageUrl.isNullOrEmpty()) {
                binding.imageView.hide()
            } else {
                binding.imageView.show()
                // The non-null assertion holds because the empty check just above rules out null.
                binding.imageView.loadImage(data.imageUrl!!, false)
            }

            if (data.subtitle.isNullOrEmpty()) {
                binding.tvSubtitle.hide()
            } else {
                binding.tvSubtitle.show().text = data.subtitle
            }

            if (data.text.isNullOrEmpty()) {
                binding.tvText.hide()
            } else {
                binding.tvText.show().text = data.text
            }

            // Both values are needed, since the button's label and its target come from separate
            // fields.
            if (data.buttonText.isNullOrEmpty() || data.buttonLink.isNullOrEmpty()) {
                binding.btnApply.hide()
            } else {
                binding.btnApply.show().apply {
                    text = itemData.buttonText
                    setOnClickListener {
                        AnalyticWrapper.logPopupButtonClick(
                            objectId = itemData.id,
                            messageTitle = itemData.title,
                            messageText = itemData.subtitle,
                            objectUrl = itemData.buttonLink
                        )

                        // The link was checked as non-empty before the listener was set, so the
                        // empty fallback only satisfies the nullable type.
                        ScreenRouter.openUri(requireContext(), itemData.buttonLink ?: "")

                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shown analytics are logged here, while the id is stored in onResume, so the two hooks
        // can fire a different number of times.
        AnalyticWrapper.logPopupShown(
            objectId = itemData.id,
            messageTitle = itemData.title,
            messageText = itemData.subtitle
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        PopupManager.onPopupClosed(advertising)
    }

    override fun onResume() {
        super.onResume()

        // onResume can run more than once for the same sheet, for example after returning from the
        // opened link, so this call can repeat for one id.
        HomePrefsStorage.addShowedPopupId(itemData.id)
    }

    companion object {

        fun newInstance(item: PopupManager.PopupData.PopupAdvertising): PopupBottomDialog {
            val dialog = PopupBottomDialog()
            // bundleOf accepts only value types a Bundle can hold, so the item must be Parcelable
            // or Serializable, or this call throws.
            dialog.arguments = bundleOf(
                KEY_POPUP_ITEM to item
            )
            return dialog
        }

        private const val KEY_POPUP_ITEM = "param_popup_item"
    }
}
