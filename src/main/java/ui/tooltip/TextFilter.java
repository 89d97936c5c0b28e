/*
 * Transforms text before TextTooltipDrawable passes it to its content.
 */
package ui.tooltip;

public interface TextFilter {
    CharSequence filter(CharSequence text);
}
