/*
 * Extension helpers for the app's screens: toggling view visibility, converting between dp and px,
 * adjusting margins and padding, attaching or removing CoordinatorLayout behaviors, styling
 * AppCompatButtons, rendering views into bitmaps, and loading images with Glide. Most sizes arrive
 * in dp and go through dpToPx against the view's context before they reach layout params or Glide
 * options. pxToDp goes the other way, using the lazily read system density. Visibility and enable
 * helpers return their receiver so calls can be chained, and the list variants apply the
 * single-view helper to each element. Both bitmap helpers follow the same sequence: set
 * wrap-content params, measure unconstrained, lay out at the origin, and draw onto a canvas backed
 * by a new bitmap.
 */
package ru.privafen.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import ru.dalsania.privafen.R

import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.utils.FmOutdatedIcons

/**
 * Read from the system resources once, on first access, and then kept for the life of the process;
 * only pxToDp uses it.
 */
val density: Float by lazy { Resources.getSystem().displayMetrics.density }

/**
 * Does nothing unless the params are CoordinatorLayout ones; clearing the behavior and then
 * requesting layout makes the parent lay the view out again without it.
 */
fun View.resetBehavior() {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
        behavior = null
        requestLayout()
    }
}

/**
 * ViewPager2 hosts its pages in an internal RecyclerView at child index 0, so the overscroll
 * effect is turned off there; nothing happens if the first child is not a RecyclerView.
 */
fun ViewPager2.disableOverScroll() {
    (getChildAt(0) as? RecyclerView)?.apply {
        overScrollMode = View.OVER_SCROLL_NEVER
    }
}

/**
 * Lets the view be positioned below an AppBarLayout in the same CoordinatorLayout; it is a no-op
 * for views whose params are not CoordinatorLayout ones.
 */
fun View.setScrollingBehavior() {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
        behavior = AppBarLayout.ScrollingViewBehavior()
        requestLayout()
    }
}

/**
 * Values are dp, each converted with dpToPx; a null side keeps its margin, and nothing happens
 * when the params carry no margins. For example, top = 8 at density 3 sets topMargin to 24 px.
 */
fun View.setMargins(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        start?.let { leftMargin = it.dpToPx(context) }
        top?.let { topMargin = it.dpToPx(context) }
        end?.let { rightMargin = it.dpToPx(context) }
        bottom?.let { bottomMargin = it.dpToPx(context) }
        requestLayout()
    }
}

// Values are dp; null leaves that side's padding unchanged.
fun View.applyPadding(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
) {
    // The relative setter resolves start and end by layout direction, so right-to-left layouts
    // swap the sides.
    setPaddingRelative(
        start?.dpToPx(context) ?: paddingStart,
        top?.dpToPx(context) ?: paddingTop,
        end?.dpToPx(context) ?: paddingEnd,
        bottom?.dpToPx(context) ?: paddingBottom,
    )
}

// Filter chips: the selected state drives their background and text colour selectors.
fun TextView.setSelectedStyle() {
    isSelected = true
}

/**
 * Clearing the selected state returns the chip to the unselected colours of its selectors.
 */
fun TextView.setUnselectedStyle() {
    isSelected = false
}

/**
 * radius is in pixels, not dp. Setting clipToOutline is what actually clips the view's drawing to
 * this shape.
 */
fun View.applyRoundedOutline(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        // Width and height are read each time the outline is computed, so the shape follows size
        // changes. With radius 16 on a 100×40 view the rectangle is 56 high, so the bottom corners
        // fall outside the view and only the top ones show.
        override fun getOutline(view: View, outline: Outline) {
            // Extends below the view so only the top corners appear rounded
            outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
        }
    }
    clipToOutline = true
}

/**
 * Each style sets the text colour, the background drawable and the background tint in that order;
 * the solid styles share buttonBackground and differ only in their colours.
 */
fun AppCompatButton.styleButtonPrimary() {
    setTextColor(context.getColorCompat(ColorIds.buttonText))
    setBackgroundResource(DrawableIds.buttonBackground)
    backgroundTintList = ColorStateList.valueOf(ThemeColors.getPrimaryButtonColor(context))
}

fun AppCompatButton.styleButtonSecondary() {
    setTextColor(context.getColorCompat(ColorIds.buttonText))
    setBackgroundResource(DrawableIds.buttonBackground)
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.secondaryButtonBackground))
}

/**
 * Both text and tint come from colour state lists, so their colours can vary by view state, unlike
 * the single-colour tints of the solid styles.
 */
fun AppCompatButton.styleButtonTertiary() {
    setTextColor(context.getColorStateListCompat(ColorIds.tertiaryButtonText))
    setBackgroundResource(DrawableIds.buttonBackground)
    backgroundTintList = ContextCompat.getColorStateList(context, ColorIds.tertiaryButtonBackground)
}

/**
 * A null tint lets the ghost drawable show its own colours instead of any tint left by an earlier
 * style.
 */
fun AppCompatButton.styleButtonGhost() {
    setTextColor(context.getColorCompat(ColorIds.buttonText))
    setBackgroundResource(DrawableIds.ghostButtonBackground)
    backgroundTintList = null
}

fun AppCompatButton.styleButtonDanger() {
    setTextColor(context.getColorCompat(ColorIds.dangerButtonText))
    setBackgroundResource(DrawableIds.buttonBackground)
    backgroundTintList = ColorStateList.valueOf(ThemeColors.getDangerButtonColor(context))
}

/**
 * Uses the outlined background with a theme tint list and the highlight colour for the text.
 */
fun AppCompatButton.styleButtonSuccess() {
    setTextColor(context.getColorCompat(ColorIds.highlight))
    setBackgroundResource(DrawableIds.outlinedButtonBackground)
    backgroundTintList = ThemeColors.getBackgroundTintColors(context)
}

/**
 * Compound drawables get the same link colour as the text, so an icon beside the label matches it.
 */
fun AppCompatButton.styleButtonLink() {
    setTextColor(ThemeColors.getLinkTextColor(context))
    setBackgroundResource(DrawableIds.outlinedButtonBackground)
    setCompoundDrawableTintList(ColorStateList.valueOf(ThemeColors.getLinkTextColor(context)))
    backgroundTintList = ThemeColors.getBackgroundTintColors(context)
}

fun AppCompatButton.styleButtonPlain() {
    setTextColor(context.getColorCompat(ColorIds.buttonText))
    setBackgroundResource(DrawableIds.plainButtonBackground)
    backgroundTintList = null
}

/**
 * Text and compound drawables share one colour, while the background tint is a separate state list
 * from ThemeColors.
 */
fun AppCompatButton.styleButtonOutlineDark() {
    setTextColor(ThemeColors.getButtonOutlineDarkTextColor(context))
    setCompoundDrawableTintList(ColorStateList.valueOf(ThemeColors.getButtonOutlineDarkTextColor(context)))
    setBackgroundResource(DrawableIds.outlinedButtonBackground)
    backgroundTintList = ThemeColors.getButtonOutlineDarkBackgroundTintColors(context)
}

fun AppCompatButton.styleButtonWarning() {
    setTextColor(context.getColorCompat(ColorIds.buttonText))
    setBackgroundResource(DrawableIds.buttonBackground)
    backgroundTintList = ColorStateList.valueOf(ThemeColors.getWarningButtonColor(context))
}

/**
 * Returns the receiver typed as T, so chained calls keep the concrete view type.
 */
fun <T : View> T.show(): T =
    apply { visibility = View.VISIBLE }

fun List<View>.showAll() =
    forEach { it.show() }

/**
 * A null state counts as false, so an unknown state hides the view with GONE.
 */
fun <T : View> T.showOrHide(isVisible: Boolean?): T =
    apply { if (isVisible == true) show() else hide() }

fun List<View>.showOrHideAll(isVisible: Boolean?) =
    forEach { if (isVisible == true) it.show() else it.hide() }

/**
 * Divides by the system density and truncates: 100 px at density 2.75 gives 36.36, returned as 36.
 */
fun Int.pxToDp(): Int =
    (this / density).toInt()

/**
 * Unlike showOrHide, a false or null state keeps the view's space by making it INVISIBLE.
 */
fun View.showOrInvisible(isVisible: Boolean?) =
    apply { if (isVisible == true) show() else makeInvisible() }

/**
 * Overwrites the root's layout params with wrap-content ones, then measures with unspecified specs
 * so the view takes its natural size. Layout at the origin has to follow measuring before draw can
 * render anything, and a zero measured width or height makes createBitmap throw
 * IllegalArgumentException.
 */
fun captureBitmap(binding: ViewBinding): Bitmap {
    binding.root.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val bitmap: Bitmap = Bitmap.createBitmap(
        binding.root.measuredWidth,
        binding.root.measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    val bitmapCanvas = Canvas(bitmap)
    binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
    binding.root.draw(bitmapCanvas)
    return bitmap
}

/**
 * The view must contain badgeText and badgeCard, since both are used without null checks. Recently
 * added items get the highlight colour instead of badgeBackground; the rest repeats
 * captureBitmap's measure, layout and draw steps on this view.
 */
fun View.createBadgeBitmap(number: Int, addedRecently: Boolean = false): Bitmap {
    val badgeText = this.findViewById<TextView>(R.id.badgeText)
    val badgeCard = this.findViewById<MaterialCardView>(R.id.badgeCard)
    badgeText.text = number.toString()
    val colorRes = if (addedRecently) ColorIds.highlight else ColorIds.badgeBackground
    badgeCard.setCardBackgroundColor(context.getColorCompat(colorRes))
    this.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val bitmap: Bitmap = Bitmap.createBitmap(
        this.measuredWidth,
        this.measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    val bitmapCanvas = Canvas(bitmap)
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    this.draw(bitmapCanvas)
    return bitmap
}

/**
 * Returns the receiver so the call can be chained.
 */
fun View.disable(): View {
    isEnabled = false
    return this
}

/**
 * Scales by the context's display density and truncates: 8 dp at density 2.75 gives 22.0, so 22
 * px, and 3 dp gives 8.25, so 8 px.
 */
fun Int.dpToPx(context: Context) =
    TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics)
        .toInt()

fun View.enable(): View {
    isEnabled = true
    return this
}

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun Context.getColorStateListCompat(@ColorRes color: Int) = ContextCompat.getColorStateList(this, color)

/**
 * The getter builds a new list on every access, so a caller can change its copy without affecting
 * others.
 */
val difficultyIcons: ArrayList<FmOutdatedIcons>
    get() = arrayListOf(
        FmOutdatedIcons.DIFFICULTY_MIN,
        FmOutdatedIcons.DIFFICULTY_NORMAL,
        FmOutdatedIcons.DIFFICULTY_MAX,
    )

fun Context.getDimensionFloat(@DimenRes res: Int): Float =
    resources.getDimension(res)

/**
 * Truncates rather than rounds, so 10.6 px becomes 10; getDimensionInt gives the same result.
 */
fun Context.getDimensionPixelSize(@DimenRes res: Int): Int =
    getDimensionFloat(res).toInt()

fun Context.getDimensionInt(@DimenRes res: Int): Int =
    resources.getDimension(res).toInt()

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? =
    ContextCompat.getDrawable(this, id)

/**
 * Only 1 and 2 have their own icons; 0, 3, negative values and any other value fall back to the
 * default icon.
 */
val Int.intensityIconRes: Int
    get() = when (this) {
        1 -> DrawableIds.intensityIcon1
        2 -> DrawableIds.intensityIcon2
        else -> DrawableIds.intensityIconDefault
    }

/**
 * Uses the same mapping as intensityIconRes; the !! throws NullPointerException if the drawable
 * cannot be loaded.
 */
fun Int.getIntensityDrawable(context: Context): Drawable =
    ContextCompat.getDrawable(
        context,
        when (this) {
            1 -> DrawableIds.intensityIcon1
            2 -> DrawableIds.intensityIcon2
            else -> DrawableIds.intensityIconDefault
        }
    )!!

val intensityIcons: ArrayList<FmOutdatedIcons>
    get() = arrayListOf(
        FmOutdatedIcons.INTENSITY_1,
        FmOutdatedIcons.INTENSITY_2,
        FmOutdatedIcons.INTENSITY_3,
        FmOutdatedIcons.INTENSITY_4,
    )

/**
 * GONE removes the view from layout, whereas makeInvisible keeps its space.
 */
fun View.hide(): View {
    visibility = View.GONE
    return this
}

fun List<View>.hideAll() =
    forEach { it.hide() }

/**
 * Passing this as the parent lets the inflated root's layout attributes be resolved against it
 * even when the view is not attached.
 */
fun ViewGroup.inflateView(@LayoutRes id: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this.context).inflate(id, this, attachToRoot)

fun View.makeInvisible(): View {
    visibility = View.INVISIBLE
    return this
}

fun List<View>.makeInvisibleAll() =
    forEach { it.makeInvisible() }

/**
 * Only VISIBLE counts; both INVISIBLE and GONE read as false.
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Builds one Glide request from the flags and starts it on this ImageView; the listener, when set,
 * reports success or failure and still lets Glide update the view.
 */
fun ImageView.loadImage(
    url: String?,
    withPlaceholder: Boolean = true,
    onSuccess: ((img: Drawable) -> Unit)? = null,
    onError: (() -> Unit)? = null,
    downSample: Boolean = false,
    clone: Boolean = false,
    radius: Int? = null,
    isRounded: Boolean = false,
    isCircle: Boolean = false,
    fitCenter: Boolean = false,
    crop: Boolean = false,
    isAnimate: Boolean = true,
) {
    // With downSample the image is decoded to fit inside a 96 dp square, which is 288 px at
    // density 3. An explicit radius takes precedence over isRounded and is also converted from dp,
    // so radius 12 at density 3 rounds the corners by 36 px.
    val request = Glide.with(this).load(url)
        .apply { if (downSample) downsample(DownsampleStrategy.CENTER_INSIDE).override(96.dpToPx(this@loadImage.context)) }
        .apply {
            if (withPlaceholder) {
                // requireNotNull throws IllegalArgumentException if the placeholder drawable
                // cannot be loaded.
                placeholder(requireNotNull(this@loadImage.context.getDrawableCompat(FmIcons.PLACEHOLDER.res)))
            }
        }
        .apply { if (clone) clone() }
        // isRounded without a radius rounds the corners by 8 dp, as the studio logos are.
        .apply { (radius ?: 8.takeIf { isRounded })?.let { apply(RequestOptions().transform(RoundedCorners(it.dpToPx(this@loadImage.context)))) } }
        .apply { if (isCircle) circleCrop() }
        .apply { if (fitCenter) fitCenter() }
        .apply { if (crop) centerCrop() }
        .apply { if (!isAnimate) dontAnimate() }
        .apply {
            // The listener is attached only when at least one callback was given.
            if (onSuccess != null || onError != null) {
                listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        onError?.invoke()
                        // Returning false lets Glide carry on with its normal failure handling
                        // after onError runs.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        onSuccess?.invoke(resource)
                        // Returning false lets Glide still set the drawable on the ImageView after
                        // onSuccess runs.
                        return false
                    }

                })
            }
        }
    // into starts the load and binds it to this ImageView; Glide clears any earlier request on the
    // same view first.
    request.into(this)
}
