/*
 * Static helpers for views, screen metrics, resources, text and bitmaps. Most of them resolve
 * resources through the application context from AppContext rather than a caller's context. Screen
 * size, density and pixel conversions all read the application's DisplayMetrics, and density and
 * scaled density are kept in static fields after first use. Bitmap decoding scales file or stream
 * contents by the density of a given drawable resource. The keyword highlighter builds colored
 * spans over a copy of the source text.
 */
package app.util7;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import app.context.AppContext;
import app.ui.res.ContextResourcesKt;

import com.talvetra.momo.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class ResourceUtils {
    /**
     * Null entries are skipped, and setVisibility is called only when the state differs, so views
     * already in that state are left untouched.
     */
    public static void setInvisible(View... views) {
        for (View v : views) {
            if (v != null && v.getVisibility() != View.INVISIBLE) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same null skipping and change-only update as setInvisible.
     */
    public static void setGone(View... views) {
        for (View v : views) {
            if (v != null && v.getVisibility() != View.GONE) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same null skipping and change-only update as setInvisible.
     */
    public static void setVisible(View... views) {
        for (View v : views) {
            if (v != null && v.getVisibility() != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the varargs helpers, this always calls setVisibility and expects a non-null view.
     */
    public static void setVisibleOrGone(@NonNull View v, boolean show) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) AppContext
                        .getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Only the focused view's window token can dismiss the keyboard, so nothing happens when
        // no view in the activity has focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setFullscreen(Activity mActivity, boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams attrs =
                    mActivity.getWindow().getAttributes();
            // The attributes are read, changed and written back so the other window flags are
            // kept; setAttributes is what applies the change.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs =
                    mActivity.getWindow().getAttributes();
            attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().setAttributes(attrs);
        }
    }

    /**
     * Arguments are height then width, in pixels. The layout params are changed only when the
     * measured size differs, and requestLayout makes the new size take effect.
     */
    public static <T extends View> T setViewSize(T view, int height, int width) {
        if (view.getMeasuredHeight() == height && view.getMeasuredWidth() == width) {
            return view;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.requestLayout();
        return view;
    }

    /*
     * 找到指定ID的View
     */
    @Deprecated
    public static <T extends View> T findView(@NonNull Activity activity, @IdRes int id) {
        return activity.findViewById(id);
    }

    public static void noop() {

    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // The wrapped drawable carries the tint, so callers must use the returned value rather
        // than the argument.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapped, ColorStateList.valueOf(color));
        return wrapped;
    }

    /**
     * 创建一个纯色且圆角的drawable
     */
    public static Drawable createRoundRectDrawable(int radius, @ColorInt int color) {
        GradientDrawable d = new GradientDrawable();
        // The radius is in pixels and is applied to all four corners.
        d.setCornerRadius(radius);
        d.setColor(color);

        return d;
    }


    public static int getScreenWidth() {
        return getDisplayMetrics3().widthPixels;
    }

    /**
     * 获得屏幕高度，不包含虚拟按钮栏
     */
    public static int getScreenHeight() {
        return getDisplayMetrics3().heightPixels;
    }

    /**
     * 获得屏幕的真实高度，包含虚拟按钮栏，通过反射获得
     */

    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        int realHeight = 0;
        try {
            // Display.getRealMetrics is reached by reflection; any failure leaves realHeight at 0.
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);//display去执行 getRealMetrics() 方法并将结果给到displayMetrics对象中
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A zero result falls back to the usable height, in which case getNavigationBarHeight
        // yields 0.
        return (realHeight > 0) ? realHeight : getScreenHeight();
    }

    // falls back to 52dp when the theme has no usable actionBarSize
    public static int getActionBarHeight(Context context) {
        int h = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme's actionBarSize dimension to pixels using this context's display
            // metrics.
            h = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        if (h <= 0) {
            // At density 3.0 the fallback is (int)(52 * 3 + 0.5) = 156 px; adding 0.5 before the
            // cast rounds to the nearest pixel.
            h = (int) (52 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return h;
    }

    public static int getNavigationBarHeight() {
        // The difference between the full and the usable display height.
        return getRealScreenHeight() - getScreenHeight();
    }

    public static int dpToPx(float dp) {
        return ContextResourcesKt.dip2px(AppContext.getContext(), dp);
    }

    public static int spToPx(float sp) {
        return ContextResourcesKt.sp2px(AppContext.getContext(), sp);
    }

    public static String getString(int id) {
        return AppContext.getContext().getString(id);
    }

    /**
     * Same as getStringFormat: the arguments fill the format placeholders of the string resource.
     */
    public static String getString(int stringId, Object... format_args) {
        return getStringFormat(stringId, format_args);
    }

    public static int dpToPx(Context context, float dp) {
        return ContextResourcesKt.dip2px(context, dp);
    }

    public static String getStringFormat(int stringId, Object... format_args) {
        return AppContext.getContext().getString(stringId, format_args);
    }

    public static int getColor(int id) {
        return ContextResourcesKt.getColor(AppContext.getContext(), id);
    }

    public static Drawable getDrawable(int id) {
        return getResources2().getDrawable(id);
    }

    public static int getInteger2(int id) {
        return AppContext.getContext().getResources().getInteger(id);
    }

    public static Resources getResources2() {
        return AppContext.getContext().getResources();
    }

    public static DisplayMetrics getDisplayMetrics3() {
        return getResources2().getDisplayMetrics();
    }

    public static int getResourceId(String path) {
        // Because the type argument is null, path must include the resource type, as in
        // "drawable/name"; this app's package is used when path names none. The result is 0 when
        // nothing matches.
        return getResources2().getIdentifier(path, null, AppContext.getContext().getPackageName());
    }

    public static int getDimenPixels(int dimenId) {
        // Negative ids give 0; otherwise the float dimension is rounded to the nearest pixel, so
        // 10.6 becomes 11.
        return (dimenId >= 0) ? (int) (ContextResourcesKt.getDimen(AppContext.getContext(), dimenId) + 0.5f) : 0;
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static Float cachedDensity;

    public static float getDensity() {
        // Read on the first call and reused for the rest of the process.
        if (cachedDensity == null) {
            cachedDensity = getDisplayMetrics3().density;
        }

        return cachedDensity;
    }

    public static Float cachedScaledDensity;

    public static float getScaledDensity() {
        // Read once and reused afterwards, as in getDensity.
        if (cachedScaledDensity == null) {
            cachedScaledDensity = getDisplayMetrics3().scaledDensity;
        }
        return cachedScaledDensity;
    }


    public static int getIntResource(int resId) {
        return AppContext.getContext().getResources().getInteger(resId);
    }

    public static int[] getLocationOnScreen(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location;
    }

    public static RectF getScreenBounds(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Uses the measured size, so the bounds only mean something after the view has been
        // measured.
        return new RectF(location[0], location[1], location[0] + v.getMeasuredWidth(),
                location[1] + v.getMeasuredHeight());
    }

    public static Bitmap decodeResource(int drawableId) {
        Resources res = getResources2();
        return BitmapFactory.decodeResource(res, drawableId);
    }


    public static int getScrollY(AbsListView view, int headerheight) {
        // With no children laid out, the scroll offset is taken as 0.
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int topHeight = 0;
        if (firstVisiblePosition >= 1) {
            topHeight = headerheight;
        }
        // Treats every row as tall as the first visible one. For example, position 3, child height
        // 100, top -20 and header 50 give 20 + 300 + 50 = 370.
        return -top + firstVisiblePosition * c.getHeight() + topHeight;
    }


    public static SpannableStringBuilder highlightText(String source, String... hls) {
        return highlightKeywords(source, getColor(R.color.FC9), hls);
    }

    public static SpannableStringBuilder highlightKeywords(String source, @ColorInt int color, String... keywords) {
        // Matching runs on lowercased copies, while the spans are set on the original text.
        String lowerSource = source.toLowerCase();
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);

        int lastMatchPosition = 0;

        for (int j = 0; j < keywords.length; j++) {

            // Each search starts one character after the previous keyword's match, so keywords are
            // matched in order. For example, "Hello World" with "o", "o" marks index 4, then index
            // 7. A keyword that is not found leaves the start position unchanged.
            int matchPosition = lowerSource.indexOf(keywords[j].toLowerCase(), lastMatchPosition);
            if (matchPosition >= 0) {
                lastMatchPosition = matchPosition + 1;

                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // The span covers the keyword's length and does not grow when text is later
                // inserted at either edge.
                ssb.setSpan(span, matchPosition, matchPosition + keywords[j].length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }

    /**
     * 计算指定行数时, 每一列item的宽度
     *
     * @param itemSpace  每两列之间的margin及第一列和最后一列的margin总和
     * @param padding    左右padding的总和
     * @param columnSize 列数
     */
    public static int calcItemCount(final int itemSpace, final int padding, final int columnSize) {
        final int screenWidth = getScreenWidth();
        // Yields a per-item width in pixels. For example, width 1080, itemSpace 10, padding 20 and
        // 3 columns give (1080 - 30 - 20) / 3 = 343, with the remainder dropped. Zero columns
        // throws ArithmeticException.
        return (screenWidth - (itemSpace * columnSize) - padding) / columnSize;
    }

    /**
     * 计算指定的文本显示所占用的宽度
     *
     * @param text     文本内容
     * @param textSize sp为单位
     * @return 宽度
     */
    public static int measureTextWidth(final String text, final float textSize) {
        final TextPaint paint = new TextPaint();
        // The size is given in sp and converted first, because TextPaint takes pixels.
        paint.setTextSize(ResourceUtils.spToPx(textSize));
        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Returns the width of the tight glyph bounds, which can differ from the advance width
        // that measureText gives.
        return bounds.width();
    }

    public static Bitmap decodeFile(File f, int drawableId) {
        // A missing or unopenable file gives null; the stream opened here is closed inside
        // decodeStream.
        if (!f.exists()) {
            return null;
        }
        try {
            return decodeStream(new FileInputStream(f), drawableId);
        } catch (FileNotFoundException fe) {
            return null;
        }
    }

    public static Bitmap decodeStream(InputStream is, int drawableId) {
        try {
            Rect r = new Rect();
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The drawable's density tells the decoder how to scale the stream. DENSITY_DEFAULT
            // maps to 160 dpi, DENSITY_NONE leaves inDensity unset so no scaling happens, and any
            // other value is used as is.
            o.inScreenDensity = getDisplayMetrics3().densityDpi;
            TypedValue tv = new TypedValue();
            Resources res = getResources2();
            res.getValue(drawableId, tv, false);
            if (tv.density == TypedValue.DENSITY_DEFAULT) {
                o.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            } else if (tv.density != TypedValue.DENSITY_NONE) {
                o.inDensity = tv.density;
            }
            // The target is the device's dpi, so a 160 dpi source on a 480 dpi screen is scaled up
            // three times.
            o.inTargetDensity = res.getDisplayMetrics().densityDpi;
            return BitmapFactory.decodeStream(is, r, o);
        } catch (Throwable e) {
            return null;
        } finally {
            // The stream is closed on every path, so callers must not reuse it.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
