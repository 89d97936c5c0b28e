/*
 * Inline emotion image span that loads its drawable lazily, from either a resource id or a file
 * path, and caches it. A raw resource whose decoded MIME type is png becomes an ApngDrawable, any
 * other resource loads through Resources.getDrawable, and a file path always yields an
 * ApngDrawable. getSize places the image against the text line, shifted up by a quarter of the
 * font height, and reports its width. setCallback hooks an ApngDrawable's frame updates to a view
 * so that the view can redraw.
 */
package com.talvetra.miraimind.message.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.apng.ApngDrawable;

import com.talvetra.momo.android.view.ContentDrawableSpan;
import com.talvetra.mmutil.log.Log4Android;

public class EmotionSpan extends ContentDrawableSpan {

    public static final int SPAN_TYPE = 6;

    public final Context context;
    public Drawable drawable;
    public final int size;
    public final int resourceId;
    /**
     * Passed to ApngDrawable when it is created; changing this field after loading does not affect
     * the cached drawable.
     */
    public boolean animated = true;

    /**
     * Used only when resourceId is not positive.
     */
    public String filePath;

    public EmotionSpan(Context context, int resourceId, int size) {
        super(3);
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
    }

    public static boolean isApngDrawable(Drawable drawable) {
        return drawable != null && drawable instanceof ApngDrawable;
    }

    @Override
    public Drawable loadDrawable() {
        // The drawable is built once and then reused; if loading fails it stays null, and the next
        // call tries again.
        if (drawable == null) {
            if (resourceId > 0) {
                Resources res = context.getResources();
                // A raw resource becomes an APNG only when its header decodes as png; any other
                // raw type leaves the drawable null.
                if (isRawResource()) { //先判断是不是apng，如果是apng就创建apngDrawable
                    String mime = getMimeType(resourceId);
                    if (mime.equals("png")) {
                        drawable = new ApngDrawable(context, resourceId, animated);
                    }
                } else {
                    try {
                        // A failure is logged and leaves the drawable null instead of throwing.
                        drawable = res.getDrawable(resourceId, context.getTheme());
                    } catch (Exception e) {
                        Log4Android.getInstance().logException(e);
                    }
                }
            } else if (!TextUtils.isEmpty(filePath)) {
                // A file path skips the MIME check and always produces an ApngDrawable.
                drawable = new ApngDrawable(filePath, animated);
            }
            if (drawable != null) {
                // A positive size gives square bounds (size 48 gives 0, 0, 48, 48), which
                // stretches non-square images; otherwise the intrinsic dimensions are kept.
                if (size > 0) {
                    drawable.setBounds(0, 0, size, size);
                } else {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }

        }
        return drawable;
    }

    /**
     * 获取图片的类型
     */
    public final String getMimeType(int resid) {
        // inJustDecodeBounds reads only the header, so no bitmap is allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resid, options);
        String mime = options.outMimeType;
        if (TextUtils.isEmpty(mime)) {
            // A resource that cannot be decoded yields a fixed non-empty placeholder, which never
            // equals png.
            return "\u672a\u80fd\u8bc6\u522b\u7684\u56fe\u7247";
        } else {
            // Drops the six-character image/ prefix, so image/png becomes png.
            return mime.substring(6, mime.length());
        }
    }

    public boolean hasApngDrawable() {
        //加载过程同步执行的，执行完之后就会给出结果
        Drawable drawable = loadDrawable();
        return isApngDrawable(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();

        Rect rect = drawable != null ? drawable.getBounds() : null;
        if (rect != null) {
            if (fm != null) {
                // 以图片高度的一半为基准，按字体高度的四分之一上移
                Paint.FontMetricsInt internalFm = paint.getFontMetricsInt();
                // Example: a font with top -38 and bottom 10 gives allSize 48 and offset 12; a 40
                // px image gives w 20, so ascent becomes -32 and descent 8, which centres the
                // image 12 px above the baseline.
                int allSize = internalFm.bottom - internalFm.top;
                int w = (rect.bottom - rect.top) / 2;
                int offset = allSize / 4;
                int upDown = -(w + offset);
                fm.top = fm.ascent = upDown;
                fm.bottom = fm.descent = w - offset;
            }
            // The width reported to layout is the right edge of the bounds, which equals the width
            // because the bounds always start at 0.
            return rect.right;
        } else {
            if (fm != null) {
                fm.descent = 0;
                fm.top = fm.ascent;
                fm.bottom = 0;
            }
            return 0;
        }
    }

    //判断是否为Raw资源
    public final boolean isRawResource() {
        return "raw".equals(context.getResources().getResourceTypeName(resourceId));
    }

    /**
     * Affects only a drawable that is already loaded; this method does not trigger loading.
     */
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    public void setCallback(Drawable.Callback callback) {
        // Loads the drawable first so that a new ApngDrawable still receives the callback;
        // drawables that are not APNG get no callback, and passing null detaches it.
        if (loadDrawable() != null) {
            if (drawable instanceof ApngDrawable) {
                ((ApngDrawable) drawable).setFrameCallback(callback);
            }
        }
    }

    public EmotionSpan(Context context, int resourceId, int size, boolean animated) {
        super(3);
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
        this.animated = animated;
    }

    public EmotionSpan(Context context, String filePath, int size, boolean animated) {
        super(3);
        // A zero resource id steers loadDrawable to the file-path branch.
        resourceId = 0;
        this.context = context;
        this.filePath = filePath;
        this.size = size;
        this.animated = animated;
    }
}
