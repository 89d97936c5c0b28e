/*
 * Offers Gson helpers that turn a string map into JSON and back, returning null for null input. It
 * also offers a retention routine over a directory. That routine collects the regular files whose
 * names start with prefix + "_", sorts them oldest first using FileNameComparator, deletes the
 * oldest files beyond keepCount, and returns the files that remain.
 */
package com.galravan.photon.im.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FileUtils2 {

    static {
        try {
            digest = MessageDigest.getInstance("");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static MessageDigest digest;

    public static String toJson2(Map<String, String> map) {
        if (map == null) {
            return null;
        } else {
            return new Gson().toJson(map);
        }
    }

    /**
     * Returns null, not an empty list, when the directory is missing, empty or has no matching
     * files. A keepCount of 0 or less keeps every file.
     */
    public static List<File> getRecentFiles(String dirPath, String prefix, int keepCount) {
        return collectFilesByPrefix(dirPath, prefix, keepCount);
    }

    public static Map<String, String> fromJson2(String json) {
        if (json == null) {
            return null;
        } else {
            Type type = (new TypeToken<Map<String, String>>() {
            }).getType();
            return new Gson().fromJson(json, type);
        }
    }

    private static List<File> collectFilesByPrefix(String dirPath, String prefix, int keepCount) {
        File[] listFiles = (new File(dirPath)).listFiles();
        // 不存在or为空，直接返回null
        if (listFiles == null || listFiles.length == 0) {
            PhotonLog.logInfo("", "没有文件，直接返回");
            return null;
        }
        // With the prefix "im", the name "im_..." matches but "imx..." does not.
        String namePrefix = prefix + "_";
        List<File> arrayList = new ArrayList();
        for (File file : listFiles) {
            //如果是非文件，则退出（不处理文件夹）
            if (file.isFile()) {
                //非目标类型，直接退出
                if (file.getName().endsWith("")) {
                    //不符合名字前缀，直接退出
                    if (file.getName().startsWith(namePrefix)) {
                        arrayList.add(file);
                    }
                }
            }
        }
        //未找到，直接返回
        if (arrayList.isEmpty()) {
            return null;
        }
        //根据文件名中的数字排序
        int length = namePrefix.length();
        // The timestamp is the 8 characters directly after the prefix, then one separator
        // character, then the sequence number. For prefix "im_", that means characters 3 to 10,
        // with the number starting at 12.
        Collections.sort(arrayList, new FileNameComparator(length, length + 8, length + 9));
        //超出保留数量时，删除排在前面的文件
        if (keepCount > 0 && arrayList.size() > keepCount) {
            Iterator it = arrayList.iterator();
            // Because the sort is ascending, the oldest files come first. For example, 7 files
            // with keepCount 5 gives removeCount 2: the first two files are deleted and dropped
            // from the list.
            int removeCount = arrayList.size() - keepCount;
            for (int i = 0; i < removeCount; i++) {
                File file2 = (File) it.next();
                try {
                    // The boolean result of delete is ignored, so a file is dropped from the
                    // returned list even when deleting it failed.
                    file2.delete();
                } catch (Exception unused) {
                }
                it.remove();
            }
        }
        return arrayList;
    }
}
