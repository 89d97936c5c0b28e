/*
 * Copies the indicator's XML attributes into an IndicatorConfig; with null attrs the config is
 * left unchanged.
 */
package view.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.momo.android.R;

import app.util3.DensityUtils;

/**
 * 加载XML属性
 */
public class IndicatorViewAttrs {

    public static void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs, IndicatorConfig config) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            // Missing attributes fall back to defaults: slide mode, style and orientation 0,
            // checked color #6C6D72, normal color #8C18171C, and a slider radius of 8dp.
            int slideMode = array.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
            int style = array.getInt(R.styleable.IndicatorView_vpi_style, 0);
            int checkedColor = array.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
            int normalColor = array.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
            int orientation = array.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
            float sliderRadius = array.getDimension(R.styleable.IndicatorView_vpi_slider_radius, DensityUtils.dpToPx(8.0F));

            config.setCheckedColor(checkedColor);
            config.setNormalColor(normalColor);
            config.setOrientation(orientation);
            config.setStyle(style);
            config.setSlideMode(slideMode);
            // The radius is doubled into the slider's width and height, so the default 8dp radius
            // gives a 16dp by 16dp slider.
            config.setSliderSize(sliderRadius * 2, sliderRadius * 2);

            // The TypedArray is recycled after all reads and must not be used afterwards.
            array.recycle();
        }
    }

}
