package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.profile.UserSession
import backendstub.BackendStub
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.yandex.mapkit.map.BaseMapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.registration.sign_enter_sms_code.SignEnterSmsCodeViewModel
import ru.dalsania.privafen.ui.registration.sign_in.SignInFragment
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.analytics.Platform
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.entities.sign_up.SignUpData
import ui.binding.SignEnterSmsCodeBinding
import ui.binding.SignInBinding

/**
 * Test support for the job tests: the backend replacement on a free port (the app's base URLs point at
 * it by their system properties; each test class runs in its own JVM), a user signed in through the
 * app's own SMS-code sign-in, the app started as Android would start it, waits that run the main looper,
 * and finding / tapping shown texts in views and in Compose screens.
 */
object SignIn {
    const val PHONE = "79990000001"
    lateinit var stub: BackendStub

    fun startBackend(): BackendStub {
        stub = BackendStub.start(0)
        System.setProperty("privafen.base_url", stub.baseUrl())
        System.setProperty("privafen.base_id_url", stub.baseUrl())
        Platform.Hosts.primary = stub.baseUrl() // the analytics receiver
        Platform.Hosts.secondary = stub.baseUrl()
        return stub
    }

    /** The backend replacement on a copy of its seed changed by [edit] (a feature or an offer switched on). */
    fun startBackend(edit: (JsonObject) -> Unit): BackendStub {
        val seed = JsonParser.parseString(File(BackendStub.DEFAULT_SEED).readText()).asJsonObject.also(edit)
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        System.setProperty("backendstub.seed", file.path)
        return startBackend()
    }

    /** A seed edit: the seed's user [index] (0 is [PHONE]) gets the fields of [json], such as a purchase would have given (the seed holds no paid user). */
    fun give(seed: JsonObject, json: String, index: Int = 0) =
        JsonParser.parseString(json).asJsonObject.entrySet().forEach { (k, v) -> seed.getAsJsonArray("users")[index].asJsonObject.add(k, v) }

    /** A seed edit: the first user has booked tomorrow's 23:30 Стретчинг at Студия Лотос (4 credits). */
    fun booked(seed: JsonObject) = give(seed, """{"bookings": [{"schedule-id": 5009}]}""")

    /** A seed edit: Железный зал (studio 202, girls-only in the seed) is open to everyone, so the first user, a man, sees it and its classes. */
    fun ironHallForAll(seed: JsonObject) = seed.getAsJsonArray("studios").map { it.asJsonObject }.first { it["id"].asInt == 202 }.addProperty("amenity-girls-only", false)

    fun stopBackend() = stub.stop()

    /** The SMS-code screen's view model: code asked for, read from the backend replacement's log, sign-in; the app stores the token. */
    fun signIn(server: BackendStub = stub, phone: String = PHONE) {
        settle()
        val vm = SignEnterSmsCodeViewModel()
        runBlocking { vm.requestCode(phone).toList() }
        runBlocking { vm.signIn(LoginData(code = server.sentCode(phone), username = phone, subscribe = false))?.toList() }
        check(waitFor { vm.events.replayCache.lastOrNull() is ViewState.Success && UserSession().isAuthorized() }) { "not signed in" }
    }

    /** The same sign-in through the app's service (a new phone signs up in Moscow); the app stores the token and the user. */
    fun seedUser(server: BackendStub = stub, phone: String = PHONE) = runBlocking {
        settle()
        val app = PrivafenApp.instance
        runCatching { app.privafenService.signIn(LoginData(username = phone)) } // asks for the SMS code
        val response = runCatching { app.privafenService.signIn(LoginData(code = server.sentCode(phone), username = phone)) }
            .getOrElse { app.privafenService.signUp(SignUpData(login = phone, code = server.sentCode(phone), cityId = 1)) } // a new phone signs up
        app.saveToken(response.accessToken, false)
    }

    /** A Yandex ID user, who has no phone and no e-mail, signed in through the app's service as the ID button's answer signs in. */
    fun seedIdUser(token: String) = runBlocking {
        settle()
        PrivafenApp.instance.run { saveToken(privafenService.signInYandex(token).accessToken, false) }
    }

    /** The app's start-up requests go out unsigned; their 401s (which sign out) must land before a token is stored. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    fun launcher(): Activity = AppStart.run(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("ru.dalsania.privafen", PrivafenActivity::class.java.name)
    )

    /** A link ([path] on the app's host, or a whole link) opened on the device: DeepLinkActivity, then what the app starts once its data has loaded. */
    fun link(path: String): Activity {
        val top = AppStart.run(
            Intent(Intent.ACTION_VIEW, Uri.parse(if ("://" in path) path else "http://127.0.0.1/$path"))
                .setClassName("ru.dalsania.privafen", DeepLinkActivity::class.java.name)
        )
        var next: Intent? = null
        waitFor { next = shadowOf(top).nextStartedActivity ?: shadowOf(top.application).nextStartedActivity; next != null }
        return next?.takeIf { it.component?.packageName == top.packageName }?.let { AppStart.run(it) } ?: top
    }

    /** Runs the main looper (its clock too) until [done] holds or 30 s pass (answers come from other threads; four test JVMs share the machine). */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** The profile tab as the launcher's extra opens it, its list scrolled down as a finger would until [option] shows, and the activity a tap on it starts. */
    fun openProfileOption(option: Int): FragmentActivity = AppStart.run(shadowOf(tapProfileOption(option)).nextStartedActivity) as FragmentActivity

    /** The same tap on [option], whose row must have a size on screen; returns the main screen. */
    fun tapProfileOption(option: Int): FragmentActivity {
        val main = org.robolectric.Robolectric.buildActivity(PrivafenActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrivafenActivity::class.java).putExtra(app.ui.common.ExtraKeys.openProfileKey, true)).setup().get()
        val text = main.getString(option)
        check(waitFor { findText(main.window.decorView, "Алексей Тестов") != null }) { "no profile" }
        val list = generateSequence<View>(findText(main.window.decorView, "Алексей Тестов")) { it.parent as? View }
            .filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        check(waitFor { findText(list, text) != null || run { list.scrollBy(0, list.height / 2); false } }) { AppStart.texts(main.window.decorView).toString() }
        val row = generateSequence<View>(findText(list, text)) { it.parent as? View }.first { it.hasOnClickListeners() }
        check(row.width > 0 && row.height > 0) { "$text: ${row.width}x${row.height}" }
        while (shadowOf(main).nextStartedActivity != null) Unit // what the main screen started before
        check(clickText(main.window.decorView, text))
        return main
    }

    /** From the payment sheet's methods step (a new card chosen first): the card form, filled and sent; returns its pay button for another try. */
    fun payByNewCard(activity: FragmentActivity): View {
        check(waitFor { sheetWith(activity, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title)) != null }) { shownTexts(activity).toString() }
        return payWithNewCard(sheetWith(activity, PrivafenApp.instance.getString(R.string.payment_type_dialog_choose_payment_type_title))!!)
    }

    /** The shown TextView whose text is [text], searched under [view]. */
    fun findText(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown text as a finger would: the nearest view from it upwards that listens to clicks; false when none. */
    fun clickText(root: View, text: String): Boolean {
        var v: View? = findText(root, text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return (v?.performClick() ?: false).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** A finger can tap [v]: it is shown with a size inside its window, and a touch at the centre of its visible part
     *  reaches it (or the clickable row it lies in), not a view drawn over it. */
    fun tappable(v: View): Boolean {
        val r = android.graphics.Rect()
        if (!v.isShown || v.width <= 0 || v.height <= 0 || !v.getGlobalVisibleRect(r)) return false
        val root = v.rootView
        if (!r.intersect(0, 0, root.width, root.height)) return false
        val t = touched(root, r.centerX(), r.centerY()) ?: return false
        return generateSequence(t) { it.parent as? View }.any { it === v } || generateSequence(v) { it.parent as? View }.any { it === t }
    }

    /** A user reads [v] whole: it is shown with a size, and neither its parents nor its window's edges cut any of it. */
    fun whole(v: View): Boolean = v.isShown && v.width > 0 && v.height > 0 &&
        android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height && it.left >= 0 && it.top >= 0 && it.right <= v.rootView.width && it.bottom <= v.rootView.height }

    /** The shown parts of [a] and [b] lie apart: neither covers any of the other (a hidden view covers nothing). */
    fun apart(a: View, b: View): Boolean = android.graphics.Rect().let { r -> android.graphics.Rect().let { s ->
        !(a.isShown && b.isShown && a.getGlobalVisibleRect(r) && b.getGlobalVisibleRect(s) && android.graphics.Rect.intersects(r, s)) } }

    /** The view that a touch at window point ([x], [y]) reaches: the topmost clickable one, as Android hands touches down. */
    private fun touched(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) (view.childCount - 1 downTo 0).firstNotNullOfOrNull { touched(view.getChildAt(it), x, y) }?.let { return it }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** Taps [bar]'s back arrow as a finger would: the bar draws an arrow, whose button has a size and lies on top; false when there is none to tap. */
    fun tapBack(bar: androidx.appcompat.widget.Toolbar): Boolean {
        val arrow = bar.navigationIcon ?: return false
        val button = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().firstOrNull { it.drawable === arrow }
        return button != null && tappable(button) && button.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** A device with a browser: links opened outside the app resolve to it. */
    fun installBrowserFor(uri: String) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.browser"; name = "Browser" }
            })
    }

    /** A finger's slow drag up by [by] px from the height [y] of [root]'s window (it stops before lifting, so nothing flings), as a user scrolls a page. */
    fun dragUp(root: View, y: Float = root.height * 0.6f, by: Float = 200f) =
        listOf(0L to 0f, 50L to by / 2, 100L to by, 400L to by, 450L to by).forEachIndexed { i, (t, d) ->
            root.dispatchTouchEvent(MotionEvent.obtain(0, t, if (i == 0) MotionEvent.ACTION_DOWN else if (i == 4) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE, root.width / 2f, y - d, 0))
        }

    /** Clicks [view] or, when it listens to no clicks, the first view inside it that does (a row's card); false when none. */
    fun clickIn(view: View): Boolean = when {
        view.hasOnClickListeners() -> view.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        view is ViewGroup -> (0 until view.childCount).any { clickIn(view.getChildAt(it)) }
        else -> false
    }

    /** In a payment sheet whose first method is a new card: its pay button, the card form filled in (with [number]), the form's pay button (returned, to pay again). */
    fun payWithNewCard(sheet: View, number: String = "4242424242424242"): View {
        sheet.findViewById<View>(R.id.btnPay).performClick()
        check(waitFor { sheet.findViewById<View>(R.id.edCardNumber)?.isShown == true }) { "no card form" }
        sheet.findViewById<android.widget.EditText>(R.id.edCardNumber).setText(number)
        sheet.findViewById<android.widget.EditText>(R.id.edDate).setText("1230")
        sheet.findViewById<android.widget.EditText>(R.id.edCVV).setText("123")
        return listOf(R.id.btnPayWithCost, R.id.btnPay).map { sheet.findViewById<View>(it) }.first { it.isShown }.also { it.performClick() }
    }

    /** Every window's root view (activities, dialogs, sheets, popups). */
    fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.mapNotNull { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View? }
    }

    /** Merged (or, with [merged] false, each text's own) Compose semantics nodes of every window, with their texts joined. */
    fun composeNodes(merged: Boolean = true): List<Pair<String, SemanticsNode>> {
        fun owners(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { owners(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun walk(n: SemanticsNode): List<Pair<String, SemanticsNode>> {
            val text = (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)).joinToString(" ")
            return listOf(text to n) + n.children.flatMap { walk(it) }
        }
        // Compose lays out changed content when its window draws, which no window does here: a layout pass stands for the frame.
        windowRoots().flatMap { owners(it) }.forEach { it.view.requestLayout() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return windowRoots().flatMap { owners(it) }.flatMap { walk(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun composeTexts(): String = composeNodes().joinToString("|") { it.first }

    /** Clicks the clickable node whose text contains [text], else the first clickable one after it (a row's switch, a bar's menu). */
    fun clickCompose(text: String) {
        val nodes = composeNodes()
        val node = nodes.drop(nodes.indexOfFirst { text in it.first }).first { it.second.config.contains(SemanticsActions.OnClick) }.second
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The map view (the MapKit stand-in) under [v]. */
    fun mapView(v: View): MapView? = v as? MapView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    /** On the studios tab, taps "see list" after the count of places, as a user does, and lets the screen draw its frames while the list's sheet rises over the map (the sheet's motion runs as frames are drawn). */
    fun seeStudiosList(activity: Activity) {
        val count = activity.findViewById<TextView>(R.id.tvCountStudios)
        val sheet = count.parent as androidx.constraintlayout.motion.widget.MotionLayout
        val placeholder = sheet.findViewById<View>(R.id.fragmentPlaceholder)
        check(waitFor { count.isShown && count.text is android.text.Spanned }) { count.text.toString() }
        (count.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).single() }.onClick(count)
        val decor = activity.window.decorView
        val frame = android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888)
        check(waitFor { decor.draw(android.graphics.Canvas(frame)); sheet.progress == 1f && placeholder.height > sheet.height / 2 }) { "sheet ${placeholder.height} of ${sheet.height}" }
    }

    /** The placemarks of a map collection and of the collections inside it. */
    fun placemarks(c: BaseMapObjectCollection): List<PlacemarkMapObject> {
        val children = BaseMapObjectCollection::class.java.getDeclaredField("children").apply { isAccessible = true }
        return (children.get(c) as List<*>).flatMap {
            when (it) { is PlacemarkMapObject -> listOf(it); is BaseMapObjectCollection -> placemarks(it); else -> emptyList() }
        }
    }

    /** The dialogs (sheets too, each in a window of its own) that the fragments under [fm] show. */
    fun dialogs(fm: FragmentManager): List<Dialog> = fm.fragments.flatMap { f ->
        listOfNotNull((f as? DialogFragment)?.dialog?.takeIf { it.isShowing }) + dialogs(f.childFragmentManager)
    }

    /** The dialog fragments (sheets too) among [fragments] and their children. */
    fun dialogFragments(fragments: List<Fragment>): List<DialogFragment> =
        fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogFragments(it.childFragmentManager.fragments) }

    /** The shown sheet or dialog of [a] whose texts hold [text]. */
    fun sheetWith(a: FragmentActivity, text: String): View? = dialogs(a.supportFragmentManager)
        .map { it.window!!.decorView }.firstOrNull { v -> AppStart.texts(v).any { it.contains(text) } }

    /** The screen the sign-in activity's auth nav host shows now. */
    fun shown(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentAuthHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The sign-in screen (the sign-in activity's first) with [login] typed and both consents given; [before] looks at the form, then Next is tapped as a finger would. */
    fun tapNext(activity: FragmentActivity, login: String, before: SignInBinding.() -> Unit = {}): SignInBinding =
        (shown(activity) as SignInFragment).binding.apply {
            loginEditText.setText(login)
            personalDataCheckBox.isChecked = true
            privacyPolicyCheckBox.isChecked = true
            before()
            check(nextButton.isEnabled && tappable(nextButton)) { "Next can't be tapped" }
            nextButton.performClick()
        }

    /** On the SMS-code screen, [digits] typed one to a field as a user types them (the fields cleared first). */
    fun typeCode(code: SignEnterSmsCodeBinding, digits: String) {
        val fields = (0 until code.enterPassContainer.codeContainer.childCount).map { code.enterPassContainer.codeContainer.getChildAt(it) as android.widget.EditText }
        fields.reversed().forEach { it.setText("") }
        digits.forEachIndexed { i, c -> fields[i].requestFocus(); fields[i].setText(c.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the activity's window and of every dialog its fragments show. */
    fun shownTexts(activity: FragmentActivity): List<String> = AppStart.texts(activity.window.decorView) +
        dialogs(activity.supportFragmentManager).flatMap { AppStart.texts(it.window!!.decorView) }
}
