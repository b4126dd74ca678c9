/*
 * Renders a branded login button as a FrameLayout around one inflated TextView, styled from a
 * SIDButtonModel passed in code or else from SIDButton XML attributes, with the model winning
 * wherever it sets a value. Construction runs setupView, which binds a custom tabs service and,
 * for every text type except LOGIN_SHORT, an external bound service. While that binding is live,
 * onDraw keeps the logo animating and updateLoginText holds the label back. onMeasure picks the
 * icon and text size from the clamped height and widens the button to fit icon plus text. A
 * coroutine collecting the config storage's loading flow hides the view, and detaching cancels it,
 * schedules unbinding and clears observers.
 */
package sid.sdk.auth.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsClient
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Observer
import org.koin.generated.DefaultKy.AppInfo
import org.koin.generated.DefaultKy.AuthAnalytics
import org.koin.generated.DefaultKy.AuthLauncher
import org.koin.generated.DefaultKy.BoundServiceConnection
import org.koin.generated.DefaultKy.ButtonShowEvent
import org.koin.generated.DefaultKy.ChangeNotifier
import org.koin.generated.DefaultKy.ConfigRamStorage
import org.koin.generated.DefaultKy.CoroutineScopes
import org.koin.generated.DefaultKy.CustomTabsServiceConnector
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.GeneralAnalytics
import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.LogoAnimationCallback
import org.koin.generated.DefaultKy.SidLoginLauncher
import org.koin.generated.DefaultKy.UnbindServiceAction
import org.koin.generated.DefaultKy.UrlResolver
import org.koin.generated.DefaultKy.decode
import org.koin.java.KoinJavaComponent
import sid.sdk.auth.R
import sid.sdk.auth.model.ButtonText
import sid.sdk.auth.model.ButtonType
import sid.sdk.auth.model.SIDButtonModel

class SIDButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    sidButtonModel: SIDButtonModel? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Final measured width handed to super.onMeasure; never smaller than the icon-plus-text width
     * computed there.
     */
    private var buttonWidth = 0
    /**
     * Limits the show event to one per attachment; onDetachedFromWindow resets it, so a
     * re-attached button reports again.
     */
    private var analyticsSent = false
    private lateinit var sidLoginTextView: TextView
    /**
     * Kept for the view's lifetime because onMeasure and getButtonText read it again after
     * setupView.
     */
    private lateinit var styleAttributes: TypedArray
    private var pendingFlag = false
    /**
     * When true the button is disabled and shows only the animated logo; the initial value comes
     * from the model or the sidButtonLoader attribute.
     */
    private var isLoading = false
    /**
     * Set only by setNativeName, and only for a non-blank value other than the literal text
     * "null".
     */
    private var nativeName: String? = null
    /**
     * Label text: starts as getButtonText's result and may be replaced by updateLoginText.
     */
    private var displayText: String? = null
    /**
     * Stays null if resolving the custom tabs package or binding throws before the assignment in
     * setupView.
     */
    private var config: CustomTabsServiceConnector? = null

    /**
     * Each dependency is looked up in the global Koin container on first use. crs and
     * generalAnalytics are first read from the IO coroutine, so synchronized initialization guards
     * against a race with main-thread access.
     */
    private val authAnalytics: AuthAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<AuthAnalytics>(AuthAnalytics::class.java)
    }
    private val generalAnalytics: GeneralAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<GeneralAnalytics>(GeneralAnalytics::class.java)
    }
    private val generalStorage: GeneralRamStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<GeneralRamStorage>(GeneralRamStorage::class.java)
    }
    private val crs: ConfigRamStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<ConfigRamStorage>(ConfigRamStorage::class.java)
    }
    private val coroutineScope: CoroutineScopes by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get<CoroutineScopes>(CoroutineScopes::class.java)
    }

    /**
     * Its isBound flag gates the logo animation in onDraw, the label in updateLoginText and the
     * unbind in unbindServiceLater.
     */
    private val serviceConnection = BoundServiceConnection(this)
    /**
     * Filled with the real screen size in setupView; it is a var because it falls back to
     * resources.displayMetrics when that fill leaves the width at 0.
     */
    private var dm = DisplayMetrics()
    private val logoPadding: Int = resources.getDimensionPixelSize(R.dimen.sid_logo_padding)
    /**
     * setHideObserver and setVisibility both consult its hasChanged state.
     */
    private val observable = ChangeNotifier()
    @Suppress("UNUSED")
    private val urlResolver = UrlResolver(this)
    @Suppress("unused")
    private val animationAction = Runnable {
        (sidLoginTextView.compoundDrawables[0] as? Animatable)?.start()
    }
    private val model: SIDButtonModel? = sidButtonModel
    /**
     * NONE mode is enough because only main-thread drawing and loader code touch it.
     */
    private val logoAnimationCallback by lazy(LazyThreadSafetyMode.NONE) { LogoAnimationCallback(this) }

    /**
     * Initializers run in declaration order, so setupView already sees serviceConnection, dm,
     * logoPadding and model, and the hide collector below starts only after the view is set up.
     */
    init {
        setupView(context, attrs)
    }

    // Hides the button when the config storage reports it must not be shown
    private var job: Job = launchHideCollector()

    /**
     * The first job is launched during construction; the isActive check keeps a second collector
     * from starting on the first attach and restarts one after a detach cancelled it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!job.isActive) job = launchHideCollector()
    }

    /**
     * Collection runs on the IO scope, so the visibility change is posted back to the UI thread.
     * Each true emission reports onButtonHidden again.
     */
    private fun launchHideCollector(): Job = coroutineScope.ioScope.launch {
        crs.loading.collect { hide ->
            if (hide) {
                generalAnalytics.onButtonHidden()
                post { visibility = GONE }
            }
        }
    }

    /**
     * Resets per-attachment state so the next attach restarts the collector, re-sends analytics
     * and starts from an unbound connection.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindServiceLater()
        isLoading = false
        job.cancel()
        analyticsSent = false
        handler?.removeCallbacks(animationAction)
        config?.let {
            UnbindServiceAction(it, this)
        }
        observable.deleteObservers()
    }

    /**
     * Whenever the button is loading, bound or has an empty label, each draw re-arms the logo
     * animation; unregistering first keeps the callback from being registered twice on the
     * drawable.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading || serviceConnection.isBound || sidLoginTextView.text.isEmpty()) {
            AnimatedVectorDrawableCompat.unregisterAnimationCallback(
                sidLoginTextView.compoundDrawables[0],
                logoAnimationCallback
            )
            AnimatedVectorDrawableCompat.registerAnimationCallback(
                sidLoginTextView.compoundDrawables[0],
                logoAnimationCallback
            )
            handler?.post(animationAction)
        }
        // The show event waits until the service is not bound. Which hex literal is sent depends
        // on SidLoginLauncher.canOpenSidLogin(), and it is decoded before reporting; the active
        // flag is sent as "1" or "0".
        if (!analyticsSent && !serviceConnection.isBound) {
            analyticsSent = true
            val analytics = authAnalytics
            analytics.reporter.reportButtonEvent(
                ButtonShowEvent(
                    "android_1.8.5",
                    analytics.generalStorage.partnerId,
                    AppInfo.value(),
                    analytics.authStorage.sessionId,
                    (if (SidLoginLauncher.canOpenSidLogin()) {
                        "63324a7662413d3d"
                    } else {
                        "626d39755a513d3d"
                    }).decode(),
                    analytics.generalStorage.oidcStand,
                    if (analytics.generalStorage.active) "1" else "0",
                    "BUTTON"
                )
            )
        }
    }

    @Suppress("UNUSED")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Starts from the sizes offered by the parent's measure specs.
        var reqWidth = MeasureSpec.getSize(widthMeasureSpec)
        var reqHeight = MeasureSpec.getSize(heightMeasureSpec)

        model?.height?.toInt()?.let { customHeight ->
            reqHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                customHeight.toFloat(),
                resources.displayMetrics
            ).toInt()
        }

        val minHeight = resources.getDimensionPixelSize(R.dimen.sid_min_height)
        val maxHeight = resources.getDimensionPixelSize(R.dimen.sid_max_height)

        // A model height in dp wins. Without one, WRAP_CONTENT falls back to minHeight and any
        // other layout height keeps the spec size.
        when (val customHeight = model?.height?.toInt()) {
            null -> {
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    reqHeight = minHeight
                }
            }
            else -> {
                reqHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    customHeight.toFloat(),
                    resources.displayMetrics
                ).toInt()
            }
        }

        // Clamps into [minHeight, maxHeight]; if the maximum were 64px, a 200px spec would end at
        // 64px.
        reqHeight = reqHeight.coerceAtLeast(minHeight).coerceAtMost(maxHeight)

        val mediumBorderHeight = resources.getDimensionPixelSize(R.dimen.sid_medium_border_height)
        val largeBorderHeight =
            resources.getDimensionPixelSize(R.dimen.sid_large_border_height)

        val sidIconResID: Int
        val textSize: Float

        // Three tiers: below the medium border the 16dp logo and 14sp text, from medium up to but
        // excluding large the 22dp logo and 14sp, at or above large the 26dp logo and 16sp.
        when {
            reqHeight < mediumBorderHeight -> {
                sidIconResID = R.drawable.ic_anim_sb_logo_16dp
                textSize = 14f
            }
            reqHeight in mediumBorderHeight until largeBorderHeight -> {
                sidIconResID = R.drawable.ic_anim_sb_logo_22dp
                textSize = 14f
            }
            else -> {
                sidIconResID = R.drawable.ic_anim_sb_logo_26dp
                textSize = 16f
            }
        }

        val drawable = AppCompatResources.getDrawable(context, sidIconResID)!!

        val type: Int = model?.type?.buttonType ?:
        styleAttributes.getInt(
            R.styleable.SIDButton_sidButtonType,
            ButtonType.DEFAULT_TYPE.buttonType
        )

        // WHITE_TYPE sits on a transparent background, so its logo takes the primary color; other
        // types put a white logo on the primary fill.
        if (type == ButtonType.WHITE_TYPE.buttonType) {
            DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, R.color.color_sid_button_primary))
        } else {
            DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, R.color.color_sid_button_white))
        }

        sidLoginTextView.setTextSize(textSize)

        val paint = sidLoginTextView.paint
        val textWidth = paint?.measureText(getButtonText(styleAttributes))?.toInt() ?: 0

        val iconDrawWidth = drawable.intrinsicWidth

        // Three icon widths plus text plus padding: with a 66px icon, 200px text and 20px padding
        // this is 198 + 200 + 20 = 418px.
        val totalWidth = iconDrawWidth * 3 + textWidth + logoPadding

        // For MATCH_PARENT or a 0dp weighted width, if the margins exceed the screen width minus
        // totalWidth, the width is pinned to totalWidth. Reassigning layoutParams requests a new
        // layout; with a 1080px screen and a 418px total, margins above 662px trigger it.
        when (layoutParams.width) {
            ViewGroup.LayoutParams.MATCH_PARENT, 0 -> {
                val marginStart = maxOf(
                    (layoutParams as? MarginLayoutParams)?.marginStart ?: 0,
                    (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                )
                val marginEnd = maxOf(
                    (layoutParams as? MarginLayoutParams)?.marginEnd ?: 0,
                    (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                )
                if (marginEnd + marginStart > dm.widthPixels - totalWidth) {
                    layoutParams.width = totalWidth
                    layoutParams = layoutParams
                }

            }
        }

        // A model width in dp wins; otherwise WRAP_CONTENT takes totalWidth and other widths keep
        // the spec size.
        when (val customWidth = model?.width?.toInt()) {
            null -> reqWidth = when (layoutParams.width) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> totalWidth
                else -> reqWidth
            }
            else -> {
                reqWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    customWidth.toFloat(),
                    resources.displayMetrics
                ).toInt()
            }
        }

        buttonWidth = reqWidth.coerceAtLeast(totalWidth)

        // Leaves two icon widths of the button for the logo and its padding.
        sidLoginTextView.maxWidth = width.coerceAtLeast(buttonWidth) - drawable.intrinsicWidth * 2
        when {
            // The logo is attached only while no left drawable exists, so later measures keep the
            // first tier's icon. LOGIN_SHORT never binds the service in setupView, so its label
            // and animation start here at once.
            sidLoginTextView.compoundDrawables[0] == null -> {
                sidLoginTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

                when {
                    (model?.text?.textType ?:
                    styleAttributes.getInt(
                        R.styleable.SIDButton_sidButtonText,
                        ButtonText.LOGIN.textType)) ==
                            ButtonText.LOGIN_SHORT.textType -> {
                        (sidLoginTextView.compoundDrawables[0] as? Animatable)?.start()
                        sidLoginTextView.text = displayText
                        sidLoginTextView.compoundDrawablePadding = logoPadding
                    }
                }
            }
        }
        // Both dimensions are forced EXACTLY, so the children are measured against the computed
        // box.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(reqHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * A late observer is notified at once if the notifier has already changed, so it still learns
     * about a hide that happened earlier.
     */
    fun setHideObserver(observer: Observer) {
        observable.addObserver(observer)
        DiLogger.log(
            "SIDButton",
            "Set observer with observable state ${observable.hasChanged()}")
        if (observable.hasChanged()) {
            DiLogger.log("SIDButton", "Start hide from set observer")
            observable.notifyObservers()
        }
    }

    @Suppress("UNUSED")
    public fun setLoaderState(isLoading: Boolean) {
        this.isLoading = isLoading
        this.isEnabled = !isLoading
        val drawable = sidLoginTextView.compoundDrawables[0]
        if (this.isLoading) {
            TransitionManager.beginDelayedTransition(this)
            AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, logoAnimationCallback)
            AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, logoAnimationCallback)
            handler?.post(animationAction)
            sidLoginTextView.text = null
            sidLoginTextView.compoundDrawablePadding = 0
        }
    }

    @Suppress("UNUSED")
    override fun setVisibility(visibility: Int) {
        if ((visibility == VISIBLE && observable.hasChanged())) {
        } else {
            if (crs.loading.value) super.setVisibility(GONE)
            else super.setVisibility(visibility)
        }
    }

    /**
     * Schedules unbinding first, so updateLoginText can show the name once the bound service is
     * released. A value such as " null " trims to "null" and is ignored. An accepted name sets
     * generalStorage.active, which onDraw reports as "1".
     */
    public fun setNativeName(name: String?) {
        unbindServiceLater()
        if (name != null && name.isNotBlank() && name.trim() != "null") {
            nativeName = name
            generalStorage.active = true
        }
    }

    /**
     * Runs on the UI thread through post; isBound is cleared before unbinding, so repeated calls
     * unbind only once.
     */
    fun unbindServiceLater() {
        post {
            if (serviceConnection.isBound) {
                serviceConnection.isBound = false
                context.applicationContext.unbindService(serviceConnection)
            }
        }
    }

    @Suppress("UNUSED")
    fun setupView(context: Context, attrs: AttributeSet?) {
        try {
            val context = context.applicationContext
            CustomTabsServiceConnector().apply {
                AuthLauncher.resolveCustomTabsPackage(
                    context, null
                )?.let {
                    CustomTabsClient.bindCustomTabsService(context, it, this)
                }
                config = this
            }
        } catch (th: Throwable) {
            Log.e("SIDButton", th.message.toString(), th)
        }

        // Attaches the layout to this view; sidLoginTextView is looked up only after this.
        LayoutInflater.from(context).inflate(R.layout.sid_button_layout, this, true)

        styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.SIDButton, 0, 0)
        // Package and action are hex literals decoded at runtime; binding is attempted only for
        // text types other than LOGIN_SHORT.
        val intent = Intent().apply {
            this.setPackage(
                "636e557563324a6c636d4a68626d747462324a706247553d".decode()
            )
            this.action = "636e557563324a6c636d4a68626d7375625739696157786c4c6e4e695a584a705a43354e51564e4c583035425455553d".decode()
        }

        when {
            (model?.text?.textType ?:
            styleAttributes.getInt(
                R.styleable.SIDButton_sidButtonText,
                ButtonText.LOGIN.textType)) !=
                    ButtonText.LOGIN_SHORT.textType -> {
                try {
                    serviceConnection.isBound = context.applicationContext.bindService(
                        intent,
                        serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                } catch(ex: SecurityException) {
                    // On a SecurityException isBound keeps its false default, so the label is not
                    // held back.
                    Log.e(
                        "SIDButton",
                        "startLoadingMaskData: ",
                        ex
                    )
                }
            }
        }

        sidLoginTextView = findViewById(R.id.sid_login_text_view)
        // A model corner radius in dp is converted to pixels; the attribute dimension is already
        // in pixels and defaults to 0. WHITE_TYPE gets a transparent fill with a 3px stroke from
        // the model, the attribute or grey; other types get the primary fill.
        this.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = model?.cornerRadius?.toInt()?.let {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.toFloat(),
                    resources.displayMetrics
                ).toInt().toFloat()
            } ?: styleAttributes.getDimension(
                R.styleable.SIDButton_sidButtonCornerRadius,
                0.0f
            )

            when {
                (model?.type?.buttonType ?:
                styleAttributes.getInt(
                    R.styleable.SIDButton_sidButtonType,
                    ButtonType.DEFAULT_TYPE.buttonType)) ==
                        ButtonType.WHITE_TYPE.buttonType -> {
                    setColor(ContextCompat.getColor(context, android.R.color.transparent))
                    setStroke(
                        3, model?.strokeColor ?: styleAttributes.getColor(
                            R.styleable.SIDButton_sidButtonStrokeColor,
                            ContextCompat.getColor(context, R.color.color_sid_button_grey)
                        )
                    )
                }
                else -> setColor(ContextCompat.getColor(context, R.color.color_sid_button_primary))
            }
        }

        // From API 30 the context's display is used; below that, only an Activity context yields
        // real metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(dm)
        } else {
            (context as? Activity?)?.let {
                it.windowManager.defaultDisplay.getRealMetrics(dm)
            }
        }

        if (dm.widthPixels == 0) {
            dm = resources.displayMetrics
        }

        when {
            (model?.type?.buttonType ?:
            styleAttributes.getInt(
                R.styleable.SIDButton_sidButtonType,
                ButtonType.DEFAULT_TYPE.buttonType)) ==
                    ButtonType.WHITE_TYPE.buttonType -> TextViewCompat.setTextAppearance(
                sidLoginTextView, android.R.style.TextAppearance)
            else -> sidLoginTextView.setTextColor(ContextCompat.getColor(context, R.color.color_sid_button_white))
        }
        // WHITE_TYPE text uses the platform TextAppearance; other types get white text, set in the
        // block above.
        sidLoginTextView.alpha = 1.0f
        sidLoginTextView.isAllCaps = false
        displayText = getButtonText(styleAttributes)
        // The talkback description is formatted from the same text the button shows.
        contentDescription = String.format(resources.getString(R.string.sid_talkback_click_text), displayText)
        isLoading = model?.buttonLoader ?: styleAttributes.getBoolean(R.styleable.SIDButton_sidButtonLoader, false)
        isEnabled = !isLoading
    }

    /**
     * The model text type wins over the attribute, which defaults to LOGIN. Any unmatched value
     * also falls back to the LOGIN string, and every resource string is passed through decode.
     */
    fun getButtonText(array: TypedArray): String {
        val textType = model?.text?.textType ?:
        array.getInt(
            R.styleable.SIDButton_sidButtonText,
            ButtonText.LOGIN.textType)
        when (textType) {
            ButtonText.LOGIN_SHORT.textType
            -> return resources.getString(ButtonText.LOGIN_SHORT.resID).decode()
            ButtonText.CONTINUE.textType
            -> return resources.getString(ButtonText.CONTINUE.resID).decode()
            ButtonText.FILL.textType
            -> return resources.getString(ButtonText.FILL.resID).decode()
        }
        return resources.getString(ButtonText.LOGIN.resID).decode()
    }

    /**
     * If the name is longer than the current text it is shown alone; otherwise the login prefix is
     * prepended. After one call the text includes the name, so later calls keep the prefixed form.
     * The talkback description always uses prefix plus name.
     */
    fun updateLoginText() {
        nativeName?.let {
            this.displayText = if (it.length > displayText.toString().length) it else {
                resources.getString(R.string.sid_login_as_text) + it
            }
            contentDescription = String.format(
                resources.getString(R.string.sid_talkback_click_text),
                resources.getString(R.string.sid_login_as_text) + it
            )
        }
        // The label is applied only when neither the loader nor the bound service is holding it
        // back.
        if (!isLoading && !serviceConnection.isBound) {
            TransitionManager.beginDelayedTransition(this)
            sidLoginTextView.text = displayText
            sidLoginTextView.compoundDrawablePadding = logoPadding
        }
    }

}
