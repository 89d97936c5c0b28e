/*
 * Builds an ANR report, saves it as JSON in its own folder under the ANR cache directory and moves
 * a given file into that folder. An instance reads such a JSON file back into its inherited
 * fields.
 */
package app.anr;

import java.io.File;

import org.json.JSONObject;

import app.device2.CacheDirs;
import app.device2.FileUtils2;
import app.device2.LogUtils;
import beltelix.LogEnricher;

public class ReportArchive extends AnrReport {
    public final File reportFile;
    public ReportArchive(File reportFile) {
        this.reportFile = reportFile;
    }

    public static final String REPORT_FILE_NAME = "basic.json";

    /**
     * Returns the moved file's absolute path. If the report folder can't be created, it deletes
     * the file at path and returns null. basic.json and the moved file share one folder, named by
     * the report's directory name.
     */
    public static String packReport(String path) {
        AnrReport report = new AnrReport();
        AnrDetector.fillReport(report, null);
        // 补齐上下文信息
        new LogEnricher().process(report);
        JSONObject jsonObject = report.toJson();
        File cacheDir = CacheDirs.getAnrCacheDir();
        File productDir = new File(cacheDir, report.getReportDirName());
        if (!productDir.exists()) {
            if (!productDir.mkdirs()) {
                new File(path).delete();
                return null;
            }
        }
        File reportFile = new File(productDir, REPORT_FILE_NAME);
        FileUtils2.writeStringToFile(reportFile, jsonObject.toString(), false);
        File dropboxFile = new File(path);
        reportFile = new File(productDir, dropboxFile.getName());
        dropboxFile.renameTo(reportFile);
        return reportFile.getAbsolutePath();
    }

    /**
     * Any read or parse error is logged and swallowed, so the fields may stay unfilled.
     */
    public void loadReport(){
        try {
            String reportJson = FileUtils2.readFileToString(reportFile);
            fromJson(new JSONObject(reportJson));
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }
}
