/*
 * A no-argument task whose work is chosen by kind, each branch casting target to the type it
 * expects. The larger branches enqueue work inside one database transaction and then schedule it,
 * clear pending jobs and rerun a stored statement before rescheduling, and decode a bitmap in two
 * passes: bounds first, then pixels with sample size, density scaling and EXIF orientation
 * applied. Smaller branches update shared session flags, release a holder counted under a lock,
 * retry a failed catalogue page or hand target to a single call.
 */
package app.dispatch

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import androidx.work.impl.WorkDatabase

import c4.A_2
import c4.D_2

import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ResponseBodyWrapper
import com.syteto.tv.data.RetryAwareFetch
import com.syteto.tv.data.NetworkRetryScheduler
import com.syteto.tv.data.AuthMeRetryJob
import com.syteto.tv.data.AuthTokenCipher
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.ExplicitSelection
import com.syteto.tv.data.SessionRecord
import com.syteto.tv.data.SessionOwner
import com.syteto.tv.MainActivityAction
import com.syteto.tv.ui.browse.BrowseUiState
import com.syteto.tv.ui.browse.CatalogueLoader
import com.syteto.tv.ui.browse.GridFocusSyncEffect

import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

// Runs one of several captured actions on target, chosen by kind.
class SwitchTask(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 returns target unchanged; any kind outside 0 to 14 casts target to a list and returns
     * its iterator, so a target that is not a list throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> target
            1 -> with(target as androidx.work.impl.n_2) {
                // The exception is thrown before the transaction block starts, so nothing is
                // written on that path.
                if (androidx.work.impl.n_2.I(this, HashSet())) {
                    throw IllegalStateException("WorkContinuation has cycles ($this)")
                }
                val workManager = d
                val database: WorkDatabase = workManager.g
                val configuration = workManager.f
                // Enqueue inside one transaction, then schedule if needed.
                database.c()
                // m is reached only when both calls return, while j runs on every path, including
                // when either call throws.
                val needsScheduling = try {
                    X3.l_2.r(database, configuration, this)
                    val result = androidx.work.impl.utils.a_2.a(this)
                    database.m()
                    result
                } finally {
                    database.j()
                }
                // Scheduling sits after the finally block, so it runs only when the block finished
                // without throwing and returned true.
                if (needsScheduling) {
                    androidx.work.impl.i_2.b(configuration, workManager.g, workManager.i)
                }
                Unit
            }
            2 -> with(target as androidx.work.impl.q_2) {
                val context: Context = e
                // Cancel the pending jobs, run the stored update, then reschedule.
                if (Build.VERSION.SDK_INT >= 34) {
                    Y1.a_2.a(context).cancelAll()
                }
                // The cast is to a nullable type, so a missing service is passed on as null
                // instead of throwing here.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = Y1.d.e(context, jobScheduler)
                // A null or empty list skips the loop; otherwise each job's id is handed on one at
                // a time.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        Y1.d.c(jobScheduler, (info as JobInfo).id)
                    }
                }
                val database: WorkDatabase = g
                val workSpecDao = database.t()
                val roomDatabase = workSpecDao.a
                roomDatabase.b()
                val statementHolder = workSpecDao.k
                val statement = statementHolder.a()
                // The inner finally closes the transaction block first, and then the outer finally
                // returns the statement to statementHolder through d on every path.
                try {
                    roomDatabase.c()
                    try {
                        statement.k()
                        roomDatabase.m()
                    } finally {
                        roomDatabase.j()
                    }
                } finally {
                    statementHolder.d(statement)
                }
                // Rescheduling is reached only when both finally blocks complete without an
                // exception.
                androidx.work.impl.i_2.b(f, database, i)
                Unit
            }
            3 -> coil.compose.j_2.e(target as coil.compose.p_2)
            4 -> with(target as coil.decode.e_2) {
                val options = BitmapFactory.Options()
                val imageSource = a
                // After each BitmapFactory pass, any exception stored in exceptionSource.m is
                // rethrown, so a failure recorded there surfaces as itself and not as a missing or
                // wrong bitmap.
                val exceptionSource = coil.decode.b_2(imageSource.c())
                val bufferedSource: D_2 = I3.a_2.h(exceptionSource)
                // First pass reads only the bounds.
                options.inJustDecodeBounds = true
                // This pass fills outWidth, outHeight and outMimeType without pixels, and every
                // later step relies on them.
                BitmapFactory.decodeStream(c4.f_2(I3.a_2.h(A_2(bufferedSource)), 1), null, options)
                val boundsError = exceptionSource.m as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // The policy name decides EXIF reading: RESPECT_PERFORMANCE reads it only for MIME
                // types in n_2.a, IGNORE never does, RESPECT_ALL always does, and any other name
                // throws.
                val readExif = when (d.name) {
                    "RESPECT_PERFORMANCE" -> outMimeType != null && coil.decode.n_2.a.contains(outMimeType)
                    "IGNORE" -> false
                    "RESPECT_ALL" -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifData = if (readExif) {
                    // Reads the EXIF orientation from a peeked copy of the stream.
                    val exif = s0.g_2(coil.decode.j_2(c4.f_2(I3.a_2.h(A_2(bufferedSource)), 1)))
                    val flipAttribute = exif.c("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.e(exif.f)
                        } catch (ex: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Orientation values 2, 4, 5 and 7 are the mirrored ones; a missing or
                    // unparsable tag counts as 1, which is neither flipped nor rotated.
                    val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.c("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.e(exif.f)
                        } catch (ex: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // For example, orientation 6 gives 90 degrees with no flip, while 7 gives 90
                    // degrees with a flip.
                    val rotationDegrees = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    coil.decode.i_2(rotationDegrees, isFlipped)
                } else {
                    coil.decode.i_2.c
                }
                val exifError = exceptionSource.m as Exception?
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = b
                if (sdkInt >= 26) {
                    val colorSpace: ColorSpace? = decodeOptions.c
                    if (colorSpace != null) {
                        androidx.compose.ui.graphics.v_2.l(options, colorSpace)
                    }
                }
                options.inPremultiplied = decodeOptions.h
                val rotation = exifData.b
                var config = decodeOptions.b
                val flipped = exifData.a
                // Flip and rotation are drawn onto a new bitmap later, so a null config, or one
                // for which coil.util.d.e returns true, is replaced with ARGB_8888.
                if ((flipped || rotation > 0) && (config == null || coil.util.d.e(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When decodeOptions.g is set, a JPEG that would decode as ARGB_8888 uses RGB_565
                // instead.
                if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // From API 26 an image whose bounds pass reported RGBA_F16 keeps that config
                // unless HARDWARE was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config
                val metadata = imageSource.a()
                val context: Context = decodeOptions.a
                val size = decodeOptions.d
                // For q_2 metadata at the size that keeps the source dimensions, there is no
                // sampling and BitmapFactory scales from metadata.d to the screen density.
                if (metadata is coil.decode.q_2 && size == j2.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.d
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // Pick a power-of-two sample size, then scale the rest through the densities.
                        val srcWidth = if (rotation == 90 || rotation == 270) outHeight else outWidth
                        val srcHeight = if (rotation == 90 || rotation == 270) outWidth else outHeight
                        val originalSize = j2.g_2.c
                        val scale = decodeOptions.e
                        val dstWidth = if (size == originalSize) srcWidth else coil.util.h.d(size.a, scale)
                        val dstHeight = if (size == originalSize) srcHeight else coil.util.h.d(size.b, scale)
                        // A 4000x3000 source with a 1000x1000 target gives sample sizes 4 and 2;
                        // the first mapping takes 2, the second takes 4.
                        val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                        val scaleMapping = coil.decode.h.`$SwitchMap$j2$f_2`
                        var sampleSize = when (scaleMapping[scale.ordinal]) {
                            1 -> Math.min(widthSampleSize, heightSampleSize)
                            2 -> Math.max(widthSampleSize, heightSampleSize)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A target larger than the source makes the integer quotient 0, and
                        // highestOneBit(0) is 0, hence the clamp to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        // Continuing the example, sample 2 gives scales 0.5 and about 0.667 and
                        // the first mapping keeps 0.667, while sample 4 gives 1.0 and about 1.333
                        // and the second keeps 1.0.
                        var scaleFactor = when (scaleMapping[scale.ordinal]) {
                            1 -> Math.max(widthScale, heightScale)
                            2 -> Math.min(widthScale, heightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With decodeOptions.f set, the image is never enlarged beyond its sampled
                        // size.
                        if (decodeOptions.f && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val isUnscaled = scaleFactor == 1.0
                        options.inScaled = !isUnscaled
                        if (!isUnscaled) {
                            // The factor is passed as a ratio of two densities so that
                            // BitmapFactory applies it; 0.5, for example, gives inDensity
                            // Int.MAX_VALUE and inTargetDensity derived from half of it.
                            if (scaleFactor > 1.0) {
                                options.inDensity = I3.a_2.L(Int.MAX_VALUE / scaleFactor)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = I3.a_2.L(Int.MAX_VALUE * scaleFactor)
                            }
                        }
                    } else {
                        // Zero or negative bounds turn off both sampling and scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes bufferedSource after this second pass, including when decoding
                // throws.
                var bitmap: Bitmap? = bufferedSource.use {
                    BitmapFactory.decodeStream(c4.f_2(it, 1), null, options)
                }
                val decodeError = exceptionSource.m as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    // Apply the EXIF flip and rotation onto a new bitmap.
                    val matrix = Matrix()
                    // Flip comes before rotation, both about the centre, and the translation moves
                    // the mapped bounds back to the origin: a 400x300 bitmap rotated by 90 degrees
                    // maps to left 50 and top -50, so it is shifted by -50 and 50.
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // For 90 and 270 degrees the new bitmap swaps width and height.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, coil.decode.l_2.a)
                    // The source bitmap is recycled once drawn, so only the transformed one
                    // remains referenced.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources: Resources = context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // The second argument is true when decoding sampled the image down or scaled it.
                coil.decode.g_2(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            5 -> with(target as SessionRecord) {
                // Only a record under AuthSession.tokenKey with a non-blank value replaces the
                // token; null, empty or whitespace-only values leave it untouched.
                if (key == AuthSession.tokenKey) {
                    val recordValue = value
                    if (recordValue != null && !recordValue.isBlank()) {
                        AuthSession.token = value
                    }
                }
                Unit
            }
            6 -> with(target as MainActivityAction) {
                // The flag is cleared before the action runs, so the action already sees it as
                // false.
                AuthSession.inProgress = false
                invoke()
                Unit
            }
            7 -> (target as EntitlementRepository).cipherProvider.invoke() as AuthTokenCipher
            8 -> RetryAwareFetch.execute(target as okhttp3.internal.connection.i_2)
            9 -> AuthMeRetryJob.run(target as SessionOwner)
            10 -> with(target as ResponseBodyWrapper) {
                I3.a_2.h(coil.decode.b_2(this, body.d()))
            }
            11 -> {
                // Releases one holder; the last release may hand over to the scheduler.
                if ((target as AtomicBoolean).compareAndSet(false, true)) {
                    synchronized(NetworkRetryScheduler.lock) {
                        // Under the shared lock, release runs only when the count reaches zero and
                        // either an update is pending or the scheduler is inactive.
                        if (--NetworkRetryScheduler.holders == 0 &&
                            (NetworkRetryScheduler.pendingUpdate || !NetworkRetryScheduler.active)
                        ) {
                            NetworkRetryScheduler.release(NetworkRetryScheduler.active)
                        }
                    }
                }
                Unit
            }
            12 -> with(target as CatalogueLoader) {
                // Nothing happens unless the last load failed; otherwise the retry count is reset
                // and the failed flag cleared before loading again.
                if (lastLoadFailed) {
                    val current: BrowseUiState = state.value
                    retryCount = 0
                    state.value = current.copy(loadFailed = false)
                    val page = current.currentPage
                    // A current page of 0 requests page 1 with false; otherwise the next page is
                    // capped at totalPages, which is raised to at least 1, so page 5 of 5 reloads
                    // page 5 and page 2 of 5 loads page 3.
                    if (page == 0) {
                        loadPage(1, false)
                    } else {
                        val next = page + 1
                        var last = current.totalPages
                        if (last < 1) {
                            last = 1
                        }
                        loadPage(if (next > last) last else next, true)
                    }
                }
                Unit
            }
            13 -> GridFocusSyncEffect.evaluate(target as androidx.compose.foundation.lazy.grid.V_2)
            14 -> (target as ExplicitSelection).resolve()
            else -> (target as List<*>).iterator()
        }
}
