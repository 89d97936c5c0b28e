package app.analytics

import com.galravan.mdlog.MDLog
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ResponseFileWriter {

    @JvmStatic
    fun writeToFile(file: File?, responseBody: ResponseBody?) {
        // Null file or body returns without writing anything.
        if (file == null) {
            return
        }
        if (responseBody == null) {
            return
        }
        val parentFile = file.parentFile
        if (parentFile != null) {
            if (!parentFile.exists()) parentFile.mkdirs()
        }
        // An existing file is removed first, so a failed download leaves no old content behind,
        // and no partial file either.
        if (file.exists()) {
            file.delete()
        }
        var inputStream: InputStream? = null
        var fileWriter: FileOutputStream? = null
        try {
            val buffer = ByteArray(2048)
            var read: Int
            inputStream = responseBody.byteStream()
            fileWriter = FileOutputStream(file)
            while (true) {
                read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                fileWriter.write(buffer, 0, read)
            }
            fileWriter.flush()
        } catch (e: Throwable) {
            // Errors are logged and rethrown, so the caller can retry or fail; the partial file
            // is removed first.
            MDLog.printErrStackTrace("MKResponseHelper", e)
            try {
                fileWriter?.close()
            } catch (ce: IOException) {
            }
            file.delete()
            throw e
        } finally {
            // Each stream is closed in its own try so a failing close does not skip the other.
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                fileWriter?.close()
            } catch (e: IOException) {
            }
        }
    }
}
