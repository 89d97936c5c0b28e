/*
 * Floating notice card that shows a title, text and avatar, opens a route when tapped, and can be
 * swiped upward to dismiss. Call bind to supply data and callbacks. The touch handlers then track
 * an upward drag, moving and fading the view. On release, the view either animates off the top
 * through dismiss, which then runs onDismiss, or returns to rest through slideBack. isDragging
 * blocks taps during a drag. isDismissing blocks every later touch and any repeat dismissal.
 */
package app.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.binding2.PhoneChatNoticeBinding
import app.lifecycle2.AppStatusLifecycle
import app.router.RouteBuilderFactory
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.LiveFloatDataBean
import kotlin.math.abs

/**
 * 手机聊天悬浮消息通知
 */
class PhoneChatNoticeFloatView : FrameLayout {
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private var binding: PhoneChatNoticeBinding? = null
    private var onSwipeStart: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    /**
     * Minimum movement in pixels before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var lastTouchY = 0f
    private var isDragging = false
    /**
     * Set by dismiss and never cleared, so an instance dismisses at most once.
     */
    private var isDismissing = false

    fun dismiss() {
        if (isDismissing) return
        isDismissing = true
        // Moves the view fully above its own top plus 20px. For example, a height of 120 gives a
        // target of -140.
        val targetY = -height.toFloat() - 20f
        animate()
            .translationY(targetY)
            .alpha(0f)
            .setDuration(180L)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                // onDismiss runs only after the exit animation has finished.
                override fun onAnimationEnd(animation: Animator) {
                    onDismiss?.invoke()
                }
            })
            .start()
    }

    fun slideBack() {
        animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(180L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * With a null context no binding is created, and bind then stores only the callbacks.
     */
    fun initViews(context: Context?) {
        if (context == null) {
            return
        }
        // inflate with this as root attaches the layout to the view and returns the view, so bind
        // finds its children.
        binding = PhoneChatNoticeBinding.bind(
            LayoutInflater.from(getContext())
                .inflate(R.layout.layout_phone_chat_notice, this)
        )
    }

    fun bind(
        bean: LiveFloatDataBean,
        onSwipeStart: (() -> Unit)? = null,
        onDismiss: () -> Unit,
    ) {
        this.onSwipeStart = onSwipeStart
        this.onDismiss = onDismiss
        binding?.let { viewBinding ->
            viewBinding.tvName.text = bean.title
            viewBinding.tvContent.text = bean.content
            Glide.with(viewBinding.ivAvatar)
                .load(bean.icon)
                .into(viewBinding.ivAvatar)

            viewBinding.llRoot.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Taps are ignored if throttled, or while a drag or dismissal is in
                        // progress.
                        if (ClickThrottle.isFastClick()) {
                            return
                        }
                        if (isDragging || isDismissing) {
                            return
                        }
                        SensorLogger.logPv(hashMapOf(), "mobile_push_click")
                        // With no top activity the tap does nothing, and onDismiss is not called.
                        val activity = AppStatusLifecycle.getTopActivity() ?: return
                        RouteBuilderFactory.create(bean.gotoAction, activity).execute()
                        // Dismisses directly, without the slide-out animation.
                        onDismiss()
                    }
                },
            )
        }
    }

    /**
     * Returning false on down lets the child handle taps. The gesture is taken over only for an
     * upward, mostly vertical move past the slop. For example, with a slop of 24, dy of -30 and dx
     * of 10, the view starts dragging. Downward moves are never intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isDismissing) return true
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                lastTouchY = ev.y
                isDragging = false
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = ev.y - touchDownY
                val deltaX = ev.x - touchDownX
                if (!isDragging && abs(deltaY) > touchSlop && abs(deltaY) > abs(deltaX)) {
                    if (deltaY < 0) {
                        isDragging = true
                        lastTouchY = ev.y
                        onSwipeStart?.invoke()
                        // Stops the parent from stealing the rest of this gesture.
                        parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isDismissing) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                lastTouchY = event.y
                // Consumes the down so this view keeps receiving the gesture.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    val deltaY = event.y - touchDownY
                    val deltaX = event.x - touchDownX
                    if (abs(deltaY) > touchSlop && abs(deltaY) > abs(deltaX) && deltaY < 0) {
                        isDragging = true
                        onSwipeStart?.invoke()
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Leaves the move unconsumed until it qualifies as an upward drag.
                        return isDragging
                    }
                }
                if (isDragging) {
                    val currentY = event.y
                    // Incremental delta since the last event, so translation follows the finger.
                    val dy = currentY - lastTouchY
                    lastTouchY = currentY
                    // Clamped at 0 so the card can never be pulled below its resting position.
                    val newTy = (translationY + dy).coerceAtMost(0f)
                    translationY = newTy
                    // Height is coerced to at least 1 to avoid dividing by zero before layout. For
                    // example, with a height of 200 and ty of -100, progress is -0.5 and alpha is
                    // 0.5. At ty -180, alpha clamps to 0.3.
                    val progress = newTy / height.coerceAtLeast(1)
                    alpha = (1f + progress).coerceIn(0.3f, 1f)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // With a height of 200 the threshold is 70. A release at -80 dismisses, while
                    // a release at -50 slides back.
                    val threshold = height * 0.35f
                    if (translationY <= -threshold) {
                        dismiss()
                    } else {
                        slideBack()
                    }
                    return true
                }
            }
        }
        // Events outside a drag fall through to the default handling.
        return super.onTouchEvent(event)
    }
}
