/*
 * Downloads an update package over OkHttp and forwards the outcome to a HttpManager.FileCallback.
 * A successful response body is streamed into the file named fileName inside the directory path,
 * creating that directory if needed. Progress, the finished file and errors are each posted to the
 * UI thread through RxUtils.runOnUiThread. A failed request, an unsuccessful HTTP status and any
 * exception during writing all end in callback.onError. Both streams are closed in finally whether
 * the copy succeeds or fails.
 */
package com.allenex.app.dongaoacc.update

import com.allenex.lib.network_module.utils.RxUtils
import com.nostra13.universalimageloader.utils.L
import com.vector.update_app.HttpManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

private const val TAG = "UpdateHelper"

class UpdateDownloadCallback(
    private val callback: HttpManager.FileCallback,
    private val path: String,
    private val fileName: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        L.d(TAG, "UpdateHttpManager onFailure ")
        RxUtils.runOnUiThread {
            callback.onError(e.message)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        L.d(TAG, "UpdateHttpManager onResponse ")
        if (response.isSuccessful) {
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val dir = File(path)
                if (!dir.exists()) {
                    // The result of mkdirs is not checked; if the directory is still missing,
                    // FileOutputStream throws and the catch reports the error.
                    dir.mkdirs()
                }
                // A null body makes the !! throw, and the catch turns that into onError.
                inputStream = response.body!!.byteStream()
                val contentLength = response.body!!.contentLength()
                val file = File(path, fileName)
                fos = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var len: Int
                var sum: Long = 0
                // Each pass reads up to 1024 bytes; read returns -1 at end of stream, which ends
                // the loop.
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    sum += len.toLong()
                    // The current total is copied into a val so each posted lambda reports the
                    // count for this chunk and not a later value of sum.
                    val finalSum = sum
                    RxUtils.runOnUiThread {
                        // Progress is the fraction of bytes read so far, so 512 of 2048 bytes
                        // gives 0.25.
                        val process = finalSum * 1.0f / contentLength
                        L.d(TAG, "UpdateHttpManager callback onProgress:$process")
                        callback.onProgress(process, contentLength)
                    }
                    fos.write(buffer, 0, len)
                }
                fos.flush()
                fos.close()
                inputStream.close()
                // onResponse is posted only after the loop has written the whole body and both
                // streams are closed.
                RxUtils.runOnUiThread {
                    L.d(TAG, "UpdateHttpManager callback onResponse")
                    callback.onResponse(file)
                }
            } catch (e: Exception) {
                L.e(TAG, "UpdateHttpManager Exception$e")
                RxUtils.runOnUiThread { callback.onError(e.message) }
            } finally {
                L.e(TAG, "UpdateHttpManager finally")
                // Close failures are ignored
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                }
                try {
                    fos?.close()
                } catch (e: IOException) {
                }
            }
        } else {
            RxUtils.runOnUiThread {
                // The message is a fixed prefix followed by the HTTP status code, such as 404.
                callback.onError("网络异常" + response.code)
            }
        }
    }
}
