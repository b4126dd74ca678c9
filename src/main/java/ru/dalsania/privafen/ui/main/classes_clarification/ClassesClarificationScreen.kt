/*
 * A full-screen bottom sheet lets the user pick class types within one category as checkable chips
 * and hands the choice back to the parent fragment. The category id and title come from arguments
 * set by newInstance, and the view model streams the grouped types and a count, both rendered
 * through handleState. The selection lives in the view model's groupClassTypes list. It is seeded
 * from the static pendingResult on first creation and toggled by chip clicks, and each toggle asks
 * the view model to reload the count shown on the apply button. Apply stores a ResultData in
 * pendingResult before posting an empty success result, while back or the close button posts the
 * closed result instead.
 */
package ru.dalsania.privafen.ui.main.classes_clarification

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.show
import app.ui.common.PluralResources
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import com.google.android.material.chip.Chip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.ClassClarificationBinding as ScreenClassesClarificationBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.isDarkTheme
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.classes_types.GroupByParent
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType

class ClassesClarificationScreen :
    BaseBottomSheetDialog<ScreenClassesClarificationBinding>(ScreenClassesClarificationBinding::inflate) {
    override val fitToContents: Boolean = false
    override fun getTheme() = R.style.AppBottomSheetDialogTheme_FullScreen

    /**
     * Set only by the back key and the close button, so onDismiss reports a user close for those
     * paths but not after apply.
     */
    private var closedByUser = false

    private val viewModel: ClassesClarificationViewModel by viewModels()

    private val categoryId: Int by lazy {
        requireArguments().getInt(PARAM_CATEGORY_ID)
    }
    private val title: String by lazy {
        requireNotNull(requireArguments().getString(PARAM_TITLE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model needs the category before the count and type loads below run.
        viewModel.categoryId = categoryId
        // Seeding runs only on a fresh start; after recreation the view model kept by viewModels()
        // already holds the selection, and adding again would duplicate entries.
        if (savedInstanceState == null) {
            pendingResult?.classTypes?.let { viewModel.groupClassTypes.addAll(it) }
        }
        // Runs on every onCreate, so the apply button's count is also refreshed after recreation.
        updateSelectionState()
    }

    override fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        viewModel.getClassTypes(categoryId.toString()).onEach {
            handleState(
                it,
                onSuccess = ::renderChips
            )
        }.launchIn(lifecycleScope)

        viewModel.events.onEach {
            handleState(
                it,
                onSuccess = { count: Int ->
                    binding.btnApply.text = getString(R.string.screen_classes_clarification_btn_apply_with_count, PluralResources.formatWithCount(R.plurals.place, count))
                }
            )
        }.launchIn(lifecycleScope)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        dialog?.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                closedByUser = true
                dismiss()
                true
            } else false
        }

        dialog?.window?.let {
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = !PrivafenApp.context.resources.isDarkTheme
        }

        applyDefaults(
            isSkipCollapsed = true,
            renderWithOpaqueBg = true
        )
        binding.fabClose.setOnClickListener { closedByUser = true; dismiss() }

        binding.btnApply.setOnClickListenerWithDebounce {
            // The fragment result bundle is empty, so the parent must read the selection from this
            // static field after RESULT_KEY_SUCCESS arrives.
            pendingResult = ResultData(categoryId, title, viewModel.groupClassTypes)
            parentFragmentManager.setFragmentResult(RESULT_KEY_SUCCESS, bundleOf())
            dismiss()
        }

        binding.tvCategoryName.text = title
    }

    /**
     * The lazy block starts the animator on first access, so a first showLoading spins without
     * calling start, and a first hideLoading creates, starts and then pauses it.
     */
    private val rotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivDumbbell, "rotation", 360f).apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun showLoading() {
        binding.ivDumbbell.show()
        // After a pause, start() replays the rotation from 0 rather than resuming mid-turn.
        if (rotationAnimator.isPaused) {
            rotationAnimator.start()
        }
    }

    override fun hideLoading() {
        binding.ivDumbbell.hide()
        if (rotationAnimator.isPaused.not()) {
            rotationAnimator.pause()
        }
    }

    override fun showError(message: String) {
        showErrorDialogFragment(message, getString(R.string.error_title))
    }

    data class ResultData(
        val categoryId: Int,
        val categoryTitle: String,
        val classTypes: List<GroupClassType>?
    ) {
        /**
         * Flattens every group's entries into id-title pairs, for example two groups of 2 and 1
         * entries give 3 pairs, and a null list gives an empty one.
         */
        fun toIdTitlePairs() = classTypes?.flatMap { group -> group.groupList.map { it.id to it.title } } ?: listOf()
    }

    companion object {
        const val RESULT_KEY_SUCCESS = "ClassesClarificationScreen_success"
        const val RESULT_KEY_CLOSED = "ClassesClarificationScreen_closed"
        const val PARAM_CATEGORY_ID = "param_category_id"
        const val PARAM_TITLE = "param_title"
        /**
         * Static, so it outlives this dialog and carries the selection both out to the parent and
         * back into the next instance's onCreate.
         */
        var pendingResult: ResultData? = null
        fun newInstance(categoryId: Int, title: String) = ClassesClarificationScreen().also {
            it.arguments = bundleOf(
                PARAM_CATEGORY_ID to categoryId,
                PARAM_TITLE to title,
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissal after apply leaves closedByUser false, so the parent gets only the success
        // result.
        if (closedByUser) parentFragmentManager.setFragmentResult(RESULT_KEY_CLOSED, bundleOf())
    }

    private fun updateSelectionState() {
        viewModel.loadCountStudios()
    }

    private fun renderChips(data: GroupByParent) {
        // Clearing first keeps a repeated emission from stacking duplicate chips.
        binding.chipClassTypeGroup.removeAllViews()
        for (type in data.data) {
            Chip(binding.chipClassTypeGroup.context).apply {
                isCheckable = true
                isCheckedIconVisible = false
                chipMinHeight = 30.dpToPx(context).toFloat()
                // Membership uses the list's contains, so selection matches by equality of
                // GroupClassType.
                val isSelected = type in viewModel.groupClassTypes
                chipCornerRadius = 38.dpToPx(context).toFloat()
                setTextAppearance(R.style.parent_Regular_20)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                applyChipStyle(this, isSelected)
                isChecked = isSelected
                text = type.title
                setOnClickListener { onChipClicked(type, this, it) }
                binding.chipClassTypeGroup.addView(this)
            }
        }
    }

    private fun onChipClicked(type: GroupClassType, chip: Chip, @Suppress("UNUSED_PARAMETER") view: View) {
        // The state before the toggle, for example false means the type is added and the chip is
        // then styled as selected by negating it.
        val isSelected = type in viewModel.groupClassTypes
        viewModel.groupClassTypes.run { if (isSelected) remove(type) else add(type) }
        updateSelectionState()

        applyChipStyle(chip, isSelected.not())
    }

    private fun applyChipStyle(chip: Chip, isSelected: Boolean) {
        // Colors are set by hand because the checked icon is hidden and checked state alone does
        // not change the look.
        chip.setChipBackgroundColorResource(if (isSelected) R.color.app_rose else R.color.background)

        chip.setTextColor(
            if (isSelected) ThemeAttrs.getSelectedTextColor(chip.context)
            else ThemeAttrs.getDefaultTextColor(chip.context)
        )
    }
}
