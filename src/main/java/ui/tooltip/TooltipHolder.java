/*
 * Pairs a TooltipDrawable with an anchor rectangle, gravity and pixel offsets, and draws the
 * tooltip when one is held. Equality depends only on the held tooltip.
 */
package ui.tooltip;

import android.graphics.Canvas;
import android.graphics.Rect;

public class TooltipHolder {

    public TooltipDrawable tooltip;
    public Rect anchorRect;
    public int gravity;
    public int offsetX;
    public int offsetY;

    public TooltipHolder() {
    }

    public TooltipHolder(TooltipDrawable tooltip) {
        this.tooltip = tooltip;
    }

    public TooltipHolder(TooltipDrawable tooltip, Rect anchorRect, int gravity) {
        this.tooltip = tooltip;
        this.anchorRect = anchorRect;
        this.gravity = gravity;
    }

    public TooltipHolder(TooltipDrawable tooltip, Rect anchorRect, int offsetX, int offsetY, int gravity) {
        this.tooltip = tooltip;
        this.anchorRect = anchorRect;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas) {
        if(tooltip != null) {
            tooltip.draw(canvas);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        // An exact class match is required, so a subclass instance is never equal to a plain
        // holder.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TooltipHolder holder = (TooltipHolder) o;
        // Anchor, gravity and offsets are ignored. Two holders match when both lack a tooltip or
        // their tooltips are equal.
        return tooltip != null ? tooltip.equals(holder.tooltip) : holder.tooltip == null;
    }

}
