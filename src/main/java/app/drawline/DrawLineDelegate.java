/*
 * Holds the settings for thin lines along any of a view's four edges and paints them onto that
 * view's canvas. A host view calls init once with its XML attributes, which fills the flags,
 * margins and color and builds the shared Paint. It then calls draw on each draw pass, passing
 * itself and the canvas. setDrawSides changes which edges are drawn but leaves redrawing to the
 * caller.
 */
package app.drawline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.momo.android.R;

public class DrawLineDelegate {

    public int lineColor = Color.WHITE;
    public boolean drawTopLine = false;
    public boolean drawBottomLine = true;
    public boolean drawLeftLine = false;
    public boolean drawRightLine = false;

    public Paint linePaint = null;

    /**
     * A negative margin means none, so the line runs to the view's edge. The -1 default is also
     * the fallback given to getDimensionPixelSize, so an attribute left unset keeps -1.
     */
    public int leftMargin = -1;
    public int topMargin = -1;
    public int rightMargin = -1;
    public int bottomMargin = -1;

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawLineWidget);
            lineColor = ta.getColor(R.styleable.DrawLineWidget_dlw_lineColor, Color.WHITE);
            drawTopLine = ta.getBoolean(R.styleable.DrawLineWidget_drawTopLine, drawTopLine);
            drawBottomLine = ta.getBoolean(R.styleable.DrawLineWidget_drawBottomLine, drawBottomLine);
            drawLeftLine = ta.getBoolean(R.styleable.DrawLineWidget_drawLeftLine, drawLeftLine);
            drawRightLine = ta.getBoolean(R.styleable.DrawLineWidget_drawRightLine, drawRightLine);

            leftMargin = ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineLeftMargin, leftMargin);
            topMargin = ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineTopMargin, topMargin);
            rightMargin = ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineRightMargin, rightMargin);
            bottomMargin = ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineBottomMargin, bottomMargin);

            // A missing attribute and an explicit white both reach this branch, so white is always
            // swapped for the C03 color resource.
            if(lineColor == Color.WHITE) {
                lineColor = context.getResources().getColor(R.color.C03);
            }
            ta.recycle();
        }
        // The Paint is built even when attrs is null, so draw can paint after any init call;
        // before init, linePaint is still null.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public void draw(View view, Canvas canvas) {
        // Returns before save, the size reads and any drawing when no edge is enabled.
        if(!(drawTopLine||drawBottomLine||drawLeftLine||drawRightLine)) {
            return;
        }
        canvas.save();
        //绘制一个线框
        int width = view.getWidth();
        int height = view.getHeight();

        // Left and right margins trim only the top and bottom lines, and top and bottom margins
        // trim only the left and right lines. For example, width 200 with leftMargin 16 and
        // rightMargin -1 gives xStart 16 and xEnd 200.
        int xStart = 0;
        int xEnd = 0;
        int yStart = 0;
        int yEnd = 0;


        //横线起始位置
        if(leftMargin < 0) {
            xStart = 0;
        }
        else {
            xStart = leftMargin;
        }
        //横线结束位置
        if(rightMargin < 0) {
            xEnd = width;
        }
        else {
            xEnd = width - rightMargin;
        }

        //竖线起始位置
        if(topMargin < 0) {
            yStart = 0;
        }
        else {
            yStart = topMargin;
        }

        //竖线结束位置
        if(bottomMargin < 0) {
            yEnd = height;
        }
        else {
            yEnd = height - bottomMargin;
        }

        // Each line is inset 1 pixel from its edge: the top line at y 1, the bottom at height - 1,
        // the left at x 1 and the right at width - 1.
        if (drawTopLine) {
            canvas.drawLine(xStart, 1, xEnd, 1, linePaint);
        }
        if (drawBottomLine) {
            canvas.drawLine(xStart, height - 1, xEnd, height - 1, linePaint);
        }
        if (drawLeftLine) {
            canvas.drawLine(1, yStart, 1, yEnd, linePaint);
        }
        if (drawRightLine) {
            canvas.drawLine(width - 1, yStart, width - 1, yEnd, linePaint);
        }
        canvas.restore();
    }

    public void setDrawSides(boolean drawLeft, boolean drawTop, boolean drawRight, boolean drawBottom) {
        this.drawLeftLine = drawLeft;
        this.drawTopLine = drawTop;
        this.drawRightLine = drawRight;
        this.drawBottomLine = drawBottom;
    }
}
