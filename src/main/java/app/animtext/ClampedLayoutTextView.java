/*
 * Draws a StaticLayout handed in through setLayout, cut down at measure time to the measured width
 * and maxLines, and turns taps on its ClickableSpans into span clicks. setLayout stores the layout
 * and requests a layout pass. onMeasure keeps the untruncated layout in sourceLayout, works out
 * the width and hands the source to one of three EllipsizeHelper calls chosen by ellipsesType. The
 * returned layout replaces layout, and the height comes from its visible lines. onDraw paints
 * layout inside the padding, and onTouchEvent hit-tests the same layout, so drawing and touch
 * always agree on one layout.
 */
package app.animtext;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.momo.android.R;

import ralrono.EllipsizeHelper;

public class ClampedLayoutTextView
  extends View
{
  /**
   * Values for ellipsesType; NONE and any unlisted value both take the createDefaultLayout path in
   * onMeasure.
   */
  public static final int ELLIPSES_NONE = 0;
  public static final int ELLIPSES_START = 1;
  public static final int ELLIPSES_MIDDLE = 2;
  /**
   * Passed to the truncation helper and also caps the line count used for height; with the
   * default, every line of the layout counts.
   */
  public int maxLines = Integer.MAX_VALUE;
  public int ellipsesType = ELLIPSES_NONE;
  /**
   * Applied only to the final measured width, after the layout has already been built for
   * layoutWidth.
   */
  public int maxWidth = Integer.MAX_VALUE;
  /**
   * The layout that is drawn and hit-tested; after a measure it is the truncated result, not the
   * one passed to setLayout.
   */
  public StaticLayout layout;
  /**
   * Last layout supplied from outside, kept so every measure truncates the full text again.
   */
  private StaticLayout sourceLayout;
  /**
   * Last layout produced by onMeasure; an identity comparison with layout tells whether setLayout
   * replaced it since then.
   */
  private StaticLayout truncatedLayout;
  /**
   * Handed to the helper for the spans it builds; a click is reported to AutoTrackerHelper and
   * then becomes a click on this whole view.
   */
  public final EllipsizeHelper.OnSpanClickListener spanClickListener = new EllipsizeHelper.OnSpanClickListener()
  {
    @Override
    @MATInstrumented
    public void onClick(View view)
    {
      AutoTrackerHelper.onViewClick(view);
      performClick();
    }
  };
  
  public ClampedLayoutTextView(Context context)
  {
    super(context);
    readAttributes(null, 0, 0);
  }
  
  public ClampedLayoutTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(attrs, 0, 0);
  }
  
  public ClampedLayoutTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs, defStyleAttr, 0);
  }
  
  /**
   * View's four-argument constructor exists only from Lollipop, hence the API annotation.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ClampedLayoutTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(attrs, defStyleAttr, defStyleRes);
  }
  
  // Widest line, or -1 when any line but the last wraps without a newline.
  private int getDesiredWidth()
  {
    int lineCount = layout.getLineCount();
    CharSequence text = layout.getText();
    for (int line = 0; line < lineCount - 1; line++) {
      if (text.charAt(layout.getLineEnd(line) - 1) != '\n') {
        return -1;
      }
    }
    float widest = 0.0F;
    for (int line = 0; line < lineCount; line++)
    {
      float lineWidth = layout.getLineWidth(line);
      widest = Math.max(widest, lineWidth);
    }
    // Rounded up so a fractional width such as 120.3 becomes 121 and the last glyph is not
    // clipped.
    return (int) Math.ceil(widest);
  }
  
  private int getDesiredHeight()
  {
    if (layout == null) {
      return 0;
    }
    int verticalPadding = getPaddingTop() + getPaddingBottom();
    int lines = Math.min(maxLines, layout.getLineCount());
    // getLineTop(n) is the bottom edge of line n-1, so with 5 lines and maxLines 2 this is the
    // height of the first two lines plus padding.
    return verticalPadding + layout.getLineTop(lines);
  }
  
  public final void drawLayout(Canvas canvas)
  {
    if (layout != null)
    {
      canvas.save();
      // Shifts the layout origin inside the padding; save and restore keep the shift from leaking
      // into later drawing.
      canvas.translate(getPaddingLeft(), getPaddingTop());
      layout.draw(canvas);
      canvas.restore();
    }
  }
  
  public ClickableSpan[] getClickableSpansAt(View view, Spannable spannable, int x, int y)
  {
    // Converts view coordinates to layout coordinates; a tap at x 50 with paddingLeft 10 and no
    // scroll lands at layout x 40.
    int layoutX = x - view.getPaddingLeft();
    int layoutY = y - view.getPaddingTop();
    layoutX += view.getScrollX();
    layoutY += view.getScrollY();
    Layout currentLayout = layout;
    int offset = currentLayout.getOffsetForHorizontal(currentLayout.getLineForVertical(layoutY), layoutX);
    // A zero-length range returns the spans that cover the character at that offset.
    return spannable.getSpans(offset, offset, ClickableSpan.class);
  }
  
  public boolean handleSpanTouch(View view, Spannable spannable, MotionEvent event, boolean fireClick)
  {
    ClickableSpan[] spans = getClickableSpansAt(view, spannable, (int) event.getX(), (int) event.getY());
    if (spans.length > 0)
    {
      if (fireClick) {
        // Only the first span is clicked when several overlap the offset.
        performSpanClick(spans[0], view);
      }
      return true;
    }
    return false;
  }
  
  public final void readAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LayoutTextView, defStyleAttr, defStyleRes);
    if (typedArray != null)
    {
      ellipsesType = typedArray.getInt(R.styleable.LayoutTextView_ellipsesType, ELLIPSES_NONE);
      // The typed array must be recycled after reading and is not touched again.
      typedArray.recycle();
    }
  }
  
  /**
   * The three factory methods are public and non-final, and onMeasure picks one by ellipsesType:
   * MIDDLE uses this one, START the third, anything else the second.
   */
  public StaticLayout createMiddleEllipsisLayout(int width, int lineLimit, StaticLayout source, EllipsizeHelper.OnSpanClickListener listener)
  {
    return EllipsizeHelper.truncateToLinesWithSpanDefault(width, lineLimit, source, listener);
  }
  
  public StaticLayout createDefaultLayout(int width, int lineLimit, StaticLayout source, EllipsizeHelper.OnSpanClickListener listener)
  {
    return EllipsizeHelper.truncateToLinesWithExpandDefault(width, lineLimit, source, listener);
  }
  
  public StaticLayout createStartEllipsisLayout(int width, int lineLimit, StaticLayout source, EllipsizeHelper.OnSpanClickListener listener)
  {
    return EllipsizeHelper.truncateToLinesDefault(width, lineLimit, source, listener);
  }
  
  public int getColor()
  {
    if (layout != null)
    {
      Paint paint = layout.getPaint();
      if (paint != null) {
        return paint.getColor();
      }
    }
    // Returns 0 when there is no layout or paint; getTextSize likewise returns 0.
    return 0;
  }
  
  public StaticLayout getLayout()
  {
    return layout;
  }
  
  public int getMaxLines()
  {
    return maxLines;
  }
  
  public float getTextSize()
  {
    if (layout != null)
    {
      Paint paint = layout.getPaint();
      if (paint != null) {
        return paint.getTextSize();
      }
    }
    return 0.0F;
  }
  
  /**
   * Always true here; onTouchEvent checks it before any span handling.
   */
  public boolean isSpanClickEnabled()
  {
    return true;
  }
  
  public boolean performSpanClick(ClickableSpan span, View view)
  {
    if (span != null)
    {
      span.onClick(view);
      return true;
    }
    return false;
  }
  
  // Down only reports a hit; up also fires the span's click.
  public boolean onSpanTouch(View view, Spannable spannable, MotionEvent event)
  {
    if (layout == null) {
      return false;
    }
    // Moves, cancels and other actions return false, so onTouchEvent passes them to View.
    switch (event.getAction())
    {
    // Returning true on down keeps the gesture coming to this view.
    case MotionEvent.ACTION_DOWN: 
      return handleSpanTouch(view, spannable, event, false);
    case MotionEvent.ACTION_UP: 
      return handleSpanTouch(view, spannable, event, true);
    }
    return false;
  }
  
  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    try {
      // Any Throwable from drawing the layout is caught, so that frame simply lacks the text.
      drawLayout(canvas);
    }
    catch (Throwable ignored) {}
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (layout != null)
    {
      // A layout that differs from the last truncated one came from setLayout and becomes the new
      // source.
      if (layout != truncatedLayout) {
        sourceLayout = layout;
      }
      layout = sourceLayout;
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int contentWidth;
      // EXACTLY: the given width is used as is.
      if (widthMode == MeasureSpec.EXACTLY)
      {
        contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
      }
      else
      {
        // Example: desired width 300 under AT_MOST 200 gives contentWidth 200; after padding is
        // added, the AT_MOST step brings the width back to 200, so the layout gets 200 minus the
        // padding.
        contentWidth = getDesiredWidth();
        if (contentWidth < 0) {
          contentWidth = layout.getWidth();
        }
        // UNSPECIFIED specs usually carry size 0, which must not become a cap.
        if (widthSize > 0) {
          contentWidth = Math.min(contentWidth, widthSize);
        }
      }
      int measuredWidth = contentWidth + getPaddingLeft() + getPaddingRight();
      // AT_MOST: the padded width may not exceed the offered size.
      if (widthMode == MeasureSpec.AT_MOST) {
        measuredWidth = Math.min(widthSize, measuredWidth);
      }
      int layoutWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
      // Each measure truncates from the untruncated source layout, so later measures can show
      // more text.
      if (ellipsesType == ELLIPSES_START) {
        layout = truncatedLayout = createStartEllipsisLayout(layoutWidth, maxLines, layout, spanClickListener);
      } else if (ellipsesType == ELLIPSES_MIDDLE) {
        layout = truncatedLayout = createMiddleEllipsisLayout(layoutWidth, maxLines, layout, spanClickListener);
      } else {
        layout = truncatedLayout = createDefaultLayout(layoutWidth, maxLines, layout, spanClickListener);
      }
      // EXACTLY keeps the given height; otherwise the padded height of the visible lines of the
      // truncated layout is used, capped under AT_MOST.
      int measuredHeight = heightSize;
      if (heightMode != MeasureSpec.EXACTLY)
      {
        measuredHeight = getDesiredHeight();
        if (heightMode == MeasureSpec.AT_MOST) {
          measuredHeight = Math.min(heightSize, measuredHeight);
        }
      }
      measuredWidth = Math.min(measuredWidth, maxWidth);
      // A zero width is stored as zero.
      setMeasuredDimension(measuredWidth, measuredHeight);
    }
    else
    {
      // With no layout the view measures like a plain View.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (isSpanClickEnabled())
    {
      // The span path is tried only for Spannable text; a touch it does not consume goes to View's
      // normal handling.
      if (((layout != null) && ((layout.getText() instanceof Spannable))) && (onSpanTouch(this, (Spannable)layout.getText(), event))) {
        return true;
      }
      return super.onTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }
  
  public void setColor(int color)
  {
    // Changes the layout's own Paint without invalidating, so the new color shows on the next
    // draw.
    if (layout != null)
    {
      Paint paint = layout.getPaint();
      if (paint != null) {
        paint.setColor(color);
      }
    }
  }
  
  public void setLayout(StaticLayout staticLayout)
  {
    layout = staticLayout;
    // The following onMeasure treats this layout as the new source, because it is not
    // truncatedLayout.
    requestLayout();
  }
  
  public void setMaxLines(int lines)
  {
    // No relayout is requested, so the new limit and the maxWidth from setMaxWidth apply only at
    // the next measure.
    maxLines = lines;
  }
  
  public void setMaxWidth(int width)
  {
    maxWidth = width;
  }
}
