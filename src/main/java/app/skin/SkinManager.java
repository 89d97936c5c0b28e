/*
 * Central process-wide hub for skinning and localization. It keeps view factories, language
 * observers, the active locale config and an optional string resolver. To create a view it asks
 * the factories in order until one answers. Strings go through the resolver or fall back to
 * application resources. init must run first, because it supplies the context that this fallback
 * uses.
 */
package app.skin;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.MainThread;

import app.observer.LanguageObserver;
import app.observer.ObserverRegistry;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {

    /**
     * Created lazily in getInstance, using double-checked locking on the class.
     */
    public static SkinManager instance;

    public ObserverRegistry observers = new ObserverRegistry();

    /**
     * Null until the first addListener call; createView asks these factories in the order they
     * were added.
     */
    public List<CustomViewFactory> listeners;

    public boolean enabled = false;

    public Context context;


    public ResourceNameResolver languageResolver;

    public LocaleConfig config;


    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    @MainThread
    public void addListener(CustomViewFactory listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @MainThread
    public void removeListener(CustomViewFactory listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void addObserver(LanguageObserver observer) {
        observers.addObserver(observer);
    }

    public void removeObserver(LanguageObserver observer) {
        observers.removeObserver(observer);
    }

    public void clearObservers(){
        observers.clear();
    }

    /**
     * Starts from a copy of the current config when one is set, so callers can change one field
     * and keep the rest.
     */
    public LocaleConfig.Builder createConfigBuilder() {
        return config == null ?
                new LocaleConfig.Builder() :
                new LocaleConfig.Builder(config);
    }

    /**
     * Without a resolver, defId is looked up in the application resources. Before init, context is
     * null, so that lookup throws NullPointerException.
     */
    public String resolveString(String id, int defId) {
        return languageResolver != null
                ? languageResolver.resolveString(id, defId)
                : context.getResources().getString(defId);
    }

    /**
     * Returns the first non-null view. For example, with factories A then B where A returns null,
     * B's view is used. With no factories, or none answering, the result is null.
     */
    public View createView(String name, Context context, AttributeSet attrs) {
        if (listeners == null) {
            return null;
        }
        for (CustomViewFactory factory : listeners) {
            View newView;
            if ((newView = factory.createView(name, context, attrs)) != null) {
                return newView;
            }
        }
        return null;
    }

    public boolean isRtl() {
        // With no config set, layout is treated as left-to-right.
        return config != null && config.isRtl();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void notifyChanged() {
        // Passes the change on to the observer registry. setConfig does not call this, so
        // observers hear of a change only when this method is called.
        observers.notifyChanged();
    }

    public void init(Application application) {
        this.context = application;
        SkinApi.init(application);
    }

    public void setLanguageResolver(ResourceNameResolver languageResolver) {
        this.languageResolver = languageResolver;
    }

    public void setConfig(LocaleConfig config) {
        this.config = config;
    }




}
