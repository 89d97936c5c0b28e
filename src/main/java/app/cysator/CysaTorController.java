/*
 * Holds one shared controller that forwards show and hide requests to the FloatWidget last passed
 * to setWidget, and starts or stops CysaTorService through a given Context; widget calls do
 * nothing until a widget is set.
 */
package app.cysator;

import android.content.Context;
import android.content.Intent;

import com.talvetra.autotracker.android.sdk.floatwindow.service.CysaTorService;

public class CysaTorController {

    public FloatWidget widget;

    public CysaTorController() {
    }

    public static class FloatWidgetHolder {
        /**
         * Built on the first getInstance call, because the JVM initializes this holder class only
         * when it is first used.
         */
        public final static CysaTorController instance = new CysaTorController();

        public static CysaTorController getInstance() {
            return instance;
        }
    }

    public static CysaTorController getInstance() {
        return FloatWidgetHolder.getInstance();
    }

    public void hideWidget() {
        if (null == widget) {
            return;
        }
        widget.hide();
    }

    public void setWidget(FloatWidget widget) {
        this.widget = widget;
    }

    public void showWidget() {
        if (null == widget) {
            return;
        }
        widget.show();
    }

    public void startFloatService(Context context) {
        // Start and stop both build an explicit Intent for the same service class, so stop targets
        // the service that start launched.
        Intent intent = new Intent(context, CysaTorService.class);
        context.startService(intent);
    }

    public void stopFloatService(Context context) {
        Intent intent = new Intent(context, CysaTorService.class);
        context.stopService(intent);
    }
}
