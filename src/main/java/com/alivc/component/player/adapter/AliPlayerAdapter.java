/*
 * Drives an external player SDK only through reflection, so its classes are needed at run time but
 * never at compile time. The constructor checks the SDK version and creates the player through the
 * SDK's static factory. It then registers four proxy listeners from PlayerListeners, which forward
 * SDK callbacks to BGMPlayerEventJNI, and sets a global audio rendering format. The
 * PlayerController methods other than setListenerHandler return early while player is null;
 * getDuration returns 0 in that case.
 */
package com.alivc.component.player.adapter;

import android.content.Context;

class AliPlayerAdapter implements  PlayerController {
    /**
     * Fully qualified names that Reflector resolves with Class.forName on each call.
     */
    private static final String CLASS_NAME_ALIPLAYER = "com.aliyun.player.AliPlayer";
    private static final String CLASS_NAME_ALIPLAYERFACTORY = "com.aliyun.player.AliPlayerFactory";
    private static final String CLASS_NAME_ALIPLAYER_SOURCE_URLSOURCE = "com.aliyun.player.source.UrlSource";

    /**
     * Player created by the SDK factory. It stays null if the reflective call failed, and the
     * guarded methods below then do nothing.
     */
    private Object player = null;

    private PlayerListeners listeners = null;

    public AliPlayerAdapter(Context context) {

        // checkSdkVersion throws a RuntimeException for an SDK older than 5.4.1, so construction
        // fails instead of producing an adapter.
        if (false == checkSdkVersion()) {
            return;
        }
        // A null target makes Reflector invoke the factory method statically.
        player = Reflector.invokeMethodWithArg(null, CLASS_NAME_ALIPLAYERFACTORY,
                "createAliPlayer", Context.class, context);

        listeners = new PlayerListeners();

        // Each holder carries the listener interface class, which becomes the parameter type in
        // the setter lookup, plus the proxy that implements it.
        ProxyHolder proxyHolder = listeners.createInfoListener();
        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setOnInfoListener",
                      proxyHolder.proxyClass, proxyHolder.proxy);

        proxyHolder = listeners.createStateChangedListener();
        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setOnStateChangedListener",
                      proxyHolder.proxyClass, proxyHolder.proxy);

        proxyHolder = listeners.createErrorListener();
        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setOnErrorListener",
                          proxyHolder.proxyClass, proxyHolder.proxy);

        proxyHolder = listeners.createRenderFrameListener();
        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setOnRenderFrameCallback",
                          proxyHolder.proxyClass, proxyHolder.proxy);

        // The parameter types are given explicitly, including the primitive classes, because
        // getMethod matches declared types exactly and would not find the method from boxed
        // argument classes.
        Reflector.invokeMethodWithArgs(null, "com.aliyun.player.AliPlayerGlobalSettings",
                                   "forceAudioRendingFormat",
                                   new Class[] {boolean.class, String.class, int.class, int.class},
                                   new Object[]{true, "s16", 2, 44100});
    }

    @Override
    public void setDataSource(String data_source) {
        if(player == null) {
            return;
        }

        // The source object is built with its no-argument constructor, and its URI is set before
        // it is handed to the player.
        Object urlSource = Reflector.newObject(CLASS_NAME_ALIPLAYER_SOURCE_URLSOURCE);
        Reflector.invokeMethodWithArg(urlSource, CLASS_NAME_ALIPLAYER_SOURCE_URLSOURCE,
                          "setUri",
                          String.class, data_source);

        // The setter is looked up by the source's runtime class, so that class must match the
        // declared parameter type exactly.
        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setDataSource",
                          urlSource.getClass(), urlSource);
    }

    @Override
    public void setAutoPlay(boolean autoplay) {
        if(player == null) {
            return;
        }

        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setAutoPlay",
                          boolean.class, autoplay);
    }

    @Override
    public void setLoop(boolean loop) {
        if(player == null) {
            return;
        }

        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setLoop",
                          boolean.class, loop);
    }

    @Override
    public void prepare() {
        if(player == null) {
            return;
        }

        // Every prepare mutes the player before the prepare call itself.
        Reflector.invokeMethodWithArg(player, CLASS_NAME_ALIPLAYER, "setMute",
                          boolean.class, true);

        Reflector.invokeMethod(player, CLASS_NAME_ALIPLAYER, "prepare");
    }

    @Override
    public long getDuration() {
        if(player == null) {
            return 0;
        }

        // Reflection returns the SDK's long result boxed, and the cast unboxes it.
        return (long)Reflector.invokeMethod(player, CLASS_NAME_ALIPLAYER, "getDuration");
    }

    @Override
    public void start() {
        if(player == null) {
            return;
        }

        Reflector.invokeMethod(player, CLASS_NAME_ALIPLAYER, "start");
    }

    @Override
    public void stop() {
        if(player == null) {
            return;
        }

        Reflector.invokeMethod(player, "com.aliyun.player.AliPlayer", "stop");
    }

    @Override
    public void pause() {
        if(player == null) {
            return;
        }

        Reflector.invokeMethod(player, CLASS_NAME_ALIPLAYER, "pause");
    }

    @Override
    public void setListenerHandler(long handler) {
        if(listeners == null) {
            return;
        }

        // Passes the native handler through listeners to BGMPlayerEventJNI.
        listeners.setListenerHandler(handler);
    }

    /**
     * Reads the version string from the factory's static getSdkVersion and compares it with
     * "5.4.1" using AppInfoUtils.compareVersion. A negative result throws, and any other result
     * returns true.
     */
    public boolean checkSdkVersion() {
        // the results of these availability checks are not used
        if(Reflector.classExists(CLASS_NAME_ALIPLAYER)) {
            Reflector.classExists(CLASS_NAME_ALIPLAYERFACTORY);
        }
        String sdk_version_string = (String) Reflector.invokeMethod(null, CLASS_NAME_ALIPLAYERFACTORY, "getSdkVersion");
        new StringBuilder().append("player SDK version = ").append(sdk_version_string);
        if(com.alivc.live.biz.utils.AppInfoUtils.compareVersion(sdk_version_string, "5.4.1") < 0) {
            String info = "Please use [5.4.1+] version of AliPlayer SDK, current is using:" + sdk_version_string;
            throw new RuntimeException(info);
        }
        return true;
    }
}
