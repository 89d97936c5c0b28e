/*
 * Finds the channel JSON stored in the installed APK's signing block and turns it into a string
 * map. readChannelBlock walks the file from its end: first the end-of-central-directory record,
 * then the signing-block footer just before the central directory, then the block's id-value
 * pairs. read fetches each span as a little-endian buffer. Any IO or parse failure gives null, the
 * same as a missing block.
 */
package com.mm.rifle.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel info (a JSON object of strings) that the packaging step writes into the
 * installed APK's signing block under id 0x71777777. Null when the APK has none.
 */
public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    public static Map<String, String> getChannelInfoMap(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readChannelBlock(apk);
            if (json == null) return null;
            JSONObject obj = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                // optString turns non-string JSON values into their text form, so every value in
                // the map is a String.
                map.put(key, obj.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile apk) throws Exception {
        // End of central directory: the last record starting 0x06054b50, at most 64 KiB of comment after it.
        long length = apk.length();
        // The record is 22 bytes plus at most 0xffff bytes of comment, so at most the last 65557
        // bytes are searched, or the whole file if it is shorter.
        int tail = (int) Math.min(length, 0xffff + 22);
        ByteBuffer buf = read(apk, length - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (buf.getInt(i) == 0x06054b50) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) return null;
        // Offset 16 of the record holds the start of the central directory, read as an unsigned
        // 32-bit value.
        long cdOffset = buf.getInt(eocd + 16) & 0xffffffffL;
        if (cdOffset < 24) return null;
        // The 24 bytes before the central directory are the block's 8-byte size followed by the
        // 16-byte magic.
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, "US-ASCII"))) return null;
        long blockSize = footer.getLong(0);
        // blockSize counts the pairs plus 24 bytes, so the block starts blockSize + 8 before the
        // central directory; for blockSize 124 this reads 108 bytes, 8 of leading size and 100 of
        // pairs, and position 8 skips that size.
        ByteBuffer block = read(apk, cdOffset - blockSize - 8, (int) blockSize - 16);
        block.position(8);
        while (block.remaining() >= 12) {
            long pairLength = block.getLong();
            int id = block.getInt();
            // A pair's 8-byte length covers the 4-byte id and the value, so a length of 20 means a
            // 16-byte value.
            int valueLength = (int) pairLength - 4;
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                block.get(value);
                return new String(value, "UTF-8");
            }
            block.position(block.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
