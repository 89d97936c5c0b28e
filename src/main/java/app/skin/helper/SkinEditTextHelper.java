/*
 * Binds an EditText's text and hint to string resource entry names so the skin manager can resolve
 * them again on each refresh, and sets its layout and text direction from the skin's RTL flag.
 * loadAttributes reads the android text, hint and textStyle attributes, stores resource ids and
 * entry names, picks a typeface, then calls refresh. setTextResId updates the stored text without
 * refreshing.
 */
package app.skin.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.talvetra.skinlib.R;

import app.skin.SkinManager;
import app.util3.FontLoader;

public class SkinEditTextHelper extends SkinHelper {
    public EditText view;

    public int textResId;
    /**
     * Entry name of textResId; refresh only touches the text when this is non-empty, so a literal
     * XML string (resource id 0) is left as set.
     */
    public String textEntryName;

    public int hintResId;
    public String hintEntryName;
    public Typeface typeface = null;

    public SkinEditTextHelper( EditText view ) {
        super();
        this.view = view;
    }

    public void refresh() {
        if (!TextUtils.isEmpty(textEntryName)) {
            view.setText(SkinManager.getInstance().resolveString(textEntryName, textResId));
        }

        if (!TextUtils.isEmpty(hintEntryName)) {
            view.setHint(SkinManager.getInstance().resolveString(hintEntryName, hintResId));
        }

        if (SkinManager.getInstance().isRtl()) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            view.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            view.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinCompatEditTextHelper, defStyleAttr, 0);
        // The default font is loaded first; a bold textStyle below replaces it.
        typeface = FontLoader.getTypeface(view.getResources().getAssets(), "fonts/gilroy.otf");

        if (a.hasValue(R.styleable.SkinCompatEditTextHelper_android_text)) {
            textResId = a.getResourceId(R.styleable.SkinCompatEditTextHelper_android_text, 0);
            if (textResId != 0) {
                textEntryName = context.getResources().getResourceEntryName(textResId);
            }
        }

        if (a.hasValue(R.styleable.SkinCompatEditTextHelper_android_textStyle)) {
            // textStyle is a flag set where bold is 1, so only plain bold picks the bold font;
            // bold|italic (3) keeps the regular one.
            if( 1 == a.getInt( R.styleable.SkinCompatEditTextHelper_android_textStyle,0 ) ) {
                typeface = FontLoader.getTypeface(view.getResources().getAssets(), "fonts/gilroy_bold.otf");
            }
        }

        if (a.hasValue(R.styleable.SkinCompatEditTextHelper_android_hint)) {
            hintResId = a.getResourceId(R.styleable.SkinCompatEditTextHelper_android_hint, 0);
            if (hintResId != 0) {
                hintEntryName = context.getResources().getResourceEntryName(hintResId);
            }
        }

        a.recycle();

        refresh();
    }

    public void setTextResId(int resId) {
        textResId = resId;
        // A zero id leaves the previous entry name in place, and the view keeps its current text
        // until refresh runs.
        if (textResId != 0) {
            textEntryName = view.getResources().getResourceEntryName(textResId);
        }
    }
}
