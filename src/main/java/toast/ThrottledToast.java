/*
 * Shows toasts by building a new platform Toast for each message, inflating a custom layout on API
 * levels above 29, and skipping a message shown again within two seconds. createToast extends the
 * base toast with that layout and centred gravity. showInternal then cancels the current toast,
 * builds a fresh one that keeps the old gravity, fills it through setMessage and shows it. The
 * static failed flag is shared by all instances, so one error turns off the custom layout from
 * then on.
 */
package toast;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.context.AppContext;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.R;

import java.util.HashMap;

/**
 * 自定义Toast实现类
 * 
 * 支持自定义布局显示，并添加了短时间内重复消息的去重逻辑
 * 
 * 功能特性：
 * 1. 自定义布局显示Toast消息
 * 2. 防止短时间内重复显示相同消息
 * 3. API 29之后的版本（高于29）使用自定义View（失败后降级）
 * 4. 自动选择合适的Toast显示时长
 * 
 * 去重策略：
 * - 记录最近显示的消息内容和时间
 * - 如果2秒内显示相同消息，则跳过本次显示
 */
public class ThrottledToast extends BaseToast {
    
    /** 日志标签 */
    public static String TAG = "MToaster";
    
    /** 标记自定义View显示失败（运行时异常标志） */
    public static boolean failed = false;
    
    /** 重复消息检测时间间隔 - 2秒 */
    public static final long DEDUP_INTERVAL_MS = 2000;

    /** 最近显示的消息及其显示时间 */
    public HashMap<CharSequence, Long> recentMessages = new HashMap<>();

    /**
     * 创建自定义Toast实例
     * 
     * @return 新的自定义Toast实例
     */
    public static ThrottledToast create(){
        ThrottledToast throttledToast = new ThrottledToast();
        throttledToast.createToast();
        return throttledToast;
    }

    /**
     * 创建自定义Toast实例并设置重力位置
     * 
     * @param gravity 重力方向
     * @param xOffset X轴偏移量
     * @param yOffset Y轴偏移量
     * @return 配置好的自定义Toast实例
     */
    public static ThrottledToast createWithGravity(int gravity, int xOffset, int yOffset) {
        ThrottledToast throttledToast1 = ThrottledToast.create();
        throttledToast1.setGravity(gravity, xOffset, yOffset);
        return throttledToast1;
    }

    /**
     * 内部显示方法，重写父类的showInternal方法
     * 
     * 添加了重复消息去重逻辑：
     * - 检查消息是否在最近2秒内已显示过
     * - 如果重复则跳过显示
     * - 自动选择合适的显示时长（长消息使用LENGTH_LONG）
     * 
     * @param message 要显示的消息内容
     * @param remigrate 此实现中未使用，每次都会重新创建Toast
     * @param duration 显示时长
     */
    @Override
    public void showInternal(CharSequence message, boolean remigrate, int duration) {
        try {
            // 检查消息是否在最近2秒内已显示过，避免重复显示
            if (recentMessages.containsKey(message)) {
                long lastShown = recentMessages.get(message);
                if (System.currentTimeMillis() - lastShown < DEDUP_INTERVAL_MS) {
                    return; // 消息在最近2秒内已显示过，直接返回
                }
            }

            // 取消当前显示的Toast
            int gravity = toast.getGravity();
            int xOffset = toast.getXOffset();
            int yOffset = toast.getYOffset();
            // Gravity and offsets are copied before the toast is replaced, because createToast
            // resets them to centre. Restoring them keeps any placement set through setGravity or
            // createWithGravity.
            toast.cancel();
            // 创建新的Toast
            createToast();
            toast.setGravity(gravity, xOffset, yOffset);
            // 设置消息内容
            setMessage(message);
            
            // 根据消息长度自动调整显示时长
            if (message != null && message.length() > 9 && duration == LENGTH_SHORT) {
                // For example, a 10-character message requested with LENGTH_SHORT is shown with
                // LENGTH_LONG, while a 9-character one stays short. An explicit LENGTH_LONG
                // request passes through unchanged.
                toast.setDuration(LENGTH_LONG);
            } else {
                toast.setDuration(duration);
            }
            
            // 显示Toast
            toast.show();
            
            // 更新最近显示消息记录
            recentMessages.clear();
            // The time is recorded only after show returns. If an earlier step throws, the message
            // is not throttled on the next attempt.
            recentMessages.put(message, System.currentTimeMillis());
        } catch (Throwable e) {
            MDLog.printErrStackTrace(TAG, e);
            // Any error in this method, not only one from the custom view, sets the shared flag.
            // After that, every instance uses plain setText and skips the custom layout.
            failed = true; // 标记显示失败，后续使用降级方案
        }
    }

    /**
     * 检查是否可以使用自定义View
     * 
     * 条件：
     * 1. Android版本 > API 29 (Android 10)
     * 2. 之前没有显示失败过
     * 
     * @return 是否可以使用自定义View
     */
    public boolean canUseCustomView() {
        // Greater than Q means API 30 and above.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !failed;
    }

    /**
     * 设置Toast消息内容
     * 
     * 根据是否可以使用自定义View选择不同的设置方式：
     * - 自定义View：设置到指定的TextView上
     * - 降级方案：直接使用Toast的默认setText方法
     * 
     * @param message 要设置的消息内容
     */
    public final void setMessage(CharSequence message){
        try {
            if (!canUseCustomView()) {
                // 降级到标准Toast显示
                toast.setText(message);
                return;
            }
            
            // 设置自定义View上的消息
            View view = toast.getView();
            // If the view is not a ViewGroup, or the id does not resolve to a TextView, no text is
            // set and no fallback runs.
            if (view instanceof ViewGroup) {
                View view1 = view.findViewById(R.id.tv_toast_message);
                if (view1 instanceof TextView) {
                    ((TextView) view1).setText(message);
                    return;
                }
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace(TAG, e);
            failed = true; // 标记自定义View失败
        }
    }

    /**
     * 应用自定义布局
     * 
     * 在可以使用自定义View时设置自定义的Toast布局文件
     */
    public final void applyCustomLayout(){
        try {
            if (!canUseCustomView()) {
                return;
            }
            
            // 设置自定义布局
            LayoutInflater layoutInflater = LayoutInflater.from(AppContext.getContext());
            // The layout is inflated without a parent, and it replaces the default view built by
            // Toast.makeText.
            toast.setView(layoutInflater.inflate(R.layout.custom_toast_layout, null));
        } catch (Throwable e) {
            MDLog.printErrStackTrace(TAG, e);
        }
    }

    /**
     * 创建Toast实例，重写父类方法
     * 
     * 在父类创建的基础上：
     * 1. 应用自定义布局
     * 2. 设置默认的重力位置（中心）
     */
    @Override
    public void createToast(){
        // The base class builds the Toast from appContext and patches its handler on API 25. The
        // custom layout and centred gravity, with an x offset of -1, are applied on top of that.
        super.createToast();
        // 应用自定义布局
        applyCustomLayout();
        // 默认在屏幕中央显示
        toast.setGravity(Gravity.CENTER, -1, 0);
    }
}
