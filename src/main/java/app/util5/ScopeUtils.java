/*
 * Converts a set of Scope objects into an array of their URI strings, in the set's iteration
 * order.
 */
package app.util5;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

import androidx.annotation.Keep;

@Keep
public final class ScopeUtils {
  @NonNull
  @Keep
  public static String[] getScopeNames(@NonNull Set<Scope> scopes) {
    Preconditions.checkNotNull(scopes, "scopes can't be null.");
    // The array is sized to the set, so toArray fills it in place, and an empty set yields an
    // empty array.
    Scope[] scopeArray = scopes.toArray(new Scope[scopes.size()]);
    Preconditions.checkNotNull(scopeArray, "scopes can't be null.");
    String[] scopeNames = new String[scopeArray.length];
    for (int i = 0; i < scopeArray.length; i++) {
      scopeNames[i] = scopeArray[i].getScopeUri();
    }

    return scopeNames;
  }
}
