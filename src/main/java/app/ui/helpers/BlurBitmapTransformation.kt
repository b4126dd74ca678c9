/*
 * Blurs images for Glide using RenderScript. transform takes a pool bitmap of the source's size,
 * and blurWithOverlay draws the source into it, fills it with an overlay colour, then passes it to
 * blurBitmap, which blurs that bitmap in place. The disk cache key mixes in the radius, so results
 * for different radii are cached apart. If RenderScript throws RSRuntimeException, the drawn but
 * unblurred bitmap is returned.
 */
package app.ui.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import ru.privafen.ui.dpToPx
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurBitmapTransformation(
  private val radius: Int,
  private val context: Context
): BitmapTransformation() {
  /**
   * The radius is part of the key, so a radius 5 result is never reused for radius 10.
   */
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update("blur transformation".toByteArray())
    messageDigest.update(radius.toString().toByteArray())
  }

  override fun transform(
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap? {
    // The target has the source's width and height, not outWidth and outHeight, so this transform
    // never resizes.
    val bitmap = pool[(1f * toTransform.width).toInt(),
      (1f * toTransform.height).toInt(),
      Bitmap.Config.ARGB_8888]
    // The overlay has alpha 0, so with the canvas's default source-over mode it leaves the pixels
    // unchanged.
    return BitmapResource.obtain(
      blurWithOverlay(
        context, toTransform, bitmap, Color.argb(0, 255, 255, 255)), pool)
      ?.get()
  }

  /**
   * Calls on the same instance run one at a time.
   */
  @Synchronized
  fun blurWithOverlay(
    context: Context, source: Bitmap?, destination: Bitmap, overlayColor: Int
  ): Bitmap {
    // With no source, the pool bitmap is returned undrawn.
    if (source == null) {
      return destination
    }
    val canvas = Canvas(destination)
    canvas.scale(1f, 1f)
    val paint = Paint()
    paint.flags = Paint.FILTER_BITMAP_FLAG
    canvas.drawBitmap(source, 0f, 0f, paint)
    canvas.drawColor(overlayColor)
    // Starts as the drawn bitmap so that a RenderScript failure still yields an image.
    var result = destination
    try {
      result = blurBitmap(context, destination)
    } catch (e: RSRuntimeException) {
      e.printStackTrace()
    }
    return result
  }

  /**
   * Writes the blurred pixels back into the given bitmap and returns that same object. The finally
   * block frees every RenderScript object created so far, whether or not a step threw.
   */
  fun blurBitmap(context: Context, bitmap: Bitmap) : Bitmap {
    var rsContext: RenderScript? = null
    var input: Allocation? = null
    var output: Allocation? = null
    var blurScript: ScriptIntrinsicBlur? = null

    try {
      rsContext = RenderScript.create(context)
      rsContext.setMessageHandler(RenderScript.RSMessageHandler())

      input = Allocation.createFromBitmap(
        rsContext,
        bitmap,
        Allocation.MipmapControl.MIPMAP_NONE,
        Allocation.USAGE_SCRIPT
      )
      output = Allocation.createTyped(rsContext, input.type)

      blurScript = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext)).apply {
        setInput(input)
        // The radius goes through dpToPx and is capped at 25, the most ScriptIntrinsicBlur
        // accepts; for example, if dpToPx yields 30, the blur uses 25.
        setRadius(
          radius.dpToPx(context).toFloat().coerceAtMost(25f)
        )
        forEach(output)
      }

      output.copyTo(bitmap)
      return bitmap
    }
    finally {
      rsContext?.destroy()
      input?.destroy()
      output?.destroy()
      blurScript?.destroy()
    }
  }
}
