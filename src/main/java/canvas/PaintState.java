/*
 * Snapshot of a Canvas2dContextModule's drawing state. copyFrom reads a fixed set of the module's
 * fields into this object and returns it, and applyTo writes them back. Each field here is paired
 * with exactly one module field, and both methods use the same pairs in opposite directions. So
 * copyFrom(m) followed later by applyTo(m) restores those fields of m to the values they had at
 * the copy.
 */
package canvas;

import android.graphics.Paint;

public class PaintState {
    public String font;
    public int strokeColor;
    public String fillStyle;
    public int fillColor;
    public int shadowColor;
    public float globalAlpha;
    public float lineWidth;
    public String textAlign;
    public Paint.Cap lineCap;
    public String textBaseline;
    public Paint.Join lineJoin;
    public float shadowBlur;
    public float shadowOffsetX;
    public float shadowOffsetY;
    public float lineDashOffset;
    public float miterLimit;
    public String direction;
    public int globalCompositeMode;
    public String compositeOperation;
    public String textRendering;
    public float letterSpacing;
    public String wordSpacing;
    public String filter;
    public String imageSmoothing;
    public float dashSpacing;
    public String lineDashKey;
    public boolean shadowEnabled;


    /**
     * Overwrites every paired module field. If copyFrom was never called, this writes Java
     * defaults: null for strings and enum values, zero for numbers, and false.
     */
    public void applyTo(Canvas2dContextModule renderingContext2DState) {
        // Pairs are fixed by these assignments, not by the names. For example, font goes to
        // strokeStyle2, shadowColor to globalAlpha2, and globalAlpha to alpha. When adding a
        // field, keep the pair lists in applyTo and copyFrom identical, or a round trip will
        // scramble state.
        renderingContext2DState.strokeStyle2 = font;
        renderingContext2DState.strokeColor = strokeColor;
        renderingContext2DState.fillStyle2 = fillStyle;
        renderingContext2DState.fillColor = fillColor;
        renderingContext2DState.globalAlpha2 = shadowColor;
        renderingContext2DState.alpha = globalAlpha;
        renderingContext2DState.lineWidth2 = lineWidth;
        renderingContext2DState.lineCap2 = textAlign;
        renderingContext2DState.strokeCap = lineCap;
        renderingContext2DState.lineJoin2 = textBaseline;
        renderingContext2DState.strokeJoin = lineJoin;
        renderingContext2DState.miterLimit2 = shadowBlur;
        renderingContext2DState.shadowOffsetX1 = shadowOffsetX;
        renderingContext2DState.shadowOffsetX2 = shadowOffsetY;
        renderingContext2DState.shadowOffsetY2 = lineDashOffset;
        renderingContext2DState.shadowBlur2 = miterLimit;
        renderingContext2DState.shadowColor2 = direction;
        renderingContext2DState.shadowColorValue = globalCompositeMode;
        renderingContext2DState.globalCompositeOperation2 = compositeOperation;
        renderingContext2DState.fontFamily = textRendering;
        renderingContext2DState.fontSize = letterSpacing;
        renderingContext2DState.font2 = wordSpacing;
        renderingContext2DState.textAlign2 = filter;
        renderingContext2DState.textBaseline2 = imageSmoothing;
        renderingContext2DState.textBaselineOffset = dashSpacing;
        renderingContext2DState.direction2 = lineDashKey;
        renderingContext2DState.imageSmoothingEnabled = shadowEnabled;
    }

    /**
     * Returns this, so a snapshot can be made in one expression, such as new
     * PaintState().copyFrom(context). Every copied value is a primitive, String or enum constant,
     * so later assignments to the module's fields do not alter the snapshot.
     */
    public PaintState copyFrom(Canvas2dContextModule renderingContext2DState) {
        // Reads exactly the reverse of applyTo: this line mirrors strokeStyle2 = font, and each
        // line below mirrors its counterpart in the same order.
        this.font = renderingContext2DState.strokeStyle2;
        this.strokeColor = renderingContext2DState.strokeColor;
        this.fillStyle = renderingContext2DState.fillStyle2;
        this.fillColor = renderingContext2DState.fillColor;
        this.shadowColor = renderingContext2DState.globalAlpha2;
        this.globalAlpha = renderingContext2DState.alpha;
        this.lineWidth = renderingContext2DState.lineWidth2;
        this.textAlign = renderingContext2DState.lineCap2;
        this.lineCap = renderingContext2DState.strokeCap;
        this.textBaseline = renderingContext2DState.lineJoin2;
        this.lineJoin = renderingContext2DState.strokeJoin;
        this.shadowBlur = renderingContext2DState.miterLimit2;
        this.shadowOffsetX = renderingContext2DState.shadowOffsetX1;
        this.shadowOffsetY = renderingContext2DState.shadowOffsetX2;
        this.lineDashOffset = renderingContext2DState.shadowOffsetY2;
        this.miterLimit = renderingContext2DState.shadowBlur2;
        this.direction = renderingContext2DState.shadowColor2;
        this.globalCompositeMode = renderingContext2DState.shadowColorValue;
        this.compositeOperation = renderingContext2DState.globalCompositeOperation2;
        this.textRendering =renderingContext2DState.fontFamily;
        this.letterSpacing = renderingContext2DState.fontSize;
        this.wordSpacing = renderingContext2DState.font2;
        this.filter = renderingContext2DState.textAlign2;
        this.imageSmoothing = renderingContext2DState.textBaseline2;
        this.dashSpacing = renderingContext2DState.textBaselineOffset;
        this.lineDashKey = renderingContext2DState.direction2;
        this.shadowEnabled = renderingContext2DState.imageSmoothingEnabled;
        return this;
    }
}
