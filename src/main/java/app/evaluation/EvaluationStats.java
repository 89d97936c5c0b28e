/*
 * Keeps the latest evaluation counts and task flags in static fields shared by every caller.
 * recordStatistics stores a new result and shows a single toast when all three counts reach 100.
 * describe and getTotalCount read the stored result and treat a missing one as all zeros, and
 * reset clears the running flag and the result together.
 */
package app.evaluation;

import com.talvetra.miraimind.message.bean.EvaluationResultBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import toast.BaseToast;

public final class EvaluationStats {
   @Nullable
   public static EvaluationResultBean result;
   public static boolean taskRunning;
   /**
    * Keeps the completion toast from repeating until some count drops below 100 again.
    */
   public static boolean completedNotified;
   @NotNull
   public static final EvaluationStats INSTANCE = new EvaluationStats();

   @NotNull
   public final String describe() {
      // Example: counts 5, 3 and 0 give "ipCnt:5\nnoIpCnt:3\ncustomizeCnt:0\n"; with no result
      // every count prints as 0.
      StringBuilder sb = (new StringBuilder()).append("ipCnt:");
      EvaluationResultBean current = result;
      int customizeCnt = 0;
      int count = current != null ? current.getIpCnt() : 0;
      sb = sb.append(count).append("\nnoIpCnt:");
      current = result;
      count = current != null ? current.getNoIpCnt() : 0;
      sb = sb.append(count).append("\ncustomizeCnt:");
      current = result;
      if (current != null) {
         customizeCnt = current.getCustomizeCnt();
      }

      sb = sb.append(customizeCnt).append('\n');
      return sb.toString();
   }

   public final int getTotalCount() {
      EvaluationResultBean current = result;
      // Sum of the three counts, or 0 when no result is stored.
      return current != null ? current.getCustomizeCnt() + current.getIpCnt() + current.getNoIpCnt() : 0;
   }

   public final boolean isTaskRunning() {
      return taskRunning;
   }

   public final void setTaskRunning(boolean value) {
      taskRunning = value;
   }

   public final void reset() {
      taskRunning = false;
      // Passing null zeroes the counts, which also clears completedNotified, so the toast can show
      // again.
      this.recordStatistics(null);
   }

   // Shows a one-time notice once every count has reached 100.
   public final void recordStatistics(@Nullable EvaluationResultBean newResult) {
      result = newResult;
      int cs = newResult != null ? newResult.getCustomizeCnt() : 0;
      int ipCnt = newResult != null ? newResult.getIpCnt() : 0;
      int noIpCnt = newResult != null ? newResult.getNoIpCnt() : 0;
      // Example: counts 100, 100 and 99 clear the flag; a later 100, 100 and 100 shows the toast
      // once, and repeating those counts shows nothing more.
      boolean condition = cs >= 100 && ipCnt >= 100 && noIpCnt >= 100;
      if (condition) {
         if (!completedNotified) {
            completedNotified = true;
            BaseToast.show("Test task completed");
         }
      } else {
         completedNotified = false;
      }

   }
}
