/*
 * Builds a linear filter chain from a list of layers, choosing a filter class for each layer by
 * its name and creating it by reflection. Each new filter is appended after the current tail, so
 * the chain follows layer order and the tail always targets this group. When filtering is off, no
 * layers are given, or no layer name maps to a filter, a single pass-through filter forms the
 * whole chain. The created filters are kept so a key can later be passed to each of them.
 */
package gpu.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.data.LayerInfo;
import gpu.base.FilterGroup;
import gpu.base.PassThroughFilter;
import gpu.base.SingleInputFilter;
import gpu.context.GLContext;
import gpu.param.ParamFilter;

/**
 * 滤镜链管理器，负责构建和管理滤镜处理链
 * 输入纹理 -> 滤镜处理节点 -> 输出纹理
 */
public class FilterChain extends FilterGroup {

    public HashMap<String, String> filterNames;   //层名称 -> 滤镜类名
    public List<ParamFilter> filters;     //滤镜
    public GLContext glContext;   //gl上下文
    public SingleInputFilter lastFilter;   //最后一个滤镜

    public FilterChain(List<LayerInfo> layerInfos, boolean filterEnabled, GLContext glContext) {
        filterNames = new HashMap<>(8);
        filters = new ArrayList<>(8);
        this.glContext = glContext;
        // Must run before createFilters, which looks up every layer name in this map.
        registerFilterNames();
        //启用滤镜且层列表不为空时 构建滤镜链 否则只使用直通滤镜
        if (!filterEnabled || layerInfos == null || layerInfos.isEmpty()) {
            PassThroughFilter filter = new PassThroughFilter();
            filter.addTarget(this);
            addInput(filter);
            addTerminal(filter);
            lastFilter = filter;
        } else {
            createFilters(layerInfos);
            // Reached when no layer name matched or creation failed before the first append.
            if (lastFilter == null) {
                PassThroughFilter filter = new PassThroughFilter();
                filter.addTarget(this);
                addInput(filter);
                addTerminal(filter);
                lastFilter = filter;
            }
        }
    }

    //向所有参数滤镜传播key
    public void propagateKey(String key) {
        for (ParamFilter filter : filters) {
            filter.propagateKey(key);
        }
    }

    //销毁滤镜链并清空已注册的滤镜
    @Override
    public synchronized void destroy() {
        super.destroy();
        filterNames.clear();
        filters.clear();
    }

    //批量创建滤镜 层管理有自定义行为的滤镜
    public final void createFilters(List<LayerInfo> layerInfos) {

        // One try covers the whole loop: the first layer that fails ends creation, and filters
        // already appended stay in the chain.
        try {

            for (LayerInfo layer : layerInfos) {

                String layerName = layer.getName();
                // Layers with unknown names are skipped; a name repeated in several layers creates
                // a separate filter each time.
                String filterClassName = filterNames.get(layerName);
                //没有名称不创建
                if (filterClassName == null || filterClassName.length() <= 0) {
                    continue;
                }

                // Reflective creation needs a public no-argument constructor in the mapped class.
                Class<?> filterClazz = Class.forName(filterClassName);
                ParamFilter filter = (ParamFilter) filterClazz.newInstance();
                //设置滤镜参数
                filter.applyTransform(layer.getTransform());
                filters.add(filter);

                appendFilter((SingleInputFilter) filter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将滤镜添加到滤镜链中
    public final void appendFilter(SingleInputFilter filter) {
        // With tail A and new filter B, A stops targeting the group and targets B, A is recorded
        // as an output, and B becomes the terminal tail targeting the group.
        if (lastFilter != null) {
            lastFilter.removeTarget(this);
            lastFilter.addTarget(filter);
            filter.previousFilter = lastFilter;
            linkPrevious(filter.previousFilter);    //连接前一个滤镜
            addOutput(lastFilter);
            lastFilter = filter;
            lastFilter.addTarget(this);
            addTerminal(lastFilter);
        } else {
            filter.addTarget(this);
            addInput(filter);
            addTerminal(filter);
            lastFilter = filter;
        }
    }

    //适配每个层滤镜
    public final void registerFilterNames() {
        //饱和度层
        filterNames.put("saturation", SaturationFilter.class.getName());
        //对比度层
        filterNames.put("contrast", ContrastFilter.class.getName());
        //usm层
        filterNames.put("usm", BlurRadiusGroup.class.getName());
    }
}
