/*
 * Static helpers for view visibility and sizing, resource access, screen metrics, bitmap decoding
 * and keyword highlighting. Most resolve resources through the application context held by
 * AppContextHolder rather than a caller's context. Screen helpers build on getDisplayMetrics, and
 * getNavigationBarHeight subtracts that height from the real display height read reflectively.
 * Density and scaled density are cached lazily in public static Float fields on first use and
 * never refreshed, so later changes to the metrics are not seen through those getters.
 */
package app.ui.res;

import app.diagnostics.AppContextHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.talvetra.common.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class UiUtils {

    /**
     * Estimates scroll distance by assuming every row is as tall as the first visible child, and
     * that a block of viewHeight sits above once position 0 has scrolled past. Example: position
     * 3, child height 100, child top -40, viewHeight 50 gives 40 + 300 + 50 = 390. An empty list
     * gives 0.
     */
    public static int getListScrollOffset(AbsListView absListView, int viewHeight) {
        View firstChild = absListView.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int position = absListView.getFirstVisiblePosition();
        int firstViewTop = firstChild.getTop();
        int top = position < 1 ? 0 : viewHeight;
        return -firstViewTop + position * firstChild.getHeight() + top;
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    public static String getFormattedString(int res, Object... args) {
        return AppContextHolder.getContext().getString(res, args);
    }

    public static Float cachedScaledDensity;

    public static float getScaledDensity() {
        // A null value means not cached yet. The first call stores the metrics value and later
        // calls return it unchanged.
        if (cachedScaledDensity == null)
            cachedScaledDensity = getDisplayMetrics().scaledDensity;
        return cachedScaledDensity;
    }


    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Uses the theme's actionBarSize. If it does not resolve or comes out as 0, the fallback
        // is 52dp rounded: at density 3, 52*3+0.5 = 156.5, which truncates to 156.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        if (actionBarHeight <= 0) {
            float density = context.getResources().getDisplayMetrics().density;
            actionBarHeight = (int) (52*density + 0.5f);
        }
        return actionBarHeight;
    }

    /**
     * Built from the measured size, so before a measure pass the rect has zero width and height at
     * the view's screen position.
     */
    public static RectF getViewBoundsOnScreen(View v) {
        int loc[] = new int[2];
        v.getLocationOnScreen(loc);
        float left = loc[0];
        float top = loc[1];
        float right = left + v.getMeasuredWidth();
        float bottom = top + v.getMeasuredHeight();
        return new RectF(left, top, right, bottom);
    }

    public static int getNavigationBarHeight() {
        // Real display height minus the usable metrics height. If the real height cannot be read,
        // it falls back to the screen height and the result is 0.
        return getRealScreenHeight() - getScreenHeight();
    }

    public static void setGone(View... views) {
        for (View view : views) {
            // Null entries are skipped, and visibility is set only when it would change. The same
            // rule holds in setInvisible and setVisible.
            if (view != null && view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing unless the activity currently has a focused view.
        View v = activity.getCurrentFocus();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setInvisible(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static <T extends View> T setViewSize(T view, int heightPx, int widthPx) {
        // Compares against the measured size, not the layout params. It requires the view to
        // already have layout params, and note that height comes before width in the arguments.
        int currentHeight = view.getMeasuredHeight();
        int currentWidth = view.getMeasuredWidth();
        if (currentHeight != heightPx || currentWidth != widthPx) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = heightPx;
            layoutParams.width = widthPx;
            view.requestLayout();
        }
        return view;
    }

    public static Float cachedDensity;

    public static void setVisible(View... views) {
        for (View view : views) {
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static int dpToPxFloat(float dp) {
        // Delegates to ContextResourcesKt.sp2px with the application context. measureTextWidth
        // uses it for the text size.
        return ContextResourcesKt.sp2px(AppContextHolder.getContext(), dp);
    }

    /**
     * activity 全屏
     */
    public static void setFullScreen(Activity activity,boolean isFullScreen){
        if (isFullScreen) {
            // Read-modify-write that sets or clears only FLAG_FULLSCREEN and keeps other flags.
            // Calling setAttributes is what applies the change to the window.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int colorValue) {
        // One ColorStateList color applies to every drawable state.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(colorValue));
        return wrappedDrawable;
    }

    public static void setVisibleOrGone(@NonNull View view, boolean v) {
        view.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    public static int getItemWidth(int numColumns, int columnSpace, int compactMargin) {
        // Example: screen 1080, 3 columns, compactMargin 20, columnSpace 30 gives (1080-60-30)/3 =
        // 330. Integer division drops any remainder.
        return (getScreenWidth() - numColumns * compactMargin - columnSpace) / numColumns;
    }


    public static int measureTextWidth(String text, float textSizeInDp) {
        Paint textPaint = new TextPaint();
        textPaint.setTextSize(dpToPxFloat(textSizeInDp));
        Rect rect = new Rect();
        // getTextBounds gives the tight glyph bounds, which can be narrower than the text's
        // advance width.
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static Bitmap decodeFile(File f, int density) {
        // Returns null for a missing file. The opened stream passes to decodeStream, which closes
        // it.
        if (!f.exists()) {
            return null;
        }
        try {
            return decodeStream(new FileInputStream(f), density);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * density is a resource id, and its TypedValue density becomes the source density. The bitmap
     * is then scaled to the display's densityDpi, and DENSITY_NONE leaves inDensity unset. Any
     * failure returns null, and the stream is closed in every case.
     */
    public static Bitmap decodeStream(InputStream is, int density) {
        Bitmap viPic = null;
        try {
            Rect rect = new Rect();
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            DisplayMetrics metrics = getDisplayMetrics();
            bfo.inScreenDensity = metrics.densityDpi;
            TypedValue tdv = new TypedValue();
            Resources res = getResources();

            res.getValue(density, tdv, false);

            if (tdv.density == TypedValue.DENSITY_DEFAULT) {
                bfo.inDensity = TypedValue.DENSITY_DEFAULT;
            } else if (tdv.density != TypedValue.DENSITY_NONE) {
                bfo.inDensity = tdv.density;
            }

            bfo.inTargetDensity = res.getDisplayMetrics().densityDpi;

            // rect only receives the decoded padding and is then discarded.
            viPic = BitmapFactory.decodeStream(is, rect, bfo);
        } catch (Throwable e) {
        } finally {
            if (is != null)//finally resource
            {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return viPic;
    }

    @Deprecated
    public static <T extends View> T findViewById(@NonNull Activity activity, @IdRes int res) {
        return activity.findViewById(res);
    }

    public static Bitmap decodeResource(int resourceId) {
        return BitmapFactory.decodeResource(getResources(), resourceId);
    }

    public static SpannableStringBuilder highlightKeyword(String value, String... keyWords) {
        return applyKeywordColor(value, getColor(R.color.FC9), keyWords);
    }

    @Deprecated
    public static int getColor(int res) {
        return ContextResourcesKt.getColor(AppContextHolder.getContext(), res);
    }

    public static int getColorForContext(Context c, int res) {
        // A null context falls back to the application context, as in getDrawableFromContext.
        if (c == null) {
            c = AppContextHolder.getContext();
        }
        return ContextResourcesKt.getColor(c, res);
    }

    public static SpannableStringBuilder applyKeywordColor(String value, @ColorInt int colorValue, String... keyWords) {
        // The search ignores case, and each keyword colors only its first match at or after
        // position. A match moves position to one past its start, while a missed keyword moves
        // nothing. Keywords therefore need to appear in order: with "Foo bar" and keywords bar,
        // foo, bar matches at 4, and foo, searched from 5, is not found.
        String lowerValue = value.toLowerCase();
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        int position = 0;
        for (int i = 0; i < keyWords.length; i++) {
            String keyword = keyWords[i];
            int start = lowerValue.indexOf(keyword.toLowerCase(), position);
            if (start >= 0) {
                int end = start + keyword.length();
                position = start + 1;
                builder.setSpan(new ForegroundColorSpan(colorValue), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static Drawable createRoundedDrawable(int radiusInPx, @ColorInt int colorValue) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radiusInPx);
        gradientDrawable.setColor(colorValue);
        return gradientDrawable;
    }

    public static int getDimenPixelSize(int dimensionResId) {
        return ContextResourcesKt.getDimen(AppContextHolder.getContext(), dimensionResId);
    }

    public static int getDimenPxRounded(int dimensionResId) {
        int result = 0;
        // Negative ids return 0. Otherwise 0.5 is added before truncation to round, so 10.6px
        // becomes 11.
        if (dimensionResId >= 0) {
            result = (int) (getResources().getDimension(dimensionResId) + 0.5F);
        }
        return result;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Deprecated
    public static Drawable getDrawableById(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    public static Drawable getDrawableFromContext(Context c, int drawableId) {
        if (c == null) {
            c = AppContextHolder.getContext();
        }
        return c.getResources().getDrawable(drawableId);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static int getIntegerRes(int integerResId) {
        return AppContextHolder.getContext().getResources().getInteger(integerResId);
    }

    public static int[] getLocationOnScreen(View target) {
        int loc[] = new int[2];
        target.getLocationOnScreen(loc);
        return loc;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5+0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPxInt(dp);
    }

    public static int dpToPxInt(float dp) {
        return ContextResourcesKt.dip2px(AppContextHolder.getContext(), dp);
    }

    public static int getRealScreenHeight() {
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int realHeight = 0;
        try {
            // getRealMetrics is invoked reflectively. On an exception or a non-positive height, it
            // falls back to getScreenHeight.
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            realHeight = 0;
        }

        if (realHeight <= 0) {
            realHeight = getScreenHeight();
        }
        return realHeight;
    }


    public static int getResourceId(String name) {
        // With type and package passed as null, name must carry its type, for example
        // "drawable/icon". A missing name returns 0.
        return getResources().getIdentifier(name, null, AppContextHolder.getContext().getPackageName());
    }

    public static Resources getResources() {
        return AppContextHolder.getContext().getResources();
    }


    public static float getDensity() {
        // Cached on first call in the same way as getScaledDensity.
        if (cachedDensity == null)
            cachedDensity = getDisplayMetrics().density;
        return cachedDensity;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }
}
