package ru.dalsania.privafen.ui.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.theme.setVisibleIf
import app.ui.helpers.ImageColorUtils
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import ru.privafen.ui.captureBitmap
import ui.binding.StudioMarkerViewBinding

/**
 * Draws the placemark of a single studio: a pin in the category colour (the accent colour for a
 * favourite) and, from zoom 15 or for the current studio, the studio title beside it.
 */
@SuppressLint("ViewConstructor")
class StudioMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Horizontal anchor of the last rendered marker: the pin centre as a fraction of the bitmap
     * width, so the map places the pin, not the label, on the studio's point.
     */
    var xAnchor: Float = 0.5f
        private set

    /**
     * Markers that look the same share one bitmap through labelCache.
     */
    fun renderMarker(
        zoom: Int,
        item: StudiosGroup,
        isCurrent: Boolean,
        items: List<StudiosGroup>,
        labelCache: HashMap<String, Bitmap>,
    ): Bitmap {
        val studio = item.singleStudio
        val category = item.categories?.firstOrNull()
        val isFavorite = studio?.isFavorite == true
        val showLabel = zoom >= 15 || isCurrent
        val title = studio?.studioTitle ?: item.title

        val key = "$title:${category?.id}:$isFavorite:$isCurrent:$showLabel"
        val binding = StudioMarkerViewBinding.inflate(LayoutInflater.from(context))
        val pinColor = if (isFavorite) {
            ContextCompat.getColor(context, R.color.colorAccent)
        } else {
            ImageColorUtils.parseColorOrDefault(category?.color, ContextCompat.getColor(context, R.color.background_primary_default))
        }
        binding.markerPin.setCardBackgroundColor(pinColor)
        binding.markerLabel.setVisibleIf(showLabel)
        binding.markerLabel.text = title
        binding.markerLabel.setTextColor(
            ContextCompat.getColor(context, if (isCurrent) R.color.whiteEver else R.color.font_regular)
        )
        binding.markerLabel.setBackgroundColor(
            ContextCompat.getColor(context, if (isCurrent) R.color.background_primary_default else R.color.background_base)
        )

        val bitmap = labelCache[key] ?: captureBitmap(binding).also { labelCache[key] = it }
        val pinWidth = binding.markerPin.layoutParams.width.toFloat()
        xAnchor = if (bitmap.width > 0) (pinWidth / 2f) / bitmap.width else 0.5f
        return bitmap
    }
}
