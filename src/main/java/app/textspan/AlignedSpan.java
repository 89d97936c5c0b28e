/*
 * Base for replacement spans that take their paragraph alignment from a SpanHost, mapping the
 * host's gravity and layout direction to a Layout.Alignment. Subclasses supply the measuring and
 * drawing.
 */
package app.textspan;

import android.text.Layout;
import android.text.style.AlignmentSpan;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import app.spanhost.SpanHost;

public abstract class AlignedSpan extends ReplacementSpan implements AlignmentSpan {

    @NonNull
    public final SpanHost host;

    public AlignedSpan(@NonNull SpanHost host) {
        this.host = host;
    }

    @NonNull
    public SpanHost getHost() {
        return host;
    }

    /**
     * True only when every bit of target is set in flag. START and END carry the
     * relative-direction bit as well as LEFT's or RIGHT's bits, so a plain LEFT gravity does not
     * match START.
     */
    public boolean hasFlag(int flag, int target) {
        return (flag & target) == target;
    }

    @Override
    public Layout.Alignment getAlignment() {
        // Relative START and END are checked before absolute LEFT and RIGHT. Under RTL, LEFT maps
        // to ALIGN_OPPOSITE, and a gravity with no horizontal match falls back to ALIGN_NORMAL.
        int gravity = host.getGravity();
        boolean isRtl = host.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (hasFlag(gravity, Gravity.START)) {
            return Layout.Alignment.ALIGN_NORMAL;
        } else if (hasFlag(gravity, Gravity.END)) {
            return hasFlag(gravity, Gravity.END)
                    ? Layout.Alignment.ALIGN_OPPOSITE
                    : Layout.Alignment.ALIGN_NORMAL;
        } else if (hasFlag(gravity, Gravity.LEFT)) {
            return isRtl ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        } else if (hasFlag(gravity, Gravity.RIGHT)) {
            return isRtl ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE;
        } else if (hasFlag(gravity, Gravity.CENTER) || hasFlag(gravity, Gravity.CENTER_HORIZONTAL)) {
            return Layout.Alignment.ALIGN_CENTER;
        }
        return Layout.Alignment.ALIGN_NORMAL;
    }

}
