/*
 * Wraps a response body so that closing its source runs a release callback. Content type and
 * length are passed straight through from the wrapped body.
 */
package com.syteto.tv.data

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** Response body that runs [releaseCallback] once its source is closed. */
internal class ResponseBodyWrapper(
    private val delegate: ResponseBody,
    private val releaseCallback: () -> Unit,
) : ResponseBody() {

    /**
     * Lazy, so every source() call returns one shared buffered source that is created on first use
     * and releases through a single close path.
     */
    private val sourceLazy: Lazy<BufferedSource> = lazy {
        object : ForwardingSource(delegate.source()) {
            override fun close() {
                try {
                    super.close()
                } finally {
                    releaseCallback()
                }
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = delegate.contentType()
    override fun contentLength(): Long = delegate.contentLength()
    override fun source(): BufferedSource = sourceLazy.value
}
