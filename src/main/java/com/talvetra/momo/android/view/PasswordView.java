/*
 * Draws a row of maxLength square cells for a PIN or password entry, and puts a mark bitmap in
 * each filled cell instead of the typed characters. The typed text lives in textBuffer, and
 * inputCount counts the cells that onDraw marks; append, deleteLast, clear and setText change both
 * and then call invalidate. The constructor reads the attributes through initAttributes, which
 * creates textBuffer and the paint, so every other method depends on it having run. onMeasure
 * derives cellSize from the available width on its first pass and keeps any nonzero value
 * afterwards.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.momo.android.R;

import app.util7.ResourceUtils;

/**
 * 密码输入框
 *
 */
public class PasswordView extends View {

    /**
     * Rasterizes the drawable at its intrinsic size so it can be drawn with canvas.drawBitmap.
     * Translucent drawables get ARGB_8888 so their alpha survives, while fully opaque ones use
     * RGB_565, which needs half the memory per pixel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1 here; null is returned so the default
        // mark is used.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set because a drawable paints into its bounds, and these are empty
        // until set.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** 一个密码框内的最大位数 */
    public int maxLength;
    /**
     * Parent margins in pixels; onMeasure subtracts them from the screen width unless the width
     * spec is EXACTLY.
     */
    public int marginLeft,marginRight;
    /**
     * Number of leading cells that onDraw marks. Each accepted append adds one whatever the text's
     * length, while setText sets it from the text length.
     */
    public int inputCount;
    /**
     * Side of each square cell in pixels. The value 0 means not computed yet, and onMeasure
     * computes it only while it is 0.
     */
    public int cellSize = 0;
    public Drawable cellBackground;
    public Bitmap markBitmap;
    public Paint paint;
    public StringBuilder textBuffer;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * 在后面添加字符串
     * @param text 要添加的字符串
     */
    public void append(String text) {
        // Once maxLength cells are filled, further appends are dropped silently.
        if (inputCount < maxLength) {
            textBuffer.append(text);
            inputCount++;
            invalidate();
        }
    }

    /** 清除密码框内所有字符 */
    public void clear() {
        inputCount = 0;
        textBuffer.delete(0, textBuffer.length());
        invalidate();
    }

    public void deleteLast() {
        // An empty buffer is left untouched, so repeated deletes never shorten it below zero
        // length.
        if (textBuffer.length() > 0) {
            inputCount--;
            textBuffer.deleteCharAt(textBuffer.length() - 1);
            invalidate();
        }
    }

    /**
     * length defaults to 6 cells. The mark and the cell background fall back to the built-in
     * drawables when their attribute is missing.
     */
    public final void initAttributes(AttributeSet attr) {
        TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.PasswordView);
        maxLength = a.getInt(R.styleable.PasswordView_length, 6);
        paint = new Paint();
        paint.setAntiAlias(true);
        int markRes = R.drawable.ic_password_mark;
        int cellBackgroundRes = R.drawable.edittext_border_normal;

        Drawable markDrawable = a.getDrawable(R.styleable.PasswordView_mark);
        if (markDrawable != null) {
            markBitmap = drawableToBitmap(markDrawable);
        }
        // This also covers a mark drawable with no intrinsic size, for which drawableToBitmap
        // returned null.
        if (markBitmap == null) {
            markBitmap = BitmapFactory.decodeResource(getResources(), markRes);
        }
        cellBackground = a.getDrawable(R.styleable.PasswordView_cellBackground);
        if (cellBackground == null) {
            cellBackground = getResources().getDrawable(cellBackgroundRes);
        }
        marginLeft=a.getDimensionPixelSize(R.styleable.PasswordView_parent_marginLeft, 0);
        marginRight=a.getDimensionPixelSize(R.styleable.PasswordView_parent_marginRight,0);
        // The capacity only presizes the buffer; it does not limit its length.
        textBuffer = new StringBuilder(maxLength);
        // The TypedArray is recycled only after every value has been read from it.
        a.recycle();
        invalidate();
    }

    public boolean isComplete() {
        // Judged by character count, not by inputCount; the two agree when each append adds one
        // character.
        return textBuffer.length() == maxLength;
    }


    public int getLength() {
        return textBuffer.length();
    }

    public String getText() {
        return textBuffer.toString();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Every cell is drawn, filled or not, side by side with no gap. Cell i spans cellSize*i to
        // cellSize*(i+1) after the left padding.
        for (int i = 0; i < maxLength; i++) {
            // The canvas is already in local coordinates, so cells start at the left padding.
            int cellLeft = getPaddingLeft() + cellSize * i;
            int cellTop = getPaddingTop();
            cellBackground.setBounds(cellLeft, cellTop, cellLeft + cellSize,
                    cellSize + cellTop);
            cellBackground.draw(canvas);
            if (i < inputCount) {
                // Centers the mark in the cell: with cellSize 164 and a mark 40 px wide, the
                // offset is (164-40)/2 = 62 px.
                canvas.drawBitmap(markBitmap, cellLeft + (cellSize - markBitmap.getWidth()) / 2, cellTop + (cellSize - markBitmap.getWidth()) / 2, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpace = MeasureSpec.getSize(widthMeasureSpec);
        int spaceHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Example: a screen width of 1080 with 48 px margins on each side gives 984. Under an
        // UNSPECIFIED width with no padding and length 6, cellSize = 984/6 = 164.
        int modeWidth = ResourceUtils.getScreenWidth() - marginLeft - marginRight;
        int parentWidth = modeWidth;
        // The width limit is picked by the width spec's mode.
        switch (widthMode){
            case MeasureSpec.EXACTLY:
                parentWidth = widthSpace;
                break;
            case MeasureSpec.AT_MOST:
                parentWidth = Math.min(widthSpace, parentWidth);
                break;
        }
        if(cellSize == 0) {
            cellSize = (parentWidth- getPaddingLeft() - getPaddingRight()) / maxLength;
        }
        // The wrapped height holds one row of cells plus the vertical padding. Any mode other than
        // EXACTLY or AT_MOST takes this height.
        int wrapHeight = cellSize + getPaddingTop() + getPaddingBottom();
        switch (modeHeight){
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                spaceHeight = Math.min(spaceHeight, wrapHeight);
                break;
            default:
                spaceHeight = wrapHeight;
                break;
        }

        // The measured width is the spec size in every mode; parentWidth only feeds cellSize.
        setMeasuredDimension(widthSpace,spaceHeight);
    }

    public void setText(String amount){
        // The drawn marks and the text buffer both take the new value, capped at maxLength.
        inputCount= amount.length()>maxLength?maxLength:amount.length();
        // substring cuts the text to the capped length, so a 10-character value with maxLength 6
        // keeps its first 6 characters.
        textBuffer.replace(0, textBuffer.length(), amount.substring(0, inputCount));
        invalidate();
    }
}
