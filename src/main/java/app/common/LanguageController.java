/*
 * Loads translated string tables and serves lookups from them, falling back to the app's bundled
 * resources. A shared instance is built lazily once setConfigProvider has supplied a
 * ResourceConfig2. It restores the saved language code from KvDelegate and, for a supported code
 * other than English, installs that language's package and parses its strings.xml into
 * languageMap. saveLanguage and applyLanguage do the same work in a ThreadPoolExecutor2 job and
 * report back through LanguageCallback. lookupString reads languageMap by resource entry name, and
 * English is represented by an empty map so that lookups go to the bundled resources.
 */
package app.common;

import android.Manifest;
import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.StringRes;

import com.talvetra.biz.language.LocalInfo;
import com.talvetra.biz.util.AppDirUtils;
import com.talvetra.module_thread.task.AbstractJob;
import com.talvetra.module_thread.task.ThreadPoolExecutor2;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.AbstractModel;
import app.diagnostics.AppContextHolder;
import app.util3.FileUtils2;
import app.util3.JsonMapper;
import app.storage.KvDelegate;
import app.log.Logger;
import app.log.TimeLog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class LanguageController {

    public static final String TAG = "LanguageController";

    public static final String DEFAULT_LANGUAGE = "en";
    public static final String DEFAULT_LANGUAGE_NAME = "English";

    /**
     * Created lazily by getInstance. The constructor throws NullPointerException while
     * configProvider is still null, so setConfigProvider must be called first.
     */
    public static LanguageController instance;
    /**
     * Must be set before any instance is built or isSupported runs. It supplies the model stored
     * in remoteService and the raw resource id of the supported-language list.
     */
    public static ResourceConfig2 configProvider;

    /**
     * Translated strings keyed by resource entry name, which is the name attribute in strings.xml.
     * An empty map means every lookup falls back to the bundled resources.
     */
    public Map<String, String> languageMap = new ConcurrentHashMap<>();

    public String currentLanguage; // e.g. "en"
    public String currentLanguageName;

    /**
     * Taken from configProvider when the instance is built. checkLanguageUpdate asks it for a
     * LocalInfo for a language.
     */
    public AbstractModel remoteService;

    /**
     * Restores the saved language. An empty saved code leaves the map empty and the names unset.
     * An unsupported code is reset to English and persisted, and English clears the map. Any other
     * code has its package installed and its strings.xml loaded, after which observers get
     * EVENT_LANGUAGE_CHANGED. Exceptions in this block are logged, not thrown; only
     * checkInitialized can throw.
     */
    public LanguageController() {
        checkInitialized();
        remoteService = configProvider.getParent();
        Logger.info(TAG, "init");
        if (TextUtils.isEmpty(currentLanguage)) {
            TimeLog trackTrimeLog = new TimeLog(TAG);

            try {
                currentLanguage = KvDelegate.getInstance().getString(LanguageKeys.KEY_CURRENT_LOCAL, "");
                Logger.info(TAG, "currentLanguage =" + currentLanguage);
                if (TextUtils.isEmpty(currentLanguage)) {
                    trackTrimeLog.end();
                    return;
                }
                boolean supported = isSupported(currentLanguage);
                String languageName = KvDelegate.getInstance().getString(LanguageKeys.KEY_CURRENT_LONG_LANG, "");
                // English and its display name are saved together, so the next start finds a
                // supported code and skips this branch.
                if (!supported) {
                    currentLanguage = DEFAULT_LANGUAGE;
                    languageName = DEFAULT_LANGUAGE_NAME;
                    KvDelegate.getInstance().saveValue(LanguageKeys.KEY_CURRENT_LOCAL, currentLanguage);
                    KvDelegate.getInstance().saveValue(LanguageKeys.KEY_CURRENT_LONG_LANG, DEFAULT_LANGUAGE_NAME);
                }
                currentLanguageName = languageName;
                // English needs no file, because an empty map sends every lookup to the app's own
                // resources.
                if (TextUtils.equals(currentLanguage, DEFAULT_LANGUAGE)) {
                    languageMap.clear();
                    trackTrimeLog.end();
                    return;
                }
                File rootFile = ensureLanguageDir();
                if (rootFile == null) {
                    return;
                }
                // The package is re-installed on every start; for example "fr" installs "fr.zip".
                // installLanguagePackage also empties languageMap.
                installLanguagePackage(toZipName(currentLanguage));

                // languageMap and the saved code change only when strings.xml yields at least one
                // entry.
                loadLanguageFromFile(rootFile, currentLanguage);
                trackTrimeLog.split("language");
                trackTrimeLog.end();
                EventBus.notifyObservers(EVENT_LANGUAGE_CHANGED);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

        }
    }

    /**
     * Creates the instance on the first call. The constructor does its disk and parsing work on
     * the calling thread.
     */
    public static LanguageController getInstance() {
        if (instance == null) {
            synchronized (LanguageController.class) {
                instance = new LanguageController();
            }
        }
        return instance;
    }

    public static void setConfigProvider(ResourceConfig2 provider) {
        configProvider = provider;
    }

    public static final int STATE_NONE = 0;


    /**
     * Event codes passed to EventBus.notifyObservers; only EVENT_LANGUAGE_CHANGED is sent from
     * this class.
     */
    public static final int EVENT_LANGUAGE_CHANGED = 1;
    public static final int EVENT_LANGUAGE_LOADED = 2;
    public static final int EVENT_LANGUAGE_FAILED = 3;

    /**
     * Relative sub-path. ensureLanguageDir appends it to the home path, while getLanguageDirPath
     * returns it unchanged.
     */
    public static final String LANGUAGE_DIR = AppDirUtils.SYSTEM_SEPARATOR
            + "language";


    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Reads rootFile/language/strings.xml; for example root /x/language and "de" give
     * /x/language/de/strings.xml. A missing or empty file leaves languageMap, currentLanguage and
     * the saved code untouched.
     */
    public final void loadLanguageFromFile(File rootFile, String language) {
        if (rootFile == null) {
            return;
        }
        String filePath = rootFile.getAbsoluteFile()
                + AppDirUtils.SYSTEM_SEPARATOR + language + AppDirUtils.SYSTEM_SEPARATOR
                + "strings.xml";

        File strFile = new File(filePath);
        TimeLog trackTrimeLog = new TimeLog("getLanguageMap");
        Map<String, String> map = parseStringsXml(strFile);
        trackTrimeLog.end();
        if (map.size() > 0) {
            languageMap.clear();
            languageMap.putAll(map);
            currentLanguage = language;
            Logger.info(TAG, "currentLanguage save =" + currentLanguage);
            KvDelegate.getInstance().saveValue(LanguageKeys.KEY_CURRENT_LOCAL, currentLanguage);
        }

    }

    /**
     * Turns "fr" into "fr.zip". installLanguagePackage later strips the suffix and splits the rest
     * on underscores.
     */
    public static String toZipName(String language) {
        return language + ".zip";
    }


    /**
     * Receives the outcome of saveLanguage or applyLanguage. onResult is called from the job's
     * onComplete with whether languageMap is non-empty. onFinished is called from the job body on
     * the English or unsupported path, and in applyLanguage also after a load.
     */
    public interface LanguageCallback {
        //是否成功加载language
        void onResult(boolean ret);

        /**
         * 加载完成回调
         */
        default void onFinished() {
        }
    }

    public void clearLanguageMap() {
        languageMap.clear();
    }

    public void setCurrentLanguageName(String currentLanguageName) {
        this.currentLanguageName = currentLanguageName;
    }


    /**
     * Returns the language's folder under the language directory without creating it.
     * switchLanguage reads strings.xml from that folder.
     */
    public File checkLanguageUpdate(String lang) {
        File rootFile = ensureLanguageDir();
        if (rootFile == null) {
            return null;
        }
        File file = new File(rootFile, lang);

        if (!file.exists() && file.isFile()) {
            LocalInfo localInfo = (LocalInfo) JsonMapper.fromBytes(FileUtils2.readBytes(file));
            Map<String, String> map = new HashMap<>();
            map.put("lang", lang);
            LocalInfo newLocalInfo = remoteService.toLocalInfo(map);
            if (localInfo != null) {
                localInfo.needUpdate(newLocalInfo.getVersion());
            }

        }
        return file;
    }

    /**
     * @param fileName package file name, e.g. zh_xxx.zip
     * @return local info
     */
    public LocalInfo installLanguagePackage(String fileName) {
        // Clearing first means lookups fall back to resources until a later load fills the map
        // again.
        languageMap.clear();
        LocalInfo localInfo = new LocalInfo();
        File rootFile = ensureLanguageDir();
        // Splits the base name on underscores. "zh_12.zip" gives ["zh", "12"], and the second part
        // is parsed as the package version, so a non-numeric part throws NumberFormatException.
        // "fr.zip" gives ["fr"] and takes the branch without a version.
        String[] list = fileName.replace(".zip", "").split("_");
        if (list.length > 1) {
            File assetsFile = new File(rootFile, fileName);
            // Any earlier copy of the zip in the language directory is removed before the asset is
            // copied again.
            if (assetsFile.exists()) {
                FileUtils2.safeDeleteRecursively(assetsFile);
            }
            FileUtils2.copyAssetDirectory(fileName, assetsFile.getAbsolutePath());
            localInfo.setVersion(Long.parseLong(list[1]));
            // config.json in the language directory is overwritten with this package's LocalInfo.
            FileUtils2.writeBytesToFile(JsonMapper.toBytes(localInfo),
                    new File(rootFile, CONFIG_FILE_NAME).getAbsolutePath(), false);
            // Deletes the previously unpacked folder named after the code, so files from an older
            // package do not remain mixed with the new ones.
            FileUtils2.safeDeleteRecursively(new File(rootFile, list[0]));
            // Status 1 marks a successful unzip; otherwise the returned LocalInfo keeps its
            // default status.
            if (FileUtils2.tryUnzip("aaaa", rootFile.getPath() + AppDirUtils.SYSTEM_SEPARATOR + fileName, rootFile.getPath() + AppDirUtils.SYSTEM_SEPARATOR + list[0], false)) {
                localInfo.setStatus(1);
            }
        } else {
            String name = fileName.replace(".zip", "");
            File assetsFile = new File(rootFile, fileName);
            if (assetsFile.exists()) {
                FileUtils2.safeDeleteRecursively(assetsFile);
            }
            FileUtils2.copyAssetDirectory(fileName, assetsFile.getAbsolutePath());
            // The config is written without setting a version.
            FileUtils2.writeBytesToFile(JsonMapper.toBytes(localInfo),
                    new File(rootFile, CONFIG_FILE_NAME).getAbsolutePath(), false);
            FileUtils2.safeDeleteRecursively(new File(rootFile, name));
            // list[0] equals name here, because the name had no underscore.
            if (FileUtils2.tryUnzip("aaaa", rootFile.getPath() + AppDirUtils.SYSTEM_SEPARATOR + fileName, rootFile.getPath() + AppDirUtils.SYSTEM_SEPARATOR + list[0], false)) {
                localInfo.setStatus(1);
            }
        }

        // The constructor and both jobs ignore the returned LocalInfo.
        return localInfo;
    }

    /**
     * Switches synchronously to a language already unpacked on disk, without installing its
     * package. Unlike loadLanguageFromFile, it replaces languageMap and saves the code even when
     * strings.xml is missing or empty; the map is then empty, so lookups fall back to resources.
     */
    public void switchLanguage(String language) {

        // Calling with the current code does nothing.
        if (TextUtils.equals(currentLanguage, language)) return;

        File langFileFolder = checkLanguageUpdate(language);
        if (langFileFolder == null) {
            return;
        }
        File langFile = new File(langFileFolder, "strings.xml");

        Map<String, String> map = parseStringsXml(langFile);

        languageMap.clear();
        languageMap.putAll(map);
        currentLanguage = language;
        KvDelegate.getInstance().saveValue(LanguageKeys.KEY_CURRENT_LOCAL, currentLanguage);
    }


    /**
     * Written into the language directory by installLanguagePackage, holding the JSON of the
     * package's LocalInfo.
     */
    public static final String CONFIG_FILE_NAME = "config.json";

    /**
     * The constructor and isSupported call this first, so both fail until setConfigProvider has
     * run.
     */
    public final void checkInitialized() {
        if (configProvider == null) {
            throw new NullPointerException("language no init");
        }
    }

    public final boolean initConfig(File rootFile) {
        File configFile = new File(rootFile, CONFIG_FILE_NAME);
        if (configFile.exists()) {
            configFile.isFile();
        }
        ResourceConfig2 config = new ResourceConfig2();
        config.configure(new Function1<ResourceConfig2, Unit>() {
            @Override
            public Unit invoke(ResourceConfig2 resourceConfig) {
                return null;
            }
        });
        return false;
    }


    /**
     * Switches language in a background job named checkLanguage. English or an unsupported code
     * clears the map, stores the code as given and calls onFinished. Any other code installs its
     * package and loads strings.xml. In onComplete the job reports whether the map is non-empty,
     * deletes the language folder when it is empty, and broadcasts EVENT_LANGUAGE_CHANGED.
     */
    public void saveLanguage(String language, final LanguageCallback languageCallback) {
        Logger.info(TAG, "checkLanguage save =" + language);
        ThreadPoolExecutor2.submit(new AbstractJob() {
            @Override
            public void onComplete() {
                // ret is also false after the English path, because that path empties the map.
                boolean ret = languageMap.size() > 0;
                if (!ret) {
                    //语言文件加载失败，把有问题的文件夹删掉
                    FileUtils2.safeDeleteRecursively(new File(getLanguageDirPath() + AppDirUtils.SYSTEM_SEPARATOR + language));
                }
                if (languageCallback != null) {
                    languageCallback.onResult(ret);
                }
                EventBus.notifyObservers(EVENT_LANGUAGE_CHANGED);
            }

            @Override

            public void execute() {
                // Unsupported codes are stored unchanged here, not replaced by English as the
                // constructor does.
                if (TextUtils.equals(language, DEFAULT_LANGUAGE) || !isLanguageSupported(LanguageController.this, language)) {
                    clearLanguageMap();
                    writeCurrentLanguage(LanguageController.this, language);
                    // readCurrentLanguage returns the code just written, so the saved value equals
                    // language.
                    KvDelegate.getInstance().saveValue(LanguageKeys.KEY_CURRENT_LOCAL, readCurrentLanguage(LanguageController.this));
                    if (languageCallback != null) {
                        languageCallback.onFinished();
                    }
                    return;
                }
                TimeLog trackTimeLog = new TimeLog("checkLanguage");
                trackTimeLog.split("checkLanguage");
                File languageFolder = readLanguageDirFile(LanguageController.this);
                if (languageFolder == null) {
                    return;
                }
                installLanguagePackage(getLanguageZipName(language));
                applyLanguageFile(LanguageController.this, languageFolder, language);
            }
        }, "checkLanguage");
    }

    public String getLanguageCode() {
        return currentLanguage;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    /**
     * Creates home/LANGUAGE_DIR if it is missing. If creation fails, it logs and returns the inner
     * user directory instead, so the result is never null.
     */
    public final File ensureLanguageDir() {
        File rootFile = new File(AppDirUtils.getThirdDirPath(AppDirUtils.getHomePath(), LANGUAGE_DIR));
        if ((!rootFile.exists() && !rootFile.mkdirs())) {
            Logger.info("内部空间不足");
            Logger.setExtra("getLangCatchFile", "rootfile null");
            rootFile = new File(AppDirUtils.getUserInnerDirPath());
            Logger.setExtra("getLangCatchFile", "rootFile null" + rootFile.getAbsolutePath());
            return rootFile;
        }
        return rootFile;
    }

    /**
     * Streams the file with XmlPullParser and collects name-to-text pairs with the text trimmed.
     * The key is the value of a start tag's first attribute, so a string element named "ok" with
     * text " OK " gives ok → OK. A missing file gives an empty map. Any parse error is logged and
     * an empty map is returned, dropping entries already read.
     */
    public final Map<String, String> parseStringsXml(File strFile) {
        FileInputStream inputStream = null;
        try {
            if (!strFile.exists()) {
                return new HashMap<>();
            }
            Map<String, String> map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            inputStream = new FileInputStream(strFile);
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();

            String key = null;
            String text = null;
            String tag = null;
            while (event != XmlPullParser.END_DOCUMENT) {
                // Xml start
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (parser.getAttributeCount() > 0) {
                        key = parser.getAttributeValue(0);
                    }
                } else if (event == XmlPullParser.TEXT) {
                    // Xml char
                    if (key != null) {
                        text = parser.getText();
                        if (text != null) {
                            text = text.trim();
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An end tag resets all three values, so text outside an element that carries
                    // an attribute is never stored.
                    tag = null;
                    key = null;
                    text = null;
                }
                // Only elements named string with a non-empty key and non-empty text are stored.
                // Clearing the values afterwards means further text in the same element is ignored
                // until a new start tag sets a key.
                if (tag != null && tag.equals("string") && (text != null) && (key != null) && text.length() != 0 && key.length() != 0) {
                    map.put(key, text);
                    tag = null;
                    key = null;
                    text = null;
                }
                event = parser.next();
            }
            return map;
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // Closes the stream on every path, including the early return for a missing file and
            // the error path.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        return new HashMap<>();
    }

    /**
     * Returns only the relative LANGUAGE_DIR, not the resolved directory that ensureLanguageDir
     * builds under the home path.
     */
    public static String getLanguageDirPath() {
        return LANGUAGE_DIR;
    }

    public String getCurrentLanguageName() {
        return currentLanguageName;
    }

    /**
     * Uses the resource's entry name as the key, so a string resource named ok looks up "ok" in
     * languageMap.
     */
    public String getStringById(@StringRes int resId) {
        String lanKey = AppContextHolder.getContext().getResources().getResourceEntryName(resId);
        return lookupString(lanKey, resId);
    }

    /**
     * getIdentifier returns 0 for an unknown name, and lookupString then returns the translation
     * or null. An exception from the lookup yields an empty string.
     */
    public String getStringByName(String name) {
        int id = AppContextHolder.getContext().getResources().getIdentifier(name, "string", AppContextHolder.getContext().getPackageName());
        String ri = "";
        try {
            ri = lookupString(name, id);
        } catch (Exception ignore) {
        }
        return ri;
    }

    /**
     * Prefers the translated value for lanKey. It falls back to the bundled string for lanValue
     * when the key is empty, or when the translation is missing or empty and lanValue is non-zero.
     * With lanValue 0, a missing translation returns null. The first check only logs.
     */
    public String lookupString(String lanKey, @StringRes int lanValue) {
        if (languageMap == null || languageMap.size() == 0) {
            Logger.info(TAG, "getString save =" + getCurrentLanguage());
        }

        if (TextUtils.isEmpty(lanKey) || null == languageMap) {
            return AppContextHolder.getContext().getString(lanValue);
        }
        String str = languageMap.get(lanKey);
        if (TextUtils.isEmpty(str) && (lanValue != 0)) {
            return AppContextHolder.getContext().getString(lanValue);
        }
        return str;
    }

    /**
     * Reads the JSON array from the configured raw resource and accepts the code when any object's
     * sortName equals it; for example an entry with sortName "fr" makes "fr" supported.
     * Unparseable JSON is logged and yields false.
     */
    public final boolean isSupported(String languageCode) {
        checkInitialized();
        String json = FileUtils2.readRawResource(AppContextHolder.getContext(), configProvider.getRawResId());

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && TextUtils.equals(item.optString("sortName"), languageCode)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    public boolean isLanguageMapEmpty() {
        return languageMap.size() == 0;
    }

    /**
     * Follows the same flow as saveLanguage with three differences: it calls onFinished after a
     * load as well, its onComplete broadcasts no event, and it calls isSupported directly.
     */
    public void applyLanguage(String language, final LanguageCallback languageCallback) {

        ThreadPoolExecutor2.submit(new AbstractJob() {
            @Override
            public void onComplete() {
                boolean ret = languageMap.size() > 0;
                if (!ret) {
                    //语言文件加载失败，把有问题的文件夹删掉
                    FileUtils2.safeDeleteRecursively(new File(getLanguageDirPath() + AppDirUtils.SYSTEM_SEPARATOR + language));
                }
                if (languageCallback != null) {
                    languageCallback.onResult(ret);
                }
            }

            @Override
            public void execute() {
                if (TextUtils.equals(language, DEFAULT_LANGUAGE) || !isSupported(language)) {
                    clearLanguageMap();
                    currentLanguage = language;
                    KvDelegate.getInstance().saveValue(LanguageKeys.KEY_CURRENT_LOCAL, currentLanguage);
                    if (languageCallback != null) {
                        languageCallback.onFinished();
                    }
                    return;
                }
                TimeLog trackTimeLog = new TimeLog("checkLanguage");
                trackTimeLog.split("checkLanguage");
                File languageFolder = readLanguageDirFile(LanguageController.this);
                if (languageFolder == null) {
                    return;
                }
                installLanguagePackage(getLanguageZipName(language));
                applyLanguageFile(LanguageController.this, languageFolder, language);
                trackTimeLog.end();
                if (languageCallback != null) {
                    languageCallback.onFinished();
                }
            }
        }, "checkLanguage");
    }

    /**
     * The static helpers below let the anonymous jobs reach instance members through an explicit
     * controller.
     */
    public static boolean isLanguageSupported(LanguageController languageController, String language) {
        return languageController.isSupported(language);
    }

    public static Map readLanguageMap(LanguageController languageController) {
        return languageController.languageMap;
    }

    public static String readCurrentLanguage(LanguageController languageController) {
        return languageController.currentLanguage;
    }

    /**
     * Sets the field only; the caller must persist it, as saveLanguage does right afterwards.
     */
    public static String writeCurrentLanguage(LanguageController languageController, String language) {
        languageController.currentLanguage = language;
        return language;
    }

    public static File readLanguageDirFile(LanguageController languageController) {
        return languageController.ensureLanguageDir();
    }

    public static String getLanguageZipName(String language) {
        return toZipName(language);
    }

    public static void applyLanguageFile(LanguageController languageController, File file, String language) {
        languageController.loadLanguageFromFile(file, language);
    }
}
