package toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.context.AppContext;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import java.lang.reflect.Field;

/**
 * Toast显示工具基类
 * 
 * 提供统一的Toast显示接口，自动适配主线程和子线程
 * 主要特性：
 * 1. 自动适配主线程和子线程的Toast显示
 * 2. 支持自定义View的Toast显示
 * 3. 防止重复显示相同内容的Toast（由子类实现）
 * 4. API兼容性处理，防止系统Toast导致的崩溃
 * 5. 可配置的显示时长和位置
 * 
 * 使用流程：
 * 1. enable(Context) - 初始化，传入上下文
 * 2. show系列方法 - 显示Toast消息
 * 3. release() - 释放资源（可选）
 * 
 * 线程处理：
 * - 主线程：直接显示Toast
 * - 子线程：通过Handler发送消息到主线程显示
 * - 前台检测：只在应用前台时显示Toast，避免后台显示
 */
public class BaseToast {
    
    /** 子线程请求：带异常保护、指定时长的显示 */
    public static final int MSG_TOAST_SAFE = 1365;
    
    /** 子线程请求：默认样式的显示 */
    public static final int MSG_TOAST_TEXT = 1366;
    
    /** 子线程请求：指定时长的显示 */
    public static final int MSG_TOAST_DELAYED = 1367;
    
    /** 调试标志 */
    public static final boolean DEBUG = false;
    
    /** 短时间显示常量 - 对应系统Toast.LENGTH_SHORT */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    
    /** 长时间显示常量 - 对应系统Toast.LENGTH_LONG */
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    
    /** 默认显示时长常量 */
    public static final int DEFAULT_DURATION = LENGTH_SHORT;
    
    /** 上下文 - 用于创建Toast实例 */
    public static Context appContext;
    
    /** Toast单例实例 - 复用Toast对象 */
    public static BaseToast instance;
    
    /**
     * 主线程Handler - 处理子线程发送的Toast显示请求
     * 确保所有UI操作都在主线程中执行
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        // Each case below forwards to the same path the calling method would take on the main
        // thread, so queued and direct shows behave alike.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOAST_SAFE:
                    // 带异常保护的显示
                    showWithDuration((CharSequence) msg.obj, msg.arg1);
                    break;
                case MSG_TOAST_TEXT:
                    // 默认样式显示
                    showPosted((CharSequence) msg.obj);
                    break;
                case MSG_TOAST_DELAYED:
                    // 指定时长显示
                    showPostedWithDuration((CharSequence) msg.obj, msg.arg1);
                    break;
            }
        }
    };
    
    /** 系统Toast实例 - 实际的Toast显示对象 */
    public Toast toast = null;

    /**
     * 自定义Handler - 防止BadTokenException崩溃
     * 
     * Toast显示可能因为token无效而抛出异常，
     * 这个Handler捕获并记录BadTokenException，避免应用崩溃
     */
    public static class SafeHandler extends Handler {
        /** 委托的原始Handler */
        public Handler delegate;

        /**
         * 构造函数
         * 
         * @param delegate 原始的Handler实例
         */
        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // 委托给原始Handler处理消息
                delegate.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // 记录BadTokenException，防止应用崩溃
                MDLog.printErrStackTrace(BaseToast.class.getSimpleName(), e);
            }
        }
    }

    /**
     * Toast构造函数
     * 
     * 初始化Toast实例并进行必要的检查
     * 
     * @throws RuntimeException 如果没有调用enable()方法初始化
     */
    public BaseToast() {
        if (appContext == null) {
            // The message names doEnable, but the method that sets appContext is enable(Context).
            throw new RuntimeException("Showner not been activated. You must call 'doEnable(Context c)' method before");
        }
        // In a subclass this dispatches to the subclass's override before the subclass's own field
        // initialisers have run.
        createToast();
    }

    /**
     * 显示指定时长的Toast
     * 
     * 确保Toast在正确的线程中显示，并处理前台状态检测
     * 
     * @param text 要显示的文本内容
     * @param duration 显示时长（LENGTH_SHORT或LENGTH_LONG）
     */
    public static void postShowDelayed(CharSequence text, int duration) {
        // Unlike showDurationAsync, this path does no empty-text check and no exception guard.
        if(!AppContext.isForeground()){
            return;
        }
        if (AppContext.isMainThread()) {
            // 主线程：立即显示
            showImmediately(text, duration);
        } else {
            // 子线程：发送到主线程
            Message msg = new Message();
            msg.what = MSG_TOAST_DELAYED;
            msg.obj = text;
            msg.arg1 = duration;
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * 主线程中带异常保护地显示指定时长的Toast
     * 
     * @param text 要显示的文本内容
     * @param duration 显示时长
     */
    public static void showWithDuration(CharSequence text, int duration) {
        showSafely(text, duration);
    }

    /**
     * 主线程中显示默认样式的Toast
     * 
     * @param text 要显示的文本内容
     */
    public static void showPosted(CharSequence text) {
        showDefault(text);
    }

    /**
     * 主线程中显示指定时长的Toast
     * 
     * @param text 要显示的文本内容
     * @param duration 显示时长
     */
    public static void showPostedWithDuration(CharSequence text, int duration) {
        showImmediately(text, duration);
    }

    /**
     * 设置自定义View
     * 
     * @param view 自定义View
     */
    public static void setCustomView(View view) {
        // Throws NullPointerException if no show call has created instance yet; the view is also
        // replaced on the next show, since ThrottledToast recreates its Toast each time.
        instance.setView(view);
    }


    /**
     * 空实现
     */
    public static void showNothing(CharSequence text) {
    }

    /**
     * 空实现
     */
    public static void hideNothing(CharSequence text) {

    }

    /**
     * 激活Toast工具
     * 
     * 传入的context用于之后创建Toast
     * 
     * @param context 上下文
     */
    public static void enable(Context context) {
        BaseToast.appContext = context;
    }

    /**
     * 安全显示ThrottledToast
     * 
     * 捕获所有异常，防止Toast显示失败导致的崩溃
     * 显示完成后恢复原来的时长设置
     * 
     * @param text 要显示的文本内容
     * @param duration 显示时长
     */
    public static void showSafely(CharSequence text, int duration) {
        // Null or empty text returns before any Toast is created.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            // 创建Toast实例（如果不存在）
            if (instance == null){
                instance = ThrottledToast.create();
            }
            // 保存原始时长设置
            int oldDuration = instance.getDuration();
            // 显示Toast
            instance.showInternal(text, false, duration);
            // 恢复原始时长设置
            instance.setDuration(oldDuration);
        } catch (Throwable th) {
            // 捕获异常，标记显示失败并记录日志
            ThrottledToast.failed = true;
            Log4Android.getInstance().error(th);
        }
    }

    /**
     * 显示默认样式的Toast
     * 
     * @param text 要显示的文本内容
     */
    public static void showDefault(CharSequence text) {
        if (instance == null){
            // The singleton is created lazily on first use and is not synchronized; it is safe
            // only while every caller runs on the main thread, which the async entry points
            // ensure.
            instance = ThrottledToast.create();
        }
        instance.showText(text);
    }

    /**
     * 立即显示Toast
     * 
     * 显示完成后恢复原来的时长设置
     * 
     * @param text 要显示的文本内容
     * @param duration 显示时长
     */
    public static void showImmediately(CharSequence text, int duration) {
        if (instance == null){
            instance = ThrottledToast.create();
        }
        // 保存原始时长设置
        int oldDuration = instance.getDuration();
        // 显示Toast
        instance.showInternal(text, false, duration);
        // 恢复原始时长设置
        instance.setDuration(oldDuration);
    }

    /**
     * 修补API 25上Toast的BadTokenException问题
     * 
     * 通过反射将原始Handler替换为SafeHandler，捕获并记录异常
     * 
     * @param toast 需要修补的Toast实例
     */
    public static void patchToastHandler(Toast toast) {
        try {
            // 反射获取mTN字段
            Field field = Toast.class.getDeclaredField("mTN");
            // Reads the private mTN field of the platform Toast by reflection; if the field is
            // missing a NoSuchFieldException is caught and the toast stays unpatched.
            field.setAccessible(true);
            Object tn = field.get(toast);
            
            // 反射获取mHandler字段
            Field fieldHandler = tn.getClass().getDeclaredField("mHandler");
            fieldHandler.setAccessible(true);
            Handler handler = (Handler) fieldHandler.get(tn);
            
            // 替换为SafeHandler，防止BadTokenException
            fieldHandler.set(tn, new SafeHandler(handler));
        } catch (NoSuchFieldException e) {
            MDLog.printErrStackTrace(BaseToast.class.getSimpleName(), e);
        } catch (IllegalAccessException e) {
            MDLog.printErrStackTrace(BaseToast.class.getSimpleName(), e);
        } catch (Throwable e) {
            MDLog.printErrStackTrace(BaseToast.class.getSimpleName(), e);
        }
    }

    /**
     * 释放Toast单例对象
     * 
     * 清理缓存的Toast实例
     */
    public static void release() {
        // The next show creates a new instance; the old Toast is not cancelled and may still be on
        // screen.
        instance = null; // 清理实例，便于GC
    }

    /**
     * 显示字符串资源Toast
     * 
     * 使用默认的显示时长
     * 
     * @param resId 字符串资源ID
     */
    public static void showResource(int resId) {
        // Needs enable() to have been called first, or appContext is null and getString throws.
        show(BaseToast.appContext.getString(resId));
    }

    /**
     * 显示指定时长的字符串资源Toast
     * 
     * @param resId 字符串资源ID
     * @param duration 显示时长
     */
    public static void showResourceWithDuration(int resId, int duration) {
        showDurationAsync(BaseToast.appContext.getString(resId), duration);
    }

    /**
     * 使用默认时长显示Toast
     * 
     * @param text 要显示的文本内容
     */
    public static void show(CharSequence text) {
        showDurationAsync(text, DEFAULT_DURATION);
    }

    /**
     * 显示指定时长的Toast
     * 
     * 根据当前线程类型选择显示方式：
     * - 主线程：直接显示
     * - 子线程：发送到主线程排队显示
     * 
     * @param text 要显示的文本内容
     * @param duration 显示时长
     */
    public static void showDurationAsync(CharSequence text, int duration) {
        // 检查应用是否在前台，避免后台显示Toast
        if(!AppContext.isForeground()){
            return;
        }
        if (AppContext.isMainThread()) {
            // 主线程：直接显示
            showSafely(text, duration);
        } else {
            // 子线程：发送到主线程（不阻塞当前线程）
            Message msg = Message.obtain();
            msg.what = MSG_TOAST_SAFE;
            msg.obj = text;
            msg.arg1 = duration;
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * 显示对象转字符串的Toast
     * 
     * @param object 要显示的对象
     */
    public static void showObject(Object object) {
        showObjectWithDuration(object, DEFAULT_DURATION);
    }

    /**
     * 显示指定时长的对象Toast
     * 
     * @param object 要显示的对象
     * @param duration 显示时长
     */
    public static void showObjectWithDuration(Object object, int duration) {
        // A null object throws NullPointerException on the calling thread before any thread
        // switch.
        showDurationAsync(object.toString(), duration);
    }

    /**
     * 显示默认样式的字符串资源Toast
     * 
     * @param resId 字符串资源ID
     */
    public static void showResourceAsync(int resId) {
        showAsync(BaseToast.appContext.getString(resId));
    }

    /**
     * 显示指定时长的字符串资源Toast
     * 
     * @param resId 字符串资源ID
     * @param duration 显示时长
     */
    public static void showResourceAsyncWithDuration(int resId, int duration) {
        postShowDelayed(BaseToast.appContext.getString(resId), duration);
    }

    /**
     * 显示默认样式的Toast（不阻塞当前线程）
     * 
     * 根据当前线程类型选择显示方式：
     * - 主线程：直接显示
     * - 子线程：通过Handler发送到主线程显示
     * 
     * @param text 要显示的文本内容
     */
    public static void showAsync(CharSequence text) {
        // 检查应用是否在前台，避免后台显示Toast
        if(!AppContext.isForeground()){
            return;
        }
        
        if (AppContext.isMainThread()) {
            // 主线程：直接显示
            showDefault(text);
        } else {
            // 子线程：通过主线程Handler显示
            Message msg = new Message();
            msg.what = MSG_TOAST_TEXT;
            msg.obj = text;
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * 实例方法：显示字符串资源Toast（使用默认配置）
     * 
     * @param resId 字符串资源ID
     */
    public void showResourceId(int resId) {
        showText(BaseToast.appContext.getString(resId));
    }

    /**
     * 实例方法：显示文本Toast
     * 
     * @param text 要显示的文本内容
     */
    public void showText(CharSequence text) {
        showTextQuick(text, false);
    }

    /**
     * 实例方法：快速显示文本Toast
     * 
     * @param text 要显示的文本内容
     * @param reuse 未使用
     */
    public void showTextQuick(CharSequence text, boolean reuse) {
        // reuse is ignored and createNew is always false, so the base class reuses its Toast while
        // ThrottledToast recreates it anyway.
        showInternal(text, false, LENGTH_SHORT);
    }

    /**
     * 内部显示方法
     * 
     * @param text 要显示的文本内容
     * @param createNew 是否创建新的Toast实例
     * @param duration 显示时长
     */
    public void showInternal(CharSequence text, boolean createNew, int duration) {
        try {
            // 需要时创建新Toast实例
            if (createNew) {
                createToast();
            }
            // 设置Toast内容和属性
            toast.setText(text);
            // The duration set here stays on the Toast for later shows.
            toast.setDuration(duration);
            toast.show();
        } catch (Throwable ignore) {
            // 忽略异常，Toast显示失败不应该崩溃应用
        }
    }

    /**
     * 实例方法：显示对象的文本表示
     * 
     * @param object 要显示的对象
     */
    public void showObjectText(Object object) {
        showText(object.toString());
    }

    /**
     * 获取Toast的显示时长
     * 
     * @return 当前Toast的显示时长
     */
    public int getDuration() {
        return toast.getDuration();
    }

    /**
     * 创建系统Toast实例
     * 
     * 创建基础的Toast对象，并在API 25上应用必要的修补
     */
    public void createToast() {
        // 创建系统Toast实例
        toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
        // API 25需要修补Toast的BadTokenException问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            patchToastHandler(toast);
        }
    }

    /**
     * 设置Toast显示时长
     * 
     * @param duration 显示时长（LENGTH_SHORT或LENGTH_LONG）
     */
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    /**
     * 设置Toast的重力位置
     * 
     * @param gravity 重力方向
     * @param xOffset X轴偏移量
     * @param yOffset Y轴偏移量
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * 设置Toast的自定义View
     * 
     * @param view 自定义View
     */
    public void setView(View view) {
        toast.setView(view);
    }
}
