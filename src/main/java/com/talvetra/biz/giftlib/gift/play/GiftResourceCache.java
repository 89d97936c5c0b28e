/*
 * Downloads zipped resources into a directory chosen by the subclass, unzips each into a folder
 * named by its key and tells a per-key listener the result. preloadIfAbsent queues low-priority
 * background downloads, and requestDownload registers a listener and starts a priority download,
 * replacing a still-queued background task for the same key. listeners, loadingKeys and
 * runningTasks are shared between those entry points and the ZipDownloadTask callbacks that clean
 * them up. Every task is submitted under getTaskTag so cancelAll can stop them as a group.
 */
package com.talvetra.biz.giftlib.gift.play;

import com.talvetra.mmutil.FileUtil;

import app.util2.NetworkUtils;
import app.util3.StringUtils;
import net.DownloadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import thread.TaskController;

public abstract class GiftResourceCache<T> {
    /**
     * 以类名和hashCode作为任务的tag
     */
    public Object getTaskTag() {
        // cancelAll cancels by this tag, so each cache instance reaches only its own tasks.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public boolean canDownload() {
        return NetworkUtils.isNetworkAvailable();
    }

    public abstract String getResourceKey(T resource);

    public abstract String getResourceUrl(T resource);

    public abstract File getCacheDir();

    /**
     * Subclass hook; it gates requestDownload only, not preloadIfAbsent.
     */
    public boolean isDownloadAllowed() {
        return true;
    }

    /**
     * 当前是否缓存
     *
     * @param resource key of the resource in the cache directory
     */
    public boolean isCached(String resource) {
        if (StringUtils.isEmpty(resource)) {
            return false;
        }

        // A resource counts as cached once its unzipped directory exists, which happens only after
        // the unzip finished.
        return new File(getCacheDir(), resource).exists();
    }


    /**
     * Listeners are cleared without onFail, so cancelled tasks later find no one to notify;
     * runningTasks is left as is.
     */
    public void cancelAll() {
        TaskController.cancelTasksByTag(getTaskTag());

        if (listeners != null) {
            listeners.clear();
        }
        if (loadingKeys != null) {
            loadingKeys.clear();
        }
    }

    public void clearCache() {
        cancelAll();

        com.talvetra.mmutil.FileUtil.deleteFile(getCacheDir());
    }

    /**
     * One listener per key; a later requestDownload replaces an earlier listener for the same key.
     */
    public HashMap<String, DownloadListener> listeners = new HashMap<>();
    /**
     * Keys whose download was started and has not yet succeeded or been cleaned up.
     */
    public List<String> loadingKeys = new ArrayList<>();
    /**
     * Holds only background tasks still waiting to run; executeTask removes its entry when it
     * starts.
     */
    public ConcurrentHashMap<String, TaskController.TaskHandle> runningTasks = new ConcurrentHashMap<>();

    /**
     * Skips keys already loading, already unzipped, or when there is no network; the caller
     * supplies the URL.
     */
    public void preloadIfAbsent(final String key, final String url) {
        if (loadingKeys == null) {
            loadingKeys = new ArrayList<>();
        }
        if (loadingKeys.contains(key)) {
            return;
        }
        if (isCached(key)) {
            return;
        }
        if (!canDownload()) {
            return;
        }

        loadingKeys.add(key);
        downloadInBackground(key, url);
    }

    public void downloadInBackground(final String key, final String url) {
        startDownload(key, url, false);
    }

    public void requestDownload(final String key, final String url, final DownloadListener listener) {
        if (listeners == null) {
            listeners = new HashMap<>();
        }
        if (loadingKeys == null) {
            loadingKeys = new ArrayList<>();
        }
        if (runningTasks == null) {
            runningTasks = new ConcurrentHashMap<>();
        }

        listeners.put(key, listener);

        // Starts a task when the key is still queued in the background (the priority task replaces
        // it) or when it is not loading and downloads are allowed. If the key is already
        // executing, only the listener is stored, and the running task notifies it. If downloads
        // are not allowed, the listener is stored but no task starts.
        if (runningTasks.containsKey(key)
                || (!loadingKeys.contains(key) && isDownloadAllowed())) {
            loadingKeys.add(key);
            startDownload(key, url, true);
        }
    }

    public void startDownload(final String key, final String url, final boolean highPriority) {
        if (runningTasks == null) {
            runningTasks = new ConcurrentHashMap<>();
        }

        // The zip sits next to the key folder as key.zip.
        File downloadTo = new File(getCacheDir(), key + ".zip");
        ZipDownloadTask downloadTask = new ZipDownloadTask(key, url, downloadTo);
        if (highPriority) {
            // The queued background task is cancelled first. Its cleanup deletes its zip but leaves
            // the listener and loading state for this key to the new task.
            if (runningTasks.containsKey(key)) {
                if (runningTasks.get(key) instanceof ZipDownloadTask) {
                    ((ZipDownloadTask) runningTasks.get(key)).replaced = true;
                }
                TaskController.cancelTask(getTaskTag(), runningTasks.get(key));
                runningTasks.remove(key);
            }

            TaskController.executePriorityTask(getTaskTag(), downloadTask);
        } else {
            // Only background tasks are recorded, so a later requestDownload can find and replace
            // them.
            runningTasks.put(key, downloadTask);

            TaskController.executeBackgroundTask(getTaskTag(), downloadTask);
        }
    }

    public void removeListener(String key) {
        if (listeners != null) {
            listeners.remove(key);
        }
    }

    public interface DownloadListener {
        void onSuccess(File file);

        void onFail();
    }

    public class ZipDownloadTask extends TaskController.TaskHandle<Object, Object, Boolean> {

        public File zipFile;
        public String key;
        public String url;
        /**
         * volatile because startDownload sets it on the caller's thread while cleanupTask may read
         * it on the task's thread.
         */
        private volatile boolean replaced;

        public ZipDownloadTask(String key, String url, File zipFile) {
            this.key = key;
            this.url = url;
            this.zipFile = zipFile;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            cleanupTask();
        }

        @Override
        public void onTaskError(Exception e) {
            // Also removes a partial key.tmp folder left by a failed unzip.
            com.talvetra.mmutil.FileUtil.deleteFile(new File(getCacheDir(), key + ".tmp"));
            cleanupTask();
        }

        /**
         * The zip is always deleted; a replaced task returns before touching shared state,
         * otherwise the listener gets onFail once and is removed.
         */
        public final void cleanupTask() {
            if (zipFile != null && zipFile.exists()) {
                zipFile.delete();
            }
            if (replaced) {
                return;
            }

            if (listeners != null && listeners.containsKey(key)) {
                listeners.get(key).onFail();
                listeners.remove(key);
            }
            if (loadingKeys != null) {
                loadingKeys.remove(key);
            }
        }

        @Override
        public Boolean executeTask(Object... objects) throws Exception {
            // Removed first so that, once running, this task is no longer cancelled by
            // requestDownload, which then only attaches its listener.
            if (runningTasks != null) {
                runningTasks.remove(key);
            }

            DownloadUtils.download(url, zipFile);
            // The zip is unzipped into a temporary directory, moved to the key-named directory that
            // isCached checks, and is then deleted. Any exception goes to onTaskError, which deletes
            // the partial zip and the temporary directory.
            File unzipDir = new File(getCacheDir(), key + ".tmp");
            if (!FileUtil.unzip(zipFile.getAbsolutePath(), unzipDir.getAbsolutePath(), true)) {
                throw new IOException("unzip failed: " + key);
            }
            File target = new File(getCacheDir(), key);
            // Clears any old key folder so the rename does not meet an existing directory.
            com.talvetra.mmutil.FileUtil.deleteFile(target);
            if (!unzipDir.renameTo(target)) {
                throw new IOException("rename failed: " + key);
            }
            com.talvetra.mmutil.FileUtil.deleteFile(zipFile);
            return Boolean.TRUE;
        }

        @Override
        public void onTaskSuccess(Boolean ok) {
            super.onTaskSuccess(ok);

            // The listener receives the unzipped key folder, not the zip.
            if (listeners != null && listeners.containsKey(key)) {
                listeners.get(key).onSuccess(new File(getCacheDir(), key));
                listeners.remove(key);
            }
            if (loadingKeys != null) {
                loadingKeys.remove(key);
            }
        }
    }

}
