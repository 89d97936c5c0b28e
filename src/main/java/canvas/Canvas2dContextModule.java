/*
 * Implements a browser-style 2D drawing context on an Android Canvas that wraps an ARGB_8888
 * Bitmap created in the constructor, so every draw lands in the bitmap returned by getBitmap. Many
 * style setters check their input, keep the accepted string next to a parsed form (colour int,
 * Paint.Cap, Paint.Join, baseline offset), and ignore values they reject. Drawing methods copy
 * that state into one shared Paint, or a TextPaint for wrapped text, just before drawing, so any
 * property a method does not set keeps what the previous draw left. Path-building methods mutate
 * the Path that beginPath creates, while transforms and clips go straight to the Canvas.
 */
package canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import app.annotations4.FieldMarker;
import app.annotations4.FieldTag;
import app.annotations4.MethodTag;
import app.util.FontParser;
import app.util.JsonUtils;

import com.talvetra.mwc.sdk.MWCEngine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import script.module.ImageModule;

public final class Canvas2dContextModule extends CanvasRenderingContext {
   public static final String TAG = "Canvas2dContextModule";
   public final boolean disposed;
   public Canvas canvas2;
   /**
    * Surface size in pixels, set by the constructor to at least 1 and matching the bitmap it
    * creates.
    */
   public int width;
   public int height;
   /**
    * Last accepted stroke style as the caller wrote it; strokeColor holds its parsed colour, which
    * is what drawing uses.
    */
   @FieldTag("strokeStyle")
   @FieldMarker
   public String strokeStyle2;
   @FieldMarker
   public int strokeColor;
   @FieldTag("fillStyle")
   @FieldMarker
   public String fillStyle2;
   @FieldMarker
   public int fillColor;
   /**
    * Global alpha on a 0–255 integer scale, multiplied into each colour's own alpha at draw time;
    * alpha keeps the 0–1 value it came from.
    */
   @FieldTag("globalAlpha")
   @FieldMarker
   public int globalAlpha2;
   @FieldMarker
   public float alpha;
   @FieldTag("globalCompositeOperation")
   @FieldMarker
   public String globalCompositeOperation2;
   @FieldTag("lineWidth")
   @FieldMarker
   public float lineWidth2;
   @FieldTag("lineCap")
   @FieldMarker
   public String lineCap2;
   @FieldMarker
   public Paint.Cap strokeCap;
   @FieldTag("lineJoin")
   @FieldMarker
   public String lineJoin2;
   @FieldMarker
   public Paint.Join strokeJoin;
   @FieldTag("miterLimit")
   @FieldMarker
   public float miterLimit2;
   /**
    * Dash segments as stored by setLineDash, which makes the length even.
    */
   public int[] lineDash2;
   @FieldTag("lineDashOffset")
   @FieldMarker
   public float lineDashOffset;
   @FieldTag("shadowOffsetX")
   @FieldMarker
   public float shadowOffsetX2;
   @FieldTag("shadowOffsetY")
   @FieldMarker
   public float shadowOffsetY2;
   @FieldTag("shadowBlur")
   @FieldMarker
   public float shadowBlur2;
   @FieldTag("shadowColor")
   @FieldMarker
   public String shadowColor2;
   /**
    * Parsed form of shadowColor2, passed to setShadowLayer by the text draws and fillRect.
    */
   public int shadowColorValue;
   @FieldMarker
   public String fontFamily;
   @FieldMarker
   public float fontSize;
   @FieldTag("font")
   @FieldMarker
   public String font2;
   @FieldTag("textAlign")
   @FieldMarker
   public String textAlign2;
   @FieldTag("textBaseline")
   @FieldMarker
   public String textBaseline2;
   /**
    * Amount subtracted from the y of text draws so the chosen baseline lands on y; 0 for
    * alphabetic.
    */
   @FieldMarker
   public float textBaselineOffset;
   @FieldTag("direction")
   @FieldMarker
   public String direction2;
   @FieldTag("imageSmoothingEnabled")
   @FieldMarker
   public boolean imageSmoothingEnabled;
   /**
    * Most recent rectangle drawn by strokeRect or fillRect; lastRoundRect is used instead when
    * lineJoin is round.
    */
   public Rect lastRect;
   public RectF lastRoundRect;
   public Matrix matrix;
   public Paint paint;
   public TextPaint textPaint;
   /**
    * Current path; null until beginPath, so moveTo, lineTo, closePath and the curve methods throw
    * NullPointerException if called first.
    */
   public Path path;
   public CanvasStateManager stateStack;
   public Bitmap bitmap;

   /**
    * Defaults to a 300 by 150 surface.
    */
   public Canvas2dContextModule() {
      this(300, 150);
   }

   @Override
   @MethodTag
   public void arc(float x, float y, float radius, float startAngle, float endAngle) {
      // Draws a clockwise arc immediately; see arcDirectional.
      this.arcDirectional(x, y, radius, startAngle, endAngle, false);
   }

   @Override
   @MethodTag
   public boolean isPointInPath(double x, double y) {
      return false;
   }

   @Override
   @MethodTag
   public void strokeRect(int x, int y, int rectWidth, int rectHeight) {
      // Stroke state is copied into the shared paint; setAlpha must follow setColor because
      // setColor replaces the paint's alpha with the colour's own.
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.strokeColor);
      // Colour alpha scaled by global alpha, e.g. colour alpha 128 and globalAlpha2 127 give
      // 128*127/255 = 63 in integer arithmetic.
      this.paint.setAlpha(Color.alpha(this.strokeColor) * this.globalAlpha2 / 255);
      this.paint.setStrokeWidth(this.lineWidth2);
      this.paint.setStrokeCap(this.strokeCap);
      // With a round line join the rectangle gets corner radii equal to lineWidth, e.g. width 4
      // gives 4-pixel rounded corners; any other join draws square corners.
      if ("round".equals(this.lineJoin2)) {
         this.lastRoundRect = new RectF((float)x, (float)y, (float)(rectWidth + x), (float)(rectHeight + y));
         this.canvas2.drawRoundRect(this.lastRoundRect, this.lineWidth2, this.lineWidth2, this.paint);
      } else {
         this.lastRect = new Rect(x, y, rectWidth + x, rectHeight + y);
         this.canvas2.drawRect(this.lastRect, this.paint);
      }

   }

   @Override
   public void setFillStyle(String style) {
      String color = JsonUtils.normalizeColor(style);
      // An empty normalized result leaves fillStyle2 and fillColor unchanged, so getFillStyle
      // returns the last style that parsed.
      if (!TextUtils.isEmpty(color)) {
         this.fillColor = Color.parseColor(color);
         this.fillStyle2 = style;
      }

   }

   @Override
   @MethodTag
   public void drawImageScaled(ImageModule.NativeImage image, float dx, float dy, float dWidth, float dHeight) {
      // Zero source sizes mean the whole image is scaled into dWidth by dHeight; a zero
      // destination size falls back to the image's own size.
      this.drawImageCropped(image, 0.0F, 0.0F, 0.0F, 0.0F, dx, dy, dWidth, dHeight);
   }

   @Override
   @MethodTag
   public void drawImageCropped(ImageModule.NativeImage image, float sx, float sy, float sWidth, float sHeight, float dx, float dy, float dWidth, float dHeight) {
      int imageWidth = image.getWidth();
      int imageHeight = image.getHeight();
      // Zero means the image's own size, so drawImage and drawImageScaled can pass 0; a caller
      // asking for exactly zero gets full size, e.g. dWidth 0 on a 64-wide image draws 64 wide.
      sWidth = sWidth == 0.0F ? (float)imageWidth : sWidth;
      sHeight = sHeight == 0.0F ? (float)imageHeight : sHeight;
      dWidth = dWidth == 0.0F ? (float)imageWidth : dWidth;
      dHeight = dHeight == 0.0F ? (float)imageHeight : dHeight;
      // Measured from the origin of sourceBitmap, which after cropping already starts at (sx, sy).
      Rect source = new Rect(0, 0, Math.round(sWidth), Math.round(sHeight));
      RectF destination = new RectF(1.0F * dx, 1.0F * dy, 1.0F * (dWidth + dx), 1.0F * (dHeight + dy));
      // crop the source bitmap when only a part of the image is drawn
      Bitmap sourceBitmap = image.getBitmap();
      if (sx != 0.0F || sy != 0.0F || sWidth != (float)imageWidth || sHeight != (float)imageHeight) {
         // Crop size is clamped to what remains past the offset, e.g. image width 100, sx 30,
         // sWidth 90 gives a width of 70. The cropped bitmap is used for this draw only; the
         // image keeps its own bitmap.
         sourceBitmap = Bitmap.createBitmap(sourceBitmap, (int)Math.floor((double)sx), (int)Math.floor((double)sy), (int)Math.min(Math.floor((double)sWidth), Math.floor((double)((float)imageWidth - sx))), (int)Math.min(Math.floor((double)sHeight), Math.floor((double)((float)imageHeight - sy))));
      }

      // A null paint draws the bitmap without the shared paint's alpha, shadow or filter settings.
      this.canvas2.drawBitmap(sourceBitmap, source, destination, null);
   }

   @Override
   @MethodTag
   public void putImageData(PixelCanvas imageData, double dx, double dy) throws Exception {
   }

   @Override
   @MethodTag
   public boolean isPointInPathRule(double x, double y, String fillRule) {
      return false;
   }

   @Override
   @MethodTag
   public boolean isPointInStroke(double x, double y) {
      return false;
   }

   public int getHeight() {
      return this.height;
   }

   public int getWidth() {
      return this.width;
   }

   @Override
   public Bitmap getBitmap() {
      return this.bitmap;
   }

   @Override
   @MethodTag
   public void strokePath(Path other, String fillRule) {
      // Fills with the fill colour: the current path is merged with other in place, XOR for
      // evenodd and UNION otherwise, and the merged result stays as the current path for later
      // calls. Nothing is drawn if either path is null; fillRule must not be null.
      if (this.path != null && other != null) {
         this.paint.setStyle(Paint.Style.FILL);
         this.paint.setColor(this.fillColor);
         this.paint.setAlpha(Color.alpha(this.fillColor) * this.globalAlpha2 / 255);
         if (fillRule.equals("evenodd")) {
            this.path.op(other, Path.Op.XOR);
         } else {
            this.path.op(other, Path.Op.UNION);
         }

         this.canvas2.drawPath(this.path, this.paint);
      }
   }

   @Override
   public void setFont(String font) {
      FontParser.FontInfo fontInfo = FontParser.parseFont(font);
      // The size must be a plain number with an optional leading + and px suffix: "12px" gives 12
      // and ".5" gives 0.5, while "1em" or "12pt" fail the match and leave the font unchanged.
      Matcher matcher = Pattern.compile("^\\+?((?:\\d+(?:\\.\\d+)?)|(?:(?:\\d+)?\\.\\d+))(?:px)?$").matcher(fontInfo.size.trim());
      if (matcher.find()) {
         String size = matcher.group(1);
         String family = fontInfo.family;
         // Font state changes only when both size and family are present, keeping fontSize,
         // fontFamily and font2 consistent.
         if (!TextUtils.isEmpty(size) && !TextUtils.isEmpty(family)) {
            this.fontSize = Float.parseFloat(size);
            this.fontFamily = family;
            this.font2 = font;
         }

      }
   }

   @Override
   @MethodTag
   public void moveTo(float x, float y) {
      this.path.moveTo(x, y);
   }

   @Override
   @MethodTag
   public void translate(float x, float y) {
      // Applies directly to the canvas matrix, so it affects every later draw, including paths
      // built earlier.
      this.canvas2.translate(x, y);
   }

   @Override
   @MethodTag
   public void strokeTextMaxWidth(String text, float x, float y, int maxWidth) {
      // Uses textPaint and only reads the shared paint's anti-alias flag; StaticLayout wraps the
      // text onto further lines at maxWidth rather than narrowing it.
      this.textPaint.setStyle(Paint.Style.STROKE);
      this.textPaint.setColor(this.strokeColor);
      this.textPaint.setStrokeWidth(this.lineWidth2);
      this.textPaint.setTextSize(this.fontSize);
      this.textPaint.setShadowLayer(this.shadowBlur2, this.shadowOffsetX2, this.shadowOffsetY2, this.shadowColorValue);
      this.textPaint.setAntiAlias(this.paint.isAntiAlias());
      // Normal alignment, line spacing multiplier 1, no extra spacing, font padding included.
      StaticLayout layout = new StaticLayout(text, this.textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
      // save and restore bracket the translate so the canvas transform is unchanged after the
      // call.
      this.canvas2.save();
      this.canvas2.translate(x, y - this.textBaselineOffset);
      layout.draw(this.canvas2);
      this.canvas2.restore();
   }

   @Override
   @MethodTag
   public void fillTextMaxWidth(String text, float x, float y, int maxWidth) {
      // Mirrors strokeTextMaxWidth with fill style and fillColor.
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setColor(this.fillColor);
      this.textPaint.setTextSize(this.fontSize);
      this.textPaint.setShadowLayer(this.shadowBlur2, this.shadowOffsetX2, this.shadowOffsetY2, this.shadowColorValue);
      this.textPaint.setAntiAlias(this.paint.isAntiAlias());
      StaticLayout layout = new StaticLayout(text, this.textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
      this.canvas2.save();
      this.canvas2.translate(x, y - this.textBaselineOffset);
      layout.draw(this.canvas2);
      this.canvas2.restore();
   }

   @Override
   public void setDirection(String direction) {
   }

   @Override
   @MethodTag
   public void lineTo(float x, float y) {
      this.path.lineTo(x, y);
   }

   @Override
   public void setShadowBlur(float blur) {
      // Zero is accepted explicitly alongside positive finite values; anything else leaves the
      // previous blur in place.
      if (JsonUtils.isPositiveFinite(blur) || blur == 0.0F) {
         this.shadowBlur2 = blur;
      }

   }

   @Override
   @MethodTag
   public Canvas getCanvas() {
      return this.canvas2;
   }

   @Override
   public String getFillStyle() {
      return this.fillStyle2;
   }

   @Override
   public float getGlobalAlpha() {
      // Returns the 0–255 integer form, e.g. 127.0 after setGlobalAlpha(0.5).
      return (float)this.globalAlpha2;
   }

   @Override
   public String getGlobalCompositeOperation() {
      return null;
   }

   @Override
   public void setGlobalAlpha(float value) {
      // Reads as (positive finite and at most 1) or exactly 0, so 1.5 or -0.2 are ignored.
      // Example: 0.5 gives (int)127.5 = 127.
      if (JsonUtils.isPositiveFinite(value) && value <= 1.0 || value == 0.0F) {
         this.alpha = value;
         this.globalAlpha2 = (int)(value * 255);
         // Any later setColor on these paints replaces this alpha; the rectangle, path and arc
         // draws fold globalAlpha2 into the colour alpha themselves.
         this.paint.setAlpha(this.globalAlpha2);
         this.textPaint.setAlpha(this.globalAlpha2);
      }

   }

   @Override
   public void setGlobalCompositeOperation(String operation) {
   }

   @Override
   public void setShadowOffsetX(float offsetX) {
      this.shadowOffsetX2 = offsetX;
   }

   @Override
   public void setShadowOffsetY(float offsetY) {
      this.shadowOffsetY2 = offsetY;
   }

   @Override
   public void setTextBaseline(String textBaseline) {
      // Metrics come from the shared paint at whatever text size it last had, so the offset is
      // fixed here and not recomputed when the font changes later.
      Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
      float top = fontMetrics.top;
      float bottom = fontMetrics.bottom;
      float ascent = fontMetrics.ascent;
      float descent = fontMetrics.descent;
      // Android metrics are negative above the baseline, so for "top" an offset of -10 makes y -
      // offset place the baseline 10 pixels below y. Unknown names fall to 0 like alphabetic but
      // are still stored; a null name throws from the string switch.
      switch (textBaseline) {
      case "ideographic":
         this.textBaselineOffset = descent;
         break;
      case "middle":
         this.textBaselineOffset = (top + bottom) / 2.0F;
         break;
      case "top":
         this.textBaselineOffset = top;
         break;
      case "hanging":
         this.textBaselineOffset = ascent;
         break;
      case "bottom":
         this.textBaselineOffset = bottom;
         break;
      default:
         this.textBaselineOffset = 0.0F;
         break;
      }

      this.textBaseline2 = textBaseline;
   }

   @Override
   public void setMiterLimit(float miterLimit) {
      // Only values isPositiveFinite accepts are kept; zero is not special-cased here, unlike
      // shadow blur.
      if (JsonUtils.isPositiveFinite(miterLimit)) {
         this.miterLimit2 = miterLimit;
      }

   }

   @Override
   @MethodTag
   public void drawImage(ImageModule.NativeImage image, float dx, float dy) {
      // All sizes zero: the whole image at natural size with its top-left at (dx, dy).
      this.drawImageCropped(image, 0.0F, 0.0F, 0.0F, 0.0F, dx, dy, 0.0F, 0.0F);
   }

   @Override
   public void setLineCap(String lineCap) {
      // Unrecognised caps leave lineCap2 and strokeCap unchanged; null throws from the string
      // switch.
      switch (lineCap) {
      case "square":
         this.lineCap2 = lineCap;
         this.strokeCap = Paint.Cap.SQUARE;
         break;
      case "butt":
         this.lineCap2 = lineCap;
         this.strokeCap = Paint.Cap.BUTT;
         break;
      case "round":
         this.lineCap2 = lineCap;
         this.strokeCap = Paint.Cap.ROUND;
         break;
      default:
         break;
      }

   }

   @Override
   @MethodTag
   public void stroke() {
      // Strokes the current path through clipPath; the path is neither cleared nor used as a clip.
      this.clipPath(this.path);
   }

   @Override
   @MethodTag
   public void clipPath(Path target) {
      // Strokes target with the full stroke state: colour with global alpha, width, miter limit,
      // join and cap. Nothing is clipped.
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.strokeColor);
      this.paint.setAlpha(Color.alpha(this.strokeColor) * this.globalAlpha2 / 255);
      this.paint.setStrokeWidth(this.lineWidth2);
      this.paint.setStrokeMiter(this.miterLimit2);
      this.paint.setStrokeJoin(this.strokeJoin);
      this.paint.setStrokeCap(this.strokeCap);
      this.canvas2.drawPath(target, this.paint);
   }

   @Override
   @MethodTag
   public StampedValue createPattern(ImageModule.NativeImage image, String repetition) {
      return null;
   }

   @Override
   @MethodTag
   public void restore() {
      this.stateStack.restoreState();
   }

   @Override
   @MethodTag
   public void save() {
      this.stateStack.saveState();
   }

   @Override
   @MethodTag
   public ScalarValue measureText(String text) {
      // Sets the shared paint's text size first so the width matches fontSize; that size stays on
      // the paint and also feeds later setTextBaseline metrics.
      this.paint.setTextSize(this.fontSize);
      float textWidth = this.paint.measureText(text);
      return new ScalarValue(textWidth);
   }

   @Override
   public String getTextBaseline() {
      return this.textBaseline2;
   }

   @Override
   public float getShadowBlur() {
      return this.shadowBlur2;
   }

   @Override
   public String getShadowColor() {
      return this.shadowColor2;
   }

   @Override
   public float getShadowOffsetX() {
      return this.shadowOffsetX2;
   }

   @Override
   public void setLineDashOffset(float offset) {
      this.lineDashOffset = offset;
   }

   @Override
   public String getLineCap() {
      return this.lineCap2;
   }

   @Override
   public int[] getLineDash() {
      return this.lineDash2;
   }

   @Override
   @MethodTag
   public void rotate(float angle) {
      // Converts radians to degrees for Canvas.rotate: π/2 gives 90, a clockwise turn in y-down
      // canvas coordinates.
      this.canvas2.rotate((float)((double)(angle * 180.0F) / Math.PI));
   }

   @Override
   @MethodTag
   public void strokeText(String text, float x, float y) {
      // Draws with the shared paint, so the text size and shadow layer set here persist for later
      // draws that do not set them.
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.strokeColor);
      this.paint.setStrokeWidth(this.lineWidth2);
      this.paint.setTextSize(this.fontSize);
      this.paint.setShadowLayer(this.shadowBlur2, this.shadowOffsetX2, this.shadowOffsetY2, this.shadowColorValue);
      // Shifted by textBaselineOffset so the chosen baseline, not the alphabetic one, sits at y.
      this.canvas2.drawText(text, x, y - this.textBaselineOffset, this.paint);
   }

   @Override
   @MethodTag
   public void applyTransform(float control1X, float control1Y, float control2X, float control2Y, float x, float y) {
      // Appends a cubic Bézier segment from the path's last point using two control points;
      // nothing is drawn.
      this.path.cubicTo(control1X, control1Y, control2X, control2Y, x, y);
   }

   @Override
   @MethodTag
   public void transform(float a, float b, float c, float d, float e, float f) {
      Matrix transform = new Matrix();
      // Matrix takes values row by row, so (a,b,c,d,e,f) becomes [[a,c,e],[b,d,f],[0,0,1]],
      // mapping x' = a·x + c·y + e and y' = b·x + d·y + f.
      transform.setValues(new float[]{a, c, e, b, d, f, 0.0F, 0.0F, 1.0F});
      // concat multiplies onto the existing canvas transform, unlike setTransform.
      this.canvas2.concat(transform);
   }

   @Override
   @MethodTag
   public void setTransform(float a, float b, float c, float d, float e, float f) {
      Matrix transform = new Matrix();
      transform.setValues(new float[]{a, c, e, b, d, f, 0.0F, 0.0F, 1.0F});
      // setMatrix replaces the whole canvas transform, discarding earlier translate, scale and
      // rotate calls.
      this.canvas2.setMatrix(transform);
   }

   @Override
   public String getFont() {
      return this.font2;
   }

   @Override
   @MethodTag
   public void fillRectFloat(float controlX, float controlY, float x, float y) {
      // Appends a quadratic curve through one control point to the current path; nothing is drawn.
      this.path.quadTo(controlX, controlY, x, y);
   }

   @Override
   @MethodTag
   public void flush() {
      Path current = this.path;
      if (current != null) {
         // Clipping intersects with the canvas's existing clip, so each call can only shrink the
         // drawable area for later draws.
         this.canvas2.clipPath(current);
      }

   }

   @Override
   @MethodTag
   public void putImageDataDirty(PixelCanvas imageData, double dx, double dy, double dirtyX, double dirtyY, double dirtyWidth, double dirtyHeight) throws Exception {
   }

   @Override
   public String getStrokeStyle() {
      return this.strokeStyle2;
   }

   @Override
   @MethodTag
   public void scale(float x, float y) {
      this.canvas2.scale(x, y);
   }

   @Override
   @MethodTag
   public void fillText(String text, float x, float y) {
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(this.fillColor);
      this.paint.setTextSize(this.fontSize);
      this.paint.setShadowLayer(this.shadowBlur2, this.shadowOffsetX2, this.shadowOffsetY2, this.shadowColorValue);
      // Same as strokeText but filled with fillColor.
      this.canvas2.drawText(text, x, y - this.textBaselineOffset, this.paint);
   }

   @Override
   @MethodTag
   public void fill() {
      // Does nothing until beginPath has made a path; the path stays after drawing, so fill and
      // stroke can both use it.
      if (this.path != null) {
         this.paint.setStyle(Paint.Style.FILL);
         this.paint.setColor(this.fillColor);
         this.paint.setAlpha(Color.alpha(this.fillColor) * this.globalAlpha2 / 255);
         this.canvas2.drawPath(this.path, this.paint);
      }
   }

   @Override
   @MethodTag
   public void setFontStyle(String fillRule) {
      // Fills the current path like fill; for "evenodd" the path is first replaced in place by its
      // XOR with an empty path. fillRule must not be null.
      if (this.path != null) {
         this.paint.setStyle(Paint.Style.FILL);
         this.paint.setColor(this.fillColor);
         this.paint.setAlpha(Color.alpha(this.fillColor) * this.globalAlpha2 / 255);
         if (fillRule.equals("evenodd")) {
            this.path.op(new Path(), Path.Op.XOR);
         }

         this.canvas2.drawPath(this.path, this.paint);
      }
   }

   @Override
   public void setTextAlign(String align) {
      // Only the shared paint changes, so fillText and strokeText follow it while the wrapped-text
      // draws use textPaint; unsupported values are reported with the class tag and keep the
      // current alignment.
      switch (align) {
      case "center":
         this.paint.setTextAlign(Paint.Align.CENTER);
         break;
      case "left":
         this.paint.setTextAlign(Paint.Align.LEFT);
         break;
      case "right":
         this.paint.setTextAlign(Paint.Align.RIGHT);
         break;
      default:
         MWCEngine.t("Canvas2dContextModule", null, "not support align value:%1$s", align);
         break;
      }

   }

   @Override
   @MethodTag
   public PixelCanvas createImageDataFrom(PixelCanvas imageData) throws Exception {
      return null;
   }

   @Override
   @MethodTag
   public PixelCanvas createImageData(double imageWidth, double imageHeight) throws Exception {
      return null;
   }

   @Override
   @MethodTag
   public PixelCanvas getImageData(double x, double y, double imageWidth, double imageHeight) throws Exception {
      return null;
   }

   @Override
   public String getLineJoin() {
      return this.lineJoin2;
   }

   @Override
   public void setShadowColor(String color) {
      String normalized = JsonUtils.normalizeColor(color);
      // Same rule as the fill and stroke styles: a rejected colour leaves shadowColor2 and
      // shadowColorValue unchanged.
      if (!TextUtils.isEmpty(normalized)) {
         this.shadowColorValue = Color.parseColor(normalized);
         this.shadowColor2 = color;
      }

   }

   @Override
   public float getMiterLimit() {
      return this.miterLimit2;
   }

   @Override
   public float getShadowOffsetY() {
      return this.shadowOffsetY2;
   }

   @Override
   @MethodTag
   public LinearGradient createLinearGradient(double x0, double y0, double x1, double y1) {
      return null;
   }

   @Override
   @MethodTag
   public RadialGradient createRadialGradient(double x0, double y0, double r0, double x1, double y1, double r1) {
      return null;
   }

   public Canvas2dContextModule(int width, int height) {
      this.disposed = false;
      this.canvas2 = null;
      // Fields get browser-style defaults first; width and height are then replaced by the
      // arguments clamped to at least 1, e.g. (0, -5) gives a 1 by 1 bitmap.
      this.width = 300;
      this.height = 150;
      this.strokeStyle2 = "#000000";
      this.strokeColor = Color.BLACK;
      this.fillStyle2 = "#000000";
      this.fillColor = Color.BLACK;
      this.globalAlpha2 = 255;
      this.alpha = 1.0F;
      this.lineWidth2 = 1.0F;
      this.lineCap2 = "butt";
      this.strokeCap = Paint.Cap.BUTT;
      this.lineJoin2 = "miter";
      this.strokeJoin = Paint.Join.MITER;
      this.miterLimit2 = 10.0F;
      this.lineDashOffset = 0.0F;
      this.shadowOffsetX2 = 0.0F;
      this.shadowOffsetY2 = 0.0F;
      this.shadowBlur2 = 0.0F;
      this.shadowColor2 = "#00000000";
      this.shadowColorValue = Color.parseColor("#00000000");
      this.fontFamily = "sans-serif,Arial";
      this.fontSize = 10.0F;
      // Formats a float, so the initial font string is "10.0px sans-serif,Arial".
      this.font2 = String.format("%spx %s", 10.0F, this.fontFamily);
      this.textAlign2 = "left";
      this.textBaseline2 = "alphabetic";
      this.textBaselineOffset = 0.0F;
      this.direction2 = "inherit";
      this.imageSmoothingEnabled = true;
      this.lineDash2 = new int[0];
      this.width = Math.max(width, 1);
      this.height = Math.max(height, 1);
      this.paint = new Paint();
      this.paint.setTypeface(Typeface.DEFAULT);
      this.paint.setAntiAlias(true);
      this.paint.setFilterBitmap(true);
      this.paint.setColor(Color.BLACK);
      this.textPaint = new TextPaint();
      this.textPaint.setTypeface(Typeface.DEFAULT);
      this.textPaint.setAntiAlias(true);
      this.textPaint.setFilterBitmap(true);
      this.textPaint.setColor(Color.BLACK);
      // ARGB_8888 keeps per-pixel alpha, which clearRect needs to leave transparent pixels; the
      // canvas must be created after the bitmap it draws into.
      this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
      this.canvas2 = new Canvas(this.bitmap);
      this.matrix = new Matrix();
      // Built last, after every field it could read has been set.
      this.stateStack = new CanvasStateManager(this);
   }

   @Override
   @MethodTag
   public void arcDirectional(float x, float y, float radius, float startAngle, float endAngle, boolean anticlockwise) {
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setColor(this.strokeColor);
      this.paint.setAlpha(Color.alpha(this.strokeColor) * this.globalAlpha2 / 255);
      // Angles are in radians; drawArc takes a start in degrees and a sweep length in degrees.
      RectF bounds = new RectF(x - radius, y - radius, x + radius, y + radius);
      Canvas target = this.canvas2;
      // Clockwise example: start 0, end -π/2 gives -90, then (-90 % 360 + 360) % 360 = 270.
      float sweep = (float)Math.toDegrees((double)(endAngle - startAngle));
      // Anticlockwise example: start 0, end π/2 gives 90, then (90 % 360 - 360) % 360 = -270;
      // sweeps of a full turn or more are capped at ±360 so a full circle still draws.
      if (anticlockwise) {
         // Anticlockwise is expressed as a negative sweep.
         sweep = sweep <= -360.0F ? -360.0F : (sweep % 360.0F - 360.0F) % 360.0F;
      } else {
         sweep = sweep >= 360.0F ? 360.0F : (sweep % 360.0F + 360.0F) % 360.0F;
      }

      // Draws immediately with useCenter false, so the arc is an open stroke and nothing is added
      // to the current path.
      target.drawArc(bounds, (float)Math.toDegrees((double)startAngle), sweep, false, this.paint);
   }

   @Override
   public float getLineDashOffset() {
      return this.lineDashOffset;
   }

   @Override
   @MethodTag
   public void strokeRectFloat(float x, float y, float rectWidth, float rectHeight) {
      RectF rect = new RectF(x, y, x + rectWidth, y + rectHeight);
      // Adds a clockwise rectangle contour to the current path without drawing; fill or stroke
      // draws it later.
      this.path.addRect(rect, Path.Direction.CW);
   }

   @Override
   @MethodTag
   public void arcTo(float x1, float y1, float x2, float y2, float radius) {
   }

   @Override
   @MethodTag
   public void clearRect(int x, int y, int rectWidth, int rectHeight) {
      // A fresh paint keeps CLEAR off the shared paint; CLEAR makes covered pixels fully
      // transparent regardless of colour, while the canvas transform and clip still apply.
      Paint clearPaint = new Paint();
      clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.canvas2.drawRect(x, y, x + rectWidth, y + rectHeight, clearPaint);
   }

   @Override
   public float getLineWidth() {
      return this.lineWidth2;
   }

   @Override
   public String getTextAlign() {
      return this.textAlign2;
   }

   @Override
   public void clip(Path other, String fillRule) {
      // Only evenodd merges other into the current path, XOR in place; with any other rule other
      // is unused and the canvas clips to the current path as is.
      if (this.path != null && other != null) {
         if (fillRule.equals("evenodd")) {
            this.path.op(other, Path.Op.XOR);
         }

         this.canvas2.clipPath(this.path);
      }
   }

   @Override
   @MethodTag
   public void clip(String fillRule) {
      if (this.path != null) {
         if (fillRule.equals("evenodd")) {
            this.path.op(new Path(), Path.Op.XOR);
         }

         this.canvas2.clipPath(this.path);
      }
   }

   @Override
   public String getDirection() {
      return this.direction2;
   }

   @Override
   @MethodTag
   public void fillRect(int x, int y, int rectWidth, int rectHeight) {
      // Same rectangle choice as strokeRect, filled and with the shadow layer, which then stays on
      // the shared paint for later draws.
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(this.fillColor);
      this.paint.setAlpha(Color.alpha(this.fillColor) * this.globalAlpha2 / 255);
      this.paint.setStrokeCap(this.strokeCap);
      this.paint.setStrokeWidth(this.lineWidth2);
      this.paint.setShadowLayer(this.shadowBlur2, this.shadowOffsetX2, this.shadowOffsetY2, this.shadowColorValue);
      if ("round".equals(this.lineJoin2)) {
         this.lastRoundRect = new RectF((float)x, (float)y, (float)(rectWidth + x), (float)(rectHeight + y));
         this.canvas2.drawRoundRect(this.lastRoundRect, this.lineWidth2, this.lineWidth2, this.paint);
      } else {
         this.lastRect = new Rect(x, y, rectWidth + x, rectHeight + y);
         this.canvas2.drawRect(this.lastRect, this.paint);
      }

   }

   @Override
   @MethodTag
   public void beginPath() {
      // Replaces rather than clears the current path; the only place in this class that creates
      // one.
      this.path = new Path();
   }

   @Override
   public void setLineDash(int[] segments) {
      int length = segments.length;
      // Example: [5, 10, 15] becomes [5, 10, 15, 5, 10, 15]; an even-length array, including an
      // empty one, is stored as the same array, not a copy.
      if (length % 2 == 0) {
         this.lineDash2 = segments;
      } else {
         // an odd-length list is repeated to make it even
         int[] doubled = new int[length * 2];
         System.arraycopy(segments, 0, doubled, 0, length);
         System.arraycopy(segments, 0, doubled, length, length);
         this.lineDash2 = doubled;
      }
   }

   @Override
   public void setLineJoin(String lineJoin) {
      // Unrecognised joins leave lineJoin2 and strokeJoin unchanged; "round" also turns strokeRect
      // and fillRect into rounded rectangles.
      switch (lineJoin) {
      case "bevel":
         this.lineJoin2 = lineJoin;
         this.strokeJoin = Paint.Join.BEVEL;
         break;
      case "miter":
         this.lineJoin2 = lineJoin;
         this.strokeJoin = Paint.Join.MITER;
         break;
      case "round":
         this.lineJoin2 = lineJoin;
         this.strokeJoin = Paint.Join.ROUND;
         break;
      default:
         break;
      }

   }

   @Override
   public void setLineWidth(float lineWidth) {
      // Stored unchecked, so any float, including negative or NaN, reaches setStrokeWidth at the
      // next stroke.
      this.lineWidth2 = lineWidth;
   }

   @Override
   @MethodTag
   public void closePath() {
      // Closes the current contour back to its start; needs a path from beginPath.
      this.path.close();
   }

   @Override
   public void setStrokeStyle(String style) {
      String color = JsonUtils.normalizeColor(style);
      // Same rule as setFillStyle: a colour that normalizes to empty leaves strokeStyle2 and
      // strokeColor untouched.
      if (!TextUtils.isEmpty(color)) {
         this.strokeColor = Color.parseColor(color);
         this.strokeStyle2 = style;
      }

   }
}
