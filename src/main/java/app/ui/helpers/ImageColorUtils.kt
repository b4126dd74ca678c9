/*
 * Turns colour strings into colour ints, mainly for ImageView tints. The path is applyColorFilter,
 * then parseColorOrDefault, then ensureHashPrefix, then parseColor. Input may lack the leading "#"
 * or use the short three- or four-digit forms. Null or unparsable input gives the caller's
 * default.
 */
package app.ui.helpers

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.theme.ColorRes

object ImageColorUtils {

  fun applyColorFilter(
    imageView: ImageView,
    color: String?,
    defaultColor: Int = ContextCompat.getColor(imageView.context, ColorRes.DEFAULT_COLOR)
  ) {
    imageView.setColorFilter(parseColorOrDefault(color, defaultColor))
  }

  fun parseColorOrDefault(colorString: String?, defaultColor: Int): Int {
    // A null string returns the default at once, without parsing.
    val normalized = colorString?.let { ensureHashPrefix(it) } ?: return defaultColor
    return parseColor(normalized, defaultColor)
  }

  fun ensureHashPrefix(colorWithoutHash: String): String {
    return if (colorWithoutHash.startsWith("#")) colorWithoutHash else "#$colorWithoutHash"
  }

  fun parseColor(colorString: String, defaultColor: Int): Int {
    return try {
      var color = colorString
      // Expand the short #rgb and #argb forms to their full length.
      if (color.startsWith("#")) {
        // For example, "abc" becomes "#abc" and then "#aabbcc", and "#8f00" becomes "#88ff0000".
        when (color.length) {
          4 -> color =
            "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3]

          5 -> color =
            "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3] + color[4] +
                color[4]
        }
      }
      Color.parseColor(color)
    } catch (e: Exception) {
      // Any exception, including Color.parseColor's IllegalArgumentException for bad input, gives
      // the default instead.
      defaultColor
    }
  }

  /**
   * Blank or null input becomes "#ffffff". Other input is trimmed and gets a "#" if it has none,
   * but it is not checked as a colour.
   */
  fun normalizeHexColor(colorString: String?): String {
    val value = colorString?.trim().orEmpty()
    return ensureHashPrefix(value.ifEmpty { "#ffffff" })
  }
}
