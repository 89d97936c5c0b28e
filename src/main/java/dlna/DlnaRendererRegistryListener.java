/*
 * Receives Cling registry events and keeps a list of discovered remote UPnP devices whose type is
 * MediaRenderer, passing each addition and removal to a DlnaDeviceListener. Devices are matched by
 * their UDN identifier string compared with DeviceInfo.getSerialNumber. All other callbacks just
 * delegate to BaseRegistryListener.
 */
package dlna;

import com.talvetra.baseutil.dlna.bean.DeviceInfo;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import model.ApiEndpoint;
import model.CoroutineLauncher;
import model.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;
import registry.BaseRegistryListener;
import org.fourthline.cling.registry.Registry;

public class DlnaRendererRegistryListener extends BaseRegistryListener {
    /**
     * Set in the static block and compared with each added device's type.
     */
    public static final DeviceType RENDERER_TYPE;
    public final String tag = "DLNARegisterListener";
    /**
     * May be null; events are then only reflected in devices.
     */
    public DlnaDeviceListener listener;
    /**
     * Iterators over a CopyOnWriteArrayList walk a snapshot, so the removal loop can delete
     * entries mid-iteration without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<DeviceInfo> devices = new CopyOnWriteArrayList<>();

    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, CoroutineLauncher device) {
        super.remoteDeviceDiscoveryStarted(registry, device);
    }

    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, CoroutineLauncher device, Exception ex) {
        super.remoteDeviceDiscoveryFailed(registry, device, ex);
    }

    @Override
    public void remoteDeviceAdded(Registry registry, CoroutineLauncher device) {
        // A device whose UDN is already listed is ignored, so repeated discovery sends one
        // onDeviceAdded per renderer.
        if (this.devices != null && this.devices.size() > 0) {
            Iterator iterator = this.devices.iterator();

            while(iterator.hasNext()) {
                DeviceInfo deviceInfo = (DeviceInfo)iterator.next();
                if (deviceInfo.getSerialNumber().equals(device.getIdentity().getUdn().getIdentifierString())) {
                    return;
                }
            }
        }

        DeviceInfo deviceItem = new DeviceInfo(device);
        deviceItem.device = device;
        // The DeviceInfo is built before the type check, so only a renderer is reported and
        // stored; other devices are dropped.
        if (!device.getType().equals(RENDERER_TYPE)) {
            return;
        }
        // The listener hears of the device before it joins devices, so reading devices inside
        // onDeviceAdded does not yet show it.
        if (this.listener != null) {
            this.listener.onDeviceAdded(deviceItem);
        }

        if (this.devices != null) {
            this.devices.add(deviceItem);
        }

    }

    @Override
    public void remoteDeviceUpdated(Registry registry, CoroutineLauncher device) {
        super.remoteDeviceUpdated(registry, device);
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, CoroutineLauncher device) {
        super.remoteDeviceRemoved(registry, device);
        // onDeviceRemoved fires for any removed remote device, including non-renderers and devices
        // that were never listed.
        DeviceInfo deviceInfo = new DeviceInfo(device);
        if (this.listener != null) {
            this.listener.onDeviceRemoved(deviceInfo);
        }

        if (this.devices != null) {
            Iterator iterator = this.devices.iterator();

            while(iterator.hasNext()) {
                DeviceInfo info = (DeviceInfo)iterator.next();
                // Every entry with the same UDN is removed, not just the first.
                if (info != null && device.getIdentity().getUdn().getIdentifierString().equals(info.getSerialNumber())) {
                    this.devices.remove(info);
                }
            }
        }

    }

    @Override
    public void localDeviceAdded(Registry registry, ApiEndpoint device) {
        super.localDeviceAdded(registry, device);
    }

    @Override
    public void localDeviceRemoved(Registry registry, ApiEndpoint device) {
        super.localDeviceRemoved(registry, device);
    }

    @Override
    public void beforeShutdown() {
        super.beforeShutdown();
    }

    @Override
    public void afterShutdown(Registry registry) {
        super.afterShutdown(registry);
    }

    @Override
    public void serviceAdded(Registry registry, Service service) {
        super.serviceAdded(registry, service);
    }

    @Override
    public void serviceRemoved(Registry registry, Service service) {
        super.serviceRemoved(registry, service);
    }

    public void clearDevices() {
        // Clears the list without calling the listener.
        if (this.devices != null) {
            this.devices.clear();
        }

    }

    public void setListener(DlnaDeviceListener listener) {
        this.listener = listener;
    }

    static {
        // A UDADeviceType built from a type name alone uses the standard UPnP device namespace.
        RENDERER_TYPE = new UDADeviceType("MediaRenderer");
    }
}
