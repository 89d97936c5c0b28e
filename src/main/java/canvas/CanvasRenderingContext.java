/*
 * Abstract base for a 2D rendering context. It holds the common drawing state as public fields
 * with starting values. It also declares, without implementing, the state getters and setters and
 * the drawing, path, transform, text, image-data, gradient and pattern operations a concrete
 * context must supply. Nothing in this class reads or writes the fields after they are
 * initialised.
 */
package canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RadialGradient;

import script.module.ImageModule;

public abstract class CanvasRenderingContext {

    /*==========================CommonState======================*/
    public String fillStyle = "#000000";
    /**
     * Starting values equal the HTML canvas 2D defaults: opaque black fill and stroke, transparent
     * black shadow with no offset or blur, 1-pixel butt-capped miter-joined lines with miter limit
     * 10, "10px sans-serif" text, start alignment, alphabetic baseline, full alpha and source-over
     * compositing.
     */
    public String strokeStyle = "#000000";
    public float shadowOffsetX = 0;
    public float shadowOffsetY = 0;
    public String shadowColor = "rgba(0,0,0,0)";
    public float shadowBlur = 0;
    public float lineWidth = 1f;
    public float lineDashOffset = 0f;
    public String lineCap = "butt";
    public String lineJoin = "miter";
    public float miterLimit = 10f;
    /**
     * A zero-length array rather than null, so code can take its length without a null check.
     */
    public int[] lineDash = new int[0];
    public String textAlign="start";
    public String font="10px sans-serif";
    public String textBaseline="alphabetic";
    public float globalAlpha = 1;
    public String globalCompositeOperation="source-over";
    public String direction="inherit";
    /*==========================CommonState======================*/
    public Canvas canvas = null;
    public abstract int[] getLineDash();

    public abstract float getLineDashOffset();

    public abstract String getLineCap();
    public abstract void setLineCap(String lineCap);
    public abstract String getLineJoin();

    public abstract float getLineWidth();

    public abstract String getStrokeStyle();

    public abstract float getShadowBlur();

    public abstract String getFillStyle();

    public abstract String getShadowColor();

    public abstract String getFont();

    public abstract String getTextAlign();

    public abstract String getTextBaseline();

    public abstract String getDirection();

    public abstract float getGlobalAlpha();

    public abstract String getGlobalCompositeOperation();

    public abstract float getShadowOffsetX();

    public abstract float getMiterLimit();

    public abstract float getShadowOffsetY();

    public abstract void flush();

    public abstract void restore();

    public abstract void save();

    public abstract void rotate(float angle);

    public abstract void translate(float x, float y);

    public abstract void scale(float x, float y);

    public abstract void transform(float a, float b, float c, float d, float e, float f);

    public abstract void beginPath();

    public abstract void setTransform(float a, float b, float c, float d, float e, float f);

    public abstract void fill();

    public abstract void strokeText(String text, float x, float y);

    /**
     * maxWidth is an int while the anchor coordinates are floats; the same applies to
     * fillTextMaxWidth.
     */
    public abstract void strokeTextMaxWidth(String text, float x, float y, int maxWidth);

    public abstract void fillText(String text, float x, float y);

    public abstract void stroke();

    public abstract void setFillStyle(String fillStyle);

    public abstract void fillPath(Path path, String fillRule);

    public abstract void fillTextMaxWidth(String text, float x, float y, int maxWidth);

    public abstract void setLineDashOffset(float v);

    public abstract void setStrokeStyle(String strokeStyle);

    /**
     * Parameters give the source rectangle first and then the destination rectangle.
     */
    public abstract void drawImageCropped(ImageModule.NativeImage image, float sx, float sy, float swidth, float sheight, float x, float y, float width, float height);

    public abstract void setShadowOffsetX(float shadowOffsetX);

    public abstract void setLineJoin(String lineJoin);

    public abstract void drawImageScaled(ImageModule.NativeImage image, float dx, float dy, float dWidth, float dHeight);

    public abstract void setShadowOffsetY(float shadowOffsetY);

    public abstract void setMiterLimit(float miterLimit);

    /**
     * arc has no direction flag; arcDirectional adds the anticlockwise choice.
     */
    public abstract void arc(float x, float y, float radius, float startAngle, float endAngle);

    public abstract void arcDirectional(float x, float y, float radius, float startAngle, float endAngle, boolean anticlockwise);

    public abstract void arcTo(float x1, float y1, float x2, float y2, float radius);

    public abstract void clip(String fillRule);

    public abstract void clipPath(Path path);

    /**
     * Integer-coordinate variant. fillRectFloat and strokeRectFloat take the same rectangle as
     * floats.
     */
    public abstract void fillRect(int x, int y, int width, int height);

    public abstract void moveTo(float x, float y);

    public abstract void lineTo(float x, float y);

    public abstract void setLineWidth(float lineWidth);

    public abstract void setLineDash(int segments[]);

    /**
     * Every image-data operation, including getImageData, putImageDataDirty and both
     * createImageData forms, is declared to throw Exception, so callers must catch or declare it.
     */
    public abstract void putImageData(PixelCanvas canvasPixel, double dx, double dy) throws Exception;

    public abstract void closePath();

    /**
     * Hit tests take double coordinates and answer with a boolean. This variant also takes a
     * fill-rule string.
     */
    public abstract boolean isPointInPathRule(double x, double y, String fillRule);


    public abstract void setShadowBlur(float shadowBlur);

    public abstract void setGlobalCompositeOperation(String globalCompositeOperation);

    public abstract void setShadowColor(String shadowColor);


    public abstract boolean isPointInPath(double x, double y);
    public abstract void setFont(String font);

    public abstract PixelCanvas getImageData(double sx, double sy, double sw, double sh) throws Exception;

    public abstract boolean isPointInStroke(double x, double y);

    public abstract void setTextAlign(String textAlign);

    public abstract ScalarValue measureText(String text);

    public abstract void setTextBaseline(String textBaseline);

    public abstract void setDirection(String direction);

    public abstract void setGlobalAlpha(float globalAlpha);

    public abstract void strokePath(Path path, String strokeRule);

    public abstract void strokeRect(int x, int y, int width, int height);

    public abstract void putImageDataDirty(PixelCanvas canvasPixel, double dx, double dy, double dirtyX, double dirtyY, double dirtyWidth, double dirtyHeight) throws Exception;

    public abstract void clearRect(int x, int y, int width, int height);

    /**
     * Takes the same six parameters a through f as transform and setTransform.
     */
    public abstract void applyTransform(float a, float b, float c, float d, float e, float f);

    public abstract void drawImage(ImageModule.NativeImage image, float x, float y);

    public abstract void strokeRectFloat(float x, float y, float width, float height);

    public abstract void fillRectFloat(float x, float y, float width, float height);

    /**
     * Both gradient factories return Android shader objects directly rather than a wrapper type.
     */
    public abstract RadialGradient createRadialGradient(double x0, double y0, double r0, double x1, double x2, double r2);

    public abstract PixelCanvas createImageData(double w, double h) throws Exception;

    public abstract PixelCanvas createImageDataFrom(PixelCanvas canvasPixel) throws Exception;

    public abstract LinearGradient createLinearGradient(double x0, double y0, double x1, double y1);

    /**
     * Unlike the gradients, a pattern is returned as a StampedValue.
     */
    public abstract StampedValue createPattern(ImageModule.NativeImage image, String repetiton);

    public abstract Bitmap getBitmap();
    public abstract void setFontStyle(String lockText);
    public abstract Canvas getCanvas();


}
