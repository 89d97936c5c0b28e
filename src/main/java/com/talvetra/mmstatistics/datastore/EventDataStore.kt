/*
 * Buffers statistics events into a local SQLite store and uploads them in gzip-compressed protobuf
 * batches. Submitted events pass through a rendezvous channel to one buffer coroutine, which
 * debounces them and hands each batch to processAsync on a single database thread. processAsync
 * inserts the rows and may start uploadAsync, which streams rows newer than the last uploaded ids
 * into temporary files through writeChunk. After a successful upload, writeChunk saves the highest
 * ids sent, and uploadAsync deletes the rows up to them. attach must run before anything reaches
 * the DAOs, because the lazy database throws otherwise.
 */
package com.talvetra.mmstatistics.datastore

import android.content.Context
import android.util.LruCache
import com.talvetra.mmstatistics.datastore.bean.LongTermRecord
import com.talvetra.mmstatistics.datastore.bean.LongTermRecordDao
import com.talvetra.mmstatistics.datastore.bean.Record
import com.talvetra.mmstatistics.datastore.bean.RecordDao
import com.talvetra.mmstatistics.datastore.bean.RecordInfoDao
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.helper.CompressMode
import com.talvetra.mmstatistics.helper.UseMode
import com.talvetra.mts.datatransfer.protobuf.ClientEventsPack
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import sp.StatsEnvironment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import kotlin.math.max

internal object EventDataStore {
    private const val SECOND_MILLIS = 1000L
    /**
     * Info keys under which recordInfoDao stores the highest record id and long-term record id
     * already uploaded; uploadAsync and cleanAsync read them back as starting points.
     */
    private const val LAST_UPLOAD_ID_KEY = "KEY_LAST_UPLOAD_ID"
    private const val LAST_UPLOAD_LONG_TERM_ID_KEY = "KEY_LAST_UPLOAD_LONG_TERM_ID"

    private lateinit var cacheDir: File
    private var dbHelper: EventDbHelper? = null
    private var autoUploadJob: Job? = null
    /**
     * Resolved on first DAO use and then cached, so calling attach after that point does not
     * replace the database already in use.
     */
    private val database by lazy {
        dbHelper?.writableDatabase ?: error("must call attach(context) before any action")
    }
    /**
     * Only touched on bufferDispatcher's single thread, from the channel loop and its debounce
     * job, so it needs no locking.
     */
    private val pendingRecords = ArrayList<StoreAction>()
    val bufferDispatcher =
        Executors.newSingleThreadExecutor {
            Thread(it, "Statistics-Store-Buffer")
        }.asCoroutineDispatcher()
    /**
     * Unbuffered, so send in submitAsync suspends until the buffer loop receives the action.
     */
    private val submitChannel = Channel<StoreAction>()
    /**
     * Keys of events queued or stored but not yet read for upload; a repeated key is dropped in
     * submitAsync. At most 10000 keys are kept, and the least recently used ones are evicted.
     */
    private val pendingKeys = LruCache<String, Boolean>(10000)
    private val dbDispatcher =
        Executors.newSingleThreadExecutor {
            Thread(it, "Statistics-Store-DB")
        }.asCoroutineDispatcher()
    private val recordInfoDao by lazy { RecordInfoDao(database) }
    private val recordDao by lazy { RecordDao(database) }
    private val longTermRecordDao by lazy { LongTermRecordDao(database) }

    /**
     * Debounce loop: each received action cancels the pending flush and schedules a new one 300 ms
     * later. For example, three events 100 ms apart are stored together 300 ms after the third
     * arrives.
     */
    init {
        GlobalScope.async(bufferDispatcher) {
            var job: Job? = null
            for (element in submitChannel) {
                pendingRecords.add(element)
                // restart the 300 ms window so that bursts are stored in one batch
                job?.cancel()
                job = async(coroutineContext) {
                    delay(300)
                    // A copy is passed because the buffer list is cleared right after;
                    // processAsync runs on dbDispatcher and is not awaited here.
                    processAsync(ArrayList(pendingRecords))
                    pendingRecords.clear()
                }
            }
        }
    }

    @Synchronized
    fun attach(context: Context) {
        dbHelper = EventDbHelper(context, "mm_statistics", null)
        cacheDir = context.cacheDir
    }

    /**
     * Passes the stored last-uploaded ids, or -1 when none is saved, to the same delete calls
     * uploadAsync makes after a successful upload.
     */
    fun cleanAsync(): Deferred<Unit> = GlobalScope.async(dbDispatcher) {
        recordDao.delete(-1, recordInfoDao.getLongInfo(LAST_UPLOAD_ID_KEY) ?: -1)
        longTermRecordDao.delete(recordInfoDao.getLongInfo(LAST_UPLOAD_LONG_TERM_ID_KEY) ?: -1)
    }

    /**
     * Stops the periodic upload, cancels both dispatchers, closes the helper while swallowing
     * close errors, and forgets every pending key.
     */
    @Synchronized
    fun close() {
        autoUploadJob?.cancel()
        bufferDispatcher.cancel()
        dbDispatcher.cancel()
        try {
            dbHelper?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pendingKeys.evictAll()
    }

    @Synchronized
    fun enableAutomaticUpload(periodInSeconds: Long = 600) {
        autoUploadJob?.cancel()
        autoUploadJob = GlobalScope.async {
            while (StatsEnvironment.autoUploadEnabled) {
                delay(periodInSeconds * SECOND_MILLIS)
                submitUploadAsync()
                if (StatsEnvironment.uploadOnce) {
                    cancel()
                }
            }
        }
    }

    /**
     * Splits one debounced batch by action type, inserts each kind in one call, and decides
     * whether to upload.
     */
    private fun processAsync(records: ArrayList<StoreAction>): Deferred<Unit> = GlobalScope.async(dbDispatcher) {
        val normalRecords = ArrayList<Record>()
        val longTermRecords = ArrayList<LongTermRecord>()
        var shouldUpload = false
        records.forEach {
            when (it) {
                is StoreAction.Insert -> normalRecords.add(it.record)
                is StoreAction.InsertLongTerm -> longTermRecords.add(it.record)
                is StoreAction.Upload -> shouldUpload = true
            }
        }
        var insertedCount = 0
        if (normalRecords.isNotEmpty()) {
            recordDao.insertOrIgnore(normalRecords)
            // Counts only records whose id is neither null nor -1 after insertOrIgnore.
            insertedCount += normalRecords.mapNotNull { it.id?.let { id -> if (id == -1L) null else id } }.size
        }
        if (longTermRecords.isNotEmpty()) {
            longTermRecordDao.insertOrIgnore(longTermRecords)
            insertedCount += longTermRecords.mapNotNull { it.id?.let { id -> if (id == -1L) null else id } }.size
        }
        if (shouldUpload || insertedCount > 0) {
            uploadAsync(
                if (shouldUpload.not() && insertedCount > 0) StatsEnvironment.uploadThreshold else 1
            )
        }
    }

    fun submitAsync(event: Event<*>): Deferred<Unit> = GlobalScope.async(bufferDispatcher) {
        val record = event.toRecord()
        // Drops the event when its key is still pending, so each key is enqueued at most once
        // until writeChunk reads it.
        if (pendingKeys[record.first] == null) {
            pendingKeys.put(record.first, true)
            if (event is ExposureEvent) { // Long term process
                submitChannel.send(
                    StoreAction.InsertLongTerm(
                        LongTermRecord(
                            key = record.first,
                            value = record.second,
                            lastUpdateTime = System.currentTimeMillis()
                        )
                    )
                )
            } else { // normal process
                submitChannel.send(StoreAction.Insert(Record(key = record.first, value = record.second)))
            }
        }
    }

    fun submitUploadAsync(): Deferred<Unit> = GlobalScope.async(bufferDispatcher) {
        submitChannel.send(StoreAction.Upload)
    }

    /**
     * Because this function is inline, the plain returns below leave writeChunk itself. If the
     * file cannot be created, result is never called.
     */
    private inline fun writeChunk(chunk: Sequence<Any>, result: (Boolean) -> Unit) {
        val cacheDirectory = File(cacheDir, "mm_statistics")
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs()
        }
        val cacheFile = File(cacheDirectory, "_${UUID.randomUUID()}")
        when (UseMode.CreateThenDelete) {
            UseMode.CreateThenDelete -> {
                try {
                    if (cacheFile.exists()) {
                        cacheFile.delete()
                    }
                    cacheFile.createNewFile()
                    if (cacheFile.exists().not()) {
                        return
                    }
                    var lastRecordId = -1L
                    var lastLongTermRecordId = -1L
                    // The when subject is fixed, so output is always wrapped in GZIPOutputStream.
                    val os: OutputStream = when (CompressMode.GZIP) {
                        CompressMode.None -> FileOutputStream(cacheFile)
                        CompressMode.GZIP -> GZIPOutputStream(FileOutputStream(cacheFile))
                    }
                    (os).use {
                        val builder = ClientEventsPack.newBuilder()
                        builder.setCommonHeader(StatsEnvironment.commonHeader.toProto())
                        // The sequence is lazy, so cursor rows are read only as forEach pulls
                        // them. Each row raises the matching highest id, with a null id counted as
                        // 0, and releases its key from pendingKeys before the upload outcome is
                        // known.
                        chunk.map {
                            when (it) {
                                is Record -> {
                                    lastRecordId = max(lastRecordId, (it.id ?: 0L))
                                    pendingKeys.remove(it.key)
                                    it.value
                                }
                                is LongTermRecord -> {
                                    lastLongTermRecordId = max(
                                        lastLongTermRecordId,
                                        (it.id ?: 0L)
                                    )
                                    pendingKeys.remove(it.key)
                                    it.value
                                }
                                else -> null
                            }
                        }.map { s -> parseEvent(s) }.filterNotNull().forEach { event ->
                            builder.addEvents(event)
                        }
                        builder.build().writeTo(it)
                    }
                    // Reports failure when no row was read or when the uploader returns false; in
                    // both cases no id is saved.
                    if (lastRecordId < 0 && lastLongTermRecordId < 0 || StatsEnvironment.uploader(
                            cacheFile
                        ).not()
                    ) {
                        result(false)
                        return
                    }
                    if (lastRecordId >= 0) {
                        recordInfoDao.saveInfo(LAST_UPLOAD_ID_KEY, lastRecordId)
                    }
                    if (lastLongTermRecordId >= 0) {
                        recordInfoDao.saveInfo(LAST_UPLOAD_LONG_TERM_ID_KEY, lastLongTermRecordId)
                    }
                    result(true)
                } finally {
                    // The temporary file is deleted on every path, including early returns and
                    // exceptions.
                    cacheFile.delete()
                }
            }
            else -> {}
        }
    }

    /**
     * Does nothing unless uploadCondition allows it, some table has rows, and the pending count
     * reaches periodMin.
     */
    fun uploadAsync(periodMin: Int): Deferred<Unit> = GlobalScope.async(dbDispatcher) innerLaunch@{
        if (StatsEnvironment.uploadCondition().not()) {
            return@innerLaunch
        }
        val maxRecordId = recordDao.maxId()
        val maxLongTermRecordId = longTermRecordDao.maxId()
        if (maxRecordId == -1L && maxLongTermRecordId == -1L) {
            // No data need to upload
            return@innerLaunch
        }
        var startRecordId = recordInfoDao.getLongInfo(LAST_UPLOAD_ID_KEY)
            ?: -1L
        var startLongTermRecordId = recordInfoDao.getLongInfo(LAST_UPLOAD_LONG_TERM_ID_KEY)
            ?: -1L
        // Pending rows are estimated from id gaps. For example, a max of 1200 with 200 uploaded
        // gives 1000, and a long-term max of 50 with nothing uploaded (-1) gives 51, for 1051 in
        // total.
        val records = max(maxRecordId - startRecordId, 0L) +
                max(maxLongTermRecordId - startLongTermRecordId, 0L)
        if (records == 0L || records < periodMin) {
            return@innerLaunch
        }
        // One pass per started thousand, so 1051 rows give 2 passes. Each pass requests up to 1000
        // rows from each table, starting after the current start ids.
        val times = ((records / 1000) + 1).toInt()
        repeat(times) {
            val cursor =
                recordDao.buildRangeCursor(startRecordId, maxRecordId, 1000)
            val longTermCursor =
                longTermRecordDao.buildRangeCursor(startLongTermRecordId, maxLongTermRecordId, 1000)
            try {
                val queryChunk = recordDao.loadAsSequence(cursor) + (longTermRecordDao.loadAsSequence(longTermCursor))
                // On success the start ids are reloaded from the saved info, so the next pass
                // begins after the rows just sent, and uploaded rows are deleted. On failure the
                // ids stay unchanged, and the next pass re-reads the same range.
                writeChunk(queryChunk) { success ->
                    if (success) {
                        startRecordId = recordInfoDao.getLongInfo(LAST_UPLOAD_ID_KEY)
                            ?: -1L
                        startLongTermRecordId = recordInfoDao.getLongInfo(LAST_UPLOAD_LONG_TERM_ID_KEY)
                            ?: -1L
                        recordDao.delete(-1, startRecordId)
                        longTermRecordDao.delete(startLongTermRecordId)
                    }
                }
            } finally {
                // Each cursor is closed in its own guarded block, so a failure closing the first
                // does not skip the second.
                try {
                    cursor.close()
                } catch (e: Exception) {
                }
                try {
                    longTermCursor.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Returns null for unparsable bytes, so a bad row does not end the chunk.
     */
    private fun parseEvent(it: ByteArray?) = try {
        GenericEvent.parseFrom(it)
    } catch (e: Exception) {
        null
    }

}
