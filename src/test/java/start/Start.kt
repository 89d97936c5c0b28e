package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowWebView
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the server stand-in on this machine and points the app's host setting at it, before Android (Robolectric)
 * creates the application that the manifest names.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        System.setProperty("miraimind.host", server.StandInServer.start())
    }
}

/**
 * Robolectric's WebView hands each frame its parent gives it to a provider that keeps none, so every web page stayed
 * 0x0; here the view takes that frame itself, as Android's own provider has it do. The page's script still doesn't run:
 * what the app tells a page to run or load is kept in [told] for the start to print.
 */
@Implements(WebView::class)
class SizedWebView : ShadowWebView() {
    @RealObject
    private lateinit var web: WebView

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        web.PrivateAccess().super_setFrame(left, top, right, bottom)

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        told += "run $script"
        super.evaluateJavascript(script, callback)
    }

    @Implementation
    override fun loadUrl(url: String?) {
        told += "load $url"
        super.loadUrl(url)
    }

    companion object {
        /** What the app told its pages, not yet printed. */
        val told: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())
    }
}

/**
 * Android draws a TextureView only on a hardware canvas, from the frames its producer sends; drawn onto the software
 * canvas here it went through an opaque drawing cache and covered what lies under it (the chat's background image lies
 * under its video view). Here it draws nothing, as on a device before a video's first frame.
 */
@Implements(TextureView::class)
class UnfedTextureView : ShadowView() {
    @Implementation
    override fun getLayerType(): Int = View.LAYER_TYPE_NONE
}

/**
 * The app's start, as a user has it: Android creates the manifest's application and launches the launcher activity
 * with the launcher intent; each activity the app starts is created and resumed, and back or finish() closes the top
 * one. The user's steps come from `-Dsteps='tap X; wait 2; …'`; after each, the top screen is printed and drawn to
 * target/start/. Not a test: the README's start command runs it.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [SizedWebView::class, UnfedTextureView::class])
class Start {
    @Test
    fun start() {
        val host = Host(touch = false, out = File("target/start"))
        host.launch()
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { host.step(it) }
        host.finish()
    }
}

/**
 * Android's part and the user's: the launcher activity started, each activity the app starts followed, the user's steps
 * done and each screen printed, drawn to [out] and checked. With [touch], a tap is a finger's touch on the view's middle, as on a
 * device; else the view is clicked.
 */
class Host(private val touch: Boolean, private val out: File) {
    private class Screen(val controller: ActivityController<out Activity>, val started: ShadowActivityStart?)
    private class ShadowActivityStart(val intent: Intent, val requestCode: Int)

    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Screen>()
    private val report = StringBuilder()
    private var shot = 0
    /** The text field the last `type` step wrote in. */
    private var typedIn: EditText? = null
    /** How many of the toasts shown were printed. */
    private var toastsSeen = 0

    /** What the checks found wrong on the screens shown (see [check]), and the controls a tap couldn't find or reach. */
    val faults = mutableListOf<String>()

    fun launch() {
        out.apply { deleteRecursively(); mkdirs() }
        println("Server stand-in at ${System.getProperty("miraimind.host")}")
        // The host has no media: each clip the app plays prepares at once and is empty (as the tests have it).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(0, -1) }
        // This host has no Play Store: binding to its billing service fails, as on a device without one.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
        // As on Android, unbinding a connection does not call its onServiceDisconnected (Robolectric's default does: the
        // billing client unbinds its last connection on each new start, and each call restarted it once more).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch, null)
        settle(Duration.ofSeconds(1))
        show("start")
    }

    fun step(step: String) {
        say("\n> $step")
        try {
            run(step)
        } catch (e: Throwable) {
            say("  the step failed: $e")
            e.printStackTrace()
        }
        show(step)
    }

    fun finish() {
        File(out, "screens.txt").writeText(report.toString())
    }

    private fun say(line: String) {
        println(line)
        report.append(line).append('\n')
    }

    // ---- the user's steps ----

    private fun run(step: String) {
        val verb = step.substringBefore(' ')
        val arg = step.substringAfter(' ', "").trim()
        when (verb) {
            "tap" -> find(arg)?.let { view ->
                val target = clickable(view)
                // As on a device, a disabled view that takes the touch (the one tapped, the one clicked, or a clickable one
                // between them) takes the tap and does nothing; a disabled group that takes no clicks lets it through.
                val path = generateSequence(view) { it.parent as? View }.takeWhile { it !== target.parent }
                val disabled = path.firstOrNull { !it.isEnabled && (it.isClickable || it === target) }
                if (disabled != null) say("  $arg is disabled${if (disabled !== view) " (its ${idName(disabled) ?: disabled.javaClass.simpleName})" else ""}: the tap does nothing")
                else if (touch) touch(view, arg)
                else target.performClick()
            }
            "longpress" -> find(arg)?.let { longClickable(it).performLongClick() }
            "type" -> {
                val target = arg.substringBefore(' ')
                val view = find(target)
                if (view is EditText) {
                    view.requestFocus()
                    view.setText(arg.substringAfter(' ', ""))
                    view.setSelection(view.text.length)
                    typedIn = view
                } else if (view != null) say("  $target is no text field")
            }
            // A key of the keyboard (e.g. ENTER) pressed and let go on the focused view.
            "key" -> (top()?.currentFocus ?: top()?.window?.decorView)?.let { view ->
                val code = android.view.KeyEvent.keyCodeFromString("KEYCODE_" + arg.uppercase())
                view.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code))
                view.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code))
            }
            // The soft keyboard's action key (search, send, done) on the text field last typed in: the action its imeOptions name.
            "ime" -> typedIn?.takeIf { it.isShown }?.let { it.onEditorAction(it.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION) }
                ?: say("  no text field was typed in")
            "swipe" -> swipe(arg)
            // Back goes to the top window: a dialog or popup over the screen closes, else the screen takes it.
            "back" -> windows().firstOrNull()?.takeIf { it !== top()?.window?.decorView }?.let { window ->
                for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
                    window.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
            } ?: top()?.let { (it as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: it.onBackPressed() }
            // A web page's script calling the app's bridge: `page MODULE ACTION {params}` on the top screen's web view.
            "page" -> page(arg)
            "wait" -> {
                settle(Duration.ofMillis(((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong()))
            }
            else -> say("  unknown step: $step (tap X, longpress X, type ID TEXT, key NAME, ime, swipe left|right|up|down, back, page MODULE ACTION JSON, wait SECONDS)")
        }
        // A user's next step comes a moment later.
        settle(Duration.ofMillis(800))
    }

    private fun top(): Activity? = stack.lastOrNull()?.controller?.get()

    /** The top window's roots, topmost first: dialogs and popups over the activity's own window. */
    private fun windows(): List<View> {
        val activity = top() ?: return emptyList()
        val roots = WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        // The activity's window and its dialogs carry the activity's token; a popup carries the token of the window it is shown on.
        fun token(view: View) = (view.layoutParams as? WindowManager.LayoutParams)?.token
        val ours = roots.filter { it === activity.window.decorView || token(it) === activity.window.attributes.token }.toMutableList()
        ours += roots.filter { it !in ours && ours.any { o -> token(it) === o.windowToken } }
        // The activity's own window lies at the bottom, whenever it was added.
        return roots.filter { it in ours }.sortedBy { if (it === activity.window.decorView) 0 else 1 }.reversed()
    }

    /** The visible view whose text or id name is [what] (`what#N`: the N-th of them), in the topmost window that has one. */
    private fun find(spec: String): View? {
        val what = spec.substringBeforeLast('#').takeIf { spec.substringAfterLast('#', "").toIntOrNull() != null } ?: spec
        val nth = if (what == spec) 1 else spec.substringAfterLast('#').toInt()
        for (root in windows()) {
            val views = all(root).filter { it.isShown }
            (views.filter { idName(it) == what }.takeIf { it.isNotEmpty() }
                ?: views.filter { (it as? TextView)?.text?.toString()?.trim() == what }.takeIf { it.isNotEmpty() }
                ?: views.filter { it.contentDescription?.toString() == what }.takeIf { it.isNotEmpty() }
                ?: views.filter { (it as? TextView)?.text?.toString()?.contains(what) == true })?.getOrNull(nth - 1)?.let { return it }
        }
        if (touch) fault("no visible view shows \"$spec\"") else say("  no visible view shows \"$spec\"")
        return null
    }

    // The view that takes the tap: the nearest one with a click listener, else the nearest clickable one (a view such
    // as a tab handles its own clicks).
    private fun clickable(view: View): View = generateSequence(view) { it.parent as? View }.let { views ->
        views.firstOrNull { it.isClickable && it.hasOnClickListeners() } ?: views.firstOrNull { it.isClickable } ?: view
    }

    /** A finger's tap on the middle of [view]: the view must show there and take the touch, else it is a fault. */
    private fun touch(view: View, name: String) {
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        if (view.width == 0 || view.height == 0 || x < 0 || y < 0 || x >= root.width || y >= root.height)
            return fault("$name [${at[0]},${at[1]} ${view.width}x${view.height}] can't be touched: it is 0 px or off the screen")
        val taker = taker(root, x, y)
        if (!reaches(taker, view)) return fault("a touch on $name goes to ${taker?.let { idName(it) ?: it.javaClass.simpleName } ?: "no view"}")
        val downTime = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, x, y, 0).also { root.dispatchTouchEvent(it); it.recycle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Whether a touch that [taker] takes reaches [view]: the view that handles its click takes it. */
    private fun reaches(taker: View?, view: View): Boolean = taker != null && (taker === clickable(view) ||
        taker.hasOnClickListeners() && (generateSequence(view) { it.parent as? View }.any { it === taker } || generateSequence(taker) { it.parent as? View }.any { it === view }))

    /** The view that takes a touch at ([x], [y]) of the window: the topmost clickable one there, as a ViewGroup hands it on. */
    private fun taker(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
            .sortedWith(compareBy({ it.value.z }, { it.index })).reversed().forEach { taker(it.value, x, y)?.let { t -> return t } }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** The topmost view that draws something at ([x], [y]) of the window: a background, an image or a text. */
    private fun drawer(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
            .sortedWith(compareBy({ it.value.z }, { it.index })).reversed().forEach { drawer(it.value, x, y)?.let { d -> return d } }
        val background = view.background?.takeUnless { it is android.graphics.drawable.ColorDrawable && it.alpha == 0 }
        return view.takeIf { background != null || (it as? TextView)?.text?.isNotBlank() == true || (it as? android.widget.ImageView)?.drawable != null }
    }

    private fun fault(what: String) {
        say("  ! $what")
        faults += what
    }

    /**
     * The checks of the top window: a control (a view with a click listener, a text field) or a text that shows at 0 px,
     * outside the screen or running off its edge (but for one in a list or scrolling view, which scrolls it in), a
     * control whose middle a touch doesn't reach, one whose middle another view draws over, one that shows nothing, two
     * texts that lie over each other, and a text in its background's colour.
     */
    private fun check(root: View) {
        val screen = android.graphics.Rect(0, 0, root.width, root.height)
        // The views in the order they are drawn: a later one draws over an earlier one.
        val drawn = java.util.IdentityHashMap<View, Int>()
        fun order(view: View) {
            drawn[view] = drawn.size
            if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).forEach { order(it.value) }
        }
        order(root)
        fun View.within(other: View) = generateSequence(this) { it.parent as? View }.any { it === other }
        val texts = mutableListOf<Pair<View, android.graphics.Rect>>()
        for (view in all(root).filter { it.isShown }) {
            val control = view.hasOnClickListeners() || view is EditText
            val text = view is TextView && view.text.isNotBlank()
            if (!control && !text) continue
            // A label that takes taps but has no text yet (a name still on its way from the server) has nothing to show.
            if (view is TextView && view !is EditText && !text && view.background == null && view.compoundDrawables.all { it == null }) continue
            val name = (idName(view) ?: view.javaClass.simpleName) + ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.toString().take(30)}\"" } ?: "")
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val rect = android.graphics.Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            val scroller = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull {
                it is android.widget.AbsListView || it is androidx.recyclerview.widget.RecyclerView || it is android.widget.ScrollView ||
                    it is androidx.core.widget.NestedScrollView || it is android.widget.HorizontalScrollView || it is androidx.viewpager.widget.ViewPager ||
                    it is com.google.android.material.appbar.AppBarLayout
            }
            val seen = scroller?.let { s -> IntArray(2).also { s.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + s.width, it[1] + s.height) } } ?: screen
            if (view.width == 0 || view.height == 0) { fault("$name is 0 px [${at[0]},${at[1]} ${view.width}x${view.height}]"); continue }
            if (scroller == null && !screen.contains(rect.centerX(), rect.centerY())) { fault("$name is off the screen [${at[0]},${at[1]} ${view.width}x${view.height}]"); continue }
            if (scroller == null && !screen.contains(rect)) fault("$name runs off the screen [${at[0]},${at[1]} ${view.width}x${view.height}]")
            // A view that takes the touches of the whole window (a sheet's outside, a dim) lies under the rest and shows nothing.
            if (rect == screen) continue
            // Its middle shows: not scrolled out of its list or clipped by a container that scrolls or pages it away.
            val shown = android.graphics.Rect()
            val visible = seen.contains(rect.centerX(), rect.centerY()) && screen.contains(rect.centerX(), rect.centerY()) &&
                view.getGlobalVisibleRect(shown) && shown.contains(rect.centerX(), rect.centerY())
            // What lies over a list's item from outside the list (a bar, a tab) moves off it as the list scrolls.
            fun stays(over: View) = scroller == null || over.within(scroller)
            if (control && visible) {
                val taker = taker(root, rect.exactCenterX(), rect.exactCenterY())
                if (!reaches(taker, view) && (taker == null || !view.within(taker) && !taker.within(view) && stays(taker)))
                    fault("$name is under ${taker?.let { idName(it) ?: it.javaClass.simpleName } ?: "no view that takes a touch"}")
            }
            val drawer = if (visible) drawer(root, rect.exactCenterX(), rect.exactCenterY()) else null
            // An ancestor or a view drawn before it lies behind the view; a descendant is its own.
            if (drawer != null && !drawer.within(view) && !view.within(drawer) && drawn.getValue(drawer) > drawn.getValue(view) && stays(drawer))
                fault("$name is covered by ${idName(drawer) ?: drawer.javaClass.simpleName}")
            // A control that draws nothing of its own over a place where only its containers draw (a tap area over a
            // picture shows the picture).
            if (control && !text && visible && (drawer == null || view.within(drawer)) && all(view).none { it.isShown && (it.background != null ||
                    (it as? TextView)?.let { t -> t.text.isNotBlank() || !t.hint.isNullOrBlank() } == true || (it as? android.widget.ImageView)?.drawable != null) })
                fault("$name shows nothing")
            if (text && visible) {
                // Two texts that lie over each other: neither can be read.
                texts.firstOrNull { (other, otherRect) -> android.graphics.Rect(rect).let { it.intersect(otherRect) && it.width() > 4 && it.height() > 4 } &&
                    !other.within(view) && !view.within(other) && (scroller == null || other.within(scroller)) }
                    ?.let { fault("$name lies over ${idName(it.first) ?: it.first.javaClass.simpleName} \"${(it.first as TextView).text.toString().take(30)}\"") }
                texts += view to rect
            }
            if (text) {
                val color = (view as TextView).currentTextColor
                // The nearest background behind the text; only a plain colour is compared.
                val behind = (generateSequence<View>(view) { it.parent as? View }.firstNotNullOfOrNull { it.background } as? android.graphics.drawable.ColorDrawable)?.color
                if (behind != null && behind == color) fault("$name is in its background's colour")
            }
        }
    }

    private fun longClickable(view: View): View = generateSequence(view) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: view

    /**
     * What the page's script does on `mk.postMessage(JSON.stringify({module, action, params}))`: the same call on the
     * object the app gave the top screen's web view under that name. What the app sends back is printed with the screen.
     */
    private fun page(arg: String) {
        val parts = arg.split(' ', limit = 3)
        if (parts.size < 2) return say("  page MODULE ACTION JSON")
        val web = windows().flatMap { all(it) }.firstOrNull { it is WebView && it.isShown } as? WebView
            ?: return say("  no web page is shown")
        val bridge = (Shadow.extract<ShadowWebView>(web)).getJavascriptInterface("mk") ?: return say("  the page has no mk bridge")
        val message = JSONObject().put("module", parts[0]).put("action", parts[1])
            .put("params", parts.getOrNull(2)?.takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject())
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message.toString())
    }

    /** A finger dragged across the top window's middle. */
    private fun swipe(direction: String) {
        val root = windows().firstOrNull() ?: return
        val w = root.width.toFloat()
        val h = root.height.toFloat()
        val (from, to) = when (direction) {
            "left" -> (w * 0.8f to h / 2) to (w * 0.2f to h / 2)
            "right" -> (w * 0.2f to h / 2) to (w * 0.8f to h / 2)
            "up" -> (w / 2 to h * 0.75f) to (w / 2 to h * 0.25f)
            "down" -> (w / 2 to h * 0.25f) to (w / 2 to h * 0.75f)
            else -> return say("  swipe left, right, up or down")
        }
        val downTime = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, t: Float, at: Long) = MotionEvent.obtain(downTime, at, action,
            from.first + (to.first - from.first) * t, from.second + (to.second - from.second) * t, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN, 0f, downTime)
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            event(MotionEvent.ACTION_MOVE, i / 10f, android.os.SystemClock.uptimeMillis())
        }
        event(MotionEvent.ACTION_UP, 1f, android.os.SystemClock.uptimeMillis())
    }

    // ---- Android's part: activities started, finished and resumed ----

    /** Runs the main looper for [time] of the app's clock while the background calls go on, and follows the activities. */
    private fun settle(time: Duration) {
        // The app's clock keeps step with the real one, in which the background calls and the servers answer.
        val end = System.nanoTime() + time.toNanos()
        var last = System.nanoTime()
        do {
            Thread.sleep(20)
            val now = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
            last = now
            followActivities()
        } while (System.nanoTime() < end)
    }

    private fun followActivities() {
        // Android's record of the activities started, kept for the whole app; any activity's shadow reads it.
        val record = shadowOf(stack.lastOrNull()?.controller?.get() ?: return)
        while (true) {
            val next = record.nextStartedActivityForResult ?: break
            open(next.intent, ShadowActivityStart(next.intent, next.requestCode))
        }
        for (screen in stack.toList().reversed()) {
            val activity = screen.controller.get()
            if (activity.isFinishing || activity.isDestroyed) close(screen)
        }
    }

    private fun open(intent: Intent, started: ShadowActivityStart?) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            say("  (the app asks another app to handle ${intent.action ?: ""} ${intent.data ?: intent.component ?: ""}: there is none here)")
            return
        }
        val type = Class.forName(info.name).asSubclass(Activity::class.java)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { it.controller.get().finish() }
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val existing = stack.indexOfLast { type.isInstance(it.controller.get()) }
            if (existing >= 0) stack.drop(existing + 1).forEach { it.controller.get().finish() }
        }
        stack.lastOrNull()?.controller?.pause()
        val controller = Robolectric.buildActivity(type, intent)
        stack += Screen(controller, started)
        controller.setup()
        say("  [opened ${type.simpleName}]")
        stack.dropLast(1).lastOrNull()?.controller?.let { if (!it.get().isFinishing) it.stop() }
    }

    private fun close(screen: Screen) {
        val index = stack.indexOf(screen)
        val wasTop = index == stack.size - 1
        val activity = screen.controller.get()
        stack.remove(screen)
        if (wasTop) screen.controller.pause()
        val below = stack.lastOrNull()
        if (wasTop && below != null) {
            screen.started?.takeIf { it.requestCode >= 0 }?.let {
                shadowOf(below.controller.get()).receiveResult(it.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            below.controller.restart().resume().topActivityResumed(true)
        }
        screen.controller.stop().destroy()
        say("  [closed ${activity.javaClass.simpleName}]")
        if (stack.isEmpty()) say("  [the app has no screen left]")
    }

    // ---- what the user sees ----

    private fun show(step: String) {
        synchronized(SizedWebView.told) { SizedWebView.told.forEach { say("  (the app tells the page: ${it.take(2000)})") }; SizedWebView.told.clear() }
        shadowOf(app).shownToasts.drop(toastsSeen).forEach { say("  (toast: \"${toastText(it)}\")") }
        toastsSeen = shadowOf(app).shownToasts.size
        val activity = top() ?: return say("(no screen)")
        say("== ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.supportFragmentManager?.let { fragments(it, "  ") }
        val roots = windows().reversed()
        roots.forEach { root ->
            say("  -- window ${root.javaClass.simpleName} ${root.width}x${root.height}")
            tree(root, "    ")
        }
        roots.lastOrNull()?.let { check(it) }
        draw(roots, step)
    }

    private fun toastText(toast: Toast): String =
        toast.view?.let { all(it).filterIsInstance<TextView>().joinToString(" ") { t -> t.text.toString() } }?.takeIf { it.isNotBlank() }
            ?: ShadowToast.getTextOfLatestToast().takeIf { toast === ShadowToast.getLatestToast() }.orEmpty()

    private fun fragments(manager: FragmentManager, indent: String) {
        manager.fragments.filter { it.isAdded && !it.isHidden && (it.isVisible || it is DialogFragment) }.forEach { f: Fragment ->
            say("$indent${if (f is DialogFragment) "dialog " else "fragment "}${f.javaClass.name}")
            fragments(f.childFragmentManager, "$indent  ")
        }
    }

    private fun tree(view: View, indent: String) {
        if (!view.isShown) return
        val id = idName(view)?.let { " #$it" } ?: ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"${it.toString().replace("\n", "\\n")}\"" } ?: ""
        val hint = (view as? EditText)?.hint?.takeIf { view.text.isEmpty() }?.let { " (hint \"$it\")" } ?: ""
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        say("$indent${view.javaClass.simpleName}$id$text$hint [${location[0]},${location[1]} ${view.width}x${view.height}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), "$indent  ")
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun idName(view: View): String? =
        // An id made at run time (View.generateViewId) names no resource.
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun draw(roots: List<View>, step: String) {
        val base = roots.firstOrNull() ?: return
        if (base.width == 0 || base.height == 0) return
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        roots.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            val baseAt = IntArray(2).also { base.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate((at[0] - baseAt[0]).toFloat(), (at[1] - baseAt[1]).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val name = "%02d-%s.png".format(shot++, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40))
        FileOutputStream(File(out, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        say("  (drawn to ${out.path}/$name)")
    }
}
