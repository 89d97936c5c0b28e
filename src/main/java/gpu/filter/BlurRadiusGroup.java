/*
 * Combines a pass-through input, a radius filter and a blur filter into one group whose settings
 * come from a layer transform. Input frames go to both the radius filter and the blur filter, and
 * the blur filter also takes the radius result before it feeds the group. propagateKey forwards a
 * key to both working filters, and applyTransform maps the transform's fields onto their settings.
 */
package gpu.filter;

import model.data.LayerInfo;
import gpu.base.FilterGroup;
import gpu.base.PassThroughFilter;
import gpu.param.ParamFilter;

/** 模糊半径组合过滤器 */
public class BlurRadiusGroup extends FilterGroup implements ParamFilter {

    public PassThroughFilter inputFilter;
    public RadiusFilter radiusFilter;
    public BlurFilter blurFilter;

    public BlurRadiusGroup() {
        //创建过滤器
        inputFilter = new PassThroughFilter();
        radiusFilter = new RadiusFilter(0f);
        blurFilter = new BlurFilter();
        //构建滤镜链：输入 -> 半径处理 -> 模糊处理 -> 输出
        inputFilter.addTarget(radiusFilter);
        // Slot 0 of the blur filter is the unprocessed input and slot 1 is the radius output; the
        // addTarget calls below attach the same two sources.
        blurFilter.setInput(inputFilter, 0);
        blurFilter.setInput(radiusFilter, 1);
        inputFilter.addTarget(blurFilter);
        radiusFilter.addTarget(blurFilter);
        blurFilter.addTarget(this);
        addInput(inputFilter);
        addOutput(radiusFilter);
        addTerminal(blurFilter);
    }

    @Override
    public void propagateKey(String key) {
        if (blurFilter != null) {
            blurFilter.propagateKey(key);
        }
        if (radiusFilter != null) {
            radiusFilter.propagateKey(key);
        }
    }

    @Override
    public void applyTransform(LayerInfo.Transform transform) {
        if (radiusFilter != null) {
            // posZ sets the radius, scale sets the blur center and opacity sets the sharpness; a
            // null transform gives 0, 0.5 and 0.02.
            radiusFilter.setRadius(transform == null ? 0f : transform.getPosZ());
            String read = "radius === " + (transform == null ? 0f : transform.getPosZ());
        }
        if (blurFilter != null) {
            blurFilter.setCenter(transform == null ? 0.5f : transform.getScale());
            String centerRead = "radius === " + (transform == null ? 0.5f : transform.getScale());
            blurFilter.setSharpness(transform == null ? 0.02f : transform.getOpacity());
            String sharpRead = "radius === " + (transform == null ? 0.02f : transform.getOpacity());
        }
    }
}
