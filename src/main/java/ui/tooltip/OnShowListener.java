/*
 * Callback that TooltipDrawable.show invokes after making the tooltip visible.
 */
package ui.tooltip;

public interface OnShowListener {
    void onShow();
}
