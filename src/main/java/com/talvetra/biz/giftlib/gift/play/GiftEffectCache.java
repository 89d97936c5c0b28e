/*
 * Keeps gift effect resources: files are keyed by resource id and url and stored under the app
 * cache's gift_effect folder. load reads a file's text on an io thread, parses it as JSON on the
 * main thread, memoizes the parsed object per key, and reports through EffectLoadCallback. Every
 * load subscription is kept in tasks so cancelAll can dispose it along with the base class work.
 * clearStale deletes cached files whose names are not in a given key set.
 */
package com.talvetra.biz.giftlib.gift.play;

import com.dd.base.bean.gift.GiftEffect;
import com.talvetra.mmutil.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.diagnostics.AppContextHolder;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GiftEffectCache extends GiftResourceCache<GiftEffect> {

    public static GiftEffectCache instance;

    public Map<String, JSONObject> effects;
    public ArrayList<Disposable> tasks;

    public interface EffectLoadCallback {
        void onLoaded(JSONObject effect);

        void onFail();
    }

    /**
     * The instance is created lazily. The lock is taken only while no instance exists yet.
     */
    public static GiftEffectCache getInstance() {
        if (instance == null) {
            synchronized (GiftEffectCache.class) {
                if (instance == null) {
                    instance = new GiftEffectCache();
                }
            }
        }

        return instance;
    }

    @Override
    public void cancelAll() {
        super.cancelAll();
        if (tasks != null) {
            // Disposing works on a copy of the list. The field is then nulled, and the next load
            // recreates it.
            ArrayList<Disposable> tasks = new ArrayList<>(this.tasks);
            for (Disposable task : tasks) {
                task.dispose();
            }
            this.tasks.clear();
            this.tasks = null;
        }
    }

    @Override
    public String getResourceKey(GiftEffect effect) {
        return effect.getResourceId();
    }

    @Override
    public String getResourceUrl(GiftEffect effect) {

        return effect.getResourceUrl();
    }

    /**
     * On a hit, the callback runs at once on the caller's thread. On a miss, it runs later on the
     * main thread. A read error, and invalid JSON thrown inside the success consumer, both end in
     * onFail. Two loads of one key made before either finishes each read the file, and the later
     * put wins.
     */
    public void load(final String key, final File file, final EffectLoadCallback callback) throws Exception {


        if (effects != null && effects.containsKey(key)) {
            callback.onLoaded(effects.get(key));
            return;
        }

        Disposable task = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return FileUtil.readString(file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String content) throws Exception {

                        JSONObject obj = new JSONObject(content);
                        // The map is created on the first successful parse.
                        if (effects == null) {
                            effects = new HashMap<>();
                        }

                        effects.put(key, obj);
                        callback.onLoaded(obj);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        callback.onFail();
                    }
                });

        // Each subscription is kept until cancelAll, including ones that have already finished.
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        tasks.add(task);

    }

    @Override
    public File getCacheDir() {
        // The folder is created on demand, so every call returns an existing directory unless
        // mkdirs fails.
        File dir = new File(AppContextHolder.getContext().getCacheDir(), "gift_effect");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * keys are compared with plain file names. Example: keys {"a"} with files "a" and "b" deletes
     * only "b". An empty set deletes every entry in the folder.
     */
    public void clearStale(Set<String> keys) {
        if (getCacheDir() == null || !getCacheDir().exists()) {
            return;
        }
        File[] files = getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!keys.contains(file.getName())) {
                FileUtil.deleteFile(file);
            }
        }
    }
}
