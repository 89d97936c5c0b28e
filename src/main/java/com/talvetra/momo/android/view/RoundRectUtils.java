/*
 * Static helpers for drawing a rounded rectangle on a canvas and for a hardware-acceleration
 * check.
 */
package com.talvetra.momo.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 圆角工具类
 */
public class RoundRectUtils {

    /***
     * 绘制圆角矩形
     * @param rectF  边框的rect
     * @param radius 圆角的半径大小
     */
    public static void drawRoundRect(Canvas canvas, Paint paint, RectF rectF, float radius) {
        // Passes the same radius for both axes, so every corner is a circular arc.
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * 查询画布的硬件加速状态，结果不被使用，始终返回true
     */
    public static boolean checkHardwareAcceleration(Canvas canvas) {
        canvas.isHardwareAccelerated();
        return true;
    }
}
