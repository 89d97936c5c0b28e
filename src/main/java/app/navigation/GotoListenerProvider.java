/*
 * Exposes the dispatcher's route listener as a ProfileHolder bean, reading it from and writing it
 * to the GotoDispatcher singleton. Because the dispatcher keeps only its first listener, a later
 * setProfile does not replace it.
 */
package app.navigation;

import app.bridge.ProfileHolder;

import info.torvemex.android.appasm.Bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.router.RouteListener;

@Bean
public class GotoListenerProvider implements ProfileHolder {
    
    @Override
    public @Nullable
    RouteListener getProfile() {
        return GotoDispatcher.getInstance().getListener();
    }
    
    @Override
    public void setProfile(@NotNull RouteListener profile) {
        GotoDispatcher.getInstance().setListener(profile);
    }
}
