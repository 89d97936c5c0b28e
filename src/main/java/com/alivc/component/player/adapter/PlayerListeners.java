/*
 * Builds dynamic proxies for the player SDK's listener interfaces, loaded by name, and turns their
 * callbacks into BGMPlayerEventJNI calls. Each create method returns a ProxyHolder, which
 * AliPlayerAdapter passes to the matching SDK setter. The SDK objects in the callbacks are read
 * only through Reflector, so no SDK type is needed at compile time. setListenerHandler passes a
 * native handler to BGMPlayerEventJNI.
 */
package com.alivc.component.player.adapter;

import com.alivc.component.player.BGMPlayerEventJNI;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PlayerListeners {

    public void setListenerHandler(long handler) {
        BGMPlayerEventJNI.setListenerHandler(handler);
    }

    /**
     * On onInfo, reads the code object through getCode and its int through getValue. Only value 2
     * is forwarded, with the bean's extra value sent as progress.
     */
    public ProxyHolder createInfoListener() {
        String interface_name = "com.aliyun.player.IPlayer$OnInfoListener";
        ProxyHolder context = Reflector.newProxy(interface_name, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Calls to any other method through this proxy get null back.
                if (method.getName() == "onInfo") {
                    Object sdk_info = args[0];
                    Object playerCode = Reflector.invokeMethod(sdk_info ,
                                                               "com.aliyun.player.bean.InfoBean",
                                                               "getCode");
                    // The cast unboxes the Integer that reflection returns.
                    int playerCodeValue = (int) Reflector.invokeMethod(playerCode ,
                                                                       "com.aliyun.player.bean.InfoCode",
                                                                       "getValue");
                    if (playerCodeValue == 2) {
                        long position = (long) Reflector.invokeMethod(sdk_info ,
                                                                      "com.aliyun.player.bean.InfoBean",
                                                                      "getExtraValue");
                        BGMPlayerEventJNI.onPlayProgressEvent(position);
                    }
                }
                return null;
            }
        });
        return context;
    }

    /**
     * On onError, gathers the error's int code, message and extra string and forwards all three in
     * one onErrorEvent call.
     */
    public ProxyHolder createErrorListener() {
        String interface_name = "com.aliyun.player.IPlayer$OnErrorListener";
        ProxyHolder proxy_holder = Reflector.newProxy(interface_name, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName() == "onError") {
                    Object sdk_error_info = args[0];
                    Object sdk_error_code = Reflector.invokeMethod(sdk_error_info ,
                                                                "com.aliyun.player.bean.ErrorInfo",
                                                                "getCode");

                    int error_code_value = (int) Reflector.invokeMethod(sdk_error_code ,
                                                                        "com.aliyun.player.bean.ErrorCode",
                                                                        "getValue");
                    String error_msg = (String) Reflector.invokeMethod(sdk_error_info ,
                                                                       "com.aliyun.player.bean.ErrorInfo",
                                                                       "getMsg");

                    String error_extra = (String) Reflector.invokeMethod(sdk_error_info ,
                                                          "com.aliyun.player.bean.ErrorInfo",
                                                          "getExtra");

                    BGMPlayerEventJNI.onErrorEvent(error_code_value, error_msg, error_extra);

                }
                return null;
            }
        });
        return proxy_holder;
    }

    /**
     * On onStateChanged, the SDK's state int is forwarded unchanged.
     */
    public ProxyHolder createStateChangedListener() {
        String interface_name = "com.aliyun.player.IPlayer$OnStateChangedListener";
        ProxyHolder proxy_holder = Reflector.newProxy(interface_name, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName() == "onStateChanged") {
                    int newState = (int) args[0];
                    BGMPlayerEventJNI.onStateChangedEvent(newState);
                }
                return null;
            }
        });
        return proxy_holder;
    }

    /**
     * On onRenderFrame, only frames whose frameType is 2 are read. Their sample data and
     * properties come from public fields by name, and the JNI result becomes the callback's return
     * value. Other frame types return false, and other methods return null.
     */
    public ProxyHolder createRenderFrameListener() {
        String interface_name = "com.aliyun.player.IPlayer$OnRenderFrameCallback";
        ProxyHolder proxy_holder = Reflector.newProxy(interface_name, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName() == "onRenderFrame") {
                    Object sdk_frame_info = args[0];
                    // Reflector reads these with Class.getField, so they must be public fields of
                    // the frame class.
                    int frameType = Reflector.getIntField(sdk_frame_info, "com.cicada.player.utils.FrameInfo", "frameType");
                    if (frameType == 2) {
                        byte[][] audioData = (byte[][])Reflector.getObjectField(sdk_frame_info, "com.cicada.player.utils.FrameInfo", "audio_data");
                        long pts = Reflector.getLongField(sdk_frame_info, "com.cicada.player.utils.FrameInfo", "pts");
                        int audio_format = Reflector.getIntField(sdk_frame_info, "com.cicada.player.utils.FrameInfo", "audio_format");
                        int audio_nb_samples = Reflector.getIntField(sdk_frame_info, "com.cicada.player.utils.FrameInfo", "audio_nb_samples");
                        int audio_channels = Reflector.getIntField(sdk_frame_info, "com.cicada.player.utils.FrameInfo", "audio_channels");
                        int audio_sample_rate = Reflector.getIntField(sdk_frame_info, "com.cicada.player.utils.FrameInfo", "audio_sample_rate");

                        return BGMPlayerEventJNI.onRenderAudioFrameEvent(audioData, pts, audio_format, audio_nb_samples, audio_channels, audio_sample_rate);
                    }
                    return false;
                }
                return null;
            }
        });
        return proxy_holder;
    }

}
