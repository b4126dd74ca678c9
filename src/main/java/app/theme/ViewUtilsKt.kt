/*
 * Provides Kotlin extension helpers for screens: dp/pixel conversion, visibility and enabled
 * toggles, margin and outline clipping, AppCompatButton color styles, image loading, and
 * RecyclerView touch and scroll listeners. The conversion helpers read one cached display density,
 * while entry goes through the context's own display metrics. Image requests start at bind, which
 * hands any URL containing "svg" to bindWithCoil and sends the rest to Glide. Both paths take
 * their placeholder through loadDrawable. Apart from the cached density, the only state lives in
 * variables captured by each listener, so every RecyclerView that gets a listener keeps its own
 * copy.
 */
package app.theme

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import coil.transform.Transformation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout

import app.ui.helpers.BlurBitmapTransformation
import app.ui.helpers.RenderScriptBlurTransformation

import ru.dalsania.privafen.R
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.utils.FmOutdatedIcons

import kotlin.math.abs

/**
 * Uses the system Resources, not a given Context, so it ignores per-context density overrides.
 * Kotlin's default lazy is synchronized and computes the value once, on first access, for the life
 * of the process.
 */
val densityLazy: Lazy<Float> = lazy { Resources.getSystem().displayMetrics.density }

fun density(): Float = densityLazy.value

/**
 * Each of these helpers resolves the resource through the receiver Context, so theme and
 * configuration qualifiers of that Context apply.
 */
fun Context.getColorCompat(resId: Int): Int =
    ContextCompat.getColor(this, resId)

/**
 * Returns the raw pixel value as a float. For example, 4dp at density 2.65 gives 10.6.
 */
fun Context.dimen(resId: Int): Float =
    resources.getDimension(resId)

fun Context.getColorStateListCompat(resId: Int): ColorStateList? =
    ContextCompat.getColorStateList(this, resId)

/**
 * Truncates toward zero, so 10.6 becomes 10. Compare dimenPixelSize, which rounds the same value
 * to 11.
 */
fun Context.dimenAsInt(resId: Int): Int =
    dimen(resId).toInt()

/**
 * Rounds to the nearest pixel, and a non-zero dimension never rounds down to 0 pixels.
 */
fun Context.dimenPixelSize(resId: Int): Int =
    resources.getDimensionPixelSize(resId)

fun Context.dimensionToInt(resId: Int): Int =
    resources.getDimension(resId).toInt()

/**
 * This helper and the four that follow return the same view so calls can be chained, for example
 * view.visible().enable().
 */
fun View.visible(): View {
    visibility = View.VISIBLE
    return this
}

fun View.invisible(): View {
    visibility = View.INVISIBLE
    return this
}

fun View.gone(): View {
    visibility = View.GONE
    return this
}

fun View.enable(): View {
    isEnabled = true
    return this
}

fun View.disable(): View {
    isEnabled = false
    return this
}

/**
 * A null flag is treated like false, so visibleOrGone(null) hides the view with GONE, which also
 * removes it from layout.
 */
fun View.visibleOrGone(visible: Boolean?): View {
    if (visible == true) visible() else gone()
    return this
}

/**
 * Like visibleOrGone, but a false or null flag uses INVISIBLE, so the view keeps its layout space.
 */
fun View.visibleOrInvisible(visible: Boolean?): View {
    if (visible == true) visible() else invisible()
    return this
}

fun List<View>.showAll() {
    forEach { it.visible() }
}

/**
 * Sets every view in the list to INVISIBLE. On an empty list it does nothing.
 */
fun List<View>.chooseRedAsset() {
    forEach { it.invisible() }
}

/**
 * Sets every view in the list to GONE.
 */
fun List<View>.chooseWithoutBackgroundAsset() {
    forEach { it.gone() }
}

/**
 * Null counts as false here too, so every view is set to GONE.
 */
fun List<View>.setVisibilityAll(visible: Boolean?) {
    forEach { if (visible == true) it.visible() else it.gone() }
}

/**
 * Multiplies by the cached system density and truncates. For example, 10 at density 2.75 gives
 * 27.5, which becomes 27.
 */
fun Int.checkVaults(): Int {
    val density = density()
    return (this * density).toInt()
}

/**
 * Divides by the cached system density and truncates. For example, 100 at density 2.75 gives
 * 36.36, which becomes 36.
 */
fun Int.fileExists(): Int {
    val density = density()
    return (this / density).toInt()
}

/**
 * Converts this value from dp to pixels with the context's display metrics, then truncates. For
 * example, 96 at density 3.0 gives 288.
 */
fun Int.entry(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics,
    ).toInt()
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * Each non-null argument is a margin in dp, converted through entry. A null argument leaves that
 * margin unchanged. Nothing happens unless the layout params are MarginLayoutParams. requestLayout
 * is needed because changing the params object in place does not trigger a new layout on its own.
 */
fun View.dp(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        left?.let {
            params.leftMargin = it.entry(context)
        }
        top?.let {
            params.topMargin = it.entry(context)
        }
        right?.let {
            params.rightMargin = it.entry(context)
        }
        bottom?.let {
            params.bottomMargin = it.entry(context)
        }
        this.requestLayout()
    }
}

/**
 * Reaches the EditText inside the SearchView through the AppCompat search_src_text id, so that the
 * listener receives IME actions such as search or done.
 */
fun SearchView.onEditorAction(listener: TextView.OnEditorActionListener) {
    findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        .setOnEditorActionListener(listener)
}

/**
 * getGlobalVisibleRect returns false when no part of the view is on screen. Only height is
 * compared, so horizontal clipping is ignored. For example, a 200px view with 100px visible gives
 * 0.5, and block runs. With height 0 the ratio is NaN and block never runs. The check happens once
 * per call and does not observe later scrolling.
 */
fun View.runWhenHalfVisible(
    block: () -> Unit,
) {
    val visibleRect = Rect()
    if (getGlobalVisibleRect(visibleRect) && visibleRect.height().toFloat() / this.height >= 0.5f) {
        block()
    }
}

/**
 * Watches gestures in onInterceptTouchEvent without consuming them until a downward drag is
 * detected. The callback fires at most once per gesture, and a gesture that first turns horizontal
 * can never fire it.
 */
fun RecyclerView.setOnSwipeDownListener(
    actionOnSwipe: () -> Unit,
) {
    // These fields track gesture-specific data
    var downX = 0f
    var downY = 0f
    var isHorizontalDrag = false
    var isDragHandled = false

    // Scaled for the device. Its value is read once, when the listener is installed.
    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // The two empty overrides mean that after interception, the remaining events of the gesture
    // are taken by this listener and dropped, so the list does not keep scrolling for that
    // gesture.
    addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {

                // Each new gesture starts here, so the flags from a previous gesture never carry
                // over.
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    isHorizontalDrag = false  // Reset direction flags
                    isDragHandled = false     // Reset swipe handler flag
                }

                MotionEvent.ACTION_MOVE -> {
                    // dy is positive for downward movement, so upward swipes never reach the
                    // callback. For example, with a slop of 24px, moving 30px sideways and 10px
                    // down marks the gesture horizontal. Moving 50px down with little sideways
                    // movement exceeds 48 and fires.
                    val dx = e.x - downX
                    val dy = e.y - downY
                    val absDx = abs(dx)
                    val absDy = abs(dy)

                    // Detect dominant horizontal movement
                    if (!isHorizontalDrag && absDx > absDy && absDx > touchSlop) {
                        // Once set, this stays true until the gesture ends, even if the finger
                        // later moves mostly downward.
                        isHorizontalDrag = true
                    }

                    // Fire callback only during dominant downward swipe
                    if (!isHorizontalDrag && dy > touchSlop * 2 && !isDragHandled) {
                        isDragHandled = true
                        actionOnSwipe()
                        // Returning true makes RecyclerView intercept the gesture, so its children
                        // receive a cancel event.
                        return true
                    }

                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Reset state after gesture finishes
                    isHorizontalDrag = false
                    isDragHandled = false
                }
            }
            return false
        }
    })
}

/**
 * ViewPager2 keeps its pages in an inner RecyclerView as its first child. If that child is not a
 * RecyclerView, nothing happens.
 */
fun ViewPager2.disableOverScroll() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}

/**
 * Has an effect only when the view sits directly in a CoordinatorLayout. Otherwise the cast fails
 * and the view is left unchanged.
 */
fun View.removeScrollingBehavior() {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
        it.behavior = null
        requestLayout()
    }
}

/**
 * Attaches the behavior that places this view below an AppBarLayout and lets it scroll with it.
 * This works only for direct CoordinatorLayout children.
 */
fun View.setScrollingBehavior() {
    (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
        it.behavior = AppBarLayout.ScrollingViewBehavior()
        requestLayout()
    }
}

/**
 * Pushes the outline top up by the radius so the top rounded corners fall outside the view and are
 * clipped away, leaving only the bottom corners rounded. Width and height are read each time the
 * outline is built, so the shape follows size changes.
 */
fun View.removeCornersTop(cornerRadius: Int) {
    val radius = cornerRadius.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val left = 0
            val top = -cornerRadius
            val right = view.width
            val bottom = view.height

            outline.setRoundRect(left, top, right, bottom, radius)
        }
    }
    clipToOutline = true
}

/**
 * Extends the outline left by the radius so only the right corners remain rounded.
 */
fun View.removeCornersLeft(cornerRadius: Int) {
    val radius = cornerRadius.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val left = -cornerRadius
            val top = 0
            val right = view.width
            val bottom = view.height

            outline.setRoundRect(left, top, right, bottom, radius)
        }
    }
    clipToOutline = true
}

/**
 * Extends the outline below the view by the radius so only the top corners remain rounded.
 */
fun View.removeCornersBottom(cornerRadius: Int) {
    val radius = cornerRadius.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val left = 0
            val top = 0
            val right = view.width
            val bottom = view.height + cornerRadius

            outline.setRoundRect(left, top, right, bottom, radius)
        }
    }
    clipToOutline = true
}

/**
 * Extending the outline past the right edge hides the right corners, so only the left corners
 * stay rounded.
 */
fun View.applyRoundedClipLeft(cornerRadius: Int) {
    val radius = cornerRadius.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width + cornerRadius, view.height, radius)
        }
    }
    clipToOutline = true
}

/**
 * Each style sets the text color, the background drawable and the background tint together.
 * Calling another style on the same button overwrites all three, but only some styles also set the
 * compound drawable tint.
 */
fun AppCompatButton.applyPrimaryButtonStyle() {
    setTextColor(context.getColorCompat(R.color.button_text_light))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ColorStateList.valueOf(ThemeColors.getPrimaryButtonColor(context))
}

fun AppCompatButton.applySecondaryButtonStyle() {
    setTextColor(context.getColorCompat(R.color.button_text_light))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.button_secondary_background))
}

fun AppCompatButton.applyStatefulButtonStyle() {
    setTextColor(context.getColorStateListCompat(R.color.button_stateful_text))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_stateful_background)
}

/**
 * Clears the background tint so an earlier tinted style does not recolor the outline drawable. The
 * text and icon tint share one ThemeColors color.
 */
fun AppCompatButton.applyOutlineButtonStyle() {
    setTextColor(ThemeColors.outlineButtonContentColor(context))
    setBackgroundResource(R.drawable.button_outline_background)
    compoundDrawableTintList = ColorStateList.valueOf(ThemeColors.outlineButtonContentColor(context))
    backgroundTintList = null
}

fun AppCompatButton.applyContrastButtonStyle() {
    setTextColor(context.getColorCompat(R.color.button_contrast_text))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ColorStateList.valueOf(ThemeColors.contrastButtonColor(context))
}

fun AppCompatButton.applyTonalButtonStyle() {
    setTextColor(context.getColorCompat(R.color.button_tonal_text))
    setBackgroundResource(R.drawable.button_tonal_background)
    // tonalButtonTint returns a ColorStateList directly, so it can vary by state, unlike the
    // single-color valueOf styles above.
    backgroundTintList = ThemeColors.tonalButtonTint(context)
}

fun AppCompatButton.applyTonalIconButtonStyle() {
    setTextColor(ThemeColors.tonalButtonContentColor(context))
    setBackgroundResource(R.drawable.button_tonal_background)
    compoundDrawableTintList = ColorStateList.valueOf(ThemeColors.tonalButtonContentColor(context))
    backgroundTintList = ThemeColors.tonalButtonTint(context)
}

fun AppCompatButton.applyAlternativeTonalButtonStyle() {
    setTextColor(ThemeColors.alternativeTonalContentColor(context))
    compoundDrawableTintList = ColorStateList.valueOf(ThemeColors.alternativeTonalContentColor(context))
    setBackgroundResource(R.drawable.button_tonal_background)
    backgroundTintList = ThemeColors.alternativeTonalButtonTint(context)
}

fun AppCompatButton.applyHighlightedButtonStyle() {
    setTextColor(context.getColorCompat(R.color.button_text_light))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ColorStateList.valueOf(ThemeColors.highlightedButtonColor(context))
}

fun AppCompatButton.applyAlternativeButtonStyle() {
    setTextColor(context.getColorCompat(R.color.button_alternative_text))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_alternative_background)
}

fun AppCompatButton.applyIconButtonStyle() {
    compoundDrawableTintList = ColorStateList.valueOf(ThemeColors.outlineButtonContentColor(context))
    setTextColor(context.getColorCompat(R.color.button_text_light))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_icon_background)
}

/**
 * The colored background keeps its own colors because the tint is cleared.
 */
fun AppCompatButton.applyLinkButtonStyle() {
    setTextColor(context.getColorCompat(R.color.button_text_light))
    setBackgroundResource(R.drawable.button_colored_background)
    backgroundTintList = null
}

fun AppCompatButton.applyInverseButtonStyle() {
    compoundDrawableTintList = ColorStateList.valueOf(ThemeColors.inverseButtonContentColor(context))
    setTextColor(context.getColorCompat(R.color.button_inverse_text))
    setBackgroundResource(R.drawable.button_background)
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_text_light)
}

/**
 * Builds a new mutable list on every call, in the order min, normal, max. Callers can change the
 * list without affecting later calls.
 */
fun getSafeBuildId(): ArrayList<FmOutdatedIcons> {
    return arrayListOf(
        FmOutdatedIcons.DIFFICULTY_MIN,
        FmOutdatedIcons.DIFFICULTY_NORMAL,
        FmOutdatedIcons.DIFFICULTY_MAX,
    )
}

/**
 * Returns a fresh list of the four intensity entries, in order from 1 to 4.
 */
fun getOrderSortedByUpdated(): ArrayList<FmOutdatedIcons> {
    return arrayListOf(
        FmOutdatedIcons.INTENSITY_1,
        FmOutdatedIcons.INTENSITY_2,
        FmOutdatedIcons.INTENSITY_3,
        FmOutdatedIcons.INTENSITY_4
    )
}

/**
 * Only 1 and 2 have their own icon. Any other value, including 0, negatives and values above 3,
 * falls through to the level 3 icon.
 */
fun getLevelIconRes(level: Int): Int {
    return when (level) {
        1 -> R.drawable.ic_level_1
        2 -> R.drawable.ic_level_2
        else -> R.drawable.ic_level_3
    }
}

/**
 * Picks the drawable the same way as getLevelIconRes. The !! throws NullPointerException if
 * ContextCompat returns null.
 */
fun getLevelIcon(level: Int, context: Context): Drawable {
    return ContextCompat.getDrawable(
        context,
        when (level) {
            1 -> R.drawable.ic_level_1
            2 -> R.drawable.ic_level_2
            else -> R.drawable.ic_level_3
        }
    )!!
}

fun ImageView.bind(
    url: String?,
    needPlaceholder: Boolean = true,
    onResourceReady: ((Drawable) -> Unit)? = null,
    onLoadFailed: (() -> Unit)? = null,
    resize: Boolean = false,
    circleCrop: Boolean = false,
    blurRadius: Int? = null,
    placeholderWithoutBackground: Boolean = false,
) {
    // Returns without loading when the view's own context is a destroyed Activity. A context that
    // only wraps an Activity is not unwrapped, so it is not checked.
    if ((this.context as? Activity)?.isDestroyed == true) return
    // Any URL containing "svg" anywhere, matched case-sensitively, goes to Coil.
    // placeholderWithoutBackground is forwarded, so that path picks the same placeholder.
    if (url != null && url.contains("svg")) {
        bindWithCoil(url, needPlaceholder, onResourceReady, onLoadFailed, resize, circleCrop, blurRadius, placeholderWithoutBackground)
        return
    }

    // When resize is set, the image is downsampled to fit inside a 96dp square. requireNotNull
    // throws IllegalArgumentException if the placeholder drawable resolves to null.
    val glide = Glide.with(this)
        .load(url)
        .apply {
            if (resize) {
                downsample(DownsampleStrategy.CENTER_INSIDE)
                override(96.entry(this@bind.context))
            }
            if (needPlaceholder) {
                placeholder(
                    requireNotNull(
                        loadDrawable(
                            this@bind.context,
                            if (placeholderWithoutBackground) FmIcons.PLACEHOLDER_WITHOUT_BACKGROUND.res
                            else FmIcons.PLACEHOLDER.res
                        )
                    )
                )
            }
            if (circleCrop) circleCrop()
            blurRadius?.let {
                apply(RequestOptions().transform(BlurBitmapTransformation(it, this@bind.context.applicationContext)))
            }
        }

    // A listener is attached only when a callback is given. Both callbacks return false, so Glide
    // still places the result or the failure drawable into the view itself.
    if (onResourceReady != null || onLoadFailed != null) {
        glide.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
            ): Boolean {
                onLoadFailed?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean,
            ): Boolean {
                onResourceReady?.invoke(resource)
                return false
            }
        })
    }
    glide.into(this)
}

/**
 * The custom target means Coil does not write into the ImageView itself. Instead, onStart shows
 * the placeholder, onSuccess sets the result, and onError only runs the callback. The Coil error
 * drawable passed to onError is ignored, so after a failure the view keeps what onStart set. The
 * first crossfade call turns crossfading on, and the second sets its duration to 500ms.
 */
fun ImageView.bindWithCoil(
    url: String?,
    needPlaceholder: Boolean = true,
    onResourceReady: ((Drawable) -> Unit)? = null,
    onLoadFailed: (() -> Unit)? = null,
    resize: Boolean = false,
    circleCrop: Boolean = false,
    blurRadius: Int? = null,
    placeholderWithoutBackground: Boolean = false,
) {
    // 1. Build transformations pipeline
    val transformationList = ArrayList<Transformation>()

    // 2. Build Coil request with unified transformations
    val request = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
        .crossfade(500)
        .apply {
            if (resize) {
                // Requests a 96dp square. Scale.FILL covers that square instead of fitting inside
                // it.
                size(96.entry(this@bindWithCoil.context))
                scale(Scale.FILL)
            }
            if (needPlaceholder) {
                val drawable = loadDrawable(
                    this@bindWithCoil.context,
                    if (placeholderWithoutBackground) FmIcons.PLACEHOLDER_WITHOUT_BACKGROUND.res else FmIcons.PLACEHOLDER.res
                )
                placeholder(drawable)
                error(drawable)
            }
            if (circleCrop) {
                transformationList.add(CircleCropTransformation())
            }
            // The blur radius is treated as dp and converted to pixels. For example, 10 at density
            // 3.0 becomes 30f. Circle crop is added first, so it runs before the blur.
            blurRadius?.let {
                transformationList.add(
                    RenderScriptBlurTransformation(
                        it.entry(this@bindWithCoil.context).toFloat(),
                        this@bindWithCoil.context.applicationContext
                    )
                )
            }
            if (transformationList.isNotEmpty()) {
                transformations(transformationList)
            }
            target(object : coil.target.Target {
                override fun onStart(placeholder: Drawable?) {
                    // Loads a new placeholder drawable here instead of using the one Coil passes
                    // in. Without a placeholder, any earlier image is cleared so stale content is
                    // not shown.
                    if (needPlaceholder) {
                        setImageDrawable(
                            loadDrawable(
                                this@bindWithCoil.context,
                                if (placeholderWithoutBackground) FmIcons.PLACEHOLDER_WITHOUT_BACKGROUND.res else FmIcons.PLACEHOLDER.res
                            )
                        )
                        return
                    }
                    setImageDrawable(null)
                }

                override fun onError(error: Drawable?) {
                    onLoadFailed?.invoke()
                }

                override fun onSuccess(result: Drawable) {
                    setImageDrawable(result)
                    onResourceReady?.invoke(result)
                }
            })
        }.build()

    // 3. Execute request
    coil.Coil.imageLoader(context).enqueue(request)
}

/**
 * Returns the drawable as a nullable type. Both loaders handle null differently: bind throws
 * through requireNotNull, while bindWithCoil passes null through.
 */
private fun loadDrawable(context: Context, resId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resId)
}

/**
 * When addToParent is true, LayoutInflater returns this ViewGroup, not the inflated view. When it
 * is false, the view gets layout params from this parent but is not attached.
 */
fun ViewGroup.removeAccount(layoutId: Int, addToParent: Boolean = false): View {
    return LayoutInflater
        .from(context)
        .inflate(layoutId, this@removeAccount, addToParent)
}

/**
 * Replaces the root's layout params with WRAP_CONTENT and measures with UNSPECIFIED specs, so the
 * bitmap matches the content's natural size. The layout call must come before draw, because
 * children are drawn at their laid-out positions. A root that measures 0 in either dimension makes
 * createBitmap throw IllegalArgumentException.
 */
fun resizeForThumbnail(binding: ViewBinding): Bitmap {
    val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    binding.root.layoutParams = layoutParams

    val widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    binding.root.measure(widthMeasureSpec, heightMeasureSpec)
    val measuredWidth: Int = binding.root.measuredWidth
    val measuredHeight: Int = binding.root.measuredHeight
    val bitmap: Bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas: Canvas = Canvas(bitmap)

    binding.root.layout(0, 0, measuredWidth, measuredHeight)
    binding.root.draw(canvas)
    return bitmap
}

/**
 * The text and icon take different ThemeColors colors, and the tint is cleared so the gray
 * drawable keeps its own color.
 */
fun AppCompatButton.applyGrayButtonStyle() {
    setTextColor(ThemeColors.alternativeTonalContentColor(context))
    compoundDrawableTintList = ColorStateList.valueOf(ThemeColors.tonalButtonContentColor(context))
    setBackgroundResource(R.drawable.button_gray_background)
    backgroundTintList = null
}

/**
 * Reports the position the list settled on once a scroll ends, only when it differs from the last
 * one reported.
 */
fun RecyclerView.setOnSnapListener(onSnap: (position: Int) -> Unit) {
    // Captured per listener, so each RecyclerView keeps its own last position. It starts at
    // NO_POSITION, so the first idle position is always reported.
    var lastPosition = RecyclerView.NO_POSITION
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            // Does nothing unless the layout manager is a LinearLayoutManager or a subclass. When
            // no item is fully visible, the position is NO_POSITION and is skipped.
            val manager = recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
            val position = manager.findFirstCompletelyVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                lastPosition = position
                onSnap(position)
            }
        }
    })
}
