/*
 * Owns the UPnP engine and device registry listener, and drives a single AvTransportController
 * against the chosen renderer. init builds the engine, starts listening and searches the network.
 * getDevices turns found MediaRenderer devices into DeviceInfo entries and flags the connected one
 * by serial number. connect, playback calls and disconnect then act through the controller.
 * release tears both down, and the playback calls do nothing until init recreates them.
 */
package dlna.control;

import binding.DescriptorBinder;

import com.talvetra.baseutil.dlna.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;

import listener.DeviceListener;
import listener.DeviceRegistryListener;
import dlna.DlnaStateListener;

import model.RemoteUpnpDevice;
import model.UpnpDevice;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDADeviceType;

import service.UpnpConfig;

import upnp.UpnpEngine;
import upnp.UpnpEngineImpl;

public class DlnaDeviceManager {
    /**
     * Only devices of this type are returned by getDevices.
     */
    public static final DeviceType MEDIA_RENDERER_TYPE = new UDADeviceType("MediaRenderer");
    /**
     * Becomes null after release, which turns the playback methods into no-ops until init runs.
     */
    public AvTransportController renderer;
    public UpnpEngine upnpService;
    public DeviceListener deviceListener= null;
    public DeviceRegistryListener deviceRegistry = null;//dlna设备注册信息工具类
    /**
     * Serial number of the connected device; getDevices compares against it to set the connected
     * flag.
     */
    public String connectedSerial="";

    /**
     * Creates only the controller; no engine exists until init, so getDevices returns null before
     * that.
     */
    public DlnaDeviceManager(){
        renderer = new AvTransportController();

    }
    /**
     * Only records the device and its serial; no network action is sent. Does nothing after
     * release.
     */
    public void connect(DeviceInfo deviceItem){
        if(renderer != null){
            renderer.setControlPoint(deviceItem.device);
            connectedSerial = deviceItem.getSerialNumber();
        }
    }

    /**
     * 表示控制权交了出去
     */
    public void release(){
        if(renderer != null){
            renderer = null;
        }
        if(upnpService!=null) {
            upnpService.shutdown();
        }
        upnpService = null;

    }

    /**
     * The device must be a RemoteUpnpDevice, since the cast throws otherwise. The controller's
     * stored device is left unchanged.
     */
    public void disconnect(DeviceInfo device){
        if(upnpService!=null&&device!=null) {

            if(device.getDevice()!=null) {
                connectedSerial = "";
                UpnpDevice selectedDevice = device.getDevice();
                upnpService.getRegistry().removeDevice((RemoteUpnpDevice) selectedDevice);

            }

        }
    }
    /**
     * Returns null when no engine exists; otherwise a new list on each call, built from the
     * registry's current MediaRenderer devices.
     */
    public ArrayList<DeviceInfo> getDevices(){
        if(upnpService==null){
            return null;
        }

        Collection devices = upnpService.getRegistry().getDevices(MEDIA_RENDERER_TYPE);

        ArrayList<DeviceInfo> datas = new ArrayList<>();
        for (Object device1 : devices) {
            UpnpDevice device = (UpnpDevice) device1;
                DeviceInfo info = new DeviceInfo(device);
                if(connectedSerial!=null&&info.getSerialNumber().equals(connectedSerial)){
                    info.setIsConnect(true);
                }
                datas.add(info);

        }
        return datas;
    }

    public void queryState(DlnaStateListener callback){
        if(renderer!=null) {
            renderer.queryState(callback);
        }
    }
    public void setDeviceListener(DeviceListener deviceListener){
        this.deviceListener = deviceListener;
    }
    public void setUriAndPlay(String url,DlnaStateListener callback){
        if(renderer!=null) {
            renderer.setUriAndPlay(url, callback);
        }
    }

    public void seek(long progress, DlnaStateListener callback)
    {
        if(renderer!=null) {
            renderer.seek(progress, callback);
        }
    }

    /**
     * The registry listener is created once and gets deviceListener only at that moment, so
     * setDeviceListener must be called before the first init. Any earlier engine is shut down
     * before a new one replaces it. The controller is recreated if released and always rebound to
     * the new engine.
     */
    public void init() {
        if(deviceRegistry == null) {//注册信息工具类
            deviceRegistry = new DeviceRegistryListener();
            //添加通知监听器
            deviceRegistry.setDeviceListener(deviceListener);
        }
        if(upnpService!=null) {
            upnpService.shutdown();
        }
        //创建UPnP服务
        upnpService = new UpnpEngineImpl(new UpnpConfig() {
            @Override
            public DescriptorBinder createDescriptorBinder() {
                return new org.fourthline.cling.binding.xml.d_2();
            }
        }, deviceRegistry);
        if(renderer == null) {
            renderer = new AvTransportController();
        }
        renderer.setListener(upnpService);
       // Listening is started before the search request is sent.
       deviceRegistry.startListening();
        //去搜索整个局域网所有的服务
        upnpService.getControlPoint().search();
    }
    /**
     * Same as setUriAndPlay.
     */
    public void playUri(String uri,DlnaStateListener callback){
        setUriAndPlay(uri,callback);
    }
    public void stop(DlnaStateListener callback)
    {
        if(renderer!=null) {
            renderer.stop(callback);
        }
    }
}
