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
  public static final int ELLIPSES_NONE = 0;
  public static final int ELLIPSES_START = 1;
  public static final int ELLIPSES_MIDDLE = 2;
  public int maxLines = Integer.MAX_VALUE;
  public int ellipsesType = ELLIPSES_NONE;
  public int maxWidth = Integer.MAX_VALUE;
  public StaticLayout layout;
  private StaticLayout sourceLayout;
  private StaticLayout truncatedLayout;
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
  
  public ClampedLayoutTextView(Context paramContext)
  {
    super(paramContext);
    readAttributes(null, 0, 0);
  }
  
  public ClampedLayoutTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    readAttributes(paramAttributeSet, 0, 0);
  }
  
  public ClampedLayoutTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    readAttributes(paramAttributeSet, paramInt, 0);
  }
  
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ClampedLayoutTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    super(paramContext, paramAttributeSet, paramInt1, paramInt2);
    readAttributes(paramAttributeSet, paramInt1, paramInt2);
  }
  
  // Widest line, or -1 when any line but the last wraps without a newline.
  private int getDesiredWidth()
  {
    // Assumes layout is non-null; only called from onMeasure after that check.
    int i = layout.getLineCount();
    CharSequence localCharSequence = layout.getText();
    for (int j = 0; j < i - 1; j++) {
      if (localCharSequence.charAt(layout.getLineEnd(j) - 1) != '\n') {
        return -1;
      }
    }
    float f1 = 0.0F;
    for (int k = 0; k < i; k++)
    {
      float f2 = layout.getLineWidth(k);
      f1 = Math.max(f1, f2);
    }
    return (int) Math.ceil(f1);
  }
  
  private int getDesiredHeight()
  {
    if (layout == null) {
      return 0;
    }
    int i = getPaddingTop() + getPaddingBottom();
    // Height stops at maxLines, using the top of the first line past the limit.
    int j = Math.min(maxLines, layout.getLineCount());
    return i + layout.getLineTop(j);
  }
  
  public final void drawLayout(Canvas canvas)
  {
    if (layout != null)
    {
      canvas.save();
      canvas.translate(getPaddingLeft(), getPaddingTop());
      layout.draw(canvas);
      canvas.restore();
    }
  }
  
  public ClickableSpan[] getClickableSpansAt(View paramView, Spannable paramSpannable, int x, int y)
  {
    int i = x - paramView.getPaddingLeft();
    int j = y - paramView.getPaddingTop();
    // Touch coordinates are moved into layout space by removing padding and adding scroll.
    i += paramView.getScrollX();
    j += paramView.getScrollY();
    Layout localLayout = layout;
    int k = localLayout.getOffsetForHorizontal(localLayout.getLineForVertical(j), i);
    return paramSpannable.getSpans(k, k, ClickableSpan.class);
  }
  
  public boolean handleSpanTouch(View paramView, Spannable paramSpannable, MotionEvent event, boolean paramBoolean)
  {
    ClickableSpan[] arrayOfClickableSpan = getClickableSpansAt(paramView, paramSpannable, (int) event.getX(), (int) event.getY());
    if (arrayOfClickableSpan.length > 0)
    {
      if (paramBoolean) {
        performSpanClick(arrayOfClickableSpan[0], paramView);
      }
      return true;
    }
    return false;
  }
  
  public final void readAttributes(AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    TypedArray localTypedArray = getContext().obtainStyledAttributes(paramAttributeSet, R.styleable.LayoutTextView, paramInt1, paramInt2);
    if (localTypedArray != null)
    {
      ellipsesType = localTypedArray.getInt(R.styleable.LayoutTextView_ellipsesType, ELLIPSES_NONE);
      localTypedArray.recycle();
    }
  }
  
  public StaticLayout createMiddleEllipsisLayout(int paramInt1, int paramInt2, StaticLayout paramStaticLayout, EllipsizeHelper.OnSpanClickListener paramOnSpanClickListener)
  {
    return EllipsizeHelper.truncateToLinesWithSpanDefault(paramInt1, paramInt2, paramStaticLayout, paramOnSpanClickListener);
  }
  
  public StaticLayout createDefaultLayout(int paramInt1, int paramInt2, StaticLayout paramStaticLayout, EllipsizeHelper.OnSpanClickListener paramOnSpanClickListener)
  {
    return EllipsizeHelper.truncateToLinesWithExpandDefault(paramInt1, paramInt2, paramStaticLayout, paramOnSpanClickListener);
  }
  
  public StaticLayout createStartEllipsisLayout(int paramInt1, int paramInt2, StaticLayout paramStaticLayout, EllipsizeHelper.OnSpanClickListener paramOnSpanClickListener)
  {
    return EllipsizeHelper.truncateToLinesDefault(paramInt1, paramInt2, paramStaticLayout, paramOnSpanClickListener);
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
      Paint localPaint = layout.getPaint();
      if (localPaint != null) {
        return localPaint.getTextSize();
      }
    }
    return 0.0F;
  }
  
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
  public boolean onSpanTouch(View paramView, Spannable paramSpannable, MotionEvent event)
  {
    if (layout == null) {
      return false;
    }
    switch (event.getAction())
    {
    // Returning true on down keeps the gesture coming to this view.
    case MotionEvent.ACTION_DOWN: 
      return handleSpanTouch(paramView, paramSpannable, event, false);
    case MotionEvent.ACTION_UP: 
      return handleSpanTouch(paramView, paramSpannable, event, true);
    }
    return false;
  }
  
  @Override
  public void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // Draw errors are swallowed so a bad layout leaves the view blank instead of crashing.
    try {
      drawLayout(paramCanvas);
    }
    catch (Throwable localThrowable) {}
  }
  
  @Override
  public void onMeasure(int paramInt1, int paramInt2)
  {
    if (layout != null)
    {
      if (layout != truncatedLayout) {
        sourceLayout = layout;
      }
      layout = sourceLayout;
      int i = MeasureSpec.getMode(paramInt1);
      int j = MeasureSpec.getMode(paramInt2);
      int k = MeasureSpec.getSize(paramInt1);
      int m = MeasureSpec.getSize(paramInt2);
      int n;
      // EXACTLY: the given width is used as is.
      if (i == MeasureSpec.EXACTLY)
      {
        n = k - getPaddingLeft() - getPaddingRight();
      }
      else
      {
        n = getDesiredWidth();
        if (n < 0) {
          n = layout.getWidth();
        }
        if (k > 0) {
          n = Math.min(n, k);
        }
      }
      int i1 = n + getPaddingLeft() + getPaddingRight();
      // AT_MOST: the padded width may not exceed the offered size.
      if (i == MeasureSpec.AT_MOST) {
        i1 = Math.min(k, i1);
      }
      int i2 = i1 - getPaddingLeft() - getPaddingRight();
      // Each measure truncates from the untruncated source layout, so later measures can show
      // more text.
      if (ellipsesType == ELLIPSES_START) {
        layout = truncatedLayout = createStartEllipsisLayout(i2, maxLines, layout, spanClickListener);
      } else if (ellipsesType == ELLIPSES_MIDDLE) {
        layout = truncatedLayout = createMiddleEllipsisLayout(i2, maxLines, layout, spanClickListener);
      } else {
        layout = truncatedLayout = createDefaultLayout(i2, maxLines, layout, spanClickListener);
      }
      int i3 = m;
      if (j != MeasureSpec.EXACTLY)
      {
        i3 = getDesiredHeight();
        if (j == MeasureSpec.AT_MOST) {
          i3 = Math.min(m, i3);
        }
      }
      i1 = Math.min(i1, maxWidth);
      // A zero width is stored as zero.
      setMeasuredDimension(i1, i3);
    }
    else
    {
      super.onMeasure(paramInt1, paramInt2);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (isSpanClickEnabled())
    {
      // Falls back to normal view handling when no clickable span is under the touch.
      if (((layout != null) && ((layout.getText() instanceof Spannable))) && (onSpanTouch(this, (Spannable)layout.getText(), event))) {
        return true;
      }
      return super.onTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }
  
  public void setColor(int paramInt)
  {
    if (layout != null)
    {
      Paint localPaint = layout.getPaint();
      if (localPaint != null) {
        localPaint.setColor(paramInt);
      }
    }
  }
  
  public void setLayout(StaticLayout paramStaticLayout)
  {
    layout = paramStaticLayout;
    requestLayout();
  }
  
  public void setMaxLines(int paramInt)
  {
    // Changes apply only at the next measure; no layout is requested here.
    maxLines = paramInt;
  }
  
  public void setMaxWidth(int paramInt)
  {
    maxWidth = paramInt;
  }
}
