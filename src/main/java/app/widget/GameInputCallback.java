/*
 * Leaves the editing itself to subclasses: the emotion panel calls onEmotionSelected and
 * onDeleteClicked, which forward to appendText and deleteLastChar.
 */
package app.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An input bar that an emotion panel types into: a chosen emotion is appended, the panel's delete
 * key removes the last character.
 */
public abstract class GameInputCallback extends LinearLayout {

    /** Told when the input bar is clicked. */
    public interface OnInputClickListener {
        void onInputClick();
    }

    /**
     * The three constructors mirror LinearLayout's, so the view can be built in code or inflated
     * from XML.
     */
    public GameInputCallback(Context context) {
        super(context);
    }

    public GameInputCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameInputCallback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the chosen emotion's styled text; the subclass decides where it goes in its input.
     */
    public abstract void appendText(SpannableStringBuilder span);

    public abstract void deleteLastChar();

    public void onEmotionSelected(SpannableStringBuilder span) {
        appendText(span);
    }

    public void onDeleteClicked() {
        deleteLastChar();
    }
}
