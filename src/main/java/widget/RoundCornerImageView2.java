/*
 * An image view that can clip its drawing to a rounded rectangle inside the padding and lay a mask
 * colour or mask drawable over the image. draw wraps all superclass drawing in two canvas layers.
 * The outer layer holds an opaque rounded rectangle, and the inner one uses SRC_IN, so when it is
 * restored only the pixels over that rectangle survive. onLayout keeps the rectangle and the mask
 * drawable's bounds in step with the view size, and the mask is drawn inside the layers so the
 * corners clip it too.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.talvetra.momo.android.R;

import app.util7.ResourceUtils;

public class RoundCornerImageView2 extends GrayScaleImageView {
    /**
     * Padding-inset bounds set in onLayout; the rectangle stays empty until the first layout.
     */
    public final RectF contentRect = new RectF();
    public final Paint clipPaint = new Paint();
    public final Paint maskPaint = new Paint();
    public float cornerRadius;
    public boolean useCorner;
    public boolean useGrayMask;
    /**
     * Painted over the whole canvas when useGrayMask is on and no maskDrawable is set.
     */
    public int maskColor = ResourceUtils.getColor(R.color.C_17);
    public Drawable maskDrawable; /* if set, this is drawn instead of the mask color */


    public RoundCornerImageView2(Context context) {
        this(context, null);
    }

    public RoundCornerImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView, 0, 0);
            // getDimension returns pixels and defaults to 16 px here. A view built without
            // attributes keeps radius 0 and both flags false, so it draws as a plain image.
            cornerRadius = typedArray.getDimension(R.styleable.RoundCornerImageView_corner_radius, 16.0f);
            useCorner = typedArray.getBoolean(R.styleable.RoundCornerImageView_use_corner, false);
            useGrayMask = typedArray.getBoolean(R.styleable.RoundCornerImageView_use_gray_mask, false);
            maskDrawable = typedArray.getDrawable(R.styleable.RoundCornerImageView_mask_drawable);
            typedArray.recycle();
        }
        initGrayFilter();
    }

    private void initGrayFilter() {
        // SRC_IN on clipPaint makes the inner layer keep its pixels only where the outer layer
        // already holds the rounded rectangle. maskPaint is opaque white so that the rectangle is
        // fully covered and the kept pixels stay at full strength.
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xffffffff);
    }

    @Override
    public void draw(Canvas canvas) {
        if (useCorner) {
            final RectF contentRect = this.contentRect;
            canvas.saveLayer(contentRect, maskPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius,
                    maskPaint); //draw the mask
            canvas.saveLayer(contentRect, clipPaint, Canvas.ALL_SAVE_FLAG);
        }
        // Because it draws into the inner layer, everything the superclass paints, background
        // included, is clipped to the rounded shape.
        super.draw(canvas);
        if (useGrayMask) {
            if (maskDrawable != null) {
                maskDrawable.draw(canvas);
            } else {
                // The mask is drawn inside the clip layers, so the rounded corners also clip it.
                // maskDrawable is sized to the whole view in onLayout.
                canvas.drawColor(maskColor);
            }
        }
        if (useCorner) {
            // The first restore pops the inner SRC_IN layer, the second composites the outer mask
            // layer onto the canvas.
            canvas.restore();
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int h = getHeight();
        // The rectangle covers the view inside its padding, using edge coordinates.
        contentRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        if (maskDrawable != null) {
            maskDrawable.setBounds(0, 0, w, h);
        }
    }

    /**
     * Neither setter invalidates the view, so a change shows only at the next draw.
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setUseGrayMask(boolean useGrayMask) {
        this.useGrayMask = useGrayMask;
    }
}
