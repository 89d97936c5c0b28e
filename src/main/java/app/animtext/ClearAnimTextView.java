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
  public static final int TYPE_BOTTOM = 0;
  public static final int TYPE_TOP = 1;
  public static final int TYPE_RIGHT = 2;
  public static final int TYPE_LEFT = 3;
  public Rect clearRect;
  public Paint clearPaint;
  public float animStart;
  public float animEnd;
  public Animator animator;
  public float fixedPoint = 0.8F;
  public int animType = TYPE_BOTTOM;
  public int clearColor = Color.RED;
  public int clearSize;
  public int initClearSize = -1;
  public int viewWidth;
  public int viewHeight;
  public int animDuration = 3000;
  public int clearAnimDuration = 1000;
  public boolean needsRebuild = false;
  public boolean notShowTextAtFirst = false;
  public float translationXValue;
  public float translationYValue;
  public boolean animRunning = false;
  public int runCount = 0;
  
  public ClearAnimTextView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ClearAnimTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public ClearAnimTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initAttributes(paramContext, paramAttributeSet, paramInt, 0);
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
    // Returns NaN or infinity while animStart equals animEnd, for example before the first build.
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
      ElasticInterpolator localElasticInterpolator = new ElasticInterpolator(1.0D, 0.8D, -8.0F);
      boolean bool = true;
      int i;
      switch (animType)
      {
      case TYPE_BOTTOM: 
        i = viewHeight;
        animStart = i;
        animEnd = 0.0F;
        // The clear area starts at fixedPoint of the view's size along the axis of travel, e.g.
        // height 200 at 0.8 gives 160 px, and shrinks to 0.
        i = (int)(i * fixedPoint);
        break;
      case TYPE_TOP: 
        i = viewHeight;
        animStart = -i;
        animEnd = 0.0F;
        i = (int)(i * fixedPoint);
        break;
      case TYPE_RIGHT: 
        i = viewWidth;
        animStart = i;
        animEnd = 0.0F;
        i = (int)(i * fixedPoint);
        // Right and left types move along X; bottom and top keep the vertical listener.
        bool = false;
        break;
      case TYPE_LEFT: 
        i = viewWidth;
        animStart = -i;
        animEnd = 0.0F;
        i = (int)(i * fixedPoint);
        bool = false;
        break;
      // An unknown type leaves animStart and animEnd unchanged and the clear size at 0.
      default: 
        i = 0;
      }
      ValueAnimator localValueAnimator = ValueAnimator.ofFloat(new float[] { animStart, animEnd });
      localValueAnimator.setDuration(animDuration);
      localValueAnimator.addUpdateListener(new ClearUpdateListener(bool));
      localValueAnimator.setInterpolator(localElasticInterpolator);
      localValueAnimator.addListener(new AnimatorListenerAdapter()
      {
        @Override
        public void onAnimationStart(Animator paramAnonymousAnimator)
        {
          ClearAnimTextView.setAnimRunning(ClearAnimTextView.this, true);
        }
        
        @Override
        public void onAnimationEnd(Animator paramAnonymousAnimator)
        {
          ClearAnimTextView.setAnimRunning(ClearAnimTextView.this, false);
        }
      });
      ValueAnimator localValueAnimator2 = ValueAnimator.ofInt(new int[] { i, 0 });
      localValueAnimator2.setDuration(clearAnimDuration);
      localValueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
      {
        @Override
        public void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator)
        {
          int i = ((Integer) paramAnonymousValueAnimator.getAnimatedValue());
          ClearAnimTextView.this.setClearSize(i);
        }
      });
      localValueAnimator2.setInterpolator(new LinearInterpolator());
      AnimatorSet localAnimatorSet = new AnimatorSet();
      // Both run at once, so with the defaults the clear area is gone after 1000 ms while the
      // slide lasts 3000 ms.
      localAnimatorSet.playTogether(new Animator[] { localValueAnimator2, localValueAnimator });
      animator = localAnimatorSet;
    }
  }
  
  // Places the clear rectangle next to the fixed point, on the side the text comes from.
  public final void updateClearRect()
  {
    int i = (int)(viewWidth * fixedPoint);
    int j = (int)(viewHeight * fixedPoint);
    switch (animType)
    {
    case TYPE_BOTTOM: 
      int k = 0;
      // The rectangle ends at the fixed point and grows upward by clearSize; a negative or
      // oversize clearSize starts it at the top.
      if ((clearSize >= 0) && (j >= clearSize)) {
        k = j - clearSize;
      }
      clearRect.set(0, k, viewWidth, j);
      break;
    case TYPE_TOP: 
      int m = j + clearSize;
      // Extends downward from the fixed point, capped at the view's bottom; a negative size fills
      // to the bottom.
      if ((m > viewHeight) || (clearSize < 0)) {
        m = viewHeight;
      }
      clearRect.set(0, j, viewWidth, m);
      break;
    case TYPE_RIGHT: 
      int n = 0;
      // Same rule on X: ends at the fixed point and is clamped at the left edge.
      if ((i < clearSize) || (clearSize < 0)) {
        n = 0;
      } else {
        n = i - clearSize;
      }
      clearRect.set(n, 0, i, viewHeight);
      break;
    case TYPE_LEFT: 
      int i1 = i + clearSize;
      if ((i1 > viewWidth) || (clearSize < 0)) {
        i1 = viewWidth;
      }
      clearRect.set(i, 0, i1, viewHeight);
    }
  }
  
  public final void initAttributes(Context context, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    clearRect = new Rect();
    clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // A hardware layer is needed for the CLEAR xfermode to erase only this view's pixels rather
    // than punch through the window.
    setLayerType(View.LAYER_TYPE_HARDWARE, clearPaint);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    clearPaint.setColor(clearColor);
    if ((context != null) && (paramAttributeSet != null))
    {
      Resources.Theme localTheme = context.getTheme();
      TypedArray localTypedArray1 = localTheme.obtainStyledAttributes(paramAttributeSet, R.styleable.AnimTextView, paramInt1, paramInt2);
      int i = localTypedArray1.getResourceId(R.styleable.AnimTextView_atv_style, -1);
      TypedArray localTypedArray2 = i != -1 ? localTheme.obtainStyledAttributes(i, R.styleable.AnimTextView) : null;
      // The referenced style is read first so attributes set directly on the view override it.
      readAttributes(localTypedArray2);
      readAttributes(localTypedArray1);
    }
  }
  
  public final void readAttributes(TypedArray typedArray)
  {
    if (typedArray != null)
    {
      int i = typedArray.getIndexCount();
      for (int j = 0; j < i; j++)
      {
        int k = typedArray.getIndex(j);
        
        if (k == R.styleable.AnimTextView_atv_tran_anim_duration) {
          setAnimDuration(typedArray.getInt(k, animDuration));
        } else if (k == R.styleable.AnimTextView_atv_anim_type) {
          setAnimType(typedArray.getInt(k, animType));
        } else if (k == R.styleable.AnimTextView_atv_clear_size) {
          setInitClearSize(typedArray.getDimensionPixelSize(k, -1));
        } else if (k == R.styleable.AnimTextView_atv_fixed_point) {
          setFixedPoint(typedArray.getFloat(k, fixedPoint));
        } else if (k == R.styleable.AnimTextView_atv_clear_anim_duration) {
          setClearAnimDuration(typedArray.getInt(k, clearAnimDuration));
        } else if (k == R.styleable.AnimTextView_atv_not_show_text_first) {
          setNotShowTextAtFirst(typedArray.getBoolean(k, notShowTextAtFirst));
        }
      }
      // Each array is recycled here, so it must not be reused after reading.
      typedArray.recycle();
    }
  }
  
  public final void applyTranslation()
  {
    // Starts the text fully off-view on the side it enters from, so it is hidden until animated
    // in.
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
    // Ending rather than cancelling jumps any running animation to its final state before a new
    // one starts.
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
    cancelAnimator();
  }
  
  @Override
  public void onDraw(Canvas canvas)
  {
    canvas.clipRect(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom());
    super.onDraw(canvas);
    // Undoes the view translation so the clear rectangle stays fixed on screen while the text
    // slides under it.
    canvas.translate(-translationXValue, -translationYValue);
    canvas.drawRect(clearRect, clearPaint);
  }
  
  @Override
  public void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    if ((viewWidth != getMeasuredWidth()) || (viewHeight != getMeasuredHeight())) {
      needsRebuild = true;
    }
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    // Each measure resets the clear area to its configured size, discarding any animated value.
    clearSize = initClearSize;
    updateClearRect();
    applyTranslation();
  }
  
  public void setAnimDuration(int paramInt)
  {
    animDuration = paramInt;
    needsRebuild = true;
  }
  
  public void setAnimType(int paramInt)
  {
    animType = paramInt;
    needsRebuild = true;
    if (viewWidth > 0) {
      updateClearRect();
    }
  }
  
  public void setClearAnimDuration(int paramInt)
  {
    clearAnimDuration = paramInt;
    needsRebuild = true;
  }
  
  public void setClearSize(int paramInt)
  {
    clearSize = paramInt;
    updateClearRect();
    invalidate();
  }
  
  public void setColor(int paramInt)
  {
    clearColor = paramInt;
    if (clearPaint != null) {
      clearPaint.setColor(paramInt);
    }
  }
  
  public void setFixedPoint(float paramFloat)
  {
    fixedPoint = paramFloat;
    needsRebuild = true;
    if (viewWidth > 0) {
      updateClearRect();
    }
  }
  
  public void setInitClearSize(int paramInt)
  {
    initClearSize = paramInt;
    clearSize = paramInt;
    if (viewWidth > 0) {
      updateClearRect();
    }
  }
  
  public void setNotShowTextAtFirst(boolean paramBoolean)
  {
    notShowTextAtFirst = paramBoolean;
    if (viewWidth > 0) {
      applyTranslation();
    }
  }
  
  @Override
  public void setTranslationX(float translationX)
  {
    super.setTranslationX(translationX);
    // The translation is cached for onDraw to undo.
    translationXValue = translationX;
  }
  
  @Override
  public void setTranslationY(float translationY)
  {
    super.setTranslationY(translationY);
    translationYValue = translationY;
  }
  
  public class ClearUpdateListener implements ValueAnimator.AnimatorUpdateListener
  {
    public boolean isVertical;
    
    public ClearUpdateListener(boolean paramBoolean)
    {
      isVertical = paramBoolean;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator)
    {
      float f = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
      if (isVertical) {
        setTranslationY(f);
      } else {
        setTranslationX(f);
      }
    }
  }
}
