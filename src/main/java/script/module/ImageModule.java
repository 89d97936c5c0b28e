/*
 * Provides a native image type to a JavaScript runtime. On registration, registerImage is handed
 * to advtRecord under the name NativeImage, and the Image.js adapter script is loaded from assets
 * and passed along as internal/Image.js. Each constructor call creates a NativeImage keyed by the
 * constructor's tag. It attaches accessor callbacks to its JS object, loads its src through the
 * MWCEngine image loader, then runs the onload or onerror handler stored on that object. onRelease
 * marks every tracked image RELEASES.
 */
package script.module;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import app.annotations4.FieldTag;
import image.ImageLoadCallback;
import app.util.JsTypeChecks;

import com.talvetra.mwc.sdk.MWCEngine;
import com.quaneren.JSArray;
import com.quaneren.JSFunction;
import com.quaneren.JSObject;
import com.quaneren.i0_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImageModule extends JsModule {

	public static final String TAG = "ImageModule";

	/**
	 * Keyed by the constructor object's tag. An image registered with a tag already present
	 * replaces the earlier entry, and this class never removes entries.
	 */
	public final Map<Long, NativeImage> images = new HashMap<>();

	@Override
	public void onRelease(i0_2 advtRecord) {
		for (NativeImage image : images.values()) {
			NativeImage.setState(image, NativeImage.LoadState.RELEASES);
		}
	}

	@Override
	public void onRegister(i0_2 advtRecord) {
		advtRecord.O(this::registerImage, "NativeImage");
		advtRecord.z0(MWCEngine.getResourceLoader().load("assets:///standard/js-adapter/Image.js"), "internal/Image.js");
	}

	public final void registerImage(JSObject constructor, JSArray arguments) {
		// Width and height come from arguments.d0 at indexes 0 and 1.
		int width = arguments.d0(0);
		int height = arguments.d0(1);
		long constructorAddress = constructor.getTag();

		NativeImage image = new NativeImage(constructor, width, height);
		images.put(constructorAddress, image);

	}

	public static final class NativeImage {

		public final JSObject jsObject;
		public static final String JS_CLASS_NAME = "Image";
		public static final String EVENT_LOAD = "onload";
		public static final String EVENT_ERROR = "onerror";
		@FieldTag("width")
		public int width;

		@FieldTag("height")
		public int height;

		@FieldTag("src")
		public String src;

		/**
		 * Starts as LOADING and goes back to it on every loadSrc. setOnload and setOnerror compare
		 * against FINISHED so a newly assigned handler still runs when the load has already ended.
		 */
		public LoadState state = LoadState.LOADING;

		/**
		 * Keyed by the callback's hashCode, so adding the same function twice keeps a single
		 * entry, and removal needs a function with the same hash.
		 */
		public final LinkedHashMap<Integer, JSFunction> loadListeners = new LinkedHashMap<>();

		public final LinkedHashMap<Integer, JSFunction> errorListeners = new LinkedHashMap<>();

		/**
		 * 现在默认给图片一个150,100的尺寸
		 */
		public Bitmap bitmap = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);

		@FieldTag(EVENT_LOAD)
		public JSFunction onloadHandler = null;

		@FieldTag(EVENT_ERROR)
		public JSFunction onerrorHandler = null;

		public static LoadState setState(NativeImage image, LoadState loadState){
			image.state = loadState;
			return loadState;
		}

		/**
		 * Bindings are attached before the constructor returns, so script can use the accessors as
		 * soon as the image exists.
		 */
		public NativeImage(JSObject constructor, int width, int height) {
			jsObject = constructor;
			this.width = width;
			this.height = height;
			registerJsBindings();
		}

		public final Object jsGetSrc(JSObject constructor, JSArray arguments){
			return getSrc();
		}

		public final void jsSetWidth(JSObject constructor, JSArray arguments){
			setWidth(arguments.d0(0));
		}

		public final Object jsGetWidth(JSObject constructor, JSArray arguments){
			return getWidth();
		}

		public final void jsSetHeight(JSObject constructor, JSArray arguments){
			setHeight(arguments.d0(0));
		}

		public final Object jsGetHeight(JSObject constructor, JSArray arguments){
			return getHeight();
		}

		public final void jsSetOnload(JSObject constructor, JSArray arguments){
			setOnload((JSFunction) arguments.e0(0));
		}

		public final Object jsGetOnload(JSObject constructor, JSArray arguments){
			return getOnload();
		}

		/**
		 * Setter callbacks are handed to jsObject.Q and value-returning getters to jsObject.P,
		 * each under the JS method name it answers to.
		 */
		public final void registerJsBindings() {
			jsObject.Q(this::jsAddEventListener, "addEventListener");
			jsObject.Q(this::jsRemoveEventListener, "removeEventListener");
			jsObject.Q(this::jsSetSrc, "setSrc");
			jsObject.P(this::jsGetSrc, "getSrc");

			// 绑定width属性
			jsObject.Q(this::jsSetWidth, "setWidth");
			jsObject.P(this::jsGetWidth, "getWidth");

			// 绑定height属性
			jsObject.Q(this::jsSetHeight, "setHeight");
			jsObject.P(this::jsGetHeight, "getHeight");

			// 绑定onload属性
			jsObject.Q(this::jsSetOnload, "setOnload");
			jsObject.P(this::jsGetOnload, "getOnload");

			// 绑定onerror属性
			jsObject.Q(this::jsSetOnerror, "setOnerror");
			jsObject.P(this::jsGetOnerror, "getOnerror");
		}

		public final void jsAddEventListener(JSObject constructor, JSArray arguments) {
			String eventType = arguments.getString(0);
			JSFunction callback = (JSFunction) arguments.e0(1);
			// The third argument is read and discarded. Event types other than load and error are
			// ignored.
			arguments.e0(2); // 忽略

			if (eventType.equals("load")) {
				loadListeners.put(callback.hashCode(), callback);
			} else if (eventType.equals("error")) {
				errorListeners.put(callback.hashCode(), callback);
			}
		}

		public final void jsRemoveEventListener(JSObject constructor, JSArray arguments) {
			String eventType = arguments.getString(0);
			JSFunction callback = (JSFunction) arguments.e0(1);
			arguments.e0(2); // 忽略

			if (eventType.equals("load")) {
				loadListeners.remove(callback.hashCode());
			} else if (eventType.equals("error")) {
				errorListeners.remove(callback.hashCode());
			}
		}

		public final void jsSetOnerror(JSObject constructor, JSArray arguments){
			setOnerror((JSFunction) arguments.e0(0));
		}

		public final Object jsGetOnerror(JSObject constructor, JSArray arguments){
			return getOnerror();
		}

		public final void jsSetSrc(JSObject constructor, JSArray arguments){
			setSrc(arguments.getString(0));
		}

		public void setSrc(String src) {
			this.src = src;
			loadSrc(this.src);
		}

		public String getSrc() {
			return this.src;
		}

		public final void loadSrc(String src) {
			// only http(s) urls are loaded, anything else reports an error
			this.state = LoadState.LOADING;
			if (!src.startsWith("https://")) {
				if (!src.startsWith("http://")) {
					this.state = LoadState.FINISHED;
					invokeCallback(EVENT_ERROR);
					return;
				}
			}

			MWCEngine.getImageLoader().loadImage(src, new ImageLoadCallback() {
				@Override
				public void onFailure(String s, @Nullable Exception e) {
					// State is set to FINISHED before dispatching, so a handler assigned during or
					// after this callback sees the load as ended.
					setState(NativeImage.this, LoadState.FINISHED);
					if (e != null){
						e.printStackTrace();
					}
					dispatchEvent(NativeImage.this,EVENT_ERROR);
				}

				@Override
				public void onSuccess(String s, Bitmap bitmap) {
					setState(NativeImage.this, LoadState.FINISHED);
					// Replaces the default 150 by 100 placeholder bitmap with the loaded one
					// before onload fires.
					setBitmap(bitmap);
					dispatchEvent(NativeImage.this,EVENT_LOAD);
				}
			});

		}

		public static void dispatchEvent(NativeImage image, String event){
			image.invokeCallback(event);
		}

		public final void invokeCallback(String eventType) {
			// Reads the handler from the JS object property named by eventType, not from the
			// addEventListener maps. It is passed to Y, with a null first argument and a new
			// JSArray on the object's context, only when JsTypeChecks accepts it as a function;
			// otherwise nothing runs.
			Object callback = jsObject.B(eventType);
			if (JsTypeChecks.isAllJsFunction(callback)) {
				((JSFunction) callback).Y(null, new JSArray(jsObject.getContext()));
			} else {
				new StringBuilder().append(eventType).append(" is not a JSFunction");
			}
		}

		public void setOnerror(JSFunction onerror) {
			jsObject.T(EVENT_ERROR,onerror);
			// If the image has already finished loading, the new handler runs immediately.
			if (this.state.equals(LoadState.FINISHED)) {
				invokeCallback(EVENT_ERROR);
			}
		}

		public JSFunction getOnerror() {
			// Returns null when the stored property is not a JS function.
			Object onerror = jsObject.B(EVENT_ERROR);
			if (JsTypeChecks.isAllJsFunction(onerror)){
				return (JSFunction) onerror;
			}
			return null;
		}

		public void setOnload(JSFunction onload) {
			jsObject.T(EVENT_LOAD, onload);
			if (this.state.equals(LoadState.FINISHED)) {
				invokeCallback(EVENT_LOAD);
			}
		}

		public JSFunction getOnload() {
			Object onload = jsObject.B(EVENT_LOAD);
			if (JsTypeChecks.isAllJsFunction(onload)){
				return (JSFunction) onload;
			}
			return null;
		}

		public Bitmap getBitmap() {
			return this.bitmap;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getWidth() {
			return this.width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public int getHeight() {
			return this.height;
		}

		/**
		 * LOADING at construction and on each loadSrc, FINISHED after success or failure, and
		 * RELEASES only from onRelease.
		 */
		public enum LoadState {
			LOADING,
			FINISHED,
			RELEASES
		}
	}
}
