/*
 * Keeps at most one tooltip per target view in a map, styles each from the manager's stored
 * settings and positions it at the target's window location before handing it to the TipView. Show
 * calls create or reuse the tip, then computeRect writes text, colors, padding, background and
 * arrow into it and returns its rectangle, and the TipView draws it. The status bar height must be
 * known, through initStatusBarHeight or setStatusBarHeight, for rectangles to line up, and
 * runWhenLaidOut defers work for targets not yet measured. After release the tip view is null and
 * most calls do nothing or return null.
 */
package tip;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import arrows.ArrowDownDrawable;
import arrows.ArrowLeftDrawable;
import arrows.ArrowRightDrawable;
import arrows.ArrowUpDrawable;

import callback.TipLayoutCallback;

import com.talvetra.momo.android.R;

import config.DebugConfig;

import effect.AnimationEffect;
import effect.FadeAnimation;

import ui.tooltip.TextFilter;
import ui.tooltip.TextTooltipBuilder;
import ui.tooltip.TextTooltipDrawable;
import ui.tooltip.TipView;
import ui.tooltip.TooltipBuilder;
import ui.tooltip.TooltipDrawable;

import java.util.HashMap;
import java.util.Iterator;

public class TipManager implements TipController {
  
  public int textColor;
  
  public float textSize;
  
  public Drawable background;
  
  /**
   * Indexed by arrowSide minus one: up, down, left, right.
   */
  public Drawable[] arrowDrawables;
  
  public Rect textPadding;
  
  public TipView tipView;
  
  /**
   * Created lazily by putTip, so it stays null until the first tip is shown and every reader
   * checks for that.
   */
  public HashMap<View, TooltipBuilder> tips;
    
  // -404 表示尚未计算
  public int statusBarHeight = -404;
  
  /**
   * Passed to each tip's setAnimated when it is shown.
   */
  public boolean autoHide = true;
  
  /**
   * Passed to each tip's setContentFlag in computeRect.
   */
  public boolean clickThrough = false;

  public boolean cancelable = false;

  /**
   * Animation effect given to each tip at show time; FadeAnimation by default.
   */
  public AnimationEffect callback;
  
  /**
   * Text, padding, background and arrow defaults are stored and applied to tips later, while
   * margin and background radius are pushed into the tip view at once.
   */
  public TipManager(TipView tipView) {
    this.tipView = tipView;
    Resources resources = tipView.getResources();
    setBackground(resources.getDrawable(R.drawable.tip_background));
    int arrowColor = resources.getColor(R.color.default_tip_color);
    setArrowDrawables(
        new ArrowUpDrawable().withColor(arrowColor),
        new ArrowDownDrawable().withColor(arrowColor),
        new ArrowLeftDrawable().withColor(arrowColor),
        new ArrowRightDrawable().withColor(arrowColor)
    );
    setTextColor(resources.getColor(R.color.default_tip_text_color));
    setTextSize(resources.getDimensionPixelSize(R.dimen.default_tip_text_size));
    int horizontalPadding = resources.getDimensionPixelOffset(R.dimen.default_tip_text_padding_horizontal);
    int verticalPadding = resources.getDimensionPixelOffset(R.dimen.default_tip_text_padding_vertical);
    setTextPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    setMargin(resources.getDimensionPixelOffset(R.dimen.default_tip_margin));
    setCallback(new FadeAnimation());
    setBackgroundRadius(resources.getDimensionPixelOffset(R.dimen.default_tip_background_radiu));
  }
  
  @Override
  @Nullable
  public TooltipBuilder showTip(View target, CharSequence text, int arrowSide) {
    return showTipView(target, text, 0, 0, arrowSide);
  }

  @Override
  @Nullable
  public TooltipBuilder showTipView(View target, CharSequence text, int xOffset, int yOffset, int arrowSide) {
    if (tipView == null) {
      return null;
    }
    // An existing clickable tip on this target is dismissed and replaced by a plain one; an
    // existing plain tip is reused and restyled.
    TooltipBuilder tip = getTip(target);
    if (tip != null && tip instanceof TextTooltipBuilder) {
      dismissTip(target);
      tip = null;
    }
    if (tip == null) {
      tip = new TooltipDrawable();
      putTip(target, tip);
    }
    // Settings are read at each show, so changes made after a tip exists take effect on its next
    // show.
    tip.setAnimated(autoHide).setAnimationEffect(callback);
    // computeRect also writes the text and style into the tip, so it must run before the tip is
    // added to the view.
    Rect rect = computeRect(target, tip, text, arrowSide);
    tipView.addTip(tip, rect, xOffset, yOffset, arrowSide);
    tip.show();
    return tip;
  }

  @Nullable
  @Override
  public TextTooltipBuilder showClickableTip(View target, CharSequence text, @Nullable TextFilter textFilter, int arrowSide) {
    return showClickableTipView(target, text, 0, 0, textFilter, arrowSide);
  }

  @Nullable
  @Override
  public TextTooltipBuilder showClickableTipView(View target, CharSequence text, int xOffset, int yOffset, @Nullable TextFilter textFilter, int arrowSide) {
    if (tipView == null) {
      return null;
    }
    TooltipBuilder tip = getTip(target);
    // Mirror of showTipView: a plain tip on this target is replaced by a text tip, while an
    // existing text tip is reused.
    if (tip != null && !(tip instanceof TextTooltipBuilder)) {
      dismissTip(target);
      tip = null;
    }
    if (tip == null) {
      tip = new TextTooltipDrawable();
      putTip(target, tip);
    }
    tip.setAnimated(autoHide).setAnimationEffect(callback);
    TextTooltipBuilder textTip = (TextTooltipBuilder) tip;
    textTip.setTextFilter(textFilter);
    Rect rect = computeRect(target, tip, text, arrowSide);
    tipView.addTip(tip, rect, xOffset, yOffset, arrowSide);
    tip.show();
    return textTip;
  }

  @Override
  public void dismissTip(View target) {
    if (tipView == null || tips == null) {
      return;
    }
    // The entry is removed from the map, so a later show on this target builds a fresh tip.
    TooltipBuilder tip = tips.remove(target);
    if (tip != null) {
      tipView.removeTip(tip);
    }
  }
  
  @Override
  public void hideTip(View target) {
    // Unlike dismissTip, the map entry stays, so a later show reuses the same tip.
    TooltipBuilder tip = getTip(target);
    if (tip != null) {
      tip.hide();
    }
  }
  
  @Override
  public TooltipBuilder getTip(View target) {
    if (tips == null) {
      return null;
    }
    return tips.get(target);
  }
  
  @Override
  public boolean isTipShowing(View target) {
    TooltipBuilder builder = getTip(target);
    if (builder != null) {
      return builder.isShowing();
    }
    return false;
  }
  
  @Override
  public void dismissAll() {
    if (tips == null || tips.isEmpty()) {
      return;
    }
    Iterator<View> iterator = tips.keySet().iterator();
    while (iterator.hasNext()) {
      View next =  iterator.next();
      TooltipBuilder tip = tips.get(next);
      if (tip != null && tipView != null) {
        tipView.removeTip(tip);
      }
    }
    // The map is cleared in one step after every tip has been removed from the view.
    tips.clear();
  }
  
  @Override
  public void showView() {
    if (tipView != null) {
      tipView.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void hideView() {
    if (tipView != null) {
      tipView.setVisibility(View.GONE);
    }
  }

  @Override
  public void release() {
    // Clears the view's tips and detaches it from its parent, then nulls the reference so the
    // guarded methods become no-ops.
    ViewParent parent = null;
    if (tipView != null) {
      tipView.clearTips();
      parent = tipView.getParent();
    }
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(tipView);
    }
    if (tips != null) {
      tips.clear();
    }
    tipView = null;
  }

  /**
   * 只计算一次状态栏高度，全屏或透明状态栏时为0。
   * @param activity
   */
  public void initStatusBarHeight(Activity activity) {
    // Any value other than the -404 marker, computed here or given to setStatusBarHeight, is kept
    // as is.
    if (statusBarHeight != -404) {
      return;
    }
    // Fullscreen or translucent status bars let content sit under the bar, so no offset is needed.
    if (isFullScreen(activity)) {
      statusBarHeight = 0;
      return;
    }
    int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);
    if (statusBarHeight == 0) {
      // Falls back to 25 dp when the system dimension reports zero, e.g. at density 2.75 that is
      // 68.75, rounded to 69 px.
      statusBarHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, activity.getResources().getDisplayMetrics()));
    }
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  public TipController setStatusBarHeight(int statusBarHeight) {
    this.statusBarHeight = statusBarHeight;
    return this;
  }

  /**
   * Example: a 200x50 target at window position (100, 300) with statusBarHeight 75 gives the rect
   * (100, 225, 300, 275).
   */
  public final Rect computeRect(View target, TooltipBuilder tip, CharSequence text, int arrowSide) {
    // When strict checking is on, an unmeasured target fails fast instead of producing a zero-size
    // rectangle at the window origin.
    if (DebugConfig.strictCheck) {
      if (target.getWidth() == 0 || target.getHeight() == 0) {
        throw new IllegalStateException("此异常只会在debug中或在白名单列表中出现\n" + target + "没有layout或者measure，\n可调用tipmanager.checkViewCanShowTip(targetView, l)并在回调中调用showTipView方法。");
      }
    }
    Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
    int[] location = new int[2];
    target.getLocationInWindow(location);
    int left = location[0];
    int top = location[1];
    // Window coordinates include the status bar; subtracting statusBarHeight moves the rect into
    // the tip view's space. If the height is still the unset marker -404, no offset is applied.
    rect.offset(left, top - (statusBarHeight == -404 ? 0 : statusBarHeight));
    
    tip.setText(text);
    tip.setContentColor(textColor);
    tip.setContentRadius(textSize);
    tip.setPadding(textPadding.left, textPadding.top, textPadding.right, textPadding.bottom);
    tip.setContentFlag(clickThrough);
    if (background != null) {
      // Each tip gets its own drawable built from the shared constant state, so bounds set on one
      // tip do not move another tip's background.
      tip.setBackgroundDrawable(background.getConstantState().newDrawable());
    }
    tip.setArrowSide(arrowSide);
    // Zero means no arrow; 1 to 4 select up, down, left and right, e.g. arrowSide 2 uses index 1,
    // the down arrow.
    if (arrowSide != 0) {
      tip.setArrowDrawable(arrowDrawables[arrowSide - 1].getConstantState().newDrawable());
    }
    return rect;
  }

  @Override
  public boolean isCancelable() {
    return cancelable;
  }

  /**
   * True if any of the three full-screen or translucent flags is set, which initStatusBarHeight
   * treats as a status bar height of zero.
   */
  public final boolean isFullScreen(Activity activity){
    Window window = activity.getWindow();
    int i = window.getAttributes().flags;
    return (i & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN 
        || (i & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
  }

  public final void putTip(View target, TooltipBuilder tip) {
    if (tips == null) {
      tips = new HashMap<>();
    }
    tips.put(target, tip);
  }
  
  @Override
  public TipManager setBackground(Drawable drawable) {
    this.background = drawable;
    return this;
  }
  
  @Override
  public TipManager setHandleTouch(boolean handleTouch) {
    if (tipView != null) {
      tipView.setHandleEvent(handleTouch);
    }
    return this;
  }

  @Override
  public TipManager setMargin(int pixelSize) {
    if (tipView != null) {
      tipView.setMarginEdge(pixelSize);
    }
    return this;
  }

  @Override
  public TipManager setAutoHide(boolean autoHide) {
    this.autoHide = autoHide;
    return this;
  }

  @Override
  public TipManager setClickThrough(boolean clickThrough) {
    this.clickThrough = clickThrough;
    return this;
  }


  @Override
  public TipManager setTextColor(int textColor) {
    this.textColor = textColor;
    return this;
  }

  @Override
  public TipManager setTextPadding(int left, int top, int right, int bottom) {
    // The Rect is created once and then updated in place on later calls.
    if (this.textPadding == null) {
      this.textPadding = new Rect();
    }
    textPadding.set(left, top, right, bottom);
    return this;
  }

  @Override
  public TipManager setTextSize(float textSizePixel) {
    this.textSize = textSizePixel;
    return this;
  }

  @Override
  public TipManager setCallback(AnimationEffect callback) {
    this.callback = callback;
    return this;
  }

  @Override
  public TipManager setBackgroundColor(int color) {
    if (tipView != null) {
      tipView.setBackgroundColor(color);
    }
    return this;
  }

  @Override
  public TipManager setBackgroundRadius(int radius) {
    if (tipView != null) {
      tipView.setTipBackgroundRadiu(radius);
    }
    return this;
  }

  @Override
  public TipManager setTouchHideNeedNotify(boolean touchHideNeedNotify) {
    if (tipView != null) {
      tipView.setTouchHideNeedNotify(touchHideNeedNotify);
    }
    return this;
  }

  @Override
  public TipManager setTouchToHideAll(boolean touchToHideAll) {
    if (tipView != null) {
      tipView.setTouchToHideAll(touchToHideAll);
    }
    return this;
  }

  @Override
  public TipManager setTouchHideOptions(boolean touchToHideAll, boolean hideAllAndTouchInterrupt) {
    if (tipView != null) {
      tipView.setTouchToHideAll(touchToHideAll);
      tipView.setHideAllAndTouchInterrupt(hideAllAndTouchInterrupt);
    }
    return this;
  }

  @Override
  public TipController setOnClickListener(View.OnClickListener onClickListener) {
    tipView.setOnClickListener(onClickListener);
    return this;
  }

  @Override
  public TipManager setArrowDrawables(Drawable up, Drawable down, Drawable left, Drawable right) {
    // Null arguments keep the previous drawable, so a caller can replace one side and leave the
    // rest.
    if (this.arrowDrawables == null) {
      this.arrowDrawables = new Drawable[4];
    }
    if (up != null) {
      this.arrowDrawables[0] = up;
    }
    if (down != null) {
      this.arrowDrawables[1] = down;
    }
    if (left != null) {
      this.arrowDrawables[2] = left;
    }
    if (right != null) {
      this.arrowDrawables[3] = right;
    }
    return this;
  }

  @Override
  public TipManager setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  @Override
  public void runWhenLaidOut(final View target, final TipLayoutCallback layoutCallback) {
    if (tipView == null) {
      return;
    }
    // A zero width or height means the target has not been laid out, so the callback waits for the
    // next global layout pass.
    if (target.getWidth() == 0 || target.getHeight() == 0) {
      ViewTreeObserver observer = target.getViewTreeObserver();
      ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // The listener removes itself first, so it runs for one layout pass only; if the target
          // is still zero-sized then, the callback is not invoked.
          target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          // The manager may have been released while waiting for layout.
          if (tipView == null) {
            return;
          }
          if(target.getWidth() == 0 || target.getHeight() == 0) {
            return;
          }
          if (layoutCallback != null) {
            layoutCallback.onLaidOut(target);
          }
        }
      };
      observer.addOnGlobalLayoutListener(layoutListener);
      return;
    }
    if (layoutCallback != null) {
      layoutCallback.onLaidOut(target);
    }
  }
}
