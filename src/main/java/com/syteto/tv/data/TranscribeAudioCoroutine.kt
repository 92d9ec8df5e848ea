/*
 * Posts the file as a single "file" multipart form part to the voice transcribe endpoint with the
 * client's bearer token, through executeWithRetryDefault on the warm client; anything thrown,
 * including by requireToken, yields null.
 */
package com.syteto.tv.data

import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * Upload [audioFile] for transcription. Returns the trimmed transcript, or null when the
 * file is missing or empty, the request fails, or the transcript is empty.
 */
suspend fun transcribeAudioCoroutine(client: ApiClient, audioFile: File, mimeType: String): String? {
    return try {
        // Checked first, so nothing is uploaded for an absent or zero-byte file.
        if (!audioFile.exists() || audioFile.length() == 0L) return null
        val multipart =
            okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    audioFile.name,
                    audioFile.asRequestBody(mimeType.toMediaType()),
                )
                .build()
        val request =
            Request.Builder()
                .url("${client.baseUrl}/api/voice/transcribe")
                .header("Authorization", "Bearer ${client.requireToken()}")
                .post(multipart)
                .build()
        val resp = executeWithRetryDefault(client, request, client.warmClient)
        val body = resp.body
        if (resp.code !in 200..299) return null
        // optString gives "" when the transcript key is missing, which becomes null here; a body
        // that is not a JSON object throws and ends in the catch.
        val text = JSONObject(body).optString("transcript").trim().ifEmpty { null }
        text
    } catch (e: Throwable) {
        // Rethrowing cancellation lets the calling coroutine stop instead of getting a null
        // transcript.
        if (e is CancellationException) throw e
        null
    }
}
