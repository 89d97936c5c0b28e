/*
 * Starts LINE login from a TransparentLoginActivity and turns the returned result into a
 * LoginResult. setActivity must be called before startLineLogin, because the login intent is
 * launched from that activity. The same activity later receives onSuccess or onFailure, always
 * with login type 3. configure and logout do nothing.
 */
package app.login.line;

import android.content.Intent;
import android.text.TextUtils;

import com.talvetra.biz.loginlib.LoginConfig;
import com.talvetra.biz.loginlib.TransparentLoginActivity;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import app.login.LoginHandler;

import app.login.model.LoginResult;

import java.util.Arrays;

import app.login.scope.LineScope;

public class LineLoginHandler implements LoginHandler {

    public TransparentLoginActivity activity;
    /**
     * Request code used both to launch the login screen and to recognise its result in
     * onActivityResult.
     */
    public int requestCode = 0x1001;

    @Override
    public void configure(LoginConfig config) {

    }

    @Override
    public void startLineLogin() {

        String lineChanelId = app.login.config.ConfigReader.get("LINE_CHANNEL_ID");

        // A missing or empty LINE_CHANNEL_ID skips login and reports failure -1 to the activity,
        // if one is set.
        if (lineChanelId != null && !TextUtils.isEmpty(lineChanelId)) {

            Intent intent = LineLoginApi.getLoginIntent(activity, lineChanelId, new LineAuthenticationParams.Builder()
                    // Scopes to be requested.
                    .scopes(Arrays.asList(LineScope.LOGIN))
                    .build());


            activity.startActivityForResult(intent, requestCode);
        } else {

            if (activity != null) {
                activity.onFailure(3, -1, "lineChanelId is null");
            }

        }

    }

    @Override
    public void logout() {

    }

    @Override
    public void setActivity(TransparentLoginActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);

            //user info
            LoginResult loginResult = new LoginResult();

            switch (result.getResponseCode()) {
                case SUCCESS: {
                    // Profile and credential are each copied only when present, so a success may
                    // carry no open id or no token.
                    if (result.getLineProfile() != null) {
                        loginResult.setOpenId(result.getLineProfile().getUserId());
                    }

                    if (result.getLineCredential() != null) {
                        loginResult.setToken(result.getLineCredential().getAccessToken().getTokenString());
                    }
                    loginResult.setLoginType(3);

                    if (activity != null) {
                        activity.onSuccess(loginResult);
                    }
                }
                break;
                // Every response code other than SUCCESS is reported as failure -1, using the same
                // message as a missing channel id.
                default: {
                    if (activity != null) {
                        activity.onFailure(3, -1, "lineChanelId is null");
                    }
                }
            }
        }
    }


}
