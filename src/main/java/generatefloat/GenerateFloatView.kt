/*
 * Shows image-generation progress in a floating overlay window that the user can drag around the
 * screen and that glides to the nearer side edge on release. Touch events move the window through
 * WindowManager.updateViewLayout, using the layout params passed in through setParams. A release
 * that barely moved counts as a tap and is hit-tested against the close button and the root.
 * Generation changes arrive over EventBus, trigger a fetch on the view's coroutine scope and are
 * rendered by setData. The view registers with EventBus and the app lifecycle when constructed,
 * and releases both, plus its scope, on detach.
 */
package generatefloat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.galravan.mdlog.MDLog
import com.dd.base.CommonParam
import com.dd.base.event.AllEvent
import com.hjq.shape.layout.ShapeFrameLayout
import com.talvetra.miraimind.R
import com.talvetra.miraimind.advancedimage.activity.GenerateDetailActivity
import com.talvetra.miraimind.event.GenerateImageChange
import com.talvetra.miraimind.main.MainApi
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean
import app.ui.res.UiUtils
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.netlib.NetLib
import app.net4.ApiResponses
import app.lifecycle2.AppStatusLifecycle
import app.lifecycle2.AppStateListener
import app.binding2.GenerateNoticeLayoutBinding
import coroutine.CoroutineContextProvider
import floatwindow.FloatWindowController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.hjq.permissions.XXPermissions
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GenerateFloatView : ShapeFrameLayout, AppStateListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var binding: GenerateNoticeLayoutBinding?=null
    /**
     * Latest finger position in screen pixels, with Y shifted up by the visible frame's top so it
     * matches window coordinates.
     */
    private var touchRawX = 0f
    private var touchRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Where the finger landed inside this view; subtracting it keeps that same point under the
     * finger while dragging.
     */
    private var downOffsetX = 0f
    private var downOffsetY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var dragging = false
    private var touchSlop = 0f
    /**
     * Pixel tolerance on each axis between down and the last move for a release to count as a tap.
     */
    private val clickSlop = 10f
    /**
     * Pixels moved per step of the edge slide, and the rounding unit for the step count.
     */
    private val cellSpacing = 30
    /**
     * Built while the view is constructed, so its messages run on that thread's looper, which is
     * where the window is updated.
     */
    private val handler = FloatMoveHandler()
    private var rotating = false
    /**
     * Set on detach; updateWindowPosition checks it so no layout updates are sent afterwards.
     */
    private var detached = false
    /**
     * Stays null until setParams is called; until then the move methods have nothing to apply.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    private var windowManager: WindowManager? = null
    /**
     * The SupervisorJob keeps one failed fetch from cancelling later ones, and cancelling the
     * scope on detach drops any fetch still running.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineContextProvider.provide())

    /**
     * Hit-test candidates in order, so the close button wins over the root where they overlap.
     */
    private var views: ArrayList<View> = arrayListOf()

    init {
        // Order matters: collectTouchViews and the posted syncHeight need the binding that
        // inflateLayout creates.
        initView(context)
    }

    /**
     * The listener added here is removed in onDetachedFromWindow; touchSlop is the platform
     * distance a move must exceed before it counts as a drag.
     */
    private fun initWindow(){
        AppStatusLifecycle.addListener(this)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Stops at the first candidate whose screen rectangle holds the release point; a release
     * outside all of them does nothing.
     */
    private fun setClick( ev: MotionEvent){
        for (view in views) {
            val id = findClickedViewId(view, ev.rawX.toInt(), ev.rawY.toInt())
            if (id != -1) {
                handleClickId(id)
                break
            }
        }
    }
    /**
     * Runs after tvStatus has been laid out, so its height reflects the new text; more than 50 px
     * selects the taller sizes.
     */
    private fun updateMargins(bean: GenerateFloatBean) {
        binding?.ivStatus?.layoutParams?.let { params ->
            if (params is ViewGroup.MarginLayoutParams) {
                val statusHeight = binding?.tvStatus?.height!!
                // More than 50 px while generating gives a 16dp top margin; every other case gives
                // 22dp.
                params.topMargin = if (statusHeight > 50) {
                    if (bean.generatingCount > 0) DensityUtils.dpToPx(16)
                    else DensityUtils.dpToPx(22)
                } else {
                    DensityUtils.dpToPx(22)
                }
                binding?.ivStatus?.layoutParams = params
            }
        }

        binding?.flContainer?.let { layout ->
            layout.layoutParams.let { params ->
                params.height = binding?.tvStatus?.height!!.let {
                    // Container height is 108dp when tall and the count is visible, 100dp when
                    // tall without the count, and 96dp otherwise.
                    when {
                        it > 50 -> if (binding?.tvCount?.visibility == View.VISIBLE) {
                            DensityUtils.dpToPx(108)
                        } else {
                            DensityUtils.dpToPx(100)
                        }
                        else -> DensityUtils.dpToPx(96)
                    }
                }
                layout.layoutParams = params
            }
        }
    }

    // Moves the window step by step to the nearer horizontal screen edge.
    fun slideToEdge(rawX: Int, rawY: Int) {

        // Runs on a plain thread so the 20 ms sleeps don't block the UI; each step is posted to
        // the handler, which clamps it and applies it.
        object : Thread() {
            override fun run() {
                val dm = DisplayMetrics()
                windowManager?.defaultDisplay?.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val viewWidth = this@GenerateFloatView.width
                val x = rawX - downOffsetX
                val y = rawY - downOffsetY
                val absX = x.toInt()
                var count: Int
                var i: Int
                var mm: Int
                // Gap between the view's right side and the screen's right edge; the shorter of
                // this gap and absX decides the direction.
                val right = screenWidth - absX - viewWidth
                when {
                    right < absX -> {
                        // Example: width 1080, view 200, absX 700 gives right 180, so 6 steps of
                        // 30 move X from 730 to 880, with no remainder step.
                        count = right / cellSpacing
                        if (right % cellSpacing > 0) {
                            count++
                        }
                        i = 1
                        mm = absX
                        while (i <= count) {
                            mm += cellSpacing
                            val message = handler.obtainMessage()
                            message.arg1 = mm
                            message.arg2 = y.toInt()
                            message.sendToTarget()

                            try {
                                sleep(20L)
                            } catch (e: InterruptedException) {
                                MDLog.printErrStackTrace("momo", e)
                            }

                            i++
                        }
                    }
                    else -> {
                        // Example: absX 100 gives 3 full steps plus one for the remainder of 10,
                        // so 4 steps. The last target is −20, which the handler clamps to 0.
                        count = absX / cellSpacing
                        if (absX % cellSpacing > 0) {
                            count++
                        }
                        i = 1
                        mm = absX
                        while (i <= count) {
                            mm -= cellSpacing
                            val message = handler.obtainMessage()
                            message.arg1 = mm
                            message.arg2 = y.toInt()
                            message.sendToTarget()

                            try {
                                sleep(20L)
                            } catch (e: InterruptedException) {
                                MDLog.printErrStackTrace("momo", e)
                            }

                            i++
                        }
                    }
                }
            }
        }.start()
    }

    override fun onForeground(activity: Activity) {
    }

    @SuppressLint("HandlerLeak")
    inner class FloatMoveHandler : Handler() {
        /**
         * Applies one slide step with the same bounds as a drag: X from 0 to the screen width
         * minus 95dp, and Y from 44dp to the screen height minus the view height minus 152dp.
         */
        override fun handleMessage(msg: Message) {
            val x = msg.arg1
            val y = msg.arg2
            val boundedX = x.coerceIn(0, ResourceUtils.getScreenWidth() - DensityUtils.dpToPx(95))

            val statusBarHeight = DensityUtils.dpToPx(44)
            val viewHeight = height
            val navigationBarHeight = DensityUtils.dpToPx(152)
            val boundedY = y.coerceIn(statusBarHeight, ResourceUtils.getScreenHeight() - viewHeight - navigationBarHeight)

            layoutParams?.apply {
                this.x = boundedX
            }
            layoutParams?.apply {
                this.y = boundedY
            }

            // Exceptions from the update are logged rather than propagated.
            try {
                windowManager?.updateViewLayout(this@GenerateFloatView, layoutParams)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("momo", e)
            }
        }
    }

    /**
     * Top of the visible display frame, used to convert raw touch Y into window Y.
     */
    fun getStatusBarHeight(): Int {
       val r = Rect()
        getWindowVisibleDisplayFrame(r)
        return r.top
    }

    /**
     * Each time an activity starts, the overlay permission is checked again; if it is denied, the
     * spinner stops and the window is dismissed, otherwise the view is shown again.
     */
    override fun onStarted(activity: Activity) {
        val noPermission: List<String> = XXPermissions.getDenied(context, Manifest.permission.SYSTEM_ALERT_WINDOW)
        if (noPermission.isNotEmpty()) {
            stopRotation()
            FloatWindowController.instance.dismiss()
        }else{
            visibility = VISIBLE
        }
    }

    fun initView(context: Context){
        EventBus.getDefault().register(this)
        inflateLayout(context)
        initWindow()
        collectTouchViews()
        binding?.root?.post { syncHeight() }
    }

    /**
     * The !! calls throw if inflation has not produced a binding; the isEmpty check keeps repeated
     * calls from adding duplicates.
     */
    fun collectTouchViews(){
        if (views.isEmpty()) {
            views.add(binding?.ivMyClose!!)
            views.add(binding?.flMyRoot!!)
        }
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Only hides the view; onStarted makes it visible again.
     */
    override fun onBack() {
        visibility = GONE
    }

    /**
     * Undoes what initView and initWindow set up, and marks the view detached before anything else
     * so late move calls return early.
     */
    override fun onDetachedFromWindow() {
        detached = true
        scope.cancel()
        AppStatusLifecycle.removeListener(this)
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super@GenerateFloatView.onDetachedFromWindow()
    }

    /**
     * Ignored unless the float is showing. It vibrates, then fetches on IO; runCatching swallows
     * failures, and a null payload leaves the views unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenerateImageChange(event: GenerateImageChange) {
        if (FloatWindowController.instance.isShowing()) {
            vibrate2()
            scope.launch(Dispatchers.IO) {
                runCatching {
                    val data = ApiResponses.getData(
                        NetLib.getService(MainApi::class.java)
                            .getGenerateData(CommonParam(emptyMap()))
                    )
                    data?.let {
                        withContext(Dispatchers.Main) {
                            setData(it)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileCardEvent(event: AllEvent) {
        // Any AllEvent with this name closes the float.
        if (event.name == "GENERATION_WINDOW_SWITCH_CLOSE") {
            FloatWindowController.instance.dismiss()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Resets the drag state; both the down point and the current point get the same
            // status-bar correction.
            MotionEvent.ACTION_DOWN -> {
                downOffsetX = ev.x
                downOffsetY = ev.y
                downRawX = ev.rawX
                downRawY = ev.rawY - getStatusBarHeight()
                touchRawX = ev.rawX
                touchRawY = ev.rawY - getStatusBarHeight()
                lastRawX = touchRawX
                lastRawY = touchRawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val rawX = ev.rawX
                val rawY = ev.rawY
                val deltaX = rawX - lastRawX
                val deltaY = rawY - lastRawY

                // Once the distance from the last recorded point reaches touchSlop, dragging stays
                // true until the next down.
                if (!dragging) {
                    dragging = sqrt(deltaX * deltaX + deltaY * deltaY) >= touchSlop
                }
                if (dragging) {
                    lastRawX = rawX
                    lastRawY = rawY
                }
                touchRawX = ev.rawX
                touchRawY = ev.rawY - getStatusBarHeight()
                // The window follows the finger on every move event, whether or not dragging has
                // been detected.
                updateWindowPosition()
            }
            MotionEvent.ACTION_UP -> {
                // Tap test: the release counts as a tap when the last move stayed within clickSlop
                // of the down point on both axes.
                if (abs(downRawX - touchRawX) < clickSlop && abs(downRawY - touchRawY) < clickSlop) {
                    setClick(ev)
                } else {
                    touchRawX = ev.rawX
                    touchRawY = ev.rawY - getStatusBarHeight()
                    // Otherwise the release point becomes the start of the slide toward the nearer
                    // edge.
                    slideToEdge(touchRawX.toInt(), touchRawY.toInt())
                }
            }
        }
        // The return value comes from the superclass, so this view does not force itself to
        // consume the gesture.
        return super.onTouchEvent(ev)
    }
    fun inflateLayout(context: Context){
        // Inflates with this view as the parent, so the layout's views become its children.
        binding = GenerateNoticeLayoutBinding.bind( LayoutInflater.from(this.context)
            .inflate(R.layout.layout_generate_notice, this))
    }
    /**
     * Compares the raw touch point with the view's on-screen rectangle; a null view or a miss
     * returns −1.
     */
    fun findClickedViewId(view: View?, rawX: Int, rawY: Int): Int {
        view?.let {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewRect = Rect(
                location[0],
                location[1],
                location[0] + view.width,
                location[1] + view.height
            )
            return if (viewRect.contains(rawX, rawY)) view.id else -1
        }
        return -1
    }



    /**
     * Any id other than the close button opens the detail screen from the top activity, unless
     * that screen is already on top.
     */
    fun handleClickId(viewId: Int) {
        if (viewId == R.id.ivMyClose) {
            stopRotation()
            FloatWindowController.instance.dismiss()
        } else {
            val topActivity = AppStatusLifecycle.getTopActivity()
            topActivity?.let { activity ->
                if (activity is GenerateDetailActivity) return
                GenerateDetailActivity.start(activity)
            }
        }
    }

    /**
     * A positive count shows the count, the progress icon and the spinner; zero or less shows the
     * success icon and text and hides the count.
     */
    fun setData(bean: GenerateFloatBean) {
        if (bean.generatingCount > 0) {
            binding?.tvCount?.visibility = VISIBLE
            binding?.tvCount?.text = bean.generatingCount.toString()
            binding?.ivStatus?.setImageResource(R.drawable.ic_generate_progress)
            binding?.tvStatus?.text = UiUtils.getString(R.string.generating)
        } else {
            binding?.ivStatus?.setImageResource(R.drawable.ic_generate_success)
            binding?.tvCount?.visibility = GONE
            binding?.tvStatus?.text = UiUtils.getString(R.string.Completed)
            binding?.tvCount?.text=""
        }

        // Posted so the margin and height logic reads tvStatus after it has been laid out with the
        // new text.
        binding?.tvStatus?.post { updateMargins(bean) }
        if (bean.generatingCount > 0) startRotation() else stopRotation()
    }

    fun setParams(params: WindowManager.LayoutParams?) {
        layoutParams = params
    }

    fun startRotation() {
        // The rotating flag keeps repeated calls from restarting an animation that is already
        // running.
        if (!rotating) {
            rotating = true
            binding?.ivStatus?.clearAnimation()
            // One full turn around the icon's center every 3 s, at constant speed, repeating until
            // stopRotation clears it.
            val anim = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatMode = Animation.RESTART
                repeatCount = Animation.INFINITE
            }
            binding?.ivStatus?.startAnimation(anim)
        }
    }

    fun stopRotation() {
        rotating = false
        binding?.ivStatus?.clearAnimation()
    }

    fun updateWindowPosition() {
        // Returns early once the view has been detached.
        synchronized(this) {
            if (detached) return
        }
        val location = IntArray(2)
        binding?.root?.getLocationOnScreen(location)

        // Same bounds as FloatMoveHandler: X from 0 to the screen width minus 95dp.
        layoutParams?.apply {
            x = (touchRawX - downOffsetX).toInt().coerceIn(
                minimumValue = 0,
                maximumValue = ResourceUtils.getScreenWidth() - DensityUtils.dpToPx(95)
            )
        }

        // Y is kept between 44dp and the screen height minus the view height minus 152dp.
        layoutParams?.apply {
            y = (touchRawY - downOffsetY).toInt().coerceIn(
                minimumValue = DensityUtils.dpToPx(44),
                maximumValue = ResourceUtils.getScreenHeight() - this@GenerateFloatView.height - DensityUtils.dpToPx(152)
            )
        }

        // Exceptions from the update are ignored, so a failed update does not interrupt touch
        // handling.
        try {
            windowManager?.updateViewLayout(this,layoutParams)
        } catch (e: Exception) {

        }
    }
    /**
     * A 500 ms vibration using the top activity's vibrator service; it does nothing when there is
     * no top activity.
     */
    fun vibrate2() {
        val topActivity = AppStatusLifecycle.getTopActivity()
        topActivity?.let { activity ->
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(500L)
        }
    }

    /**
     * Runs once after the first layout pass and gives flMyRoot the same height as this view.
     */
    private fun syncHeight(){
        val height = height
        val view = binding?.flMyRoot
        if (view != null) {
            val layoutParams = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.height = height
            view.layoutParams = layoutParams
        }

    }

}
