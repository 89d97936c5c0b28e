/*
 * Declares a binder contract of configuration, listener, load and lifecycle calls on an ad manager
 * object. Because it extends IInterface, an implementation can live in another process. That is
 * why every method declares RemoteException, and callers must expect any call to fail with it.
 * Several setters have a matching getter over the same type, such as the ad unit id, the timeout
 * and the ad size.
 */
package ads.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.ads.internal.client.zzee;
import com.google.android.gms.ads.internal.client.zzfw;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.internal.ads.zzbhc;
import com.google.android.gms.internal.ads.zzbkb;
import com.google.android.gms.internal.ads.zzcac;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzccn;

public interface AdManagerBinder extends IInterface {
   void setAdUnitId(String adUnitId) throws RemoteException;

   void setUserId(String userId) throws RemoteException;

   VideoController getVideoController() throws RemoteException;

   /**
    * Listener parameters marked Nullable, here and on the other setters so marked, accept null;
    * parameters without the annotation carry no such promise.
    */
   void setFullScreenListener(@Nullable zzfw listener) throws RemoteException;

   void setAdListener(@Nullable zzee listener) throws RemoteException;

   void setSettings(zzx settings) throws RemoteException;

   void setInAppPurchaseListener(zzbhc listener) throws RemoteException;

   void setManualImpressionsEnabled(boolean enabled) throws RemoteException;

   void setPublisherListener(PublisherListener listener) throws RemoteException;

   /**
    * The request type here is the same zm type that checkAdRequest takes, and the result goes to
    * the supplied callback rather than a return value.
    */
   void loadAd(zzm request, AdRequestCallback callback) throws RemoteException;

   void setContextWrapper(IObjectWrapper wrapper) throws RemoteException;

   void setOnAdLoadedListener(VideoAdListener listener) throws RemoteException;

   /**
    * The timeout is a long that getTimeout reads back; the interface fixes no unit or range for
    * it.
    */
   void setTimeout(long timeout) throws RemoteException;

   long getTimeout() throws RemoteException;

   void setAdMobListener(AdMobListener listener) throws RemoteException;

   boolean isPaused() throws RemoteException;

   IObjectWrapper getWrappedContext() throws RemoteException;

   void destroy() throws RemoteException;

   boolean isReady() throws RemoteException;

   boolean checkAdRequest(zzm request) throws RemoteException;

   /**
    * The holder type set here is the type getAdListenerHolder returns, and setAdClickListener
    * likewise pairs with getAdClickListenerHolder.
    */
   void setVideoAdListener(@Nullable AdListenerHolder holder) throws RemoteException;

   void pause() throws RemoteException;

   void resume() throws RemoteException;

   void setAdClickListener(@Nullable AdClickListener listener) throws RemoteException;

   void setOutOfContextListener(@Nullable OutOfContextListener listener) throws RemoteException;

   Bundle getAdMetadata() throws RemoteException;

   void showInterstitial() throws RemoteException;

   void setAdMetadataListener(@Nullable zzccn listener) throws RemoteException;

   void stopLoading() throws RemoteException;

   /**
    * getAdSize and setAdSize exchange the same zzr type.
    */
   zzr getAdSize() throws RemoteException;

   void setAdSize(zzr adSize) throws RemoteException;

   void setVideoConfig(zzcac config) throws RemoteException;

   /**
    * Unlike the other setters, this one takes a second String argument alongside the info object.
    */
   void setAppInfo(zzcaf info, String value) throws RemoteException;

   String getAdUnitId() throws RemoteException;

   String getMediationAdapterClassName() throws RemoteException;

   AdInfo getAdInfo() throws RemoteException;

   String getResponseInfo() throws RemoteException;

   AdListenerHolder getAdListenerHolder() throws RemoteException;

   AdClickListener getAdClickListenerHolder() throws RemoteException;

   void setAdMetadataRequest(@Nullable zzbkb request) throws RemoteException;

   void setFullScreenContentCallback(@Nullable EnhanceImageViewModel callback) throws RemoteException;

   void setImmersiveMode(boolean enabled) throws RemoteException;

   boolean isAdPlaying() throws RemoteException;
}
