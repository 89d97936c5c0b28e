/*
 * Debug helpers that stress KvHelper string storage with 50,000 operations per method, each run as
 * one task submitted to TaskExecutor. Each method logs its count and elapsed milliseconds, and the
 * read checks also log how many values failed to round-trip. debugWriteKeys and debugReadCheck
 * share a fixed key set, so the read check only reports zero failures once that write has
 * finished. The other two methods use keys of their own.
 */
package app.kv;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.List;

import app.thread.TaskExecutor;

public class KvDebugBenchmark {

    /**
     * Number of keys written or read by every method here.
     */
    public static final int DEBUG_COUNT = 50000;

    public static void debugWriteReadCheck() {

        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                List<String> list = new ArrayList<>();
                // The timestamp prefix gives each run fresh keys, e.g. debug_success_<ms>_0
                // through _49999, and every value equals its key.
                String key = "debug_success_" + System.currentTimeMillis() + "_";
                for (int i = 0; i < DEBUG_COUNT; i++) {
                    String vv = key + i;
                    KvHelper.putString(vv, vv);
                    list.add(vv);
                }

                MDLog.e("KV", "总共写入 %d 次，耗时 %d", DEBUG_COUNT, System.currentTimeMillis() - startTime);

                int count = 0;
                for (String expected : list) {
                    String value = KvHelper.getString(expected, null);
                    if (!TextUtils.equals(expected, value)) {
                        count++;
                    }
                }

                // startTime is not reset after writing, so the logged time spans both the write
                // loop and the read loop.
                MDLog.e("KV", "debugSuccess 总共读取 %d 次，耗时 %d，失败次数 %d", list.size(), System.currentTimeMillis() - startTime, count);
            }
        });
    }

    /**
     * Reads the keys debugWriteKeys stores; if they were never written, the null default makes all
     * 50,000 reads miss and the failure count equals DEBUG_COUNT.
     */
    public static void debugReadCheck() {


        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                int count = 0;
                for (int i = 0; i < DEBUG_COUNT; i++) {
                    String expected = "debug_success2_" + i;
                    String value = KvHelper.getString(expected, null);
                    if (!TextUtils.equals(expected, value)) {
                        count++;
                    }
                }

                MDLog.e("KV", "总共读取 %d 次，耗时 %d，失败次数 %d", DEBUG_COUNT, System.currentTimeMillis() - startTime, count);


            }
        });
    }


    public static void debugWriteKeys() {
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                for (int i = 0; i < DEBUG_COUNT; i++) {
                    String vv = "debug_success2_" + i;
                    KvHelper.putString(vv, vv);
                }

                MDLog.e("KV", "debugSuccess_Write 总共写入 %d 次，耗时 %d", DEBUG_COUNT, System.currentTimeMillis() - startTime);

            }
        });
    }

    public static void debugWriteTimestamps() {
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                for (int i = 0; i < DEBUG_COUNT; i++) {
                    // Keys are the current millisecond, so writes within the same millisecond
                    // overwrite one key and far fewer than 50,000 distinct keys remain.
                    String vv = "" + System.currentTimeMillis();
                    KvHelper.putString(vv, vv);
                }

                MDLog.e("KV", "debugWrite 总共写入 %d 次，耗时 %d", DEBUG_COUNT, System.currentTimeMillis() - startTime);

            }
        });
    }

}
