/*
 * Wraps one device object with a connected flag, and reads its serial number and name from the
 * device's identity and details, returning null when no device is set.
 */
package com.talvetra.baseutil.dlna.bean;

import dlna.BaseChatViewHolder;

public class DeviceInfo{

    public BaseChatViewHolder device;
    /**
     * Starts false and changes only through setIsConnect; it is not read from the device.
     */
    private boolean isConnect = false;

    public DeviceInfo(BaseChatViewHolder device){
        this.device = device;
    }

    public BaseChatViewHolder getDevice() {
        return device;
    }

    public void setDevice(BaseChatViewHolder device) {
        this.device = device;
    }

    public void setIsConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public boolean getIsConnect() {
        return isConnect;
    }

    public String getSerialNumber() {
        if (device != null) {
            return device.getIdentity().getSerial().getValue();
        }
        return null;
    }

    public String getDeviceName(){
        if (device != null){
            return device.getDetails().getName();
        }
        return  null;
    }

}
