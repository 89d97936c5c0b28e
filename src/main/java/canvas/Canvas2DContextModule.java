/*
 * Exposes a 2D drawing context to a JavaScript runtime. register hands the runtime addContext
 * under the name NativeCanvasRenderingContext2D, and the loaded Canvas.js adapter script under
 * internal/Canvas.js. Each call to addContext builds a CanvasContextBridge for one JS object and
 * stores it in contexts under that object's tag. The bridge owns a Canvas2dContextModule of the
 * requested size, and its constructor attaches named handlers to the JS object. Each handler reads
 * its arguments by position from a JSArray and forwards them to the wrapped module. unregister
 * empties contexts.
 */
package canvas;

import com.talvetra.mwc.sdk.MWCEngine;
import com.quaneren.JSArray;
import com.quaneren.JSObject;
import com.quaneren.i0_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.annotations4.FieldTag;
import script.module.ImageModule;
import script.module.JsModule;

public class Canvas2DContextModule extends JsModule {
    /**
     * Bridges keyed by the tag of their JS object. A second addContext for the same tag replaces
     * the earlier bridge. Being a concurrent map, it accepts puts from addContext and the clear in
     * unregister from different threads without outside locking.
     */
    public final Map<Long, CanvasContextBridge> contexts = new ConcurrentHashMap<>();
    public static final String moduleName = "Canvas2DContextModule";

    /**
     * The values at positions 0 and 1 of the argument array become width and height, so arguments
     * (300, 150) yield a 300 by 150 bridge and module.
     */
    private void addContext(JSObject object, JSArray array) {
        int width = array.d0(0);
        int height = array.d0(1);
        contexts.put(object.getTag(), new CanvasContextBridge(object, width, height));
    }

    /**
     * Binds one JS object to one Canvas2dContextModule. Every handler receives the calling JS
     * object and an argument array, never uses the object, and reads any inputs by position from
     * the array.
     */
    public static final class CanvasContextBridge {
        public final JSObject jsObject;
        public final Canvas2dContextModule canvas;
        /**
         * Same string that register uses as the name for addContext.
         */
        public static String className = "NativeCanvasRenderingContext2D";
        /**
         * Size given at construction. setWidth and setHeight change only these fields, not the
         * size of the module already created from them.
         */
        @FieldTag(value = "width")
        public int width;
        @FieldTag(value = "height")
        public int height;

        /**
         * jsObject must be assigned before registerOperations runs, because every registration
         * goes through it. The module is created once here with the initial size and is never
         * replaced.
         */
        public CanvasContextBridge(JSObject jsObject, int width, int height) {
            this.jsObject = jsObject;
            this.width = width;
            this.height = height;
            canvas = new Canvas2dContextModule(width, height);
            registerOperations();
        }


        /**
         * Setters for string properties take their single value from position 0 and pass it
         * through unchanged. The string is not validated here.
         */
        public final void setStrokeStyle(JSObject obj, JSArray array) {
            String value = array.getString(0);
            canvas.setStrokeStyle(value);
        }

        /**
         * Getters return whatever the module currently holds, typed as Object, so they can serve
         * both string and numeric properties. Primitive values are boxed on return.
         */
        public final Object getStrokeStyle(JSObject obj, JSArray array) {
            return canvas.getStrokeStyle();
        }

        /**
         * Named setFillStyle2 in Java but registered for JS under setFillStyle in
         * registerOperations.
         */
        public final void setFillStyle2(JSObject obj, JSArray array) {
            String value = array.getString(0);
            canvas.setFillStyle(value);
        }

        public final Object getFillStyle(JSObject obj, JSArray array) {
            return canvas.getFillStyle();
        }

        /**
         * Setters for numeric properties read position 0 as a double and narrow it to float. For
         * example, 0.5 stays exactly 0.5, while 0.1 becomes the nearest float value.
         */
        public final void setGlobalAlpha(JSObject obj, JSArray array) {
            float value = (float) array.getDouble(0);
            canvas.setGlobalAlpha(value);
        }

        public final Object getGlobalAlpha(JSObject obj, JSArray array) {
            return canvas.getGlobalAlpha();
        }

        public final void setLineWidth(JSObject obj, JSArray array) {
            float value = (float) array.getDouble(0);
            canvas.setLineWidth(value);
        }

        public final Object getLineWidth(JSObject obj, JSArray array) {
            return canvas.getLineWidth();
        }

        public final void setLineCap(JSObject obj, JSArray array) {
            String value = array.getString(0);
            canvas.setLineCap(value);
        }

        public final Object getLineCap(JSObject obj, JSArray array) {
            return canvas.getLineCap();
        }

        public final void setLineJoin(JSObject obj, JSArray array) {
            String value = array.getString(0);
            canvas.setLineJoin(value);
        }

        public final Object getLineJoin(JSObject obj, JSArray array) {
            return canvas.getLineJoin();
        }

        public final void setMiterLimit(JSObject obj, JSArray array) {
            float value = (float) array.getDouble(0);
            canvas.setMiterLimit(value);
        }

        public final Object getMiterLimit(JSObject obj, JSArray array) {
            return canvas.getMiterLimit();
        }

        public final void setLineDashOffset(JSObject obj, JSArray array) {
            float value = (float) array.getDouble(0);
            canvas.setLineDashOffset(value);
        }

        public final Object getLineDashOffset(JSObject obj, JSArray array) {
            return canvas.getLineDashOffset();
        }

        public final void setShadowOffsetX(JSObject obj, JSArray array) {
            float value = (float) array.getDouble(0);
            canvas.setShadowOffsetX(value);
        }

        public final Object getShadowOffsetX(JSObject obj, JSArray array) {
            return canvas.getShadowOffsetX();
        }

        public final void setShadowOffsetY(JSObject obj, JSArray array) {
            float value = (float) array.getDouble(0);
            canvas.setShadowOffsetY(value);
        }

        public final Object getShadowOffsetY(JSObject obj, JSArray array) {
            return canvas.getShadowOffsetY();
        }

        public final void setShadowBlur(JSObject obj, JSArray array) {
            float value = (float) array.getDouble(0);
            canvas.setShadowBlur(value);
        }

        public final Object getShadowBlur(JSObject obj, JSArray array) {
            return canvas.getShadowBlur();
        }

        public final void setShadowColor(JSObject obj, JSArray array) {
            String value = array.getString(0);
            canvas.setShadowColor(value);
        }

        public final Object getShadowColor(JSObject obj, JSArray array) {
            return canvas.getShadowColor();
        }

        public final void setGlobalCompositeOperation(JSObject obj, JSArray array) {
            String value = array.getString(0);
            canvas.setGlobalCompositeOperation(value);
        }

        public final Object getGlobalCompositeOperation(JSObject obj, JSArray array) {
            return canvas.getGlobalCompositeOperation();
        }

        /**
         * The whole font string, such as "10px sans-serif", is forwarded without being split into
         * size and family here.
         */
        public final void setFont(JSObject obj, JSArray array) {
            String value = array.getString(0);
            canvas.setFont(value);
        }

        public final Object getFont(JSObject obj, JSArray array) {
            return canvas.getFont();
        }


        public final void setTextAlign(JSObject obj, JSArray array) {
            String value=array.getString(0);
            canvas.setTextAlign(value);
        }

        public final Object getTextAlign(JSObject obj, JSArray array) {
            return canvas.getTextAlign();
        }

        public final void setTextBaseline(JSObject obj, JSArray array) {
            String value=array.getString(0);
            canvas.setTextBaseline(value);
        }

        public final Object getTextBaseline(JSObject obj, JSArray array) {
            return canvas.getTextBaseline();
        }

        public final void setDirection(JSObject obj, JSArray array) {
            String value=array.getString(0);
            canvas.setDirection(value);
        }
        public final Object getDirection(JSObject obj, JSArray array) {
            return canvas.getDirection();
        }

        /**
         * Rectangle calls read four integer-typed values in the order x, y, width, height from
         * positions 0 to 3.
         */
        public final void clearRect(JSObject obj, JSArray array) {
            int x = array.d0(0);
            int y = array.d0(1);
            int w = array.d0(2);
            int h = array.d0(3);

            canvas.clearRect(x,y,w,h);
        }
        /**
         * Same four-argument layout as clearRect and strokeRect.
         */
        public final void fillRect(JSObject obj, JSArray array) {
            int x = array.d0(0);
            int y = array.d0(1);
            int w = array.d0(2);
            int h = array.d0(3);
            canvas.fillRect(x,y,w,h);
        }
        /**
         * save and restore read no arguments and forward directly, so their nesting follows
         * exactly the order in which the script calls them.
         */
        public final void save(JSObject obj, JSArray array) {
            canvas.save();
        }
        public final void restore(JSObject obj, JSArray array) {
            canvas.restore();
        }
        public final void strokeRect(JSObject obj, JSArray array) {
            int x = array.d0(0);
            int y = array.d0(1);
            int w = array.d0(2);
            int h = array.d0(3);

            canvas.strokeRect(x,y,w,h);
        }
        /**
         * Text comes from position 0 and the anchor point from positions 1 and 2.
         */
        public final void fillText(JSObject obj, JSArray array) {
            String text=array.getString(0);
            int x=array.d0(1);
            int y=array.d0(2);
            // Exactly four arguments selects the max-width variant, with the width at position 3.
            // With any other count, positions past 2 are ignored and plain fillText is used.
            if(array.h0()==4) {
                int maxWidth = array.d0(3);
                canvas.fillTextMaxWidth(text, x, y, maxWidth);
            }else{
                canvas.fillText(text, x, y);
            }
        }

        /**
         * Mirrors fillText: a fourth argument routes to strokeTextMaxWidth, and any other count
         * routes to strokeText.
         */
        public final void strokeText(JSObject obj, JSArray array) {
            String text=array.getString(0);
            int x=array.d0(1);
            int y=array.d0(2);
            if(array.h0()==4) {
                int maxWidth = array.d0(3);
                canvas.strokeTextMaxWidth(text, x, y, maxWidth);
            }else{
                canvas.strokeText(text, x, y);
            }
        }
        /**
         * Horizontal and vertical factors come from positions 0 and 1, narrowed to float.
         */
        public final void scale(JSObject obj, JSArray array) {
            float x=(float)array.getDouble(0);
            float y=(float)array.getDouble(1);
            canvas.scale(x,y);
        }
        /**
         * beginPath, closePath, fill and stroke take no arguments and forward unchanged.
         */
        public final void beginPath(JSObject obj, JSArray array) {
            canvas.beginPath();
        }
        public final void closePath(JSObject obj, JSArray array) {
            canvas.closePath();
        }
        public final void fill(JSObject obj, JSArray array) {
            canvas.fill();
        }
        /**
         * Centre and radius at positions 0 to 2 are read as ints, and the start and end angles at
         * positions 3 and 4 as doubles.
         */
        public final void arc(JSObject obj, JSArray array) {
            int x= array.d0(0);
            int y= array.d0(1);
            int r= array.d0(2);
            // JS passes angles in radians; the context expects degrees
            float startAngle= (float) (array.getDouble(3)/Math.PI*180);
            // For example, Math.PI / 2 becomes 90.0f and 2 * Math.PI becomes 360.0f.
            float endAngle= (float) (array.getDouble(4)/Math.PI*180);
            canvas.arc(x,y,r,startAngle,endAngle);
        }
        /**
         * moveTo and lineTo take one point as two integer-typed values at positions 0 and 1.
         */
        public final void moveTo(JSObject obj, JSArray array) {
            int x= array.d0(0);
            int y= array.d0(1);

            canvas.moveTo(x,y);
        }
        public final void lineTo(JSObject obj, JSArray array) {
            int x= array.d0(0);
            int y= array.d0(1);

            canvas.lineTo(x,y);
        }
        public final void stroke(JSObject obj, JSArray array) {
            canvas.stroke();

        }
        /**
         * Positions 0 to 5 map to a through f in order. setTransform and transform read them
         * identically and differ only in which module method receives them.
         */
        public final void setTransform(JSObject obj, JSArray array) {
            float a = (float)array.getDouble(0);
            float b = (float)array.getDouble(1);
            float c = (float)array.getDouble(2);
            float d = (float)array.getDouble(3);
            float e = (float)array.getDouble(4);
            float f = (float)array.getDouble(5);
            canvas.setTransform(a,b,c,d,e,f);

        }
        public final void transform(JSObject obj, JSArray array) {
            float a = (float)array.getDouble(0);
            float b = (float)array.getDouble(1);
            float c = (float)array.getDouble(2);
            float d = (float)array.getDouble(3);
            float e = (float)array.getDouble(4);
            float f = (float)array.getDouble(5);

            canvas.transform(a,b,c,d,e,f);
        }
        public final void translate(JSObject obj, JSArray array) {
            float x = (float)array.getDouble(0);
            float y = (float)array.getDouble(1);
            canvas.translate(x,y);
        }
        /**
         * The angle is forwarded as given, without the radian-to-degree conversion that arc
         * applies.
         */
        public final void rotate(JSObject obj, JSArray array) {
            float alpha= (float)array.getDouble(0);
            canvas.rotate(alpha);
        }
        /**
         * Returns the module's ScalarValue for the string at position 0. Like the getters it
         * yields a value, and it is registered through P as they are.
         */
        public final Object measureText(JSObject obj, JSArray array) {
            String text=array.getString(0);
            ScalarValue scalarValue = canvas.measureText(text);
            return scalarValue;
        }
        /**
         * The fill-rule string at position 0 is forwarded unchanged.
         */
        public final void clip(JSObject obj, JSArray array) {
            String fillRule = array.getString(0);
            canvas.clip(fillRule);
        }

        /**
         * Position 0 is cast to ImageModule.NativeImage before the count is checked, so any other
         * kind of value throws ClassCastException. With three arguments the image is drawn at (x,
         * y). With five, positions 3 and 4 give the destination size. With nine, positions 1 and 2
         * become the source origin, and positions 3 to 8 give the source size, destination origin
         * and destination size, matching drawImageCropped's parameter order. Any other count draws
         * nothing.
         */
        public final void drawImage(JSObject obj, JSArray array) {
            ImageModule.NativeImage nativeImage =(ImageModule.NativeImage) array.get(0);
            int x = array.d0(1);
            int y = array.d0(2);
            if(array.h0()==3) {
                canvas.drawImage(nativeImage, x, y);
            }else if(array.h0()==5) {
                int dWidth = array.d0(3);
                int dHeight = array.d0(4);
                canvas.drawImageScaled(nativeImage,x,y,dWidth,dHeight);
            }else if(array.h0()==9) {
                int swidth = array.d0(3);
                int sheight = array.d0(4);
                int dx = array.d0(5);
                int dy = array.d0(6);
                int dWidth = array.d0(7);
                int dHeight = array.d0(8);
                canvas.drawImageCropped(nativeImage,x,y,swidth,sheight,dx,dy,dWidth,dHeight);
            }
        }
        /**
         * Hands each handler to jsObject together with its JS-facing name. Value-returning
         * handlers (the getters and measureText) go through P, and all others go through Q. Each
         * name equals the Java method name, except that setFillStyle2 is registered as
         * setFillStyle.
         */
        public final void registerOperations() {
            jsObject.Q(this::setStrokeStyle, "setStrokeStyle");
            jsObject.P(this::getStrokeStyle, "getStrokeStyle");

            jsObject.Q(this::setFillStyle2, "setFillStyle");
            jsObject.P(this::getFillStyle, "getFillStyle");

            jsObject.Q(this::setGlobalAlpha, "setGlobalAlpha");
            jsObject.P(this::getGlobalAlpha, "getGlobalAlpha");

            jsObject.Q(this::setLineWidth, "setLineWidth");
            jsObject.P(this::getLineWidth, "getLineWidth");

            jsObject.Q(this::setLineCap, "setLineCap");
            jsObject.P(this::getLineCap, "getLineCap");

            jsObject.Q(this::setLineJoin, "setLineJoin");
            jsObject.P(this::getLineJoin, "getLineJoin");

            jsObject.Q(this::setMiterLimit, "setMiterLimit");
            jsObject.P(this::getMiterLimit, "getMiterLimit");

            jsObject.Q(this::setLineDashOffset, "setLineDashOffset");
            jsObject.P(this::getLineDashOffset, "getLineDashOffset");

            jsObject.Q(this::setShadowOffsetX, "setShadowOffsetX");
            jsObject.P(this::getShadowOffsetX, "getShadowOffsetX");


            jsObject.Q(this::setShadowOffsetY, "setShadowOffsetY");
            jsObject.P(this::getShadowOffsetY, "getShadowOffsetY");

            jsObject.Q(this::setShadowBlur, "setShadowBlur");
            jsObject.P(this::getShadowBlur, "getShadowBlur");

            jsObject.Q(this::setShadowColor, "setShadowColor");
            jsObject.P(this::getShadowColor, "getShadowColor");

            jsObject.Q(this::setGlobalCompositeOperation, "setGlobalCompositeOperation");
            jsObject.P(this::getGlobalCompositeOperation, "getGlobalCompositeOperation");
            jsObject.Q(this::setFont,"setFont");
            jsObject.P(this::getFont,"getFont");
            jsObject.Q(this::setTextAlign,"setTextAlign");
            jsObject.P(this::getTextAlign,"getTextAlign");
            jsObject.Q(this::setTextBaseline,"setTextBaseline");
            jsObject.P(this::getTextBaseline,"getTextBaseline");
            jsObject.Q(this::setDirection,"setDirection");
            jsObject.P(this::getDirection,"getDirection");
            jsObject.Q(this::clearRect, "clearRect");
            jsObject.Q(this::fillRect, "fillRect");
            jsObject.Q(this::save, "save");
            jsObject.Q(this::restore, "restore");
            jsObject.Q(this::strokeRect, "strokeRect");
            jsObject.Q(this::fillText, "fillText");
            jsObject.Q(this::strokeText, "strokeText");
            jsObject.Q(this::scale, "scale");
            jsObject.Q(this::beginPath, "beginPath");
            jsObject.Q(this::closePath, "closePath");
            jsObject.Q(this::fill, "fill");
            jsObject.Q(this::arc, "arc");
            jsObject.Q(this::moveTo, "moveTo");
            jsObject.Q(this::lineTo,"lineTo");
            jsObject.Q(this::stroke, "stroke");
            jsObject.Q(this::setTransform, "setTransform");
            jsObject.Q(this::transform, "transform");
            jsObject.Q(this::translate, "translate");
            jsObject.Q(this::rotate, "rotate");
            jsObject.P(this::measureText, "measureText");
            jsObject.Q(this::clip,"clip");
            jsObject.Q(this::drawImage,"drawImage");

        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * This loop does no work; the map is cleared afterwards so no contexts stay referenced after
     * unregister.
     */
    @Override
    public void unregister(i0_2 runtime) {
        for (CanvasContextBridge context : contexts.values()) {
        }
        contexts.clear();

    }

    @Override
    public void register(i0_2 runtime) {
        runtime.O(this::addContext, "NativeCanvasRenderingContext2D");
        runtime.z0(MWCEngine.E().load("assets:///standard/js-adapter/Canvas.js"), "internal/Canvas.js");
    }
}
