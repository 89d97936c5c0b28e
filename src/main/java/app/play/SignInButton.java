package app.play;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.base.R;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zaz;
import com.google.android.gms.common.internal.zaaa;
import com.google.android.gms.dynamic.RemoteCreator;
import com.google.errorprone.annotations.InlineMe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sign-in button.
 *
 * <p>Its look-and-feel can be configured based on the color scheme and the button size.
 */
public final class SignInButton extends FrameLayout implements View.OnClickListener {
  /**
   * Size constants are stored as given and passed on to the inner button factory; nothing here
   * checks the range.
   */
  public static final int SIZE_STANDARD = 0;
  public static final int SIZE_WIDE = 1;
  public static final int SIZE_ICON_ONLY = 2;
  /**
   * COLOR_AUTO is the default scheme when the layout attribute is missing.
   */
  public static final int COLOR_DARK = 0;
  public static final int COLOR_LIGHT = 1;
  public static final int COLOR_AUTO = 2;

  public int buttonSize;
  public int colorScheme;
  public View buttonView;
  @Nullable public View.OnClickListener clickListener = null;

   public  SignInButton(@NonNull Context context) {
    this(context, null);
  }

  /**
   * Constructor that accepts attributes.
   *
   */
  public  SignInButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructor that accepts attributes and default style.
   *
   */
  public  SignInButton(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);

    // Zero default style attributes means only the layout attributes and theme supply values.
    TypedArray attributes =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.SignInButton, 0, 0);

    // The TypedArray is recycled in finally so it is returned to the pool even if reading an
    // attribute throws.
    try {
      buttonSize = attributes.getInt(R.styleable.SignInButton_buttonSize, SIZE_STANDARD);
      colorScheme = attributes.getInt(R.styleable.SignInButton_colorScheme, COLOR_AUTO);
    } finally {
      attributes.recycle();
    }

    // Building the inner view here means every constructor path ends with a child view present.
    setStyle(buttonSize, colorScheme);
  }

  /**
   * Sets the size and color for this button.
   *
   */
  public void setStyle(int buttonSize, int colorScheme) {
    this.buttonSize = buttonSize;
    this.colorScheme = colorScheme;
    // Every style change discards the current inner view and builds a new one.
    recreateButton(getContext());
  }

  /**
   * Deprecated - use {@link #setStyle(int, int)} instead.
   *
   * <p>Sets the size and color for this button; the scopes are ignored.
   *
   */
  @Deprecated
  @InlineMe(replacement = "this.setStyle(buttonSize, colorScheme)")
  public void setStyleWithScopes(int buttonSize, int colorScheme, @NonNull Scope[] permissions) {
    setStyle(buttonSize, colorScheme);
  }

  /** Replaces the inner button view with one for the current size and color scheme. */
  public final void recreateButton(Context context) {
    // The old child is removed first so the frame never holds two inner buttons.
    if (buttonView != null) {
      removeView(buttonView);
    }

    try {
      buttonView = zaz.zaa(context, buttonSize, colorScheme);
    } catch (RemoteCreator.RemoteCreatorException e) {
      // If the remote creator fails, a locally built view with the same size and scheme is used,
      // so the button still renders.
      buttonView = new zaaa(context, null);
      // The remote view is unavailable, so the local implementation is used instead.
      ((zaaa) buttonView).zaa(context.getResources(),
              buttonSize, colorScheme);
    }

    // The new view takes over the frame's enabled state and routes clicks back through this class,
    // because a recreated view starts without either.
    addView(buttonView);
    buttonView.setEnabled(isEnabled());
    buttonView.setOnClickListener(this);
  }

  /**
   * Forwards clicks on the inner button to the registered listener.
   */
  @Override
  public void onClick(@NonNull View view) {
    // Only clicks from the current inner view are forwarded, and the listener receives this frame
    // rather than the child.
    if (clickListener != null && view == buttonView) {
      clickListener.onClick(this);
    }
  }

  /**
   * Set Color scheme.
   *
   */
  public void setColorScheme(int colorScheme) {
    setStyle(buttonSize, colorScheme);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // buttonView is set by every constructor, so it is not null once construction has finished.
    buttonView.setEnabled(enabled);
  }

  /**
   * On Click Listener.
   *
   */
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // The listener is kept separately so it survives recreation; the child always calls back into
    // onClick here.
    clickListener = listener;
    if (buttonView != null) {
      buttonView.setOnClickListener(this);
    }
  }

  /**
   * Scopes are ignored; re-applies the current style.
   *
   */
  @Deprecated
  public void setScopes(@NonNull Scope[] scopes) {
    setStyle(buttonSize, colorScheme);
  }

  /**
   * Set Size.
   *
   */
  public void setSize(int buttonSize) {
    setStyle(buttonSize, colorScheme);
  }

  /**
   * Button size.
   *
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ButtonSize {}

  /**
   * Color scheme.
   *
   */
  @Retention(RetentionPolicy.SOURCE )
  public @interface ColorScheme {}
}
