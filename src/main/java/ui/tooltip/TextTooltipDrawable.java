/*
 * Tooltip whose content is a TextContentDrawable. setText runs non-null text through the
 * configured filter before handing it to the base class.
 */
package ui.tooltip;

public class TextTooltipDrawable extends TooltipDrawable implements TextTooltipBuilder {

    public TextFilter textFilter;

    @Override
    public ContentDrawable createContent() {
        return new TextContentDrawable();
    }

    @Override
    public TextTooltipBuilder setText(CharSequence charSequence) {
        if(textFilter != null && charSequence != null) {
            charSequence = this.textFilter.filter(charSequence);
            super.setText(charSequence);
        } else {
            super.setText(charSequence);
        }
        return this;
    }

    @Override
    public TextTooltipBuilder setTextFilter(TextFilter textFilter) {
        // Only later setText calls are filtered; text that is already set is left as is.
        this.textFilter = textFilter;
        return this;
    }

}
