package ui.transform;

/**
 * Each method receives the interpolated progress, normally 0..1 but able to leave that range with
 * an overshooting interpolator. Rotations are in degrees, as passed to Camera.
 */
public interface Transform {

    /**
     * 获得中心轴的y轴坐标
     *
     * @param interpolation 插值后的进度
     * @return 中心轴的y轴坐标
     */
    float getPivotY(float interpolation);

    /**
     * 得到y轴平移坐标
     *
     * @param interpolation 插值后的进度
     * @return y轴平移坐标
     */
    float getTranslateY(float interpolation);

    /**
     * 获得中心轴的x轴坐标
     *
     * @param interpolation 插值后的进度
     * @return 中心轴的x轴坐标
     */
    float getPivotX(float interpolation);

    /**
     * 得到x轴平移坐标
     *
     * @param interpolation 插值后的进度
     * @return x轴平移坐标
     */
    float getTranslateX(float interpolation);

    /**
     * 绕Z轴旋转的角度
     *
     * @param interpolation 插值后的进度
     */
    float getRotateZ(float interpolation);

    /**
     * 得到z轴平移坐标
     *
     * @param interpolation 插值后的进度
     * @return z轴平移坐标
     */
    float getTranslateZ(float interpolation);

    /**
     * 绕X轴旋转的角度
     *
     * @param interpolation 插值后的进度
     */
    float getRotateX(float interpolation);

    /**
     * 绕y轴旋转的角度
     *
     * @param interpolation 插值后的进度
     */
    float getRotateY(float interpolation);
}
