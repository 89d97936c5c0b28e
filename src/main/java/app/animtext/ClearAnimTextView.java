/*
 * Slides a TextView's text in from one side while a rectangle painted with PorterDuff CLEAR erases
 * a band beside a fixed point, and that band shrinks to nothing. Attributes are read at
 * construction: the atv_style resource first, then the view's own attributes, so the latter win.
 * onMeasure records the size, resets the band to its initial thickness and may park the text
 * off-view. startAnimation plays a translation animator and a band-size animator together, rebuilt
 * lazily when needsRebuild is set. onDraw draws the text, undoes the current translation on the
 * canvas and erases the band, so the band stays still while the text moves through it.
 */
package app.animtext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.momo.android.R;
import com.talvetra.momo.android.view.ElasticInterpolator;

public class ClearAnimTextView
  extends AppCompatTextView
{
  /**
   * Direction constants; any other value gets no clear band, no starting offset and a zero-length
   * band animation.
   */
  public static final int TYPE_BOTTOM = 0;
  public static final int TYPE_TOP = 1;
  public static final int TYPE_RIGHT = 2;
  public static final int TYPE_LEFT = 3;
  /**
   * The erased area, in coordinates of the untranslated view.
   */
  public Rect clearRect;
  public Paint clearPaint;
  /**
   * Set by buildAnimator: the slide runs from a full view size off-view to 0.
   */
  public float animStart;
  public float animEnd;
  public Animator animator;
  /**
   * Fraction of width or height where the band's edge sits; height 200 with 0.8 puts it at y 160.
   */
  public float fixedPoint = 0.8F;
  public int animType = TYPE_BOTTOM;
  public int clearColor = Color.RED;
  /**
   * Current band thickness in pixels; a negative value makes the band reach the far edge of the
   * view.
   */
  public int clearSize;
  /**
   * Restored into clearSize on every measure; the default of -1 means the band reaches the far
   * edge.
   */
  public int initClearSize = -1;
  public int viewWidth;
  public int viewHeight;
  /**
   * Durations in milliseconds for the slide and for the band shrinking.
   */
  public int animDuration = 3000;
  public int clearAnimDuration = 1000;
  public boolean needsRebuild = false;
  /**
   * When set, the text starts one full view size away, where the slide begins, so it does not show
   * before the animation starts.
   */
  public boolean notShowTextAtFirst = false;
  /**
   * Mirrors of the view translation, kept by the setTranslation overrides so onDraw can undo them.
   */
  public float translationXValue;
  public float translationYValue;
  /**
   * Toggled by the slide animator's start and end callbacks; end also fires after a cancel.
   */
  public boolean animRunning = false;
  /**
   * Incremented once per startAnimation; hasRunMoreThan compares against it.
   */
  public int runCount = 0;
  
  public ClearAnimTextView(Context context)
  {
    this(context, null);
  }
  
  public ClearAnimTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ClearAnimTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr, 0);
  }
  
  // Stores the running flag on the view and returns the value set.
  public static boolean setAnimRunning(ClearAnimTextView view, boolean running)
  {
    view.animRunning = running;
    return running;
  }
  
  public boolean hasRunMoreThan(int count)
  {
    return runCount > count;
  }
  
  public void cancelAnimator()
  {
    if ((animator != null) && (animator.isRunning())) {
      // cancel leaves values where they are, while end in endAnimator jumps to the final ones:
      // translation 0 and band size 0.
      animator.cancel();
    }
  }
  
  public void endAnimator()
  {
    if ((animator != null) && (animator.isRunning())) {
      animator.end();
    }
  }
  
  // Fraction of the way from animStart to animEnd for the given value.
  public final float getAnimProgress(float value)
  {
    // Example: animStart 200 and animEnd 0 give (50 - 200) / (0 - 200) = 0.75 for value 50.
    return (value - animStart) / (animEnd - animStart);
  }
  
  // Builds the translation animator together with the shrinking clear area.
  public final void buildAnimator()
  {
    // Rebuilds only when a setter changed duration, type or fixed point, or the measured size
    // changed; otherwise the existing set is reused.
    if ((animator == null) || (needsRebuild))
    {
      needsRebuild = false;
      ElasticInterpolator interpolator = new ElasticInterpolator(1.0D, 0.8D, -8.0F);
      boolean isVertical = true;
      int clearStart;
      switch (animType)
      {
      // clearStart first holds the full size used for animStart, then is scaled; height 200 gives
      // a slide from 200 to 0 and a band from 160 px down to 0.
      case TYPE_BOTTOM: 
        clearStart = viewHeight;
        animStart = clearStart;
        animEnd = 0.0F;
        clearStart = (int)(clearStart * fixedPoint);
        break;
      case TYPE_TOP: 
        clearStart = viewHeight;
        animStart = -clearStart;
        animEnd = 0.0F;
        clearStart = (int)(clearStart * fixedPoint);
        break;
      case TYPE_RIGHT: 
        clearStart = viewWidth;
        animStart = clearStart;
        animEnd = 0.0F;
        clearStart = (int)(clearStart * fixedPoint);
        isVertical = false;
        break;
      case TYPE_LEFT: 
        clearStart = viewWidth;
        animStart = -clearStart;
        animEnd = 0.0F;
        clearStart = (int)(clearStart * fixedPoint);
        isVertical = false;
        break;
      default: 
        clearStart = 0;
      }
      // The slide animator moves the view through ClearUpdateListener.
      ValueAnimator slideAnimator = ValueAnimator.ofFloat(new float[] { animStart, animEnd });
      slideAnimator.setDuration(animDuration);
      slideAnimator.addUpdateListener(new ClearUpdateListener(isVertical));
      slideAnimator.setInterpolator(interpolator);
      slideAnimator.addListener(new AnimatorListenerAdapter()
      {
        @Override
        public void onAnimationStart(Animator animation)
        {
          ClearAnimTextView.setAnimRunning(ClearAnimTextView.this, true);
        }
        
        @Override
        public void onAnimationEnd(Animator animation)
        {
          ClearAnimTextView.setAnimRunning(ClearAnimTextView.this, false);
        }
      });
      // Shrinks the band linearly, by default in 1000 ms against the slide's 3000 ms, and each
      // value goes through setClearSize, which redraws.
      ValueAnimator clearAnimator = ValueAnimator.ofInt(new int[] { clearStart, 0 });
      clearAnimator.setDuration(clearAnimDuration);
      clearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
      {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
          int size = ((Integer) animation.getAnimatedValue());
          ClearAnimTextView.this.setClearSize(size);
        }
      });
      clearAnimator.setInterpolator(new LinearInterpolator());
      AnimatorSet animatorSet = new AnimatorSet();
      // Both animators start at once; the set is what startAnimation starts and cancelAnimator and
      // endAnimator stop.
      animatorSet.playTogether(new Animator[] { clearAnimator, slideAnimator });
      animator = animatorSet;
    }
  }
  
  // Places the clear rectangle next to the fixed point, on the side the text comes from.
  public final void updateClearRect()
  {
    // Example: width 300 with fixedPoint 0.8 puts fixedX at 240.
    int fixedX = (int)(viewWidth * fixedPoint);
    int fixedY = (int)(viewHeight * fixedPoint);
    switch (animType)
    {
    case TYPE_BOTTOM: 
      int top = 0;
      // BOTTOM: the band ends at fixedY and extends clearSize above it; fixedY 160 with clearSize
      // 60 gives y 100 to 160, and a negative or too large size starts it at 0.
      if ((clearSize >= 0) && (fixedY >= clearSize)) {
        top = fixedY - clearSize;
      }
      clearRect.set(0, top, viewWidth, fixedY);
      break;
    case TYPE_TOP: 
      // TOP mirrors BOTTOM below the fixed point, capped at the view height; RIGHT and LEFT do the
      // same horizontally.
      int bottom = fixedY + clearSize;
      if ((bottom > viewHeight) || (clearSize < 0)) {
        bottom = viewHeight;
      }
      clearRect.set(0, fixedY, viewWidth, bottom);
      break;
    case TYPE_RIGHT: 
      int left = 0;
      if ((fixedX < clearSize) || (clearSize < 0)) {
        left = 0;
      } else {
        left = fixedX - clearSize;
      }
      clearRect.set(left, 0, fixedX, viewHeight);
      break;
    case TYPE_LEFT: 
      int right = fixedX + clearSize;
      if ((right > viewWidth) || (clearSize < 0)) {
        right = viewWidth;
      }
      clearRect.set(fixedX, 0, right, viewHeight);
    }
  }
  
  public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    // The hardware layer gives the CLEAR paint its own buffer to erase, so it removes only this
    // view's pixels.
    clearRect = new Rect();
    clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    setLayerType(View.LAYER_TYPE_HARDWARE, clearPaint);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    clearPaint.setColor(clearColor);
    if ((context != null) && (attrs != null))
    {
      Resources.Theme theme = context.getTheme();
      // Style values are applied before the view's own attributes, so the view's values, set last,
      // win.
      TypedArray viewAttributes = theme.obtainStyledAttributes(attrs, R.styleable.AnimTextView, defStyleAttr, defStyleRes);
      int styleId = viewAttributes.getResourceId(R.styleable.AnimTextView_atv_style, -1);
      // A missing atv_style gives -1 and a null array, which readAttributes skips.
      TypedArray styleAttributes = styleId != -1 ? theme.obtainStyledAttributes(styleId, R.styleable.AnimTextView) : null;
      readAttributes(styleAttributes);
      readAttributes(viewAttributes);
    }
  }
  
  public final void readAttributes(TypedArray typedArray)
  {
    if (typedArray != null)
    {
      int count = typedArray.getIndexCount();
      // Only attributes present in the array are visited, so absent ones leave the current fields
      // as they are.
      for (int index = 0; index < count; index++)
      {
        int attr = typedArray.getIndex(index);
        
        if (attr == R.styleable.AnimTextView_atv_tran_anim_duration) {
          setAnimDuration(typedArray.getInt(attr, animDuration));
        } else if (attr == R.styleable.AnimTextView_atv_anim_type) {
          setAnimType(typedArray.getInt(attr, animType));
        } else if (attr == R.styleable.AnimTextView_atv_clear_size) {
          setInitClearSize(typedArray.getDimensionPixelSize(attr, -1));
        } else if (attr == R.styleable.AnimTextView_atv_fixed_point) {
          setFixedPoint(typedArray.getFloat(attr, fixedPoint));
        } else if (attr == R.styleable.AnimTextView_atv_clear_anim_duration) {
          setClearAnimDuration(typedArray.getInt(attr, clearAnimDuration));
        } else if (attr == R.styleable.AnimTextView_atv_not_show_text_first) {
          setNotShowTextAtFirst(typedArray.getBoolean(attr, notShowTextAtFirst));
        }
      }
      typedArray.recycle();
    }
  }
  
  public final void applyTranslation()
  {
    // The offset equals animStart for each type, so the first animation frame does not jump.
    if (notShowTextAtFirst) {
      switch (animType)
      {
      case TYPE_BOTTOM: 
        setTranslationY(viewHeight);
        break;
      case TYPE_TOP: 
        setTranslationY(-viewHeight);
        break;
      case TYPE_RIGHT: 
        setTranslationX(viewWidth);
        break;
      case TYPE_LEFT: 
        setTranslationX(-viewWidth);
      }
    }
  }
  
  public boolean isAnimRunning()
  {
    return animRunning;
  }
  
  public void startAnimation()
  {
    // A running set is ended first, jumping to its final values and clearing animRunning, before
    // it is reused or replaced.
    endAnimator();
    buildAnimator();
    if (animator != null)
    {
      animator.start();
      runCount += 1;
    }
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Stops the update listeners from changing a detached view.
    cancelAnimator();
  }
  
  @Override
  public void onDraw(Canvas canvas)
  {
    // Draws only within the padding box, using the size recorded in onMeasure.
    canvas.clipRect(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom());
    super.onDraw(canvas);
    // Example: with translationY 100 the text draws 100 px lower, and this shift keeps the band at
    // its unmoved place.
    canvas.translate(-translationXValue, -translationYValue);
    canvas.drawRect(clearRect, clearPaint);
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // animStart and the band's start depend on size, so a new size forces a rebuild.
    if ((viewWidth != getMeasuredWidth()) || (viewHeight != getMeasuredHeight())) {
      needsRebuild = true;
    }
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    // Every re-measure puts the band back to its initial size until the next animator update.
    clearSize = initClearSize;
    updateClearRect();
    applyTranslation();
  }
  
  public void setAnimDuration(int duration)
  {
    animDuration = duration;
    needsRebuild = true;
  }
  
  public void setAnimType(int type)
  {
    animType = type;
    needsRebuild = true;
    // Geometry needs a measured size; before the first measure the rectangle is left for onMeasure
    // to compute.
    if (viewWidth > 0) {
      updateClearRect();
    }
  }
  
  public void setClearAnimDuration(int duration)
  {
    clearAnimDuration = duration;
    needsRebuild = true;
  }
  
  public void setClearSize(int size)
  {
    clearSize = size;
    updateClearRect();
    // Forces onDraw to erase the new rectangle.
    invalidate();
  }
  
  public void setColor(int color)
  {
    clearColor = color;
    if (clearPaint != null) {
      clearPaint.setColor(color);
    }
  }
  
  public void setFixedPoint(float point)
  {
    fixedPoint = point;
    needsRebuild = true;
    if (viewWidth > 0) {
      updateClearRect();
    }
  }
  
  public void setInitClearSize(int size)
  {
    initClearSize = size;
    // Also sets clearSize, so the value takes effect before the next measure.
    clearSize = size;
    if (viewWidth > 0) {
      updateClearRect();
    }
  }
  
  public void setNotShowTextAtFirst(boolean notShow)
  {
    notShowTextAtFirst = notShow;
    if (viewWidth > 0) {
      applyTranslation();
    }
  }
  
  @Override
  public void setTranslationX(float translationX)
  {
    super.setTranslationX(translationX);
    // Callers, the animator and applyTranslation all go through these overrides, keeping the
    // mirror in step with the view.
    translationXValue = translationX;
  }
  
  @Override
  public void setTranslationY(float translationY)
  {
    super.setTranslationY(translationY);
    translationYValue = translationY;
  }
  
  /**
   * Vertical types write translationY and horizontal types write translationX, using the slide
   * animator's current float.
   */
  public class ClearUpdateListener implements ValueAnimator.AnimatorUpdateListener
  {
    public boolean isVertical;
    
    public ClearUpdateListener(boolean vertical)
    {
      isVertical = vertical;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
      float translation = ((Float)animation.getAnimatedValue()).floatValue();
      if (isVertical) {
        setTranslationY(translation);
      } else {
        setTranslationX(translation);
      }
    }
  }
}
