/*
 * Sends UPnP AVTransport actions (set URI, play, seek, stop, position query) to one selected
 * renderer device. Each action is built against the device's AVTransport service and run through
 * runAction on the control point of the stored UpnpEngine. Results are reported to a
 * DlnaStateListener as onStart, onStop, onSuccess or onProgress, or as onError with an integer
 * code per operation. setControlPoint and setListener must both be called first. Without a device,
 * the methods return early and no callback fires. Without an engine, runAction executes nothing.
 */
package dlna.control;

import androidx.annotation.NonNull;

import action.UpnpActionCallback;

import avtransport.PlayAction;
import avtransport.SetUriAction;
import avtransport.StopAction;

import invocation.Invocation;

import dlna.DlnaStateListener;

import model.DeviceService;
import model.UpnpDevice;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.model.types.UDAServiceType;

import playback.PositionQueryAction;
import playback.SeekAction;

import service.UpnpServiceHolder;

import upnp.UpnpEngine;

public class AvTransportController {

    /**
     * Target device for every action; while null, all listener-based methods return immediately.
     */
    public UpnpDevice controlPoint; //当前连接的DMR设备
    public ServiceType avTransportType = new UDAServiceType("AVTransport");
    public ServiceType renderingControlType = new UDAServiceType("RenderingControl");

    /**
     * Engine whose control point executes the actions; set by setListener.
     */
    public UpnpEngine listener;//抽象动作启动接口

    /**
     * Executes the action on the given engine's control point. A null engine silently drops the
     * action, so neither failure nor success ever reaches the callback.
     */
    public final void runAction(@NonNull UpnpActionCallback actionCallback ,   UpnpEngine listener){
        if(listener != null){
            listener.getControlPoint().execute(actionCallback);
        }
    }

    /**
     * Reports position updates through onProgress and completion through onSuccess; any failure is
     * reported as code 7.
     */
    public void queryState(final DlnaStateListener callback){
        if(controlPoint==null){
            return;
        }
        DeviceService localService = controlPoint.findServiceByType(avTransportType);
        runAction(new PositionQueryAction(localService) {
            @Override
            public void failure(Invocation invocation, UpnpResponse
                    upnpResponse, String s) {
                callback.onError(7);
            }

            @Override
            public void success(Invocation invocation) {
                super.success(invocation);
                callback.onSuccess();
            }

            @Override
            public void onPositionReceived(Invocation actionInvocation, int currrentPosition) {
                callback.onProgress(currrentPosition);
            }
        },this.listener);
    }
    /**
     * Unlike the other actions, this uses the holder and device passed in rather than the stored
     * fields, finds the service by id instead of by type, and only prints the outcome. Exceptions
     * thrown while building or executing the action are printed and not rethrown.
     */
    public void setAvTransportUri(UpnpServiceHolder avTransportController, UpnpDevice controlPoint,String audioUrl, String audioImageUrl,String title) {

        if (controlPoint == null) {
            return;
        }
        //获取DMR设备的AVTransport服务
        DeviceService localService = controlPoint.findServiceById(new UDAServiceId("AVTransport"));

        SetUriAction mSetAVTransportURIAction;
        try {
            mSetAVTransportURIAction = new SetUriAction(localService, audioUrl, audioImageUrl) {
                @Override
                public void failure(Invocation invocation, UpnpResponse operation, String defaultMsg) {
                    System.out.println("设置URI失败");
                }

                @Override
                public void success(Invocation invocation) {
                    super.success(invocation);
                    System.out.println("设置URL成功");
                }
            };
            avTransportController.getControlPoint().execute(mSetAVTransportURIAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A device without an AVTransport service is reported as code 1 before anything is sent; a
     * failed Play is reported as code 2, and success is reported as onStart.
     */
    public void play(final DlnaStateListener callback){
        if(controlPoint==null){
            return;
        }
        //获取当前DMR设备拥有的服务
        DeviceService localService = controlPoint.findServiceByType(avTransportType);
        if (localService == null)
        {
            callback.onError(1);
            return;
        }
        // The action is passed this.listener rather than a caller's engine, so it only runs after
        // setListener.
        this.runAction(new PlayAction(localService) {
            @Override
            public void failure(Invocation invocation, UpnpResponse upnpResponse, String s) {
                callback.onError(2);
            }

            @Override
            public void success(Invocation invocation) {
                super.success(invocation);
                callback.onStart();
            }
        },this.listener);
    }

    public void setControlPoint(UpnpDevice controlPoint) {
        this.controlPoint = controlPoint;
    }
    /**
     * Chains two actions: SetUri first, then play only after SetUri succeeds. For example, a
     * missing service gives code 1, a rejected URI gives code 6, and an accepted URI then yields
     * onStart or play's codes 1 or 2.
     */
    public void setUriAndPlay(final String url,final DlnaStateListener callback){
        if(controlPoint==null){
            return;
        }
        //获取当前DMR设备拥有的服务
        DeviceService localService = controlPoint.findServiceByType(avTransportType);
        if (localService == null)
        {
            callback.onError(1);
            return;
        }
        // The second argument to SetUriAction is given as an empty string here.
        this.runAction(new SetUriAction(localService,url,"") {
            @Override
            public void failure(Invocation invocation, UpnpResponse upnpResponse, String s) {
                callback.onError(6);
            }

            @Override
            public void success(Invocation invocation) {
                super.success(invocation);
                // The outer instance is needed because this runs inside the anonymous action. play
                // reads the controlPoint field again, so a device change between the two steps
                // sends Play to the new device.
                AvTransportController.this.play(callback);
            }
        },this.listener);
    }

    public void setListener(UpnpEngine listener) {
        this.listener = listener;
    }

    /**
     * The service comes from avTransportType.
     */
    public void seek(long progress, final DlnaStateListener callback)
    {
        if(controlPoint==null){
            return;
        }
        //获取当前DMR设备拥有的服务
        DeviceService localService = controlPoint.findServiceByType(avTransportType);
        // Any failure is reported as code 5 and success as onSuccess; the service is passed on
        // without a null check here.
        this.runAction(new SeekAction(localService,(long)progress) {
            @Override
            public void failure(Invocation invocation, UpnpResponse upnpResponse, String s) {
                callback.onError(5);
            }

            @Override
            public void success(Invocation invocation) {
                super.success(invocation);
                callback.onSuccess();
            }
        },this.listener);
    }

    /**
     * 停止音频、视频播放
     */
    public void stop(@NonNull final DlnaStateListener callback)
    {
        if(controlPoint==null){
            return;
        }
        //获取当前DMR设备拥有的服务
        DeviceService localService = controlPoint.findServiceByType(avTransportType);
        if (localService == null)
        {
            callback.onError(1);
            return;
        }
        // A missing service gives code 1, a failed Stop gives code 3, and success gives onStop.
        this.runAction(new StopAction(localService) {
            @Override
            public void failure(Invocation invocation, UpnpResponse upnpResponse, String s) {
                callback.onError(3);
            }

            @Override
            public void success(Invocation invocation) {
                super.success(invocation);
                callback.onStop();
            }
        },this.listener);

    }
}
