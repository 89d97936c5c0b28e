/*
 * Draws a ModelInfo's name, centered, over a background bitmap and returns a new ARGB bitmap. The
 * getters are reused as settings: getDuration gives the text size, getType a line count,
 * getProgress an explicit size (0 means auto), getMd5 a color and getFullPath the background key.
 * Paint and Canvas persist in fields across calls.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;

import model.data.ModelInfo;

import util.BitmapCache;
import util.FileUtils2;

public class TextBitmapRenderer {
    public ModelInfo info;
    public Bitmap bitmap;
    public Canvas canvas;
    public String text;
    public Paint paint;
    public static final String ELLIPSIS = "…";

    public Bitmap render(ModelInfo info) {
        this.text = "";
        this.info = info;
        String text = info.getName();
        String path = info.getFullPath();
        int textSize = info.getDuration();
        int lines = info.getType();
        boolean auto = info.getProgress() == 0;

        final float PADDING = 12;
        final float WIDTH_SCALE = 720;
        final float HEIGHT_SCALE = 1280;
        final float TEXT_MARGIN_X = 16;

        // With scale 0.5 on both axes, the size starts at 376 by 652 pixels.
        int displayHeight = (int) (HEIGHT_SCALE * info.getScaleY()) + (int) PADDING;
        int displayWidth = (int) (WIDTH_SCALE * info.getScaleX()) + (int) TEXT_MARGIN_X;

        Bitmap baseBitmap = BitmapCache.get(path);
        if (baseBitmap == null) baseBitmap = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);

        if (textSize == 0) textSize = 14;
        if (lines == 0) lines = 5;

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        final float TEXT_SCALE = 2.0f;
        int textScale;
        // Auto mode doubles the base size, so the default 14 becomes 28.
        if (auto) textScale = (int) (textSize * TEXT_SCALE);
        else textScale = info.getProgress();

        paint.setTextSize(textScale);

        int color = Color.WHITE;
        if (!TextUtils.isEmpty(info.getMd5())) {
            try {
                // An unparsable color string leaves the text white.
                color = Color.parseColor(info.getMd5());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        paint.setColor(color);

        Rect bounds = new Rect();
        int length = FileUtils2.textLength(text);
        if (auto) {
            // Limits are in FileUtils2.textLength units. With the default 5 lines, text longer
            // than 10 is cut and gets an ellipsis.
            int maxLength = lines * 2;
            if (length > maxLength) text = FileUtils2.truncate(text, maxLength) + ELLIPSIS;
        } else {
            // Width 376 at size 28 gives 13. Five lines fit, so the 10-unit limit applies; with
            // more than 13 lines, text over 26 is cut to 24.
            int maxChars = (int) (displayWidth / paint.getTextSize());
            if (lines <= maxChars) {
                int maxLength = lines * 2;
                if (length > maxLength) {
                    text = FileUtils2.truncate(text, maxLength) + ELLIPSIS;
                }
            } else if (length > maxChars * 2) {
                int maxLength = (maxChars - 1) * 2;
                text = FileUtils2.truncate(text, maxLength) + ELLIPSIS;
            }
        }

        paint.getTextBounds(text, 0, text.length(), bounds);
        int w = bounds.width();
        int h = bounds.height();

        final float TEXT_PADDING_X = 20 * 2f;
        final float TEXT_PADDING_Y = 12 * 2f;

        // The size only grows to fit the measured text plus the auto-mode padding, never shrinking
        // below the scaled size.
        int x = w + (auto ? (int) TEXT_PADDING_X : 0);
        if (displayWidth < x) displayWidth = x;

        int y = h + (auto ? (int) TEXT_PADDING_Y : 0);
        if (displayHeight < y) displayHeight = y;

        Bitmap bitmap = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);
        if (this.canvas == null) {
            canvas = new Canvas(bitmap);
        } else {
            this.canvas.setBitmap(bitmap);
            // A reused canvas is retargeted to the new bitmap and cleared to transparent.
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        if (baseBitmap.getWidth() != displayWidth || baseBitmap.getHeight() != displayHeight) {
            baseBitmap = Bitmap.createScaledBitmap(baseBitmap, displayWidth,
                    displayHeight, true);
        }
        // Drawn with the text paint, so the paint's alpha also applies to the background.
        canvas.drawBitmap(baseBitmap, 0f, 0f, paint);

        final float CENTER_Y = 0.5f;

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centers the glyph box vertically. With height 652, top -30 and bottom 8, the baseline is
        // 326 + 15 - 4 = 337.
        int baseline = (int) (displayHeight * CENTER_Y - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(text, displayWidth * CENTER_Y, baseline, paint);

        return bitmap;
    }
}
