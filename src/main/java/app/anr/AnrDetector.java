/*
 * Turns a process-not-responding event into an AnrInfo. waitForAnrMessage keeps calling
 * pollProcessErrorState, which scans ActivityManager's processes in error for the first
 * NOT_RESPONDING entry; the long message is kept only when that entry belongs to this process.
 * buildAnrInfo then runs parseAnrMessage over the text to pull out the reason and two CPU
 * percentages. fillReport copies the result, plus page data from ServiceHub, into an AnrReport.
 * All methods are static and keep no state between calls.
 */
package app.anr;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.device2.LogUtils;
import app.lifecycle3.ServiceHub;
import apm.config.ApmGlobals;

/**
 * ANR检测器
 */
public class AnrDetector {

    /**
     * 获取ANR信息
     */
    @NonNull
    public static AnrInfo buildAnrInfo(String anrMessage, StackTraceProvider stackProvider) {
        // Created outside the try so the catch can still build an info from whatever fields were
        // set before a failure.
        AnrInfo.Builder anrBuilder = new AnrInfo.Builder();

        try {
            anrBuilder.setStackProvider(stackProvider);
            // 虽然获取不到anr消息,但是发生anr已经是不争的事实了,所以还是将available置为true.
            anrBuilder.setAnrMessage(anrMessage).setAvailable(true);

            // With a null message the info keeps zero CPU rates and a null reason, but available
            // is still true.
            if (anrMessage != null) {
                // 再次提取一次,anr具体信息
                Object[] anrInfos = parseAnrMessage(anrMessage);
                if (anrInfos != null) {
                    LogUtils.debug("cpu before: %f%%", anrInfos[0]);
                    LogUtils.debug("cpu after: %f%%", anrInfos[1]);
                    LogUtils.debug("anr reason: %s", anrInfos[2]);

                    if (anrInfos[0] != null) {
                        // The parsed value is a percentage, so dividing by 100 stores a fraction:
                        // a parsed 45.5 becomes 0.455.
                        anrBuilder.setCpuRateBefore(Double.parseDouble(anrInfos[0] + "") / 100);
                    }

                    if (anrInfos[1] != null) {
                        anrBuilder.setCpuRateAfter(Double.parseDouble(anrInfos[1] + "") / 100);
                    }

                    // Slot 2 holds the reason String or null, so when no reason was found the
                    // builder's reason stays null.
                    anrBuilder.setReason((String) anrInfos[2]);
                }
                LogUtils.debug("ANR Message: \n %s", anrMessage);
            }
            return anrBuilder.build();
        } catch (Throwable e) {
            LogUtils.debug("handle anr error  ");
            LogUtils.printThrowable(e);
            // available was set before any parsing, so an info returned from here is still marked
            // available.
            return anrBuilder.build();
        }
    }

    /**
     * 等待Anr发生,并且返回Anr消息
     */
    public static String waitForAnrMessage(Context context) {
        String anrMsg = null;
        long startTime = System.currentTimeMillis();
        ActivityManager.ProcessErrorStateInfo errorStateInfo;
        // pollProcessErrorState counts loop passes rather than milliseconds, so each call makes up
        // to 2001 queries; this outer loop uses the wall clock and stops once 10000 ms have passed
        // since startTime.
        while (true) {
            long maxWaitingTime = 2 * 1000;
            errorStateInfo = pollProcessErrorState(context, maxWaitingTime);
            if (errorStateInfo != null) {
                break;
            }
            if (System.currentTimeMillis() - startTime >= 10000) {
                break;
            }
        }

        if (errorStateInfo == null) {
            LogUtils.debug("do not find anr message!");
        } else if (errorStateInfo.pid == android.os.Process.myPid()) {
            anrMsg = errorStateInfo.longMsg;
        }

        return anrMsg;
    }

    /**
     * Page names and path are read from ServiceHub when this is called, so they reflect whatever
     * it holds at that moment.
     */
    public static void fillReport(AnrReport report, AnrInfo anrInfo) {
        report.setAnrInfo(anrInfo);
        report.setCompletePageName(ServiceHub.getInstance().getActivityFullName());
        report.setPageName(ServiceHub.getInstance().getActivitySimpleName());
        report.setPagePath(ServiceHub.getInstance().toJsonArray());
    }

    public static ActivityManager.ProcessErrorStateInfo pollProcessErrorState(Context context, long maxWaitingTime) {
        // A negative limit is clamped to zero, so the list is still queried once before null is
        // returned.
        if (maxWaitingTime < 0) {
            maxWaitingTime = 0;
        }
        int waitingTime = 0;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        while (true) {
            // waitingTime is a pass counter, so this logs on the first pass and on every 2000th
            // pass after it.
            if (waitingTime % 2000 == 0) {
                LogUtils.debug("main thread block, waiting anr info!");
            }
            List<ActivityManager.ProcessErrorStateInfo> errorStateInfos = activityManager.getProcessesInErrorState();
            // getProcessesInErrorState returns null when no process is in an error state.
            if (errorStateInfos != null) {
                for (ActivityManager.ProcessErrorStateInfo errorStateInfo : errorStateInfos) {
                    // 返回第一个处于无响应状态的进程信息
                    if (errorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return errorStateInfo;
                    }
                }
            }

            // With limit n the list is queried n+1 times with no pause between passes; for 2000
            // that is passes 0 through 2000.
            if (waitingTime >= maxWaitingTime) {
                LogUtils.debug("waiting finished!");
                return null;
            }

            waitingTime++;
        }
    }

    /**
     * 从anrMessage里面获取cpu使用率，anr原因 <br>
     *
     * @param anrMessage anrMessage
     * @return Object[0] -> cpu Rate before generating anr <br>
     * Object[1] -> cpu Rate in anr <br>
     * Object[2] -> anr reason
     */

    @Nullable
    public static Object[] parseAnrMessage(String anrMessage) {

        Object[] returnMsg = null;
        long startTime = System.currentTimeMillis();

        // If anything below throws, for example a matching line without '%', returnMsg stays null
        // and the caller must handle it.
        try {
            // 获得pid，用于匹配进程行
            String pid = "" + android.os.Process.myPid();

            String[] lines = anrMessage.split("\\n");
            boolean findMainProcessState = false;
            boolean findPid = false;

            String cpuRateBefore = null;
            String cpuRateAfter = null;
            String anrReason = null;
            // Process lines are recognised by the text "pid/package", where pid is this process's
            // id and package is this app's package name.
            String pidMatch = pid + "/" + ApmGlobals.Companion.getInstance().context.getPackageName();
            for (String line : lines) {
                // Only the first "Reason:" line counts, and CPU lines are looked at only after it.
                // The first line with a matching pid gives the before-rate, and each later match
                // overwrites the after-rate, so the last match wins. For example, the trimmed line
                // "12.5% 1234/pkg: ..." yields "12.5".
                if (!findMainProcessState && line.startsWith("Reason:")) {
                    anrReason = line.substring(line.indexOf(":") + 1).trim();
                    findMainProcessState = true;
                } else if (findMainProcessState && line.contains(pidMatch)) {
                    if (!findPid) {
                        line = line.trim();
                        cpuRateBefore = line.substring(0, line.indexOf("%"));
                        findPid = true;
                    } else {
                        line = line.trim();
                        cpuRateAfter = line.substring(0, line.indexOf("%"));
                    }
                }
            }

            returnMsg = new Object[3];
            if (cpuRateBefore != null) {
                // Math.max turns negative readings into 0, and the boxed Double goes into its
                // slot; a rate that was never matched leaves its slot null.
                returnMsg[0] = Math.max(0, Double.parseDouble(cpuRateBefore));
            }
            if (cpuRateAfter != null) {
                returnMsg[1] = Math.max(0, Double.parseDouble(cpuRateAfter));
            }
            if (anrReason != null) {
                returnMsg[2] = anrReason;
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        LogUtils.debug("matchInformation time: " + (System.currentTimeMillis() - startTime));
        return returnMsg;
    }
}
