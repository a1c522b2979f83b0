/*
 * Caches downloaded media in a "protected_media" folder under the app cache directory, pairing
 * each data file with a meta file that holds an expiry time in epoch milliseconds. Each
 * getOrDownload function builds a Key and takes that key's Mutex, so concurrent callers for one
 * key wait rather than download twice. Under the lock it returns the cached file if the file
 * exists and its meta has not expired. Otherwise it streams the response into a temp file, renames
 * that into place, then writes a fresh expiry. revoke deletes both files without taking the lock.
 */
package com.meta.space.utils

import android.content.Context
import com.meta.space.retrofit.apiService
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Cache pentru fişierele media ale conţinutului protejat.
 *
 * - Descărcăm conţinutul doar o singură dată (dacă nu expiră)
 * - TTL: 10 minute (DEFAULT_TTL_MS) -> după expirare se descarcă din nou la prima utilizare
 */
object ProtectedMediaCache {

    /**
     * 10 × 60 × 1000 = 600000 ms.
     */
    private const val DEFAULT_TTL_MS = 10 * 60 * 1000L // 10 minute

    data class Key(
        val userId: String,
        val contentId: Int,
        val kind: String = "file" // poate fi "file", "light", "public"
    ) {
        /**
         * For example, Key("u1", 7, "light") gives "u1_7_light". That string is the lock key and
         * also builds the names "media_u1_7_light.dat" and "media_u1_7_light.meta".
         */
        fun asString(): String = "${userId}_${contentId}_$kind"
    }

    // Map thread-safe: cheie -> Mutex pentru a preveni dublarea download-ului
    private val keyLocks = ConcurrentHashMap<String, Mutex>()

    /**
     * Punctul principal pentru videoclipuri
     */
    suspend fun getOrDownloadVideo(
        context: Context,
        userId: String,
        contentId: Int,
        ttlMs: Long = DEFAULT_TTL_MS
    ): File = withContext(Dispatchers.IO) {
        val key = Key(userId, contentId, "file")
        // Entries are never removed, so the map keeps one Mutex for every key requested in this
        // process.
        val lock = keyLocks.getOrPut(key.asString()) { Mutex() }
        lock.withLock {
            val dir = ensureCacheDir(context)
            val file = File(dir, fileNameFor(key))
            val meta = File(dir, metaNameFor(key))

            // Dacă avem fişier valid, îl returnăm
            if (file.exists() && !isExpired(meta)) {
                // Returning from inside withLock still releases the mutex, because withLock
                // unlocks in a finally block.
                return@withContext file
            }

            // Altfel – descărcăm streamul
            val body = apiService.downloadFileStream(mapOf("user_id" to userId, "id" to contentId))
            writeBodyToFile(body, file)
            // Meta is written only after the body is saved, so a download that throws leaves the
            // old expiry in place and the next call tries again.
            writeMeta(meta, expireAt = System.currentTimeMillis() + ttlMs)
            file
        }
    }

    /**
     * Metodă specifică pentru imaginea light
     */
    suspend fun getOrDownloadLightImage(
        context: Context,
        userId: String,
        contentId: Int,
        ttlMs: Long = DEFAULT_TTL_MS
    ): File = withContext(Dispatchers.IO) {
        val key = Key(userId, contentId, "light")
        val lock = keyLocks.getOrPut(key.asString()) { Mutex() }
        lock.withLock {
            val dir = ensureCacheDir(context)
            val file = File(dir, fileNameFor(key))
            val meta = File(dir, metaNameFor(key))

            if (file.exists() && !isExpired(meta)) {
                return@withContext file
            }

            val body = apiService.downloadLightImage(contentId)
            writeBodyToFile(body, file)
            writeMeta(meta, expireAt = System.currentTimeMillis() + ttlMs)
            file
        }
    }

    /**
     * Metodă pentru conţinut public
     */
    suspend fun getOrDownloadPublicMedia(
        context: Context,
        taskId: Int,
        contentId: Int,
        ttlMs: Long = DEFAULT_TTL_MS
    ): File = withContext(Dispatchers.IO) {
        // Public entries use the synthetic user id "public_task_<taskId>" and kind "public", so
        // they get names of their own in the shared folder.
        val key = Key("public_task_$taskId", contentId, "public")
        val lock = keyLocks.getOrPut(key.asString()) { Mutex() }
        lock.withLock {
            val dir = ensureCacheDir(context)
            val file = File(dir, fileNameFor(key))
            val meta = File(dir, metaNameFor(key))

            if (file.exists() && !isExpired(meta)) {
                return@withContext file
            }

            val body = apiService.publicPreviewTaskMedia(taskId, contentId)
            writeBodyToFile(body, file)
            writeMeta(meta, expireAt = System.currentTimeMillis() + ttlMs)
            file
        }
    }

    /**
     * The kind must match the one used when caching, e.g. "light" for getOrDownloadLightImage, or
     * other files are deleted instead.
     */
    fun revoke(context: Context, userId: String, contentId: Int, kind: String = "file") {
        val key = Key(userId, contentId, kind)
        val dir = ensureCacheDir(context)
        File(dir, fileNameFor(key)).delete()
        File(dir, metaNameFor(key)).delete()
    }

    private fun ensureCacheDir(context: Context): File {
        val dir = File(context.cacheDir, "protected_media")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    private fun fileNameFor(key: Key): String = "media_${key.asString()}.dat"
    private fun metaNameFor(key: Key): String = "media_${key.asString()}.meta"

    /**
     * A missing meta file, unparsable contents or a read error all count as expired. A current
     * time equal to the stored value is still valid, because the check uses strict >.
     */
    private fun isExpired(meta: File): Boolean = try {
        if (!meta.exists()) true else {
            val ms = meta.readText().trim().toLongOrNull()
            ms == null || System.currentTimeMillis() > ms
        }
    } catch (e: Exception) { true }

    /**
     * Write failures are ignored, so the file is then treated as expired and downloaded again on
     * its next request.
     */
    private fun writeMeta(meta: File, expireAt: Long) { try { meta.writeText(expireAt.toString()) } catch (_: Exception) {} }

    private fun writeBodyToFile(body: ResponseBody, target: File) {
        // The temp file sits in the same folder as the target, so the rename stays on one file
        // system.
        val tmp = File(target.parentFile, "${target.name}.download")
        var output: FileOutputStream? = null
        try {
            body.byteStream().use { input ->
                val out = FileOutputStream(tmp)
                // The stream is kept in the outer variable so the finally block can close it even
                // if copying throws.
                output = out
                val buf = ByteArray(8 * 1024)
                var len = 0
                // The `also` block stores each read count in len, and read returns -1 at end of
                // stream.
                while (input.read(buf).also { len = it } != -1) {
                    out.write(buf, 0, len)
                }
                out.flush()
            }
            // Redenumire atomică (pe acelaşi sistem de fişiere)
            if (target.exists()) target.delete()
            tmp.renameTo(target)
        } finally {
            try { output?.close() } catch (_: Exception) {}
            // This removes a partial temp file left by a failed copy or rename. After a successful
            // rename the temp file no longer exists.
            if (tmp.exists() && tmp != target) tmp.delete()
        }
    }
}
