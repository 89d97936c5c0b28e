/*
 * Contract that mirrors Activity lifecycle and result callbacks for a web session, along with
 * loading a url and evaluating JavaScript.
 */
package app.support2;

import android.content.Intent;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface WebSession {
    void loadUrl(@NotNull String url);

    void evaluateJs(@NotNull String script);

    void onRestoreInstanceState(@NotNull Bundle bundle);

    void onActivityResult(int requestCode, int resultCode, @NotNull Intent data);

    void onDestroy();

    void onPause();

    void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults);

    void onResume();

    void onSaveInstanceState(@NotNull Bundle bundle);
}
