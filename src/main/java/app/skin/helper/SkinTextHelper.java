/*
 * Binds a TextView's text and hint to string resource entry names so the skin manager can resolve
 * them again whenever refresh runs, and sets layout and text direction from the skin's RTL flag.
 * loadAttributes reads the android text, hint and textStyle attributes plus two custom font flags,
 * stores ids, entry names and a chosen typeface, then refreshes; refresh delegates to
 * applyTextState. setTextResId only records the new id and name.
 */
package app.skin.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvetra.skinlib.R;

import app.skin.SkinManager;
import app.util3.FontLoader;

public class SkinTextHelper extends SkinHelper {

    public final static String TAG = "k";

    public final TextView view;

    public int textResId;
    public String textEntryName;

    public int hintResId;
    public String hintEntryName;

    public Typeface typeface = null;

    public static SkinTextHelper create( TextView textView ) {
        return new SkinTextHelper( textView );
    }

    public SkinTextHelper( TextView textView ) {
        view = textView;
    }

    public void refresh() {
        this.applyTextState();
    }

    @Override
    public void loadAttributes( AttributeSet attrs, int defStyleAttr ) {
        Context context = view.getContext();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinCompatTextHelper, defStyleAttr, 0);
        // The default font comes first; each later matching rule overrides it, so the last match
        // wins.
        typeface = FontLoader.getTypeface( view.getResources().getAssets(), "fonts/gilroy.otf" );

        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_text)) {
            textResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_text, 0);
            if (textResId != 0) {
                textEntryName = context.getResources().getResourceEntryName( textResId );
            }
        }

        if( a.hasValue( R.styleable.SkinCompatTextHelper_android_textStyle ) ) {
            // textStyle is a flag set with bold as 1; bold|italic (3) does not match and keeps the
            // default font.
            if( 1 == a.getInt( R.styleable.SkinCompatTextHelper_android_textStyle,0 )) {
                typeface = FontLoader.getTypeface(view.getResources().getAssets(), "fonts/gilroy_bold.otf");
            }
        }

        // This is checked after textStyle, so mediumTextStyle replaces a bold choice;
        // regularTextStyle is checked last and beats both. For example, bold plus both flags ends
        // on the regular font.
        if( a.getBoolean(R.styleable.SkinCompatTextHelper_mediumTextStyle, false )) {
            typeface = FontLoader.getTypeface(view.getResources().getAssets(), "fonts/gilroy_medium.otf" );
        }

        if( a.getBoolean(R.styleable.SkinCompatTextHelper_regularTextStyle, false ) ) {
            typeface = FontLoader.getTypeface(view.getResources().getAssets(), "fonts/gilroy-regular.otf" );
        }

        if (a.hasValue(R.styleable.SkinCompatTextHelper_android_hint)) {
            hintResId = a.getResourceId(R.styleable.SkinCompatTextHelper_android_hint, 0);
            if (hintResId != 0) {
                hintEntryName = context.getResources().getResourceEntryName(hintResId);
            }
        }

        a.recycle();

        refresh();
    }

    public final void applyTextState() {
        if (!TextUtils.isEmpty(textEntryName)) {
            // Both the entry name and the original id go to the skin manager, which returns the
            // string to show.
            String entryName = SkinManager.getInstance().resolveString(textEntryName, textResId);
            view.setText(entryName);
        }

        if (!TextUtils.isEmpty(hintEntryName)) {
            String hintName = SkinManager.getInstance().resolveString(hintEntryName, hintResId);
            view.setHint(hintName);
        }

        if (SkinManager.getInstance().isRtl()) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            view.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            view.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    public void setTextResId( int textResId ) {
        this.textResId = textResId;

        // A zero id keeps the earlier entry name, and the visible text changes only at the next
        // refresh or applyTextState call.
        if( textResId != 0 ) {
            textEntryName = view.getResources().getResourceEntryName( textResId );
        }
    }
}
