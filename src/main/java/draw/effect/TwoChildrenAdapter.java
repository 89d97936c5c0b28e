package draw.effect;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 创建两个实体子view的适配器
 */
public interface TwoChildrenAdapter<V extends View> {

    /**
     * 创建第一个实体View
     */
    @NonNull
    V createFirstChild(ViewUtils viewUtils, V original);

    /**
     * 创建第二个实体View
     */
    @NonNull
    V createSecondChild(ViewUtils viewUtils, V original);

    /**
     * 将类型V的原始View中的状态信息，复制到自己创建的View中
     */
    void copyChildState(V from, V target);
}
