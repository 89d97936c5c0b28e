/*
 * Resolves Typefaces for text. A font name is looked up in a cache, then through the optional
 * delegate's fetchFont and getFontPath, and finally from assets at fonts/<name><extension>.
 * getTypeface adds a second cache keyed by family and style and derives the styled face from the
 * family face with applyStyle. Assets come from the callback's View context and are null
 * otherwise.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

public class FontAssetManager {
	/**
	 * Reused for lookups, so a getTypeface call needs no new key object.
	 */
	public final MutablePair<String> reusableKey = new MutablePair<>();
	public final Map<MutablePair<String>, Typeface> typefaceByKey = new HashMap<>();
	public final Map<String, Typeface> typefaceByName = new HashMap<>();
	public final AssetManager assets;
	@Nullable
	public FontAssetDelegate delegate;
	/**
	 * Only used by the fallback path; for example, "Roboto" becomes fonts/Roboto.ttf.
	 */
	public String fontExtension = ".ttf";

	public FontAssetManager(Drawable.Callback callback, @Nullable FontAssetDelegate fontDelegate) {
		this.delegate = fontDelegate;
		if (!(callback instanceof View)) {
			assets = null;
		} else {
			assets = ((View) callback).getContext().getAssets();
		}
	}

	public final Typeface findTypeface(String fontAssetName) {
		Typeface cached = this.typefaceByName.get(fontAssetName);
		if (cached != null) {
			return cached;
		} else {
			Typeface typeface = null;
			FontAssetDelegate fontDelegate = this.delegate;
			if (fontDelegate != null) {
				typeface = fontDelegate.fetchFont(fontAssetName);
			}
			// The path from getFontPath is only tried when fetchFont returned null.
			if (fontDelegate != null && typeface == null) {
				String path = fontDelegate.getFontPath(fontAssetName);
				if (path != null) {
					typeface = Typeface.createFromAsset(assets, path);
				}
			}
			// 走兜底路径
			if (typeface == null) {
				typeface = Typeface.createFromAsset(assets, "fonts/" + fontAssetName + fontExtension);
			}

			// The result is cached under the plain name whichever path produced it.
			this.typefaceByName.put(fontAssetName, typeface);
			return typeface;
		}
	}

	public Typeface getTypeface(String fontFamily, String style) {
		this.reusableKey.set(fontFamily, style);
		Typeface typeface = this.typefaceByKey.get(this.reusableKey);
		if (typeface != null) {
			return typeface;
		} else {
			Typeface familyTypeface = this.findTypeface(fontFamily);
			typeface = this.applyStyle(familyTypeface, style);
			this.typefaceByKey.put(this.reusableKey, typeface);
			return typeface;
		}
	}

	public void setFontExtension(String fontExt) {
		this.fontExtension = fontExt;
	}

	public void setDelegate(@Nullable FontAssetDelegate fontDelegate) {
		this.delegate = fontDelegate;
	}

	/**
	 * Style text is matched on the substrings "Italic" and "Bold", giving 0, 1, 2 or 3 as in
	 * Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC; "Bold Italic" gives 3. The input is returned
	 * unchanged when it already has that style.
	 */
	public final Typeface applyStyle(Typeface typeface, String style) {
		boolean isItalic = style.contains("Italic");
		boolean isBold = style.contains("Bold");
		int styleToApply = 0;
		if (isItalic && isBold) {
			styleToApply = 3;
		} else if (isItalic) {
			styleToApply = 2;
		} else if (isBold) {
			styleToApply = 1;
		}

		return typeface.getStyle() == styleToApply ? typeface : Typeface.create(typeface, styleToApply);
	}
}
