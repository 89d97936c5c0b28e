// Stands in for flutter_boost's (com.idlefish.flutterboost, not served) Flutter page container. No
// Flutter engine is here, so it is a plain activity with nothing inside.
package com.idlefish.flutterboost.containers;

import android.app.Activity;

public class FlutterBoostActivity extends Activity {
}
