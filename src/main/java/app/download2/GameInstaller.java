/*
 * Runs one install attempt for an Activity: checkLocalFile looks for a downloaded APK whose MD5
 * equals config.getPackageName() and opens the installer, otherwise verifyOrDownload hands a URL
 * to the system download manager. With tags present, verifyDownloadUrls first probes them in the
 * background through findMatchingUrl. Background and UI work meet through runOnUiThread, the
 * volatile cancelled flag is the shared stop signal, and progressDialog is changed only inside
 * UI-thread runnables. The context is held weakly and re-read at every step, and work quietly
 * stops once it is gone or is not a live Activity.
 */
package app.download2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

import app.state.TaskState;

import app.util3.StringUtils;

import app.diagnostics.AppContextHolder;

import app.util3.IoUtils;

import app.util2.Md5Utils;

import app.thread.BackgroundRunner;

import toast.BaseToast;

/**
 * 游戏管理类
 */
public class GameInstaller {
    public static final String TAG = "GameDownloadChecker";
    /**
     * Weak so that a pending background task does not keep the Activity alive; read through
     * getContextRef, which may return null at any step.
     */
    public WeakReference<Context> contextRef;
    public TaskState config;
    /**
     * Volatile because cancel() writes it on one thread while background runnables poll it;
     * checkLocalFile resets it to false, so a new check after cancel() starts fresh.
     */
    public volatile boolean cancelled = false;
    public Dialog progressDialog;

    public static final String MIME_APK = "application/vnd.android.package-archive";

    public GameInstaller(Context context, TaskState config) {
        this.contextRef = new WeakReference<>(context);
        this.config = config;
    }
    /**
     * 取消所有操作
     */
    public void cancel() {
        // Work already running is not interrupted; loops and UI callbacks check the flag at their
        // next step and stop there.
        cancelled = true;
        dismissProgressDialog();
    }

    /**
     * 获取已校验的本地APK路径
     * 如果校验失败，删除本地文件
     *
     * @param url 要检查的URL
     * @return 已校验的本地APK路径，如果不存在或校验失败返回null
     */
    public final String getVerifiedLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Context context = getContextRef();
        if (context == null) {
            return null;
        }

        // 从本地文件查找
        String localPath = null;

        // Status 1 looks in the app's own cache folder by URL hash, status 0 asks the system
        // download manager; any other status leaves localPath null and returns null.
        if (config.getStatus() == 1) {
            localPath = ApkFileCache.findDownloadedApk(url);
        } else if (config.getStatus() == 0) {
            localPath = SystemDownloadUtil.findCompletedDownload(context, url);
        }

        if (TextUtils.isEmpty(localPath)) {
            return null;
        }

        File file = new File(localPath);
        if (!file.exists()) {
            return null;
        }

        // 校验本地文件
        String packageNameMd5 = Md5Utils.fileMd5(file);
        if (TextUtils.isEmpty(packageNameMd5) || TextUtils.isEmpty(config.getPackageName())) {
            return null;
        }

        // 验证MD5是否匹配
        if (config.getPackageName().equalsIgnoreCase(packageNameMd5)) {
            return localPath;
        }

        // 验证失败，删除文件
        BaseToast.show("本地文件损坏，需要重新下载");
        file.delete();
        return null;
    }

    /**
     * 验证下载URL并选择可用的下载地址
     */
    public final void verifyDownloadUrls() {
        Context context = getContextRef();
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        // The dialog is dismissed on the cancelled and missing-context exits and inside the UI
        // callbacks below.
        showProgressDialog("正在验证下载地址，请稍候...");

        // 在后台线程执行验证
        BackgroundRunner.execute(3, new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    dismissProgressDialog();
                    return;
                }

                try {
                    // Network reads happen here, off the UI thread; a null result means no tag's
                    // first 20 KB hashed to any entry in getPaths().
                    String availableUrl = findMatchingUrl(config.getTags(), config.getPaths());

                    // 回到UI线程开始下载
                    Context context = getContextRef();
                    if (context == null || cancelled) {
                        dismissProgressDialog();
                        return;
                    }

                    if (!(context instanceof Activity)) {
                        return;
                    }

                    final String url = availableUrl;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissed first, then cancelled is checked again because cancel()
                            // may have run while the probe was in flight.
                            dismissProgressDialog();
                            if (cancelled) {
                                return;
                            }


                            if (StringUtils.isEmpty(url)) {
                                BaseToast.show("无法找到正确的游戏安装包，请切换网络后再试");
                            } else {
                                String version = config.getVersion();
                                // config.getVersion() becomes the download's title (the gamename
                                // parameter).
                                startSystemDownload(url, version);
                            }
                        }
                    });
                } catch (Exception e) {
                    Context context = getContextRef();
                    // Any exception from the probe ends in the same toast as an empty result, but
                    // only when the Activity is still reachable and not cancelled.
                    if (context != null && context instanceof Activity && !cancelled) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                BaseToast.show("无法找到正确的游戏安装包，请切换网络后再试");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 验证下载地址
     */
    public final void verifyOrDownload() {
        Context context = getContextRef();
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        if (isActivityGone((Activity) context)) {
            return;
        }
        // Tags mean the URL must be chosen by probing; otherwise config.getUrl() is used directly,
        // and an empty one gets the error toast in startSystemDownload.
        if (config.getTags() != null
                && config.getTags().length > 0) {
            verifyDownloadUrls();
        } else {
            startSystemDownload(config.getUrl(), config.getVersion());
        }
        return;
    }

    /**
     * 查找匹配的URL
     */
    public final String findMatchingUrl(String[] tags, String[] paths) {
        // Empty tags or paths return null without any network access.
        if (tags == null || tags.length == 0
                || paths == null || paths.length == 0) {
            return null;
        }

        // Tags are tried in order and the first match wins; cancellation is checked only between
        // tags.
        for (String tag : tags) {
            if (cancelled) {
                return null;
            }
            InputStream is = null;
            MessageDigest md = null;
            try {
                URL url = new URL(tag);
                URLConnection connection = url.openConnection();
                // Only the connect step is given a 3000 ms limit.
                connection.setConnectTimeout(3000);
                is = connection.getInputStream();
                byte[] buffer = new byte[1024];
                // 读取20KB数据用于MD5验证
                int totalRead = 0;
                int bytesRead;
                int targetSize = 1024 * 20;
                md = MessageDigest.getInstance("MD5");
                md.reset();
                // Example: with full 1024-byte reads the loop stops after 20 reads at exactly
                // 20480 bytes; if a read takes totalRead from 20000 to 21024, only remaining =
                // 20480 - 20000 = 480 bytes of it are hashed. A response shorter than 20 KB is
                // hashed in full.
                while (totalRead < targetSize && (bytesRead = is.read(buffer)) > 0) {
                    totalRead += bytesRead;
                    if (totalRead <= targetSize) {
                        md.update(buffer, 0, bytesRead);
                    } else {
                        int remaining = targetSize - (totalRead - bytesRead);
                        if (remaining > 0) {
                            md.update(buffer, 0, remaining);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("读取URL失败: ").append(tag);
            } finally {
                IoUtils.closeQuietly(is);
            }

            // md stays null when URL parsing or connecting throws, so such a tag is skipped.
            if (md != null) {
                // 生成MD5字符串
                StringBuilder sb = new StringBuilder();
                for (byte b : md.digest()) {
                    // Maps the signed byte to 0..255 and zero-pads, giving 32 lowercase hex
                    // characters: -1 becomes "ff", 5 becomes "05". The match against paths is
                    // exact and case-sensitive, unlike the file check in getVerifiedLocalPath.
                    int positive = b < 0 ? b + 256 : b;
                    if (positive < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(positive));
                }
                String md5Str = sb.toString();

                // 检查MD5是否匹配
                for (String path : paths) {
                    if (md5Str.equals(path)) {
                        return tag;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 查找本地APK文件
     */
    public final String findLocalApk() {
        if (TextUtils.isEmpty(config.getPackageName())) {
            return null;
        }
        Context context = getContextRef();
        if (context == null || !(context instanceof Activity)) {
            return null;
        }

        String[] urls = null;
        // The download candidates double as lookup keys, tags taking precedence over the single
        // url, so a file found locally belongs to one of them.
        if (config.getTags() != null && config.getTags().length > 0) {
            urls = config.getTags();
        } else if (!TextUtils.isEmpty(config.getUrl())) {
            urls = new String[]{config.getUrl()};
        }

        if (urls == null) {
            return null;
        } else {
            for (String url : urls) {
                if (cancelled) {
                    return null;
                }
                // Each candidate is verified, and on MD5 mismatch deleted, before the next is
                // tried.
                String verifiedPath = getVerifiedLocalPath(url);
                if (!TextUtils.isEmpty(verifiedPath)) {
                    return verifiedPath;
                }
            }
        }
        return null;
    }


    /**
     * 取消进度显示
     */
    public final void dismissProgressDialog() {
        Context context = getContextRef();
        // Activity.runOnUiThread runs the runnable at once when already on the UI thread and
        // queues it otherwise, so this works from either thread; nothing happens once the Activity
        // is destroyed.
        if (context != null && context instanceof Activity && !isActivityGone((Activity) context)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            // 忽略异常
                        }
                        progressDialog = null;
                    }
                }
            });
        }
    }

    /**
     * 开始系统下载
     */
    public final void startSystemDownload(String url, String gamename) {
        Context context = getContextRef();
        if (context == null || !(context instanceof Activity) || isActivityGone((Activity) context)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            BaseToast.show("游戏数据有误，下载失败");
            return;
        }

        // An empty version falls back to a default title; true only means the download manager
        // accepted the request, not that the file has arrived.
        boolean success = SystemDownloadUtil.enqueueDownload(context, url,
                TextUtils.isEmpty(gamename) ? "游戏" : gamename,
                MIME_APK);
        if (!success) {
            BaseToast.show("游戏数据有误，下载失败");
        }
    }

    public final Context getContextRef() {
        return contextRef != null ? contextRef.get() : null;
    }

    public final boolean isActivityGone(Activity activity) {
        if (activity == null) {
            return true;
        }
        // Only destruction counts; an Activity that is finishing but not yet destroyed still
        // passes.
        return activity.isDestroyed();
    }


    /**
     * 检查本地文件
     */
    public void checkLocalFile() {
        // Reset here so a previous cancel() does not block a new check.
        cancelled = false;

        Context context = getContextRef();
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        BackgroundRunner.execute(3, new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                // Called from the background thread, so the show is queued to the UI thread ahead
                // of the result runnable below, which then dismisses it.
                showProgressDialog("正在检查文件，请稍候...");
                try {
                    String localPath = findLocalApk();
                    Context context = getContextRef();
                    if (context == null || !(context instanceof Activity) || cancelled) {
                        dismissProgressDialog();
                        return;
                    }

                    final String path = localPath;

                    // 回到UI线程处理结果
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            if (cancelled) {
                                return;
                            }
                            if (TextUtils.isEmpty(path)) {
                                // 本地没有，走正常流程
                                verifyOrDownload();
                            } else {
                                // A verified local file skips downloading entirely.
                                openApkInstaller(path);
                            }
                        }
                    });
                } catch (Exception e) {
                    Context context = getContextRef();
                    if (context != null && context instanceof Activity && !cancelled) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // A failure during the local search is treated like no file found
                                // and falls back to downloading.
                                verifyOrDownload();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 打开APK安装界面
     */
    public final void openApkInstaller(String localPath) {
        Context context = getContextRef();
        if (context == null || !(context instanceof Activity) || isActivityGone((Activity) context)) {
            return;
        }

        File apkFile = new File(localPath);
        if (!apkFile.exists()) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Read permission lets the installer open the content URI that FileProvider returns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the app package plus ".fileprovider"; getUriForFile throws if no
            // matching provider covers the file's directory, and the catch turns that into a
            // toast.
            intent.setDataAndType(FileProvider.getUriForFile(
                    context,
                    AppContextHolder.getContext().getPackageName() + ".fileprovider",
                    apkFile), MIME_APK);

            context.startActivity(intent);
        } catch (Exception e) {
            BaseToast.show("打开安装包失败");
        }
    }

    /**
     * 显示进度提示
     */
    public final void showProgressDialog(String message) {
        Context context = getContextRef();
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        if (isActivityGone((Activity) context)) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Already on the UI thread, so this dismiss runs immediately and any earlier
                // dialog closes before the field is replaced.
                dismissProgressDialog();
                Activity activity = (Activity) context;
                if (activity == null || isActivityGone(activity)) {
                    return;
                }
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(message);
                    // Not cancelable, so the dialog goes away only through dismissProgressDialog.
                    builder.setCancelable(false);
                    progressDialog = builder.create();
                    progressDialog.show();
                } catch (Exception e) {
                    // 忽略异常
                }
            }
        });
    }


}
