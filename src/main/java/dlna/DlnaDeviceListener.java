package dlna;

import com.talvetra.baseutil.dlna.bean.DeviceInfo;

/**
 * Called by DlnaRendererRegistryListener; a repeat addition with a known serial number is not
 * reported.
 */
public interface DlnaDeviceListener {

    /**
     * 搜索到有设备添加的时候会调用该方法
     * @param deviceInfo 返回设备信息
     */
    void onDeviceAdded(DeviceInfo deviceInfo);

    /**
     * 搜索到有设备移除的时候会调用该方法
     * @param deviceInfo 返回设备信息
     */
    void onDeviceRemoved(DeviceInfo deviceInfo);
}
