/*
 * Tooltip builder that also accepts a TextFilter for later setText calls.
 */
package ui.tooltip;

public interface TextTooltipBuilder extends TooltipBuilder {
    TextTooltipBuilder setTextFilter(TextFilter textFilter);
}
