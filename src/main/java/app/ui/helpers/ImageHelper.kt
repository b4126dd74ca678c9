package app.ui.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.FileProvider
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import androidx.core.content.ContextCompat
import ru.privafen.ui.getIntensityDrawable
import com.google.android.material.card.MaterialCardView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.utils.FmOutdatedIcons

/**
 * Every read of appContext calls the context factory again, so no context is held by this object.
 */
object ImageHelper {

    // Получаем контекст приложения
    val appContext: Context
        get() = PrivafenApp.context

    /**
     * A null status leaves the current image untouched.
     */
    internal fun bindIcon(imgIcon: ImageView, trainStatus: Int?, colorLast: String?) {
        if (trainStatus != null) {
            val drawable = trainStatus.getIntensityDrawable(imgIcon.context)
            setImage(imgIcon, drawable)
        }

        // Для статуса 2 дополнительно применяем цветовой фильтр
        if (trainStatus != null && trainStatus == 2) {
            ImageColorUtils.applyColorFilter(imgIcon, colorLast)
        }
    }

    fun getBackgroundDrawable(res: FmBackgrounds): Drawable {
        // Throws IllegalArgumentException when the resolver returns null for the drawable id.
        return requireNotNull(
            ContextCompat.getDrawable(appContext, res.res)
        )
    }

    fun getIconDrawable(res: FmIcons): Drawable {
        return requireNotNull(
            ContextCompat.getDrawable(appContext, res.res)
        )
    }

    fun getOutdatedIconDrawable(res: FmOutdatedIcons): Drawable {
        return requireNotNull(
            ContextCompat.getDrawable(appContext, res.drawableId())
        )
    }

    /**
     * Сохраняет Bitmap во временный файл в подкаталоге 'images' кэша
     * и возвращает Content URI, используя FileProvider.
     *
     * @param bitmap Изображение для сохранения.
     * @param context Контекст приложения.
     * @param cacheDir Внутренняя директория кэша (context.cacheDir).
     * @return Content URI или null, если произошла ошибка.
     */
    fun saveBitmapForSharing(bitmap: Bitmap, context : Context, cacheDir: File): Uri? {
        // The file name is fixed, so each call overwrites the previous shared image.
        // FileProvider.getUriForFile throws IllegalArgumentException unless this directory is
        // covered by the provider's configured paths.
        val cachePath = File(cacheDir, "images")

        try {
            // Создаем папку, если ее нет
            cachePath.mkdirs()

            // Создаем файл для записи изображения
            val stream = FileOutputStream(File(cachePath, "shared_image.png"))

            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

            // The stream is flushed and closed before the URI is created, so the file is complete
            // before it is handed out.
            stream.flush()
            stream.close()

            // Получаем URI через FileProvider
            val file = File(cachePath, "shared_image.png")
            return FileProvider.getUriForFile(
                context,
                context.getString(R.string.file_provider_name),
                file
            )

        } catch (e: IOException) {
            // Only IOException is caught here. Other exceptions, such as IllegalArgumentException
            // from FileProvider, reach the caller.
            println("IOException while trying to write file for sharing: ${e.localizedMessage}")
            return null
        }
    }

    /**
     * Apply tint colors to ImageView and MaterialCardView.
     *
     * @param view ImageView that receives the icon and its tint
     * @param backgroundColor Color resource ID for the MaterialCardView's background tint
     * @param iconRes Drawable resource ID of the icon
     * @param tintColor Color resource ID for the ImageView's tint
     * @param mc Card whose background is tinted
     */
    fun applyCardTint(view: ImageView, backgroundColor: Int, iconRes: Int, tintColor: Int, mc : MaterialCardView) {

        // backgroundColor and tintColor are color resource IDs, resolved through view.context, not
        // color values.
        setImageResource(view, iconRes)

        mc.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, backgroundColor))

        view.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, tintColor))

    }

    /**
     * Designed to handle ***only*** resource-based [ImageView] (`android:src`, `app:srcCompat`, etc.).
     */
    fun setImageResource(view: ImageView, resId: Int) {
        // A null drawable from the resolver clears the image.
        val drawable = ContextCompat.getDrawable(view.context, resId)
        view.setImageDrawable(drawable)
    }

    /**
     * Passing null clears the image.
     */
    fun setImage(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    /**
     * Designed to handle ***only*** resource-based [ImageView] (`android:src`, `app:srcCompat`, etc.).
     */
     fun setBackgroundImage(view: ImageView, icon: FmBackgrounds) {
        view.setImageDrawable(getBackgroundDrawable(icon))
    }

    /**
     * Designed to handle ***only*** resource-based [ImageView] (`android:src`, `app:srcCompat`, etc.).
     * @param view Target ImageView
     * @param icon Icon from [FmIcons]
     */
    fun setIcon(view: ImageView, icon: FmIcons) {
        view.setImageDrawable(getIconDrawable(icon))
    }

    fun setOutdatedIcon(view: ImageView, icon: FmOutdatedIcons) {
        view.setImageDrawable(getOutdatedIconDrawable(icon))
    }

    /**
     * Устанавливает *динамические* иконки (не FmIcons).
     * Цвет иконки настраивается ЯВНО.
     * @param iconRes ID ресурса иконки (например, R.drawable.my_custom_icon).
     * @param tintColor Опциональный цвет (значение цвета, не ID ресурса), который будет использован для тонировки.
     * Если null, тонировка снимается (иконка рисуется как есть).
     */
    fun ImageView.setIconWithTint(iconRes: Int, tintColor: Int? = null) {
        // Сначала установим само изображение
        setImageResource(this, iconRes)

        // Теперь явно управляем цветом
        if (tintColor != null) {
            // Устанавливаем imageTintList, что окрасит иконку.
            // Если в XML был android:tint, tintColor переопределит XML-атрибут.
            imageTintList = ColorStateList.valueOf(tintColor)
        } else {
            // Если tintColor равен null, никакой тонировки не будет,
            // даже если она была задана в XML.
            imageTintList = null
        }
    }



}
