/*
 * Blurs images for Coil. The source is first drawn into a bitmap shrunk by the sampling factor,
 * then blurred there with ScriptIntrinsicBlur. The smaller bitmap is what transform returns. The
 * radius is passed to RenderScript as is, in pixels of the shrunk bitmap, and the constructor
 * rejects radii outside 0 to 25. Shrinking first makes the same radius cover a larger share of the
 * image.
 */
package app.ui.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil.size.Size
import coil.transform.Transformation

class RenderScriptBlurTransformation(
  private val radius: Float,
  private val context: Context,
  private val sampling: Float = 4f,
) : Transformation {

  companion object {}

  init {
    require(radius in 0f..25f) { "radius must be in [0, 25]." }
    require(sampling > 0) { "sampling must be > 0." }
  }

  /**
   * The key changes with radius and sampling, so each combination is cached separately.
   */
  override val cacheKey: String = "${BlurBitmapTransformation::class.java.name}-" +
      "$radius-$sampling"

  override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
    var rsContext: RenderScript? = null
    var input: Allocation? = null
    var output: Allocation? = null
    var blurScript: ScriptIntrinsicBlur? = null

    val scaled: Bitmap
    try {
      val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
      // Sizes are divided and truncated: 1000×801 with sampling 4 gives 250×200. A side shorter
      // than sampling comes out as 0, which createBitmap rejects.
      scaled = Bitmap.createBitmap(
        (bitmap.width / sampling).toInt(),
        (bitmap.height / sampling).toInt(),
        getBitmapConfig(bitmap)
      )
      // Downscale the source by the sampling factor before blurring.
      Canvas(scaled).apply {
        // Scaling the canvas lets the full-size source, drawn at the origin, fill the smaller
        // bitmap.
        scale(1 / sampling, 1 / sampling)
        drawBitmap(bitmap, 0f, 0f, paint)
      }

      rsContext = RenderScript.create(context)
      input = Allocation.createFromBitmap(
        rsContext,
        scaled,
        Allocation.MipmapControl.MIPMAP_NONE,
        Allocation.USAGE_SCRIPT
      )
      output = Allocation.createTyped(rsContext, input.type)

      blurScript = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext))
      blurScript.setRadius(radius)
      blurScript.setInput(input)
      blurScript.forEach(output)

      output.copyTo(scaled)
      // The result is smaller than the input by the sampling factor; enlarging it for display is
      // left to whatever shows it.
      return scaled
    } finally {
      rsContext?.destroy()
      input?.destroy()
      output?.destroy()
      blurScript?.destroy()
    }
  }

  /**
   * Bitmap.config can be null, in which case ARGB_8888 is used.
   */
  private fun getBitmapConfig(bitmap: Bitmap): Bitmap.Config {
    return bitmap.config ?: Bitmap.Config.ARGB_8888
  }
}
