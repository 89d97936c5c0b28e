/*
 * Crops a ZXing BitMatrix to the bounding box of its set bits and pads it with a blank border of
 * the given width on every side.
 */
package app.analytics;

import com.google.zxing.common.BitMatrix;

/**
 * 二维码工具类
 */
public final class QrMatrixUtils {

    /**
     * 剔除白边，扩充白边
     *
     * @param matrix 待处理的二维码矩阵
     * @return 新的二维码矩阵
     */
    public static BitMatrix trimWithMargin(BitMatrix matrix, int margin) {
        margin = margin * 2;
        int[] rec = matrix.getEnclosingRectangle();
        // After doubling, margin holds both sides, so a 21x21 code with margin 2 yields 25x25, and
        // a set bit at (x, y) moves to (x - left + 2, y - top + 2).
        int resWidth = rec[2] + margin;
        int resHeight = rec[3] + margin;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = margin / 2; i < resWidth - margin / 2; ++i) {
            for (int j = margin / 2; j < resHeight - margin / 2; ++j) {
                if (matrix.get(i - margin / 2 + rec[0], j - margin / 2 + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }
}
