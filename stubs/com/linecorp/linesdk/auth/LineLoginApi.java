// Stands in for the LINE SDK's (com.linecorp.linesdk, not served) sign-in entry. LINE sign-in is not
// available here: the login intent opens LineAuthenticationActivity, which closes at once, and every
// result is a cancel (no data) or an agent error.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        // The params are never read, so no scope reaches the sign-in screen.
        return new Intent(context, LineAuthenticationActivity.class).putExtra("channelId", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        return new LineLoginResult(data == null ? LineApiResponseCode.CANCEL : LineApiResponseCode.AUTHENTICATION_AGENT_ERROR);
    }
}
