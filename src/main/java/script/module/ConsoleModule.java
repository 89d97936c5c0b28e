/*
 * Backs a JavaScript console object. Each @JavascriptInterface method forwards a label and message
 * to the matching MWCEngine log call under the ConsoleModule tag.
 */
package script.module;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.talvetra.mwc.sdk.MWCEngine;
import com.quaneren.JSObject;
import com.quaneren.i0_2;

public class ConsoleModule extends JsModule {

	public static final String TAG = "ConsoleModule";
	public JSObject consoleObject;
	
	@Override
	public void onRelease(i0_2 advtRecord) {

	}

	@Override
	public void onRegister(i0_2 advtRecord) {
		// Keeps the JSObject returned for the name native_console. onRelease leaves this reference
		// in place.
		consoleObject = advtRecord.f(this,"native_console");
	}

	public final String getObjectId(){
		// Returns null until onRegister has run.
		return consoleObject == null ? null : consoleObject.hashCode() + "";
	}

	@JavascriptInterface
	public final void debug(String label,String message){
		MWCEngine.logDebug(TAG,label,message);
	}

	@JavascriptInterface
	public final void error(String label,String message){
		// Error messages go through the generic call at Log.WARN priority, while log and info both
		// use the info level.
		MWCEngine.log(Log.WARN,TAG,label,message);
	}

	@JavascriptInterface
	public final void info(String label,String message){
		MWCEngine.logInfo(TAG,label,message);
	}

	@JavascriptInterface
	public final void log(String label,String message){
		MWCEngine.logInfo(TAG,label,message);
	}

	@JavascriptInterface
	public final void warn(String label,String message){
		MWCEngine.logWarn(TAG,label,message);
	}

}
