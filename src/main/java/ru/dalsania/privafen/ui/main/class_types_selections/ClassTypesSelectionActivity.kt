/*
 * Lists the class types cached by HomePrefsStorage from the last response. A tap returns the
 * chosen id to the caller as extra schedule_class_type_id with RESULT_OK, then finishes the
 * activity. Setup colours the system bars, sizes a top shadow from the measured toolbar, pads the
 * list for the bottom system bar and fades the shadow in with scrolling.
 */
package ru.dalsania.privafen.ui.main.class_types_selections

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import ui.binding.ClassTypesDiscountSelectionBinding as ActivityClassTypesDiscountSelectionBinding

import ru.privafen.ui.dpToPx

import app.profile.HomePrefsStorage

import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.home.adapters.HomeClassTypesDiscountAdapter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity

class ClassTypesSelectionActivity : BaseActivity<ActivityClassTypesDiscountSelectionBinding>(ActivityClassTypesDiscountSelectionBinding::inflate) {

    override fun shouldConsumeTopInset(): Boolean = false

    override fun onViewCreated(savedInstanceState: Bundle?): Unit = with(binding) {
        setupSystemBars()

        toolbarView.setNavigationOnClickListener {
            onBackPressed()
        }

        toolbarView.measure(-1, -2)

        // The toolbar is measured before layout so the shadow can cover its height plus 32 dp. For
        // example, a 112 px toolbar with 32 dp converting to 64 px gives a 176 px shadow.
        val shadowHeight = binding.toolbarView.measuredHeight + 32.dpToPx(this@ClassTypesSelectionActivity)

        shadow.layoutParams = shadow.layoutParams.apply {
            height = shadowHeight
        }

        rvClassTypes.apply {
            // The padding from the layout is kept once. Each insets pass then adds the bottom bar
            // height to that base instead of stacking onto padding it already grew.
            val bottomPadding = paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                v.updatePadding(bottom = bottomPadding + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                insets
            }

            // Requests an insets dispatch so the listener runs even if the view is already
            // attached.
            ViewCompat.requestApplyInsets(this)

            val adapter = HomeClassTypesDiscountAdapter { classType ->
                AnalyticWrapper.trackClassTypeSelected()

                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("schedule_class_type_id", classType.id)
                })

                finish()
            }

            // With no cached response the list is empty rather than null, so the screen opens with
            // no items.
            val classTypes = HomePrefsStorage.getLastClassTypesResponse()?.data.orEmpty()
            adapter.submitList(classTypes)
            this.adapter = adapter

            // Fades the shadow in over the first 50 px of scrolling
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val verticalOffset = recyclerView.computeVerticalScrollOffset().toFloat()
                    // For example, an offset of 25 px gives alpha 0.5, and from 50 px on the alpha
                    // stays at 1.
                    val alpha = (verticalOffset / 50f).coerceIn(0f, 1f)
                    binding.shadow.alpha = alpha
                }
            })
        }
    }

    private fun setupSystemBars(): Unit = with(window) {
        // Below Android 15 both bars get fixed colours. On 15 and up only the navigation bar is
        // made transparent, since edge-to-edge apps there ignore statusBarColor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            statusBarColor = getColor(R.color.orange_100)
            navigationBarColor = getColor(R.color.yellow_100)
        } else {
            navigationBarColor = Color.TRANSPARENT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isNavigationBarContrastEnforced = false
        }

        WindowInsetsControllerCompat(this, decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }
}
