/*
 * Declares one public constant OAuth scope string, kept visible to SDK callers through the
 * annotations on the class and field.
 */
package app.play;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

@ShowFirstParty
@KeepForSdk
public class GamesAuthScopes {
    @KeepForSdk
    @NonNull
    public static final String firstPartyScope = "https://www.googleapis.com/auth/games.firstparty";
}
