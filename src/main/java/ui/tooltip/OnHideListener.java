package ui.tooltip;

public interface OnHideListener {
    /**
     * Called when tooltip is hidden
     * @param tooltip the tooltip who is hidden
     */
    void onHide(TooltipBuilder tooltip);
}
