/*
 * Lays out a Google Mobile Ads NativeAd inside a FrameLayout whose children come from a layout
 * picked by an XML attribute, with the medium template as the default. The attribute-taking
 * constructors inflate that layout, and onFinishInflate then finds the child views by id.
 * populateNativeAd fills them with the ad's headline, icon, call-to-action and media, sizes the
 * media container, and binds the ad to the NativeAdView. setStyles stores an AdStyle and applies
 * its headline text size and background.
 */
package com.talvetra.miraimind.ad.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvetra.miraimind.R;

import app.ui.res.UiUtils;

import app.util7.ResourceUtils;

import app.ui.ads.AdStyle;

import com.google.android.gms.ads.MediaContent;

/**
 * Shows a standard (gnt_medium_template_view) or simplified
 * (gnt_small_template_view) representation of a NativeAd.
 * Styles can be applied through the TemplateView.setStyles(AdStyle) method.
 */
public class TemplateView extends FrameLayout {

	/**
	 * Layout resource id read from gnt_template_type, which getTemplateTypeName maps back to a
	 * name.
	 */
	public int templateType;
	public NativeAdView nativeAdView;
	public TextView headlineView;
	public MediaView mediaView;
	public TextView ctaView;
	public ImageView iconView;
	public AdStyle styles;
	public NativeAd nativeAd;

	/**
	 * Parent of the media, resized by populateNativeAd to fit the media's aspect ratio.
	 */
	public View containerView;

	public static final String mediumTemplateName = "medium_template";
	public static final String smallTemplateName = "small_template";

	/**
	 * Reads no attributes and inflates no template, and onFinishInflate runs only for views
	 * inflated from XML, so the child view fields stay null with this constructor.
	 */
	public TemplateView(Context context) {
		super(context);
	}

	public TemplateView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	public TemplateView(
			Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	/**
	 * True only when the ad names a store but no advertiser; TextUtils.isEmpty treats null and ""
	 * alike as missing.
	 */
	public final boolean isStoreWithoutAdvertiser(NativeAd ad) {
		String store = ad.getStore();
		String advertiser = ad.getAdvertiser();

		return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
	}

	/**
	 * Requires styles to be set; each value is applied only when present (a positive size, a
	 * non-null color) and when the headline view exists.
	 */
	public final void applyStyles() {
		float primaryTextSize = styles.getPrimaryTextSize();
		if (primaryTextSize > 0 && headlineView != null) {
			headlineView.setTextSize(primaryTextSize);
		}

		ColorDrawable primaryBackground = styles.getPrimaryTextBackgroundColor();
		if (primaryBackground != null && headlineView != null) {
			headlineView.setBackground(primaryBackground);
		}

		invalidate();
		requestLayout();
	}

	/**
	 * Requires populateNativeAd to have run, as nativeAd is set only there.
	 */
	public void destroyAd() {
		nativeAd.destroy();
	}

	/**
	 * Resolves the attributes against the theme and inflates the chosen template with this view as
	 * parent, so its views become children before onFinishInflate looks them up.
	 */
	public final void initAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes =
				context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);

		try {
			templateType =
					attributes.getResourceId(
							R.styleable.TemplateView_gnt_template_type, R.layout.gnt_medium_template_view);
		} finally {
			// The TypedArray must be recycled even if reading fails, hence the finally block.
			attributes.recycle();
		}

		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(templateType, this);
	}

	public void populateNativeAd(NativeAd nativeAd, Context context) {
		this.nativeAd = nativeAd;

		String headline = nativeAd.getHeadline();

		NativeAd.Image icon = nativeAd.getIcon();

		String cta = nativeAd.getCallToAction();

		nativeAdView.setHeadlineView(headlineView);

		mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);

		nativeAdView.setMediaView(mediaView);

		headlineView.setText(headline);

		// Without an icon the view is hidden but keeps its space (INVISIBLE, not GONE), and no
		// icon view is registered with the ad view.
		if (icon != null) {
			iconView.setVisibility(VISIBLE);
			iconView.setImageDrawable(icon.getDrawable());
			nativeAdView.setIconView(iconView);
		} else {
			iconView.setVisibility(INVISIBLE);
		}

		ctaView.setText(cta);
		nativeAdView.setCallToActionView(ctaView);

		MediaContent mediaContent = nativeAd.getMediaContent();
		if (mediaContent != null) {
			Drawable drawable = mediaContent.getDrawable();
			if (drawable != null) {
				final int drawableWidth = drawable.getIntrinsicWidth();
				final int drawableHeight = drawable.getIntrinsicHeight();

				// The media box is capped at 303 by 328 dp, so maxRatio is about 0.92.
				final int maxWidth = UiUtils.dpToPx(context, 303.0F);
				final int maxHeight = UiUtils.dpToPx(context, 328.0F);

				// On screens narrower than 375 dp the 72 dp margin makes this smaller than
				// maxWidth.
				final int maxParentWidth = Math.min(ResourceUtils
						.getScreenWidth() - UiUtils.dpToPx(context, 72.0F), maxWidth);
				final double maxRatio = (double) maxWidth / (double) maxHeight;

				ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
				// Media wider than the box is fitted by width: at density 1, a 600x300 drawable
				// gives scale 303/600 = 0.505 and height 151, with width set to maxParentWidth.
				if (mediaContent.getAspectRatio() > maxRatio) {
					layoutParams.width = maxParentWidth;
					double scale = (double) maxWidth / (double) drawableWidth;
					int height = (int) (drawableHeight * scale);

					layoutParams.height = height;
				} else {
					double scale = (double) maxHeight / (double) drawableHeight;
					int width = (int) (drawableWidth * scale);

					layoutParams.width = width;
					layoutParams.height = maxHeight;
				}
				containerView.setLayoutParams(layoutParams);
			}
		}

		// Assign native ad object to the native view.
		nativeAdView.setNativeAd(nativeAd);
	}

	public NativeAdView getNativeAdView() {
		return nativeAdView;
	}

	/**
	 * Returns an empty string for any layout other than the two known templates.
	 */
	public String getTemplateTypeName() {
		if (templateType == R.layout.gnt_medium_template_view) {
			return mediumTemplateName;
		} else if (templateType == R.layout.gnt_small_template_view) {
			return smallTemplateName;
		}

		return "";
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Each lookup returns null if the inflated template lacks that id, and populateNativeAd
		// relies on all of these except containerView's size path.
		nativeAdView = findViewById(R.id.native_ad_view);
		headlineView = findViewById(R.id.primary);
		mediaView = findViewById(R.id.media_view);
		ctaView = findViewById(R.id.cta);
		iconView = findViewById(R.id.icon);
		containerView = findViewById(R.id.flContainer);
	}

	public void setStyles(AdStyle styles) {
		this.styles = styles;
		applyStyles();
	}
}
