/*
 * Gives the app its storage locations. String constants build directory paths under an
 * external-storage root, and static getters turn those paths into File objects, creating most of
 * the directories on demand before returning them. Three bases are used: ROOT_DIR on external
 * storage, the app's private files directory, and sUserDirectory, which initUserRoot fills lazily
 * and getUserDirectory resolves templated names against. Per-user locations follow the current
 * account: getUserBaseDirectory builds an external path from the user id, while
 * getUserRootDirectory uses private storage and returns null when nobody is logged in. Many
 * getters cache their File in a static field but recheck existence on every call, so a deleted
 * folder is recreated. The class also holds numeric limits and durations, plus replaceAll and
 * md5Hex string helpers.
 */
package rt;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.storage.file.MomoDir;
import com.talvetra.mmutil.FileUtil;
import com.talvetra.moarch.account.AccountHolder;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.context.AppContext;

public abstract class StoragePaths {
    /**
     * Resolved once at class initialization from FileUtil.getStorageRoot(). Every constant built
     * from ROOT_DIR below is a static final fixed from this value, so a later change of the
     * storage root does not update them.
     */
    public static final String EXTERNAL_ROOT = FileUtil.getStorageRoot()
            .getAbsolutePath();
    public static final String LARGE_PATH = "/large";
    public static final String ROOT_DIR_NAME = "talvetra";
    /**
     * Avoids a doubled separator: a root of /storage/emulated/0 gives
     * /storage/emulated/0/talvetra, and a root of /sdcard/ gives /sdcard/talvetra.
     */
    public static final String ROOT_DIR = EXTERNAL_ROOT + (EXTERNAL_ROOT.endsWith("/") ? "talvetra" : "/talvetra");
    public static final String EVENT_PATH = "/event";
    public static final String THUMB_PATH = "/thumb";
    public static final String THUMB_400_PATH = "/thumb_400";
    public static final String AVATAR_PATH = "/avatar";
    public static final String ORG_PATH = "/org";
    public static final String VIDEO_PATH = "/video";
    public static final String AUDIO2_PATH = "/audio2";
    /**
     * Nests inside AUDIO2_PATH, so the folder from getDittyDirectory sits under the per-user
     * audio2 folder.
     */
    public static final String DITTY_PATH = "/audio2/ditty";
    public static final String MAP_PATH = "/map";
    public static final String USERS_PATH = "/users";
    public static final String TEMP_PATH = "/temp";
    public static final String SPLASH_PATH = "/splash";
    public static final String TEMP_AUDIO_PATH = "/temp_audio";
    public static final String LOG2_PATH = "/log2";
    public static final String GAME_PATH = "/game";
    public static final String ABTEST_PATH = "/abtest";
    public static final String WEIBO_PATH = "/weibo";
    public static final String BLOCK_PATH = "/block";
    public static final String FEED_VIDEO_PATH = "/feedvideo";
    public static final String DOKI_PATH = "/doki";
    public static final String THUMB_250_PATH = "/thumb_250";
    public static final String ORIGINAL_PATH = "/origina";
    public static final String IMAGES_PATH = "/images";
    public static final String MIDDLE_PATH = "/middle";
    public static final String LOG_SUFFIX = ".log";
    public static final String TEMP_VCHAT_AUDIO_PATH = "/temp_vchat_audio";
    public static final String TEMP_VCHAT_ATMOSPHERE_PATH = "/temp_vchat_atmosphere";
    public static final String FRONT_PAGE_PATH = "/front_page";
    public static final String MOMO_PATH = "/MOMO";
    public static final String MICRO_VIDEO_PATH = "/microVideo";
    public static final String MICRO_VIDEO_RECORD_PATH = "/microVideoRecord";
    public static final String PATCH_PATH = "/patch";
    public static final String ERROR_PREFIX = "error_";

    public static final String SERVER_HOST = "host.example";
    public static final int SERVER_PORT = 443;
    public static final int JPEG_QUALITY = 85;

    /**
     * Composite paths are plain concatenations of ROOT_DIR with a segment that starts with a
     * slash; they are computed at class load and cannot change afterwards.
     */
    public static final String MEMORY_DIR = ROOT_DIR + "/memory";
    public static final String SHARE_IMG_DIR = ROOT_DIR + "/share_img";
    public static final String SHARE_IMG_PATH = "/share_img";
    public static final String MICRO_VIDEO_DIR = ROOT_DIR + "/microVideo";
    public static final String MICRO_VIDEO_RECORD_DIR = ROOT_DIR + "/microVideoRecord";

    public static final String DEBUG_LEVEL = "debug";
    public static final String WARN_LEVEL = "warn";
    public static final String ERR_LEVEL = "err";
    public static final int LEVEL_DEBUG_F = 3;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 1;
    public static final String ERROR_LEVEL_E = "e";
    public static final String JPG_EXT = ".jpg";
    public static final String WEBP_EXT = ".webp";
    public static final int REQUEST_CODE = 5389;
    public static final int MAX_IMAGE_COUNT = 200;
    public static final int THREAD_COUNT = 4;
    public static final int MAX_ITEMS = 100;
    /**
     * DateUtils.DAY_IN_MILLIS is 86400000, so this is 259200000 ms; the 3L literal keeps the
     * multiplication in long arithmetic.
     */
    public static final long THREE_DAYS_MILLIS = 3L * DateUtils.DAY_IN_MILLIS;
    /**
     * 6 × 3600000 = 21600000 ms.
     */
    public static final long SIX_HOURS_MILLIS = 6L * DateUtils.HOUR_IN_MILLIS;

    public static final String MOMO_ROOT_DIR = ROOT_DIR + "/MOMO";
    public static final String TEMP_DIR = ROOT_DIR + TEMP_PATH;
    public static final String AVATAR_ROOT = ROOT_DIR + AVATAR_PATH;
    public static final String EVENT_ROOT = ROOT_DIR + EVENT_PATH;
    public static final String USERS_ROOT = ROOT_DIR + USERS_PATH;
    public static final String LOG2_ROOT = ROOT_DIR + LOG2_PATH;
    public static final String MMFILE_ROOT = ROOT_DIR + "/mmfile";
    public static final String DY_DEBUG_DIR = ROOT_DIR + "/dyDebug";
    /**
     * Both upload folders sit under MMFILE_ROOT; their getters use mkdirs, so they work even if
     * getMmFileDirectory was never called to create the parent.
     */
    public static final String UPLOADED_DIR_NAME = MMFILE_ROOT + "/uploaded";
    public static final String UPLOADING_DIR = MMFILE_ROOT + "/uploading";
    public static final String WEIBO_MIDDLE_DIR = ROOT_DIR + WEIBO_PATH + MIDDLE_PATH;
    public static final String WEIBO_ORIGINAL_DIR = ROOT_DIR + WEIBO_PATH + ORIGINAL_PATH;
    public static final String AVATAR_THUMB_DIR = AVATAR_ROOT + "/thumb";
    public static final String EVENT_THUMB_DIR = EVENT_ROOT + "/thumb";
    public static final String WEIBO_THUMB_DIR = ROOT_DIR + WEIBO_PATH + "/thumb";
    public static final String AVATAR_THUMB_96 = AVATAR_ROOT + "/thumb_96";
    public static final String AVATAR_THUMB_250 = AVATAR_ROOT + THUMB_250_PATH;
    public static final String AVATAR_THUMB_400 = AVATAR_ROOT + THUMB_400_PATH;
    public static final String EVENT_LARGE_DIR = EVENT_ROOT + LARGE_PATH;
    public static final String AVATAR_LARGE_DIR = AVATAR_ROOT + LARGE_PATH;

    /**
     * Several fields hold the same 86400 (24 × 60 × 60); they are independent constants, so
     * changing one leaves the others untouched.
     */
    public static final long ONE_DAY_SECONDS_Y = 24 * 60 * 60;
    public static final long ONE_DAY_SECONDS_E = 24 * 60 * 60;
    /**
     * 10 × 60 × 1000 = 600000. The 1000 factor reads as ten minutes in milliseconds, unlike
     * TIMEOUT_300, which has no such factor.
     */
    public static final long TIMEOUT_600 = 10 * 60 * 1000;

    /**
     * 5 × 60 = 300, with no millisecond factor.
     */
    public static final long TIMEOUT_300 = 5 * 60;

    /**
     * 3 × 60 × 1000 = 180000.
     */
    public static final long RETRY_DELAY = 3 * 60 * 1000;
    public static final int MAX_RETRY_HOURS = 24;
    public static final int MAX_RETRY_COUNT = 6;

    public static final String SYSTEM_USER_ID = "10000";
    /**
     * Android intent action string that opens the system developer-options settings screen.
     */
    public static final String DEV_SETTINGS_ACTION = "com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS";

    /**
     * 4 × 1024 × 1024 = 4194304, well within int range.
     */
    public static final int MAX_CACHE_SIZE = 4 * 1024 * 1024;
    public static final long TWENTY_MINUTES = 20 * 60;

    public static final long TIMEOUT_60 = 60;
    /**
     * 24 × 7 × 3600 = 604800.
     */
    public static final long ONE_WEEK_SECONDS = 24 * 7 * 3600;

    /**
     * 15 × 60 × 1000 = 900000; CACHE_TIMEOUT_U and CACHE_TIMEOUT_V repeat this value.
     */
    public static final long CACHE_TIMEOUT = 15 * 60 * 1000;

    public static final long ONE_DAY_SECONDS_C = 24 * 60 * 60;
    public static final long ONE_DAY_SECONDS_D = 24 * 60 * 60;
    public static final long CACHE_TIMEOUT_U = 15 * 60 * 1000;
    /**
     * 86400 / 2 = 43200; the integer division is exact here.
     */
    public static final long HALF_DAY_SECONDS = 24 * 60 * 60 / 2;
    public static final long ONE_DAY_SECONDS_G = 24 * 60 * 60;
    public static final long SIX_HOURS_SECONDS = 6 * 3600;
    public static final long CACHE_TIMEOUT_V = 15 * 60 * 1000;
    public static final long ONE_DAY_SECONDS = 24 * 60 * 60;

    /**
     * Set by initUserRoot to the storage root plus MomoDir.talvetra. A null or empty value means
     * it is not yet initialized, which is why initUserRoot tests it with TextUtils.isEmpty.
     */
    public static String sUserDirectory;
    /**
     * Written by getUserBaseDirectory only when a user id is present. It keeps the last such path
     * and is not cleared when the id later becomes null.
     */
    public static String sCurrentUserDir;
    public static final String AVATAR_DIR = "/avatar";
    public static final String RECORD_DIR_NAME = "record";
    public static final String TEMP_VIDEO_PATH = "/tempvideo";
    public static final String TEMP_GENE_PATH = "/temp_gene";

    public static final int PAGE_LIMIT_SMALL = 5;
    public static final int PAGE_SIZE = 20;
    public static final int PAGE_SIZE_M = 20;
    public static final int BUFFER_SIZE = 512;

    public static final String MOMENT_DIR = ROOT_DIR + "/moment";
    /**
     * Alias of MOMENT_DIR; the coverS and coverL directories below are built from this name.
     */
    public static final String MOMENT_ROOT = MOMENT_DIR;
    public static final int MEDIUM_SIZE = 300;
    public static final int THUMB_SIZE = 150;

    public static final String PERFORMANCE_DIR = ROOT_DIR + "/performance";
    public static final String PERFORMANCE_DEV_DIR = ROOT_DIR + "/performance_dev";
    public static final String COVER_S_DIR = MOMENT_ROOT + "/coverS";
    public static final String COVER_L_DIR = MOMENT_ROOT + "/coverL";

    /**
     * 10 × 1024 × 1024 = 10485760.
     */
    public static final int MAX_FILE_SIZE = 10 * 1024 * 1024;
    public static final int MAX_SIZE_3000 = 3000;

    public static final String RENDER_3D_DIR = ROOT_DIR + "/3DRender";

    public static final String GIFT_EFFECT_DIR = ROOT_DIR + "/gift_video_effect";

    public static final String MP4_TEMP_SUFFIX = ".mp4_";
    public static final String JPG_TEMP_SUFFIX = ".jpg_";
    public static final String GIF_TEMP_SUFFIX = ".gif_";
    public static final int MAX_WIDTH_640 = 640;
    public static final String QUICK_CHAT_ANIM_DIR = ROOT_DIR + "/quick_chat_video_anim";

    /**
     * Image extension, initialized to JPG_EXT; it is not final, so it can be reassigned at run
     * time.
     */
    public static String sImageExt = JPG_EXT;

    public static final int MAX_WIDTH = 1200;
    public static final int MAX_WIDTH_720 = 720;
    public static final int THREAD_POOL_SIZE = 4;

    public static final String UNDERSCORE = "_";
    public static final String AUDIO_PREFIX = "/audio_";
    public static final String RAISE_FIRE_DIR = ROOT_DIR + "/raise_fire";

    public static final String sOutputDir = "/thumb_96";

    /**
     * Lazily filled caches for the getters with the matching subject. Each starts null and is
     * assigned on the first call. Most of these getters still recheck exists() on later calls, so
     * a removed folder is recreated.
     */
    public static File sUserCacheFile = null;
    public static File sCacheDir = null;
    public static File sMomoRootFile = null;
    public static File sThumbRootFile = null;
    public static File sMicroThumbFile = null;
    public static File sThumb400RootFile = null;
    public static File sThumb250RootFile = null;
    public static File sEventThumbFile = null;
    public static File sMomoFile = null;
    public static File sAvatarLargeFile = null;
    public static File sThumb250File = null;
    public static File sThumb400File = null;
    public static File sEventLargeFile = null;
    public static File sTempFile = null;
    public static File sDecorationFile = null;
    public static File sLogFile = null;
    public static File sWeiboThumbFile = null;
    public static File sWeiboMiddleFile = null;
    public static File sShareImgFile = null;
    public static File sVideoFile = null;
    public static File sWeiboOriginalFile = null;
    public static File sCoverSFile = null;
    public static File sCoverLFile = null;
    public static File sMmLogFile = null;
    public static File sCoverFile = null;
    public static File sRender3DFile = null;
    public static File sGiftEffectFile = null;
    public static File sQuickChatFile = null;
    public static File sRaiseFireFile = null;

    public static boolean sEnvFlag = true;
    public static boolean sDefaultFlag = true;
    public static boolean sDebugFlag = false;

    /**
     * Builds a new File on each call and creates the directory, with any missing parents, when it
     * is absent. The boolean result of mkdirs is ignored, so the returned File may not exist if
     * creation failed.
     */
    public static final File getMmFileDirectory() {
        File localFile = new File(MMFILE_ROOT);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getUploadedDirectory() {
        File localFile = new File(UPLOADED_DIR_NAME);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getUploadingDirectory() {
        File localFile = new File(UPLOADING_DIR);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * The File is created once, but the exists check runs on every call, not only the first, so a
     * folder removed between calls is made again.
     */
    public static File getWeiboOriginalDirectory() {
        if (sWeiboOriginalFile == null) {
            sWeiboOriginalFile = new File(WEIBO_ORIGINAL_DIR);
        }
        if (!sWeiboOriginalFile.exists()) {
            sWeiboOriginalFile.mkdirs();
        }
        return sWeiboOriginalFile;
    }

    public static File getWeiboMiddleDirectory() {
        if (sWeiboMiddleFile == null) {
            sWeiboMiddleFile = new File(WEIBO_MIDDLE_DIR);
        }
        if (!sWeiboMiddleFile.exists()) {
            sWeiboMiddleFile.mkdirs();
        }
        return sWeiboMiddleFile;
    }

    public static File getWeiboThumbDirectory() {
        if (sWeiboThumbFile == null) {
            sWeiboThumbFile = new File(WEIBO_THUMB_DIR);
        }
        if (!sWeiboThumbFile.exists()) {
            sWeiboThumbFile.mkdirs();
        }
        return sWeiboThumbFile;
    }

    /**
     * Hashes the key with md5Hex to get a fixed-length folder name under the cover root, so any
     * key string maps to a valid single path segment. The folder itself is not created here.
     */
    public static final File getCoverCacheDirectory(String key) {
        String mediaCoverPath = md5Hex(key);
        final File coverDir = new File(getCoverRootDirectory(),
                mediaCoverPath);
        return coverDir;
    }

    /**
     * Lives under the current moment-video user directory and is not created here.
     */
    public static final File getCoverRootDirectory() {
        return new File(getCurrentMomentVideoDirectory(), "/cover");
    }

    public static final File getMicroVideoRecordDirectory() {
        File localFile = new File(MICRO_VIDEO_RECORD_DIR);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getMicroVideoDirectory() {
        File localFile = new File(MICRO_VIDEO_DIR);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getMemoryDirectory() {
        File localFile = new File(MEMORY_DIR);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getDyDebugDirectory() {
        File localFile = new File(DY_DEBUG_DIR);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    // Replaces every occurrence; the search resumes after the inserted text
    public static String replaceAll(String sSource, String sStrDelete, String sStrInsert) {
        int iDelLength = sStrDelete.length();
        int iInsLength = sStrInsert.length();
        // Starts from the first occurrence; -1 means no match, and the source is returned
        // unchanged.
        int iLastPos = sSource.indexOf(sStrDelete);
        while (iLastPos != -1) {
            sSource = sSource.substring(0, iLastPos) + sStrInsert + sSource.substring(iLastPos + iDelLength);
            // Example: replaceAll("a%sb%s", "%s", "x") finds index 1 and gives "axb%s". It resumes
            // at 2, finds 3 and gives "axbx", then resumes at 4 and stops. Replacing "a" with "aa"
            // in "a" ends after one pass for the same reason.
            iLastPos = sSource.indexOf(sStrDelete, iLastPos + iInsLength);
        }
        return sSource;
    }

    /**
     * Idempotent: once sUserDirectory is non-empty the method returns at once, so repeated calls
     * from getUserDirectory and getDirectoryByName look up the storage root only the first time.
     */
    public static void initUserRoot() throws Exception {
        if (!TextUtils.isEmpty(sUserDirectory)) {
            return;
        }
        try {
            String root = FileUtil.getStorageRoot().getAbsolutePath();
            // Ensures exactly one separator before the directory name, the same rule ROOT_DIR
            // applies.
            if (!root.endsWith("/")) {
                root += "/";
            }
            // String concatenation converts MomoDir.talvetra through its toString().
            sUserDirectory = root + MomoDir.talvetra;
        } catch (Exception e) {
            // Clears the cache before rethrowing, so the next call retries the lookup instead of
            // keeping a partial value.
            sUserDirectory = null;
            throw e;
        }
    }

    /**
     * Resolves a MomoDir to a directory under sUserDirectory. initUserRoot must succeed first, and
     * its exception propagates. Any %s in the directory's string is then replaced by
     * FileUtil.userDirName, so one template serves every user; a template users/%s/x with
     * userDirName u1 becomes users/u1/x. If the result is empty the method returns null; otherwise
     * it creates the directory when missing.
     */
    public static File getUserDirectory(MomoDir dir) throws Exception {
        initUserRoot();
        String sDir = dir.toString();
        if (sDir.contains("%s")) {
            sDir = replaceAll(sDir, "%s", FileUtil.userDirName);
        }
        if (TextUtils.isEmpty(sDir)) {
            return null;
        }
        File file = new File(sUserDirectory, sDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null when the user directory cannot be resolved. In a dev package (see isDevPackage)
     * it switches to an l_dev child, so dev builds use a separate tree from other builds.
     */
    public static File getLuaViewDirectory() {
        File file;
        try {
            file = getUserDirectory(MomoDir.talvetra_luaview);
        } catch (Exception e) {
            return null;
        }
        if (isDevPackage()) {
            file = new File(file, "l_dev");
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * Same resolution as getUserDirectory but from a raw string. An empty argument throws
     * NullPointerException instead of returning null; a string that becomes empty only after %s
     * substitution still returns null.
     */
    public static File getDirectoryByName(String dir) throws Exception {
        initUserRoot();
        if (TextUtils.isEmpty(dir)) {
            throw new NullPointerException("dir is null");
        }
        if (dir.contains("%s")) {
            dir = replaceAll(dir, "%s", FileUtil.userDirName);
        }
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File file = new File(sUserDirectory, dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // 获取缓存路径
    public static final File getCacheDirectory() {
        // getMomoRootDirectory also ensures ROOT_DIR exists, so the cache folder's parent is in
        // place before this mkdirs.
        if (sCacheDir == null) {
            sCacheDir = new File(getMomoRootDirectory(), "cache");
        }
        if (!sCacheDir.exists()) {
            sCacheDir.mkdirs();
        }
        return sCacheDir;
    }

    public static final boolean isAlwaysFalse() {
        return false;
    }

    /**
     * A build counts as a dev package when the package name is null or contains dev anywhere.
     * getLuaViewDirectory relies on this test, and getPerformanceDirectory repeats it inline.
     */
    public static boolean isDevPackage() {
        String pkg = AppContext.getContext().getPackageName();
        return (pkg == null || pkg.contains("dev"));
    }

    // 获取用户主目录Root文件
    public static final File getUserRootDirectory() {
        // This private-storage user root exists only for a logged-in account; when logged out, the
        // method returns null without touching disk.
        if (!AccountHolder.getAccount().isLoggedIn()) {
            return null;
        }
        // Per-user folder inside the app's private files directory, named by the raw current user
        // id: id 12345 gives <filesDir>/12345.
        File localFile = new File(AppContext.getContext().getFilesDir(),
                AccountHolder.getAccount().getCurrentUserId());
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * External per-user path USERS_ROOT/<id>, returned as a String and not created here; the
     * getters below append a segment and create that. With no current id it falls back to the
     * shared users directory, which it does create.
     */
    public static final String getUserBaseDirectory() {
        String sCurrentID = AccountHolder.getAccount().getCurrentUserId();
        if (sCurrentID == null) {
            return getUsersDirectory().getAbsolutePath();
        } else {
            // Example: id 12345 gives ROOT_DIR + /users/12345.
            sCurrentUserDir = USERS_ROOT + "/" + sCurrentID;
        }
        return sCurrentUserDir;
    }

    public static final File getUsersDirectory() {
        File localFile = new File(USERS_ROOT);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * Logged in, logs go to the per-user external folder <base>/log2. Logged out, they go to the
     * shared LOG2_ROOT, so logging still has a destination.
     */
    public static final File getLog2Directory() {
        File localFile;
        if (AccountHolder.getAccount().isLoggedIn()) {
            localFile = new File(getUserBaseDirectory() + LOG2_PATH);
            if (!localFile.exists()) {
                localFile.mkdirs();
            }
        } else {
            localFile = getLog2RootDirectory();
        }
        return localFile;
    }

    /**
     * Same login split as getLog2Directory but with a debug child for the user; the logged-out
     * fallback is the shared log2 root, not a debug folder.
     */
    public static final File getDebugLogDirectory() {
        File localFile;
        if (AccountHolder.getAccount().isLoggedIn()) {
            localFile = new File(getUserBaseDirectory() + "/debug");
            if (!localFile.exists()) {
                localFile.mkdirs();
            }
        } else {
            localFile = getLog2RootDirectory();
        }
        return localFile;
    }

    /**
     * Login only chooses between ROOT_DIR/patch and the shared log2 root; the patch path itself
     * does not depend on the user id.
     */
    public static final File getPatchDirectory() {
        File localFile;
        if (AccountHolder.getAccount().isLoggedIn()) {
            localFile = new File(getMomoRootDirectory() + PATCH_PATH);
            if (!localFile.exists()) {
                localFile.mkdirs();
            }
        } else {
            localFile = getLog2RootDirectory();
        }
        return localFile;
    }

    /**
     * Shared log directory that does not depend on the account; it is the logged-out fallback for
     * the three getters above.
     */
    public static final File getLog2RootDirectory() {
        File localFile = new File(LOG2_ROOT);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * The per-user external getters from here on share one pattern: getUserBaseDirectory plus a
     * segment constant, rebuilt and created with mkdirs on every call. With no cached field, they
     * follow account switches.
     */
    public static final File getOrgDirectory() {
        File localFile = new File(getUserBaseDirectory() + ORG_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getThumbDirectory() {
        File localFile = new File(getUserBaseDirectory() + "/thumb");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getAudio2Directory() {
        File localFile = new File(getUserBaseDirectory() + AUDIO2_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getDittyDirectory() {
        File localFile = new File(getUserBaseDirectory() + DITTY_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getDokiDirectory() {
        File localFile = new File(getUserBaseDirectory() + DOKI_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;

    }

    public static final File getFeedVideoDirectory() {
        File localFile = new File(getUserBaseDirectory() + FEED_VIDEO_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getLargeDirectory() {
        File localFile = new File(getUserBaseDirectory() + LARGE_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getMapDirectory() {
        File localFile = new File(getUserBaseDirectory() + MAP_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getTempGeneDirectory() {
        File localFile = new File(getMomoRootDirectory() + TEMP_GENE_PATH);
        if (!localFile.exists()) {
            // A single-level mkdir is enough because getMomoRootDirectory, evaluated in the same
            // expression, has already created ROOT_DIR.
            localFile.mkdir();
        }
        return localFile;
    }

    /**
     * Uses the private per-user root as parent, so unlike getTempGeneDirectory, which sits under
     * ROOT_DIR, this gene folder stays in app-private storage and is separated by user id.
     */
    public static final File getGeneDirectory() {
        File userRootDir = getUserRootDirectory();
        File geneDir = new File(userRootDir, "gene");
        if (!geneDir.exists()) {
            geneDir.mkdirs();
        }
        return geneDir;
    }

    public static final File getVideoDirectory() {
        File localFile = new File(getUserBaseDirectory() + VIDEO_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getEmotesDirectory() {
        File localFile = new File(getMomoRootDirectory(), "emotes");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * Private-storage getters in this shape take getUserRootDirectory as the parent, add a fixed
     * child name and create it on demand, keeping each account's data under its own id folder.
     */
    public static final File getConfigsDirectory() {
        File localFile = new File(getUserRootDirectory(), "configs");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getLuaLogDirectory() {
        File localFile = new File(getUserRootDirectory(), "lualog");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getGotoLogDirectory() {
        File localFile = new File(getUserRootDirectory(), "gotolog");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * Uses the private files directory directly and is shared by all accounts, whereas
     * getAbTestRootDirectory puts the same segment under the external per-user base.
     */
    public static final File getAbTestDirectory() {
        File localFile = new File(AppContext.getContext().getFilesDir()
                + ABTEST_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getAbTestRootDirectory() {
        File localFile = new File(getUserBaseDirectory() + ABTEST_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getAdCacheDirectory() {
        File localFile = new File(getUserRootDirectory(), "adacache");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getAdStoreDirectory() {
        File localFile = new File(getUserRootDirectory(), "adastore");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getBannerDirectory() {
        File localFile = new File(getUserRootDirectory(), "banner");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getChatRoomCategoryDirectory() {
        File localFile = new File(getUserRootDirectory(), "ChatRoomCategory");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getCommerceDirectory() {
        File localFile = new File(getUserRootDirectory(), "commerce");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getEmotesRootDirectory() {
        File localFile = new File(getUserRootDirectory(), "emotes");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getChatDirectory() {
        File localFile = new File(getUserRootDirectory(), "chat");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getCrossbarDirectory() {
        File localFile = new File(getUserRootDirectory(), "crossbar");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getDiscoverDirectory() {
        File localFile = new File(getUserRootDirectory(), "discover");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getEventDirectory() {
        File localFile = new File(getUserRootDirectory(), "event");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getGameRootDirectory() {
        File localFile = new File(getUserRootDirectory(), "game");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getVideoCoverDirectory() {
        File localFile = new File(getMomoRootDirectory(), "video_cover");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * Resolves through getUserSubDirectoryNoMedia, so the temp folder also gets a .nomedia marker.
     * Any exception, including a failed user-root lookup, is swallowed and yields null.
     */
    public static final File getTempEditImageDirectory() {
        File localFile = null;
        try {
            localFile = getUserSubDirectoryNoMedia(MomoDir.talvetra_users_current_edit_image, "temp", true);
        } catch (Exception e) {
        }
        return localFile;
    }

    public static final File getGroupFeedDirectory() {
        File localFile = new File(getUserRootDirectory(), "groupfeed");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getTiebaDirectory() {
        File localFile = new File(getUserRootDirectory(), "tieba");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getSoulMatchDirectory() {
        File localFile = new File(getUserRootDirectory(), "soulMatch");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * Central root getter: it lazily wraps ROOT_DIR and recreates it if missing. Many other
     * getters call it first, both to get the parent and to make sure it exists before a
     * single-level mkdir.
     */
    public static final File getMomoRootDirectory() {
        if (sMomoRootFile == null) {
            sMomoRootFile = new File(ROOT_DIR);
        }
        if (!sMomoRootFile.exists()) {
            sMomoRootFile.mkdirs();
        }
        return sMomoRootFile;
    }

    public static final File getMomoDirectory() {
        if (sMomoFile == null) {
            sMomoFile = new File(MOMO_ROOT_DIR);
        }
        if (!sMomoFile.exists()) {
            sMomoFile.mkdirs();
        }
        return sMomoFile;
    }

    public static final File getMomoApkDirectory() {
        File apk = new File(getMomoRootDirectory(), "momoapk");
        if (!apk.exists()) {
            apk.mkdirs();
        }
        return apk;
    }

    public static final File getTempVideoDirectory() {
        File localFile = new File(getUserBaseDirectory() + TEMP_VIDEO_PATH);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * Hidden .decoration folder inside the shared cache directory; the leading dot hides it from
     * default directory listings.
     */
    public static File getDecorationDirectory() {
        if (sDecorationFile == null) {
            sDecorationFile = new File(getCacheDirectory(), ".decoration");
        }
        if (!sDecorationFile.exists()) {
            sDecorationFile.mkdirs();
        }
        return sDecorationFile;
    }

    /**
     * Context.getDir creates the directory when needed and prefixes the name with app_, so this is
     * app-private data storage, not a folder under ROOT_DIR.
     */
    public static File getDataDirectory() {
        return AppContext.getContext().getDir("data", Context.MODE_PRIVATE);
    }

    public static final File getTempDirectory() {
        if (sTempFile == null) {
            sTempFile = new File(TEMP_DIR);
        }
        if (!sTempFile.exists()) {
            sTempFile.mkdirs();
        }
        return sTempFile;
    }

    public static final File getTempAudioDirectory() {
        File localFile = new File(getMomoRootDirectory() + TEMP_AUDIO_PATH);
        if (!localFile.exists()) {
            // Single-level mkdir again depends on getMomoRootDirectory having created ROOT_DIR
            // first; the vchat, splash and game getters below follow the same order.
            localFile.mkdir();
        }
        return localFile;
    }

    public static final File getTempVchatAudioDirectory() {
        File localFile = new File(getMomoRootDirectory() + TEMP_VCHAT_AUDIO_PATH);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        return localFile;
    }

    public static final File getTempVchatAtmosphereDirectory() {
        File localFile = new File(getMomoRootDirectory() + TEMP_VCHAT_ATMOSPHERE_PATH);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        return localFile;
    }

    /**
     * Generic getter for any child of the private files directory. The name is used as given, so
     * it may contain further separators, and mkdirs creates every level.
     */
    public static final File getFilesSubDirectory(String name) {
        File localFile = new File(AppContext.getContext().getFilesDir(), name);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getSplashDirectory() {
        File localFile = new File(getMomoRootDirectory() + SPLASH_PATH);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        return localFile;
    }

    public static final File getGameDirectory() {
        File localFile = new File(getMomoRootDirectory() + GAME_PATH);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        return localFile;
    }

    public static final File getGeoDirectory() {
        File localFile = new File(AppContext.getContext().getFilesDir(), "geo");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getSiteFeedDirectory() {
        File localFile = new File(AppContext.getContext().getFilesDir(), "siteFeed");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getIndustryDirectory() {
        File localFile = new File(AppContext.getContext().getFilesDir(), "industry");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    public static final File getMmFileCacheDirectory() {
        File localFile = new File(AppContext.getContext().getFilesDir(), "mmfilecache");
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return localFile;
    }

    /**
     * sDebugFlag is a plain static field with no synchronization; this getter and the setter below
     * just read and write it.
     */
    public static boolean isDebugFlag() {
        return sDebugFlag;
    }

    public static void setDebugFlag(boolean debugFlag) {
        StoragePaths.sDebugFlag = debugFlag;
    }

    /**
     * Uses the app's internal cache directory, which the system may clear when storage runs low.
     * getImageCacheDirectory further down keeps a separate imgcache under ROOT_DIR.
     */
    public static File getImageCacheCacheDirectory() {
        File file = new File(AppContext.getContext().getCacheDir(), "imgcache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The avatar thumbnail folders are fixed paths under AVATAR_ROOT on external storage and do
     * not depend on the current account.
     */
    public static final File getMicroThumbDirectory() {
        if (sMicroThumbFile == null) {
            sMicroThumbFile = new File(AVATAR_THUMB_96);
        }
        if (!sMicroThumbFile.exists()) {
            sMicroThumbFile.mkdirs();
        }
        return sMicroThumbFile;
    }

    public static final File getThumbRootDirectory() {
        if (sThumbRootFile == null) {
            sThumbRootFile = new File(AVATAR_THUMB_DIR);
        }
        if (!sThumbRootFile.exists()) {
            sThumbRootFile.mkdirs();
        }
        return sThumbRootFile;
    }

    public static final File getThumb400RootDirectory() {
        if (sThumb400RootFile == null) {
            sThumb400RootFile = new File(AVATAR_THUMB_400);
        }
        if (!sThumb400RootFile.exists()) {
            sThumb400RootFile.mkdirs();
        }
        return sThumb400RootFile;
    }


    public static final File getEventThumbDirectory() {
        if (sEventThumbFile == null) {
            sEventThumbFile = new File(EVENT_THUMB_DIR);
        }
        if (!sEventThumbFile.exists()) {
            sEventThumbFile.mkdirs();
        }
        return sEventThumbFile;
    }


    /**
     * Dev packages write to ROOT_DIR/performance_dev and all others to ROOT_DIR/performance, by
     * the same test as isDevPackage; getBlockDirectory nests inside whichever one applies.
     */
    public static File getPerformanceDirectory() {
        File file = null;
        String pkg = AppContext.getContext().getPackageName();
        if (pkg == null || pkg.contains("dev")) {
            file = new File(PERFORMANCE_DEV_DIR);
        } else {
            file = new File(PERFORMANCE_DIR);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static final File getEventLargeDirectory() {
        if (sEventLargeFile == null) {
            sEventLargeFile = new File(EVENT_LARGE_DIR);
        }
        if (!sEventLargeFile.exists()) {
            sEventLargeFile.mkdirs();
        }
        return sEventLargeFile;
    }

    public static final File getAvatarLargeDirectory() {
        if (sAvatarLargeFile == null) {
            sAvatarLargeFile = new File(AVATAR_LARGE_DIR);
        }
        if (!sAvatarLargeFile.exists()) {
            sAvatarLargeFile.mkdirs();
        }
        return sAvatarLargeFile;
    }

    public static final File getThumb250RootDirectory() {
        if (sThumb250RootFile == null) {
            sThumb250RootFile = new File(AVATAR_THUMB_250);
        }
        if (!sThumb250RootFile.exists()) {
            sThumb250RootFile.mkdirs();
        }
        return sThumb250RootFile;
    }

    /**
     * Same path as getThumb250RootDirectory but cached in its own field. Any Throwable during
     * setup is ignored, and the field is returned as it stands.
     */
    public static final File getThumb250Directory() {
        try {
            if (sThumb250File == null) {
                sThumb250File = new File(AVATAR_THUMB_250);
            }
            if (!sThumb250File.exists()) {
                sThumb250File.mkdirs();
            }
        } catch (Throwable e) {
        }
        return sThumb250File;
    }

    /**
     * Same pattern as getThumb250Directory, applied to AVATAR_THUMB_400.
     */
    public static final File getThumb400Directory() {
        try {
            if (sThumb400File == null) {
                sThumb400File = new File(AVATAR_THUMB_400);
            }
            if (!sThumb400File.exists()) {
                sThumb400File.mkdirs();
            }
        } catch (Throwable e) {
        }
        return sThumb400File;
    }

    /**
     * The per-user path is rebuilt whenever the current user's base directory changes.
     */
    public static final File getUserCacheDirectory() {
        // Recomputed on each call from the current user base, for example
        // ROOT_DIR/users/12345/cache.
        String userCachePath = getUserBaseDirectory() + "/cache";
        // File.equals compares abstract paths, so a new File is made only when the path differs,
        // as after a switch to another account.
        if (sUserCacheFile == null || !sUserCacheFile.equals(new File(userCachePath))) {
            sUserCacheFile = new File(userCachePath);
        }
        if (!sUserCacheFile.exists()) {
            sUserCacheFile.mkdirs();
        }
        return sUserCacheFile;
    }

    /**
     * Exceptions from getUserDirectory, such as a failed storage lookup in initUserRoot, are
     * swallowed, so callers such as getCoverRootDirectory receive null instead of an exception.
     */
    public static final File getCurrentMomentVideoDirectory() {
        File dir = null;
        try {
            dir = getUserDirectory(MomoDir.talvetra_users_current_momentvideo);
        } catch (Exception e) {
        }

        return dir;
    }

    public static File getGiftEffectDirectory() {
        if (sGiftEffectFile == null) {
            sGiftEffectFile = new File(GIFT_EFFECT_DIR);
        }
        if (!sGiftEffectFile.exists()) {
            sGiftEffectFile.mkdirs();
        }
        return sGiftEffectFile;
    }

    public static File getRender3DDirectory() {
        if (sRender3DFile == null) {
            sRender3DFile = new File(RENDER_3D_DIR);
        }
        if (!sRender3DFile.exists()) {
            sRender3DFile.mkdirs();
        }
        return sRender3DFile;
    }

    public static final File getCoverSmallDirectory() {
        if (sCoverSFile == null) {
            sCoverSFile = new File(COVER_S_DIR);
        }
        if (!sCoverSFile.exists()) {
            sCoverSFile.mkdirs();
        }
        return sCoverSFile;
    }

    public static final File getCoverLargeDirectory() {
        if (sCoverLFile == null) {
            sCoverLFile = new File(COVER_L_DIR);
        }
        if (!sCoverLFile.exists()) {
            sCoverLFile.mkdirs();
        }
        return sCoverLFile;
    }

    public static File getFrontPageDirectory() {
        File file = new File(getUserBaseDirectory() + FRONT_PAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Unlike most cached getters, existence is checked only when the field is first set; later
     * calls return the cached File without recreating a deleted folder.
     */
    public static File getMmLogDirectory() {
        if (sMmLogFile == null) {
            sMmLogFile = new File(AppContext.getContext().getFilesDir(), "mmlog");
            if (!sMmLogFile.exists()) {
                sMmLogFile.mkdirs();
            }
        }
        return sMmLogFile;
    }

    /**
     * Nested under the mmlog directory; because mkdirs creates missing parents, this call also
     * restores a deleted mmlog folder along the net path.
     */
    public static File getNetLogDirectory() {
        File file = new File(getMmLogDirectory(), "net");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static final File getRegisterLogDirectory() {
        File file = new File(AppContext.getContext().getFilesDir(), "registerlog");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getQuickChatVideoAnimDirectory() {
        if (sQuickChatFile == null) {
            sQuickChatFile = new File(QUICK_CHAT_ANIM_DIR);
        }
        if (!sQuickChatFile.exists()) {
            sQuickChatFile.mkdirs();
        }
        return sQuickChatFile;
    }

    /**
     * Builds the path from the MomoDir name under ROOT_DIR without creating it; any exception
     * while building it leads to a null result.
     */
    public static final File getDigimonDirectory() {
        File digimonDirectory = null;
        try {
            digimonDirectory = new File(getMomoRootDirectory(), MomoDir.talvetra_digimon.toString());
        } catch (Exception e) {
        }
        return digimonDirectory;
    }

    public static final File getPopupAdDirectory() {
        File file = new File(getMomoRootDirectory(), "popupAd");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // MD5 of the string as 32 lowercase hex digits; the input itself if MD5 is unavailable
    public static String md5Hex(String src) {
        try {
            // Null or empty input returns an empty string before any hashing.
            if (TextUtils.isEmpty(src))
                return "";
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that setting.
            md5.update(src.getBytes());
            byte[] b = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xFF turns the signed byte into 0–255: byte -1 becomes 255 and
                // gives ff, where the unmasked value would give ffffffff.
                String hex = Integer.toHexString(b[i] & 0xFF);
                // Pads single-digit values so every byte adds exactly two characters: 10 gives a,
                // padded to 0a.
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return src;
    }

    /**
     * Returns a path under the resolved user directory without creating anything, so subName may
     * name a file as well as a folder; exceptions from getUserDirectory propagate.
     */
    public static File getUserFileDirectory(MomoDir momoDir, String subName)
            throws Exception {
        File userDirectory = getUserDirectory(momoDir);
        File file = new File(userDirectory, subName);
        return file;
    }

    /**
     * Same resolution but creates the child folder; getUserSubFile builds on this.
     */
    public static File getUserSubDirectory(MomoDir momoDir, String subName)
            throws Exception {
        File userDirectory = getUserDirectory(momoDir);
        File file = new File(userDirectory, subName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Like getUserSubDirectory, but when nomedia is true it also creates an empty .nomedia file in
     * the child, the Android marker that keeps the media scanner from indexing the folder. An
     * IOException from createNewFile propagates to the caller.
     */
    public static File getUserSubDirectoryNoMedia(MomoDir momoDir,
                                                  String subName, boolean nomedia) throws Exception {
        File userDirectory = getUserDirectory(momoDir);
        File file = new File(userDirectory, subName);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (nomedia) {
            File fNoMedia = new File(file, ".nomedia");
            if (!fNoMedia.exists()) {
                fNoMedia.createNewFile();
            }
        }
        return file;
    }

    /**
     * Makes sure the sub-directory exists, then returns the path of a file inside it without
     * creating the file.
     */
    public static File getUserSubFile(MomoDir momoDir, String subName,
                                      String subFileName) throws Exception {
        File userSubDirectory = getUserSubDirectory(momoDir, subName);
        File file = new File(userSubDirectory, subFileName);
        return file;
    }

    /**
     * 本地缓存图片根目录
     */
    public static File getImageCacheDirectory() {
        // Separate from getImageCacheCacheDirectory: this imgcache sits under ROOT_DIR on external
        // storage, not in the app's internal cache.
        File momoRootDirectory = getMomoRootDirectory();
        File file = new File(momoRootDirectory, "imgcache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取分享图片临时文件夹路径
     */
    public static File getShareImgCacheDirectory() {
        // Lazy cache of SHARE_IMG_DIR, rechecked on each call like the other cached getters.
        if (sShareImgFile == null) {
            sShareImgFile = new File(StoragePaths.SHARE_IMG_DIR);
        }
        if (!sShareImgFile.exists()) {
            sShareImgFile.mkdirs();
        }
        return sShareImgFile;
    }

    /**
     * Only computes ROOT_DIR/newcache; the folder is not created.
     */
    @Deprecated
    public static File getNewCacheDirectory() {
        File momoRootDirectory = getMomoRootDirectory();
        File file = new File(momoRootDirectory, "newcache");
        return file;
    }

    /**
     * The folder and its .nomedia marker are set up only on the first call; later calls return the
     * cached File without checking that it still exists.
     */
    public static File getRaiseFireDirectory() {
        if (sRaiseFireFile == null) {
            sRaiseFireFile = new File(RAISE_FIRE_DIR);
            if (!sRaiseFireFile.exists()) {
                sRaiseFireFile.mkdirs();
            }
            createNoMediaFile(sRaiseFireFile);
        }
        return sRaiseFireFile;
    }

    /**
     * Returns silently for a null, missing or non-directory argument, so callers need not check
     * first. An existing .nomedia file is left as it is, and an IOException from creating one is
     * logged rather than thrown.
     */
    public static void createNoMediaFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File nomediaFile = new File(dir, ".nomedia");
        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (IOException e) {
                MDLog.printErrStackTrace("momo", e);
            }
        }
    }

    /**
     * Appends a two-level path, so mkdirs is needed here: both Business and team may be missing.
     */
    public static File getBusinessTeamDirectory() {
        File file = new File(getMomoRootDirectory() + "/Business/team");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getVChatKoiDirectory() {
        File dirFile = new File(getMomoRootDirectory() + "/VChat/koi");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    public static File getGoldWorkerDirectory() {
        File dirFile = new File(getMomoRootDirectory() + "/Gold/worker");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    public static final File getProfileVideoDirectory() {
        File dirFile = new File(getMomoRootDirectory(), "profileVideo");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    public static final File getProfileGifDirectory() {
        File dirFile = new File(getMomoRootDirectory(), "profileGif");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    /**
     * Nested under the performance directory chosen by package type, and created with it if
     * missing.
     */
    public static File getBlockDirectory() {
        File blockDir = new File(getPerformanceDirectory(), BLOCK_PATH);
        if (!blockDir.exists()) {
            blockDir.mkdirs();
        }
        return blockDir;
    }

    /**
     * Per-user path under the external base; unlike its neighbours, it is returned without being
     * created.
     */
    public static File getDynamicStickersDirectory() {
        File dynamicStickersDirectory = new File(getUserBaseDirectory()
                + "/dynanic_stickers");
        return dynamicStickersDirectory;
    }

    /**
     * Same as getDynamicStickersDirectory for moment_stickers; the folder is also not created
     * here.
     */
    public static File getMomentStickersDirectory() {
        File momentStickersDirectory = new File(getUserBaseDirectory()
                + "/moment_stickers");
        return momentStickersDirectory;
    }

}
