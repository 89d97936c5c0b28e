// Stands in for the LINE SDK's (com.linecorp.linesdk, not served) sign-in screen: with no LINE
// service here it closes at once as cancelled.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
