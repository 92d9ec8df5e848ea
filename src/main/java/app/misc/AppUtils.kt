/*
 * Collects unrelated helpers on the companion of an abstract class, next to an abstract
 * client-building hook. The companion covers several groups of helpers: UTF-8 multi-byte decoding
 * into char arrays, ASCII case conversion and comparison, argument checks and progression
 * alignment. It also has a notification-aware permission check, a file move for the work database,
 * two lazily built vector icons cached in companion fields, and several Compose UI routines for
 * buttons, player focus and dialogs. Those UI routines share one shape: cast the composer to u_2,
 * fold per-argument checks into a dirty mask, and skip the body when the mask and C() allow it.
 * Otherwise they reuse slot values, creating one only when the slot holds m_2.a, and finally hand
 * a lambda of the original arguments to the scope returned by t(). The client path needs a
 * subclass, because buildClient only casts and forwards to createClient, whose own body throws.
 */
package app.misc

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import android.os.Process
import android.text.InputFilter
import android.text.TextUtils
import androidx.compose.animation.core.V0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.C_2
import androidx.compose.ui.graphics.W_2
import androidx.compose.ui.graphics.s
import androidx.compose.ui.graphics.z_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.H_2
import androidx.compose.ui.text.font.D_2
import androidx.compose.ui.text.font.E_2
import androidx.compose.ui.text.font.J_2
import androidx.datastore.preferences.protobuf.P_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2
import androidx.work.F_2
import androidx.work.impl.p_2
import androidx.work.l_2
import app.client.ClientConfig
import app.connection.ConnectionListener
import app.core.HashCombiner
import app.modelfactory.DefaultModelFactory
import app.notify.NotificationAccess
import app.progression.IntBounds
import app.ranges.RangeUtils
import app.support.SupportFunctions
import app.theme.AppColors
import app.theme.AppTheme
import app.ui.graphics.PathBuilder
import app.ui.shape.ShapeDefaults
import app.unit.ConstraintOps
import app.unit.FloatPair
import app.viewmodel.EmptyModelExtras
import app.viewmodel.ModelExtras
import app.viewmodel.ModelFactory
import com.syteto.tv.ComposeActionLambda
import com.syteto.tv.ui.auth.AuthFieldContent
import com.syteto.tv.ui.auth.AuthTextContent
import com.syteto.tv.ui.auth.FocusStateSetter
import com.syteto.tv.ui.auth.SignOutDialogContent
import com.syteto.tv.ui.browse.BrowseTileLambda
import com.syteto.tv.ui.multiview.StreamCapacity
import com.syteto.tv.ui.online.OnlineSectionLambda
import com.syteto.tv.ui.player.FocusOverlayLambda
import com.syteto.tv.ui.player.PlayerFlags
import com.syteto.tv.ui.player.PlayerFocusRestoreEffect
import com.syteto.tv.ui.player.PlayerPaywallContent
import com.syteto.tv.ui.upgrade.UpgradeFocusRequester
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Subclasses supply the three abstract hooks, and buildClient is usable only in a subclass that
 * also overrides createClient.
 */
abstract class AppUtils {

    /**
     * Casts both callback objects to ConnectionListener and delegates; an argument that does not
     * implement it fails with ClassCastException before createClient runs, while settings and
     * options are passed through untouched.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientConfig,
        options: Any?,
        connectionCallbacks: com.google.android.gms.common.api.g_2,
        failureListener: com.google.android.gms.common.api.h,
    ): com.google.android.gms.common.api.c_2 {
        return createClient(
            context,
            looper,
            settings,
            options,
            connectionCallbacks as ConnectionListener,
            failureListener as ConnectionListener,
        )
    }

    /**
     * The default body throws UnsupportedOperationException, so a call through buildClient
     * succeeds only in a subclass that overrides this method.
     */
    open fun createClient(
        context: Context,
        looper: Looper,
        settings: ClientConfig,
        options: Any?,
        connectionCallbacks: ConnectionListener,
        failureListener: ConnectionListener,
    ): com.google.android.gms.common.api.c_2 {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    abstract fun setPrimaryFlag(enabled: Boolean)

    abstract fun setSecondaryFlag(enabled: Boolean)

    abstract fun processFilters(array: Array<InputFilter>): Array<InputFilter>

    companion object {
        // Cache for getFilledGridViewIcon: null until the first call builds the icon, then
        // returned as is; setting it back to null makes the next call rebuild.
        @JvmField
        var filledGridViewIcon: androidx.compose.ui.graphics.vector.g_2? = null

        @JvmField
        var cachedVector: androidx.compose.ui.graphics.vector.g_2? = null

        // Same lazy cache, filled by getOutlinedSettingsIcon.
        @JvmField
        var outlinedSettingsIcon: androidx.compose.ui.graphics.vector.g_2? = null

        // Decodes a four-byte UTF-8 sequence into a surrogate pair at resultPos and resultPos + 1,
        // so resultArr needs two free slots. The range test adds 112 to byte2, puts byte1's low
        // bits at bit 28 and shifts right by 30: lead 0xF0 with byte2 0x8F gives -1, a nonzero
        // shift, so it throws; 0xF4 with 0x8F gives 0x3FFFFFFF, shifted to 0, which passes; 0xF4
        // with 0x90 gives 0x40000000, shifted to 1, which throws.
        @JvmStatic
        fun decodeFourByteUtf8(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            resultArr: CharArray,
            resultPos: Int,
        ) {
            // Rejects code points outside planes 1 to 16.
            if (isContinuationByte(byte2) || (byte2 + 112 + (byte1.toInt() shl 28)) shr 30 != 0 ||
                isContinuationByte(byte3) || isContinuationByte(byte4)
            ) {
                throw P_2.invalidUtf8()
            }
            // Takes three bits from the lead byte and six from each other byte: F0 9F 98 80 gives
            // 0 or 0x1F000 or 0x600 or 0 = 0x1F600.
            val codePoint =
                ((byte1.toInt() and 0x07) shl 18) or
                    ((byte2.toInt() and 0x3F) shl 12) or
                    ((byte3.toInt() and 0x3F) shl 6) or
                    (byte4.toInt() and 0x3F)

            // The high surrogate is (codePoint ushr 10) + 0xD800 - 0x40 and the low one adds the
            // bottom ten bits to 0xDC00; for 0x1F600 that is 0x7D + 0xD7C0 = 0xD83D, then 0x200 +
            // 0xDC00 = 0xDE00.
            resultArr[resultPos] = ((codePoint ushr 10) + Character.MIN_HIGH_SURROGATE.code - (0x010000 ushr 10)).toChar()
            resultArr[resultPos + 1] = ((codePoint and 0x03FF) + Character.MIN_LOW_SURROGATE.code).toChar()
        }

        // Bytes 0x80 to 0xFF are negative as Kotlin Bytes, so only 0x00 to 0x7F pass.
        @JvmStatic
        fun isAsciiByte(b: Byte) = b >= 0

        // 0xBF is -65 as a Byte, so this returns true for every byte outside 0x80 to 0xBF, i.e.
        // for a byte that cannot follow a lead byte; the decoders throw when it returns true.
        @JvmStatic
        fun isContinuationByte(b: Byte) = b > (-0x41).toByte()

        // Writes one char. -0x3E is 0xC2, so leads 0xC0 and 0xC1 as well as any byte from 0x80 to
        // 0xBF are refused. Example: C3 A9 gives (3 shl 6) or 0x29 = 0xE9.
        @JvmStatic
        fun decodeTwoByteUtf8(byte1: Byte, byte2: Byte, resultArr: CharArray, resultPos: Int) {
            if (byte1 < (-0x3E).toByte() || isContinuationByte(byte2)) {
                throw P_2.invalidUtf8()
            } else {
                resultArr[resultPos] =
                    (((byte1.toInt() and 0x1F) shl 6) or (byte2.toInt() and 0x3F)).toChar()
            }
        }

        // Writes one char. -0x20 is 0xE0, -0x13 is 0xED and -0x60 is 0xA0, the byte2 bound shared
        // by both lead tests. Example: E2 82 AC gives 0x2000 or 0x80 or 0x2C = 0x20AC.
        @JvmStatic
        fun decodeThreeByteUtf8(byte1: Byte, byte2: Byte, byte3: Byte, resultArr: CharArray, resultPos: Int) {
            // Rejects overlong encodings and surrogate code points
            if (isContinuationByte(byte2) || byte1 == (-0x20).toByte() && byte2 < (-0x60).toByte() ||
                byte1 == (-0x13).toByte() && byte2 >= (-0x60).toByte() || isContinuationByte(byte3)
            ) {
                throw P_2.invalidUtf8()
            } else {
                resultArr[resultPos] =
                    (((byte1.toInt() and 0x0F) shl 12) or ((byte2.toInt() and 0x3F) shl 6) or (byte3.toInt() and 0x3F)).toChar()
            }
        }

        @JvmStatic
        fun fontFamilyOf(name: E_2) = J_2(name, D_2())

        // Casts image to androidx.compose.ui.graphics.e_2, so any other C_2 throws
        // ClassCastException, and sizes the painter from the Bitmap read from its a field.
        @JvmStatic
        fun bitmapPainter(image: C_2, color: Int): androidx.compose.ui.graphics.painter.a_2 {
            val bitmap: Bitmap = (image as androidx.compose.ui.graphics.e_2).a
            // Packs width into the high 32 bits and height into the low 32; a 1920 by 1080 bitmap
            // gives (1920L shl 32) or 1080. The mask keeps the height from sign-extending into the
            // width half.
            val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xFFFFFFFFL)
            val painter = androidx.compose.ui.graphics.painter.a_2(image, size)
            painter.q = color
            return painter
        }

        // Draws a labelled TV button that tracks its own focus in a remembered Boolean state.
        // primary selects solid container colours, a glow derived from container and the default
        // border; otherwise the colours are tints of s.c and the border is built from an outline
        // of width 1.
        @JvmStatic
        fun authButton(
            label: String,
            primary: Boolean,
            container: Long,
            onContainer: Long,
            focusRequester: androidx.compose.ui.focus.C_2,
            onClick: () -> Unit,
            modifier: androidx.compose.ui.s,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as u_2
            composerImpl.a0(447374363)
            // Only onClick and modifier are checked here, so the other arguments reach dirty only
            // through changed. A true i(onClick) adds bit 17 and a false one adds bit 16;
            // g(modifier) adds bit 20 or bit 19.
            val dirty = changed or
                (if (composerImpl.i(onClick)) 131072 else 65536) or
                (if (composerImpl.g(modifier)) 1048576 else 524288)
            // 0x92493 selects bits 0, 1, 4, 7, 10, 13, 16 and 19, and 599186 is the same set
            // without bit 0. The body is therefore skipped only when all seven of those bits are
            // set, bit 0 is clear and C() is true, so bit 16 needs a false i(onClick) or must
            // already be in changed.
            if ((0x92493 and dirty) == 599186 && composerImpl.C()) {
                composerImpl.S()
            } else {
                composerImpl.Y(-1173175790)
                // Remembered-slot pattern used throughout: M() returns the stored value, and a
                // fresh one is created and stored with j0 only when that value is m_2.a, so later
                // passes reuse the same focus state and setter. Each Y call is paired with a
                // p(false) before the next Y.
                var focusedSlot = composerImpl.M()
                val empty: h0_2 = androidx.compose.runtime.m_2.a
                if (focusedSlot === empty) {
                    focusedSlot = androidx.compose.runtime.b_2.v(false)
                    composerImpl.j0(focusedSlot)
                }
                val focused = focusedSlot as p0_2
                composerImpl.p(false)
                val shape = ShapeDefaults.rounded(12)
                val sized = androidx.compose.ui.focus.c_2.l(r0_2.q(r0_2.f(modifier, 48), 150, 0.0f, 2), focusRequester)
                composerImpl.Y(-1173166855)
                var setterSlot = composerImpl.M()
                if (setterSlot === empty) {
                    setterSlot = FocusStateSetter(focused, 7)
                    composerImpl.j0(setterSlot)
                }
                val focusSetter = setterSlot as Function1<*, *>
                composerImpl.p(false)
                val focusable = androidx.compose.ui.focus.c_2.w(sized, focusSetter)
                val shapes = androidx.tv.material3.h(shape, shape, shape, shape, shape)
                val colors: androidx.tv.material3.d
                // Each branch uses its own Y key with a matching p(false) around its colour
                // lookup.
                if (primary) {
                    composerImpl.Y(-2008294976)
                    colors = androidx.tv.material3.e_2.b(
                        container, s.b, onContainer, s.b, onContainer, 0L, 0L, composerImpl, 28086, 224,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-2007985534)
                    val contentColor = s.c
                    colors = androidx.tv.material3.e_2.b(
                        s.c(0.08f, contentColor), contentColor, s.c(0.18f, contentColor), contentColor,
                        0L, 0L, 0L, composerImpl, 3510, 240,
                    )
                    composerImpl.p(false)
                }
                val glow: androidx.tv.material3.f_2
                if (primary) {
                    val glowColor = s.c(0.5f, container)
                    glow = androidx.tv.material3.e_2.c(androidx.tv.material3.o(16, glowColor), null, 5)
                } else {
                    glow = androidx.tv.material3.e_2.c(null, null, 7)
                }
                val border: androidx.tv.material3.c_2
                if (primary) {
                    composerImpl.Y(-2007396007)
                    border = androidx.tv.material3.e_2.a(null, null, composerImpl, 31)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(-2007327869)
                    border = androidx.tv.material3.e_2.a(
                        androidx.tv.material3.b_2(
                            androidx.compose.foundation.s.a(1, s.c(0.18f, s.c)), 0.0f, shape, 2,
                        ),
                        null, composerImpl, 30,
                    )
                    composerImpl.p(false)
                }
                // (dirty shr 15) and 0xe moves bits 16 to 18, the onClick bits, down to bits 1 to
                // 3 for the callee; the label is drawn through AuthTextContent(label, 1).
                androidx.tv.material3.K_2.a(
                    onClick, focusable, null, false, 0.0f, shapes, colors, null, border, glow, null,
                    androidx.compose.runtime.internal.i_2.e(-1626476550, composerImpl, AuthTextContent(label, 1)),
                    composerImpl, (dirty shr 15) and 0xe, 48, 1180,
                )
            }
            // Runs after both branches: when t() returns a scope, its d field gets
            // AuthFieldContent built from the original arguments and changed, not from dirty.
            val scope: J0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = AuthFieldContent(label, primary, container, onContainer, focusRequester, onClick, modifier, changed)
            }
        }

        // Builds the 24 by 24 grid icon on the first call and stores it in filledGridViewIcon;
        // later calls return the cached instance without touching the builder.
        @JvmStatic
        fun getFilledGridViewIcon(): androidx.compose.ui.graphics.vector.g_2 {
            filledGridViewIcon?.let { return it }
            val builder = androidx.compose.ui.graphics.vector.f_2("Filled.GridView", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val brush = W_2(s.b)
            // Four 8-unit squares with corners at (3,3), (3,13), (13,3) and (13,13), each followed
            // by a 4-unit square inset by 2; every inner square is traced in the opposite
            // direction to its outer one.
            val path = PathBuilder(2).apply {
                moveTo(3.0f, 3.0f)
                verticalLineToRelative(8.0f)
                horizontalLineToRelative(8.0f)
                lineTo(11.0f, 3.0f)
                lineTo(3.0f, 3.0f)
                close()
                moveTo(9.0f, 9.0f)
                lineTo(5.0f, 9.0f)
                lineTo(5.0f, 5.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(4.0f)
                close()
                moveTo(3.0f, 13.0f)
                verticalLineToRelative(8.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(-8.0f)
                lineTo(3.0f, 13.0f)
                close()
                moveTo(9.0f, 19.0f)
                lineTo(5.0f, 19.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(4.0f)
                close()
                moveTo(13.0f, 3.0f)
                verticalLineToRelative(8.0f)
                horizontalLineToRelative(8.0f)
                lineTo(21.0f, 3.0f)
                horizontalLineToRelative(-8.0f)
                close()
                moveTo(19.0f, 9.0f)
                horizontalLineToRelative(-4.0f)
                lineTo(15.0f, 5.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(4.0f)
                close()
                moveTo(13.0f, 13.0f)
                verticalLineToRelative(8.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(-8.0f)
                horizontalLineToRelative(-8.0f)
                close()
                moveTo(19.0f, 19.0f)
                horizontalLineToRelative(-4.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(4.0f)
                close()
            }
            // Adds the finished nodes with brush W_2(s.b) and argument 1, then b() produces the
            // icon that gets cached.
            androidx.compose.ui.graphics.vector.f_2.a(builder, path.nodes, 1, brush)
            val icon = builder.b()
            filledGridViewIcon = icon
            return icon
        }

        @JvmStatic
        fun defaultScale() = FloatPair(1.0f, 1.0f)

        @JvmStatic
        fun areIntsEqual(lhs: Int, rhs: Int) = lhs == rhs

        // Reads two composition locals through k(). The result of the first lookup is discarded,
        // and the second must be a Context or the cast throws. An unknown id makes getString throw
        // Resources.NotFoundException.
        @JvmStatic
        fun stringResource(composer: androidx.compose.runtime.n_2, id: Int): String {
            val composerImpl = composer as u_2
            composerImpl.k(AndroidCompositionLocals_androidKt.a_3)
            return (composerImpl.k(AndroidCompositionLocals_androidKt.b_3) as Context).resources.getString(id)
        }

        // Builds the coroutine from block, receiver and completion, passes it through intercepted,
        // then resumes it with Result.success(Unit) via a_2.h.
        @JvmStatic
        fun <R, T> startCoroutine(block: Function2<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>) {
            try {
                val continuation = SupportFunctions.intercepted(
                    SupportFunctions.createCoroutineUnintercepted(block, receiver, completion),
                )
                kotlinx.coroutines.internal.a_2.h(Result.success(Unit), continuation)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        // Moves the work database and its extra files into the no-backup directory.
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Nothing happens when the old database file is missing, so a repeat call after a
            // complete move does nothing. Each target keeps its source's file name but sits under
            // noBackupFilesDir.
            val dbFile = context.getDatabasePath("androidx.work.workdb")
            if (dbFile.exists()) {
                l_2.b()
                val db = context.getDatabasePath("androidx.work.workdb")
                val newDb = File(context.noBackupFilesDir, "androidx.work.workdb")
                // Pairs each suffix in p_2.a with the same suffix on both paths and then adds the
                // main file; associate and plus keep insertion order, so the suffixed files are
                // moved before the main database.
                val paths = p_2.a.associate { suffix ->
                    File(db.path + suffix) to File(newDb.path + suffix)
                } + (db to newDb)
                paths.forEach { (source, target) ->
                    if (source.exists()) {
                        if (target.exists()) {
                            l_2.b()
                        }
                        // renameTo reports failure only through its Boolean result, which is not
                        // read, so a file that cannot be moved stays where it was and the loop
                        // goes on; a source that is already gone is skipped.
                        source.renameTo(target)
                        l_2.b()
                    }
                }
            }
        }

        // Flips the case bit of every ASCII upper-case letter from the first one on.
        @JvmStatic
        fun asciiToLowerCase(value: String): String {
            // Returns the same String instance when no 'A' to 'Z' is found and allocates only once
            // a capital appears, because the chars before it need no change. 'H' is 0x48, and 0x48
            // xor 0x20 is 0x68 'h', so "HeLLo" becomes "hello"; non-ASCII letters such as 'Ä' pass
            // through.
            val length = value.length
            var i = 0
            while (i < length) {
                val ch = value[i]
                if (ch >= 'A' && ch <= 'Z') {
                    val chars = value.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'A' && c <= 'Z') {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return value
        }

        // Flips the case bit of every ASCII lower-case letter from the first one on.
        @JvmStatic
        fun asciiToUpperCase(value: String): String {
            // Mirror of asciiToLowerCase: "abc" becomes "ABC" because 0x61 xor 0x20 is 0x41, and a
            // string with no 'a' to 'z' comes back as the same instance.
            val length = value.length
            var i = 0
            while (i < length) {
                val ch = value[i]
                if (ch >= 'a' && ch <= 'z') {
                    val chars = value.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'a' && c <= 'z') {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return value
        }

        // Fetches or creates a model of modelClass. The provider's factory and extras depend on
        // what is supplied and on what owner implements, and the lookup key is either key or a
        // name derived from the class.
        @JvmStatic
        fun obtainViewModel(
            modelClass: kotlin.jvm.internal.d,
            owner: e0_2,
            key: String?,
            factory: ModelFactory?,
            extras: ModelExtras,
            composer: androidx.compose.runtime.n_2,
        ): Z_2 {
            val composerImpl = composer as u_2
            composerImpl.Z(1673618944)
            // An explicit factory wins and is used with the given extras; otherwise an owner that
            // is a j_2 supplies its c() factory, still with the given extras.
            val provider: V0_2 =
                if (factory != null) {
                    V0_2(owner.e(), factory, extras)
                } else if (owner is androidx.lifecycle.j_2) {
                    V0_2(
                        owner.e(),
                        owner.c(),
                        extras,
                    )
                } else {
                    // Reached only when owner is not a j_2, so both tests here are false and the
                    // result always pairs DefaultModelFactory.instance with
                    // EmptyModelExtras.instance; the extras argument is not used on this path.
                    val fallbackFactory: b0_2 =
                        if (owner is androidx.lifecycle.j_2) owner.c() else DefaultModelFactory.instance
                    val fallbackExtras: ModelExtras =
                        if (owner is androidx.lifecycle.j_2) owner.d() else EmptyModelExtras.instance
                    V0_2(owner.e(), fallbackFactory, fallbackExtras)
                }
            val registry = provider.l as android.support.v4.media.session.p_2
            // A non-null key is used as is. Otherwise a class whose b() is null throws
            // IllegalArgumentException, and for a class named a.b.Foo the key becomes
            // androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo.
            val model: Z_2 =
                if (key != null) {
                    registry.r(modelClass, key)
                } else {
                    val qualifiedName = modelClass.b()
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    registry.r(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
                }
            // Pairs with the Z call at the start; if r throws, this call is not reached.
            composerImpl.p(false)
            return model
        }

        @JvmStatic
        fun areIntsEqualOrdinal(a: Int, b: Int) = a == b

        // Keeps player focus in step with three visibility flags. A PlayerFlags holder is
        // remembered once, and a PlayerFocusRestoreEffect built from all the inputs is handed to
        // b_2.i together with the three Booleans.
        @JvmStatic
        fun playerControls(
            showControls: Boolean,
            controlsVisible: Boolean,
            useController: Boolean,
            entry: androidx.compose.ui.focus.C_2,
            root: androidx.compose.ui.focus.C_2,
            controls: androidx.compose.ui.focus.C_2,
            onFirstPinRequested: () -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as u_2
            composerImpl.a0(-159820439)
            // Each checked argument owns three bits: showControls 1 to 3, controlsVisible 4 to 6,
            // useController 7 to 9, entry 10 to 12, root 13 to 15 and onFirstPinRequested 19 to
            // 21. A true check sets the middle bit of its group and a false one the lowest;
            // controls is not checked, so it reaches dirty only through changed.
            val dirty = changed or
                (if (composerImpl.h(showControls)) 4 else 2) or
                (if (composerImpl.h(controlsVisible)) 32 else 16) or
                (if (composerImpl.h(useController)) 256 else 128) or
                (if (composerImpl.g(entry)) 2048 else 1024) or
                (if (composerImpl.g(root)) 16384 else 8192) or
                (if (composerImpl.i(onFirstPinRequested)) 1048576 else 524288)
            // Same mask as in authButton: bits 1, 4, 7, 10, 13, 16 and 19 must be set and bit 0
            // clear. No check sets bit 16, so skipping needs it in changed, and any argument whose
            // check is true must have its low bit supplied by changed.
            if ((0x92493 and dirty) == 599186 && composerImpl.C()) {
                composerImpl.S()
            } else {
                val empty: h0_2 = androidx.compose.runtime.m_2.a
                composerImpl.Y(988491475)
                // The PlayerFlags instance is created on the first pass only, so every effect
                // rebuilt later receives the same instance.
                var flagsSlot = composerImpl.M()
                if (flagsSlot === empty) {
                    flagsSlot = PlayerFlags()
                    composerImpl.j0(flagsSlot)
                }
                val flags = flagsSlot as PlayerFlags
                composerImpl.p(false)
                composerImpl.Y(988494856)
                // Every check runs so that the composer records each input.
                val invalid = ((dirty and 0xe) == 4) or composerImpl.i(flags) or
                    ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or
                    ((dirty and 0x1c00) == 2048) or ((0x380000 and dirty) == 1048576) or
                    ((dirty and 0xe000) == 16384)
                // invalid is true when a group holds its middle bit alone, for example (dirty and
                // 0x70) == 32 for controlsVisible, or when i(flags) is true. In that case a new
                // PlayerFocusRestoreEffect replaces the stored one; otherwise the stored one is
                // reused.
                var effectSlot = composerImpl.M()
                if (invalid || effectSlot === empty) {
                    val restoreEffect = PlayerFocusRestoreEffect(
                        flags, showControls, controlsVisible, useController, onFirstPinRequested,
                        entry, controls, root, null,
                    )
                    composerImpl.j0(restoreEffect)
                    effectSlot = restoreEffect
                }
                val effect = effectSlot as Function2<*, *, *>
                composerImpl.p(false)
                androidx.compose.runtime.b_2.i(showControls, controlsVisible, useController, effect, composerImpl)
            }
            // The stored FocusOverlayLambda takes the arguments in declaration order and the
            // original changed value.
            val scope: J0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = FocusOverlayLambda(
                    showControls, controlsVisible, useController, entry, root, controls, onFirstPinRequested, changed,
                )
            }
        }

        // True when anything is queued or when activeCount exceeds maxActive; activeCount equal to
        // maxActive with nothing queued gives false. Example: queued 0, active 5, max 4 returns
        // true.
        @JvmStatic
        fun hasRemaining(capacity: StreamCapacity): Boolean {
            return (capacity.queuedCount > 0 || capacity.activeCount > capacity.maxActive)
        }

        // Derives text constraints from the ones packed in textUnitSpan: minimum width and height
        // 0, maximum height copied, and a maximum width computed below.
        @JvmStatic
        fun constrainTextWidth(
            textUnitSpan: Long,
            oneLine: Boolean,
            overflow: Int,
            fontSize: Float,
        ): Long {
            // maxLines holds a width cap here: the bounded maxWidth when oneLine is set or
            // overflow is 2, 4 or 5, and Int.MAX_VALUE in every other case or when the width is
            // unbounded.
            val maxLines = if (oneLine || areIntsEqual(overflow, 2) || areIntsEqual(overflow, 4) || areIntsEqual(overflow, 5)) {
                if (ConstraintOps.hasBoundedWidth(textUnitSpan)) ConstraintOps.maxWidth(textUnitSpan) else Integer.MAX_VALUE
            } else {
                Int.MAX_VALUE
            }

            // When minWidth already equals the cap, the cap is used as is; otherwise
            // C_2.l(fontSize) is clamped between minWidth and the cap. Example: minWidth 0,
            // bounded maxWidth 300 and oneLine, with C_2.l giving 420, yields 300; with oneLine
            // false and overflow 1 the cap is Int.MAX_VALUE and 420 stays.
            val width =
                if (ConstraintOps.minWidth(textUnitSpan) != maxLines) {
                    RangeUtils.coerceIn(
                        androidx.compose.foundation.text.C_2.l(fontSize),
                        ConstraintOps.minWidth(textUnitSpan),
                        maxLines,
                    )
                } else {
                    maxLines
                }

            return SupportFunctions.constraints(0, width, 0, ConstraintOps.maxHeight(textUnitSpan))
        }

        // Shows the upgrade dialog and remembers all of its form state here: a coroutine scope, an
        // email text starting empty, a sending flag starting false, an error message starting null
        // and a focus requester, all handed to PlayerPaywallContent.
        @JvmStatic
        fun showUpgradeDialog(
            onSubmit: Function2<*, *, *>,
            onDismiss: () -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as u_2
            composerImpl.a0(1870518688)
            // 0x13 covers bits 0, 1 and 4, and 18 is bits 1 and 4. Skipping therefore needs a
            // false i(onSubmit), which adds 2, plus bit 4 from changed, bit 0 clear and C() true;
            // onDismiss is not checked.
            if ((((if (composerImpl.i(onSubmit)) 4 else 2) or changed) and 0x13) == 18 && composerImpl.C()) {
                composerImpl.S()
            } else {
                val colors = composerImpl.k(AppTheme.localColors) as AppColors
                // The scope comes from b_2.p with EmptyCoroutineContext on the first pass and is
                // reused on later passes.
                var scopeSlot = composerImpl.M()
                val empty: h0_2 = androidx.compose.runtime.m_2.a
                if (scopeSlot === empty) {
                    scopeSlot = androidx.compose.runtime.b_2.p(EmptyCoroutineContext, composerImpl)
                    composerImpl.j0(scopeSlot)
                }
                val scope = scopeSlot as kotlinx.coroutines.C_2
                composerImpl.Y(-95006006)
                var emailSlot = composerImpl.M()
                if (emailSlot === empty) {
                    emailSlot = androidx.compose.runtime.b_2.v("")
                    composerImpl.j0(emailSlot)
                }
                val email = emailSlot as p0_2
                // Between slots, H_2.f is called with false and the next slot key, and its return
                // value is the slot that gets compared with m_2.a.
                var sendingSlot = H_2.f(composerImpl, false, -95004467)
                if (sendingSlot === empty) {
                    sendingSlot = androidx.compose.runtime.b_2.v(false)
                    composerImpl.j0(sendingSlot)
                }
                val sending = sendingSlot as p0_2
                var errorSlot = H_2.f(composerImpl, false, -95002752)
                if (errorSlot === empty) {
                    errorSlot = androidx.compose.runtime.b_2.v(null)
                    composerImpl.j0(errorSlot)
                }
                val errorMsg = errorSlot as p0_2
                // A requester comes from HashCombiner.createFocusRequester whenever the slot holds
                // m_2.a; this code does not store it back with j0.
                val focusSlot = H_2.f(composerImpl, false, -95000536)
                val focusRequester = (
                    if (focusSlot === empty) HashCombiner.createFocusRequester(composerImpl) else focusSlot
                    ) as androidx.compose.ui.focus.C_2
                composerImpl.p(false)
                composerImpl.Y(-94998765)
                // UpgradeFocusRequester is created once with the remembered requester and passed
                // to b_2.g together with Unit.
                var effectSlot = composerImpl.M()
                if (effectSlot === empty) {
                    effectSlot = UpgradeFocusRequester(focusRequester, null)
                    composerImpl.j0(effectSlot)
                }
                val focusEffect = effectSlot as Function2<*, *, *>
                composerImpl.p(false)
                androidx.compose.runtime.b_2.g(focusEffect, composerImpl, Unit)
                // onDismiss goes both to the dialog as its first argument and into the content,
                // which is rebuilt each pass from the theme colours and the remembered state.
                MiscUtils.ComposeWindowDialog(
                    onDismiss,
                    null,
                    androidx.compose.runtime.internal.i_2.e(
                        -616078921,
                        composerImpl,
                        PlayerPaywallContent(colors, scope, onSubmit, focusRequester, onDismiss, email, sending, errorMsg),
                    ),
                    composerImpl,
                    390,
                    2,
                )
            }
            // Registered after either branch, so even a skipped pass leaves the scope with a
            // lambda built from the current onSubmit, onDismiss and changed.
            val restartScope: J0_2? = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = OnlineSectionLambda(onSubmit, onDismiss, changed, 1)
            }
        }

        // Last element of the progression from evenOffset to initialValue with the given step.
        @JvmStatic
        fun alignToStep(
            evenOffset: Int,
            initialValue: Int,
            stepValue: Int,
        ): Int {
            // Works on remainders normalised into 0 until step, because Kotlin's % keeps the
            // dividend's sign: -7 % 3 is -1, which becomes 2. With evenOffset 0, initialValue 10
            // and step 3, endMod is 1, startMod 0 and difference 1, giving 9, the last of 0, 3, 6,
            // 9. When evenOffset is not below initialValue, initialValue comes back unchanged.
            var last = initialValue
            if (stepValue > 0) {
                if (evenOffset < last) {
                    val endMod = (last % stepValue).let { if (it < 0) it + stepValue else it }
                    val startMod = (evenOffset % stepValue).let { if (it < 0) it + stepValue else it }
                    val difference = (endMod - startMod) % stepValue
                    last -= if (difference < 0) difference + stepValue else difference
                }
            } else {
                // Inside the non-positive branch this test holds only for a step of exactly zero.
                if (stepValue >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (evenOffset > last) {
                    // A negative step mirrors the positive case: evenOffset 10, initialValue 0 and
                    // step -3 give startMod 1, endMod 0 and difference 1, so the result is 1, the
                    // last of 10, 7, 4, 1.
                    val step = -stepValue
                    val startMod = (evenOffset % step).let { if (it < 0) it + step else it }
                    val endMod = (last % step).let { if (it < 0) it + step else it }
                    val difference = (startMod - endMod) % step
                    last += if (difference < 0) difference + step else difference
                }
            }
            return last
        }

        // isSpaceChar adds Unicode space separators that isWhitespace excludes, such as U+00A0
        // no-break space, so both kinds count.
        @JvmStatic
        fun isSpaceOrWhitespace(ch: Char): Boolean = Character.isWhitespace(ch) || Character.isSpaceChar(ch)

        // Equal chars match whatever ignoreCase says; with ignoreCase false, 'a' and 'A' differ.
        @JvmStatic
        fun equalsIgnoreCaseChar(
            chA: Char,
            chB: Char,
            ignoreCase: Boolean,
        ): Boolean {
            if (chA == chB) {
                return true
            }

            if (!ignoreCase) return false

            // After the upper-case forms, the lower-case forms of those results are compared too,
            // which also matches pairs whose upper-case mappings differ but fold to the same
            // lower-case letter.
            val upperA = Character.toUpperCase(chA)
            val upperB = Character.toUpperCase(chB)
            return upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB)
        }

        @JvmStatic
        fun isEnabled(): Boolean = RuntimeFlags.enabled

        // Shows a confirmation dialog whose two buttons get separately remembered focus requesters
        // and three fixed colours; onCancel serves as the dialog's dismiss argument, goes to F_2.a
        // and is passed into the content as well.
        @JvmStatic
        fun confirmDialog(
            onCancel: () -> Unit,
            onConfirm: () -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val composerImpl = composer as u_2
            composerImpl.a0(-122096010)
            // Same 0x13 test as showUpgradeDialog, but bit 4 comes from the check: a false
            // i(onConfirm) adds 16, and bit 1 must come from changed.
            if ((((if (composerImpl.i(onConfirm)) 32 else 16) or changed) and 0x13) == 18 && composerImpl.C()) {
                composerImpl.S()
            } else {
                // The three colours are converted from constant packed values through z_2.d on
                // every pass that is not skipped.
                val warningColor = z_2.d(4294292540L)
                val highlightColor = z_2.d(4294952795L)
                val surfaceColor = z_2.d(4279505940L)
                composerImpl.Y(-1955399338)
                // As in the upgrade dialog, requesters come from HashCombiner.createFocusRequester
                // only when the slot holds m_2.a, and H_2.f yields the second slot.
                val cancelSlot = composerImpl.M()
                val empty: h0_2 = androidx.compose.runtime.m_2.a
                val focusRequester = (
                    if (cancelSlot === empty) HashCombiner.createFocusRequester(composerImpl) else cancelSlot
                    ) as androidx.compose.ui.focus.C_2
                val confirmSlot = H_2.f(composerImpl, false, -1955397642)
                val focusRequester2 = (
                    if (confirmSlot === empty) HashCombiner.createFocusRequester(composerImpl) else confirmSlot
                    ) as androidx.compose.ui.focus.C_2
                composerImpl.p(false)
                F_2.a(false, onCancel, composerImpl, 48, 1)
                MiscUtils.ComposeWindowDialog(
                    onCancel,
                    androidx.compose.ui.window.D_2(3),
                    androidx.compose.runtime.internal.i_2.e(
                        949435839,
                        composerImpl,
                        SignOutDialogContent(
                            focusRequester,
                            surfaceColor,
                            warningColor,
                            highlightColor,
                            onCancel,
                            focusRequester2,
                            onConfirm,
                        ),
                    ),
                    composerImpl,
                    438,
                    0,
                )
            }
            // Registered after either branch with the original changed value.
            val scope: J0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = ComposeActionLambda(changed, 1, onCancel, onConfirm)
            }
        }

        // Accepts 2 through 36 inclusive: 1 and 37 both throw, with a message that appends
        // IntBounds(2, 36, 1) after the radix.
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    HashCombiner.startBuilder("radix ", radix, " was not in valid range ")
                        .append(IntBounds(2, 36, 1))
                        .toString(),
                )
            }
        }

        // Throws NullPointerException with name as its message; any non-null value, an empty
        // collection included, passes.
        @JvmStatic
        fun checkNotNullParam(
            name: String,
            value: Any?,
        ) {
            if (value == null) {
                throw NullPointerException(name)
            }
        }

        // Compares lengths in chars, whatever the local name says. The same reference returns
        // true, and differing lengths return false, before any char is read.
        @JvmStatic
        fun equalsIgnoreAsciiCase(
            lhs: String,
            rhs: String,
        ): Boolean {
            val utf8Size = lhs.length
            if (lhs === rhs) return true
            if (utf8Size != rhs.length) return false

            for (i in 0 until utf8Size) {
                val a = lhs[i]
                val b = rhs[i]
                if (a != b) {
                    // Offset of the case-folded letter from 'a'; only letters may differ in case.
                    val folded = ((a.code or 0x20) - 97).toChar()
                    // Only chars that differ are folded. 'A' (0x41) and 'a' (0x61) both become
                    // 0x61 - 97 = 0, which is below 26, so they match. '[' (0x5B) and '{' (0x7B)
                    // both give 26 and fail the bound, and '@' gives -1, which as a Char is 0xFFFF
                    // and fails too.
                    if (folded >= '\u001a' || folded != ((b.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        // Draws a TV action button. defaults bit 1 forces active to true and bit 2 forces
        // activated to false; the colours depend on both flags.
        @JvmStatic
        fun outlinedActionButton(
            label: String,
            active: Boolean,
            activated: Boolean,
            modifier: androidx.compose.ui.p_2?,
            onClick: () -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
            defaults: Int,
        ) {
            var isActive = active
            var isActivated = activated
            val composerImpl = composer as u_2
            composerImpl.a0(-1051051924)
            // The label check runs only when bits 1 and 2 of changed are both clear; otherwise
            // changed's own bits are used for the label.
            val labelDirty =
                if ((changed and 6) == 0) {
                    (if (composerImpl.g(label)) 4 else 2) or changed
                } else {
                    changed
                }
            // A defaulted argument gets both bits of its pair set, 0x30 for active and 0x180 for
            // activated, and its check is skipped. activated is also not checked when changed
            // already has bit 7 or 8.
            val activeDefault = defaults and 2
            var flagsDirty =
                if (activeDefault != 0) {
                    labelDirty or 0x30
                } else {
                    labelDirty or (if (composerImpl.h(isActive)) 32 else 16)
                }
            val activatedDefault = defaults and 4
            if (activatedDefault != 0) {
                flagsDirty = flagsDirty or 0x180
            } else if ((changed and 0x180) == 0) {
                flagsDirty = flagsDirty or (if (composerImpl.h(isActivated)) 256 else 128)
            }
            // 0xc00 sets bits 10 and 11 outright, and onClick adds 16384 when i is true or 8192
            // when false. The skip test below selects bits 0, 1, 4, 7, 10 and 13 and needs all but
            // bit 0 set, so bit 13 needs a false i(onClick) or must come from changed.
            val dirty = flagsDirty or 0xc00 or (if (composerImpl.i(onClick)) 16384 else 8192)
            val usedModifier: androidx.compose.ui.p_2?
            if ((dirty and 0x2493) == 9362 && composerImpl.C()) {
                composerImpl.S()
                usedModifier = modifier
            } else {
                // Defaults are applied only on a pass that runs; on a skipped pass isActive,
                // isActivated and modifier keep the passed values, and those are what
                // BrowseTileLambda receives.
                if (activeDefault != 0) {
                    isActive = true
                }
                if (activatedDefault != 0) {
                    isActivated = false
                }
                usedModifier = androidx.compose.ui.p_2.a
                val colors = composerImpl.k(AppTheme.localColors) as AppColors
                val filled = r0_2.d(usedModifier, 1.0f)
                val shape = ShapeDefaults.rounded(12)
                // The first two colour arguments pick the accent pair only when both flags hold,
                // while the next two follow isActivated alone. The packed int moves the onClick
                // bits 13 to 15 down to bits 1 to 3 and the active bits 4 to 6 up to bits 10 to
                // 12.
                androidx.tv.material3.K_2.a(
                    onClick,
                    filled,
                    null,
                    isActive,
                    0.0f,
                    androidx.tv.material3.h(shape, shape, shape, shape, shape),
                    androidx.tv.material3.e_2.b(
                        if (isActivated && isActive) colors.accent else colors.surface,
                        if (isActivated && isActive) colors.onAccent else colors.onSurface,
                        if (isActivated) colors.accentFocused else colors.surfaceFocused,
                        if (isActivated) colors.onAccent else colors.onSurface,
                        0L,
                        s.c(0.5f, colors.surface),
                        colors.mutedSurface,
                        composerImpl,
                        0,
                        48,
                    ),
                    null,
                    androidx.tv.material3.e_2.a(
                        null,
                        androidx.tv.material3.b_2(androidx.compose.foundation.s.a(2, colors.accent), 0.0f, null, 6),
                        composerImpl,
                        29,
                    ),
                    null,
                    null,
                    androidx.compose.runtime.internal.i_2.e(640736109, composerImpl, AuthTextContent(label, 5)),
                    composerImpl,
                    ((dirty shr 12) and 0xe) or ((dirty shl 6) and 0x1c00),
                    48,
                    1684,
                )
            }
            // Stores the possibly defaulted flags and usedModifier together with the original
            // changed and defaults.
            val scope: J0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = BrowseTileLambda(label, isActive, isActivated, usedModifier, onClick, changed, defaults)
            }
        }

        // Returns 0 when granted and -1 when not, the values of PackageManager.PERMISSION_GRANTED
        // and PERMISSION_DENIED; a null permission throws NullPointerException.
        @JvmStatic
        fun checkPermissionStatus(
            c: Context,
            string: String?,
        ): Int {
            if (string == null) {
                throw NullPointerException("permission must be non-null")
            }
            // From API 33 every permission, and below it every permission other than
            // POST_NOTIFICATIONS, is checked against this process's own pid and uid.
            if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", string)) {
                val pid = Process.myPid()
                val uid = Process.myUid()
                return c.checkPermission(string, pid, uid)
            }
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older systems the
            // answer comes from whether notifications are enabled for the app.
            return if (NotificationAccess(c).manager.areNotificationsEnabled()) {
                0
            } else {
                -1
            }
        }

        // Same lazy build-and-cache scheme as getFilledGridViewIcon, storing into
        // outlinedSettingsIcon.
        @JvmStatic
        fun getOutlinedSettingsIcon(): androidx.compose.ui.graphics.vector.g_2 {
            outlinedSettingsIcon?.let { return it }
            val builder = androidx.compose.ui.graphics.vector.f_2("Outlined.Settings", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
            val brush = W_2(s.b)
            val path = PathBuilder(2).apply {
                // The first subpath is the outer gear outline, starting at (19.43, 12.98) and
                // closed back to that point.
                moveTo(19.43f, 12.98f)
                curveToRelative(0.04F, -0.32F, 0.07F, -0.64F, 0.07F, -0.98F)
                curveToRelative(0.0F, -0.34F, -0.03F, -0.66F, -0.07F, -0.98F)
                lineToRelative(2.11F, -1.65F)
                curveToRelative(0.19F, -0.15F, 0.24F, -0.42F, 0.12F, -0.64F)
                lineToRelative(-2.0F, -3.46F)
                curveToRelative(-0.09F, -0.16F, -0.26F, -0.25F, -0.44F, -0.25F)
                curveToRelative(-0.06F, 0.0F, -0.12F, 0.01F, -0.17F, 0.03F)
                lineToRelative(-2.49F, 1.0F)
                curveToRelative(-0.52F, -0.4F, -1.08F, -0.73F, -1.69F, -0.98F)
                lineToRelative(-0.38F, -2.65F)
                curveTo(14.46F, 2.18F, 14.25F, 2.0F, 14.0F, 2.0F)
                horizontalLineToRelative(-4.0F)
                curveToRelative(-0.25F, 0.0F, -0.46F, 0.18F, -0.49F, 0.42F)
                lineToRelative(-0.38F, 2.65F)
                curveToRelative(-0.61F, 0.25F, -1.17F, 0.59F, -1.69F, 0.98F)
                lineToRelative(-2.49F, -1.0F)
                curveToRelative(-0.06F, -0.02F, -0.12F, -0.03F, -0.18F, -0.03F)
                curveToRelative(-0.17F, 0.0F, -0.34F, 0.09F, -0.43F, 0.25F)
                lineToRelative(-2.0F, 3.46F)
                curveToRelative(-0.13F, 0.22F, -0.07F, 0.49F, 0.12F, 0.64F)
                lineToRelative(2.11F, 1.65F)
                curveToRelative(-0.04F, 0.32F, -0.07F, 0.65F, -0.07F, 0.98F)
                curveToRelative(0.0F, 0.33F, 0.03F, 0.66F, 0.07F, 0.98F)
                lineToRelative(-2.11F, 1.65F)
                curveToRelative(-0.19F, 0.15F, -0.24F, 0.42F, -0.12F, 0.64F)
                lineToRelative(2.0F, 3.46F)
                curveToRelative(0.09F, 0.16F, 0.26F, 0.25F, 0.44F, 0.25F)
                curveToRelative(0.06F, 0.0F, 0.12F, -0.01F, 0.17F, -0.03F)
                lineToRelative(2.49F, -1.0F)
                curveToRelative(0.52F, 0.4F, 1.08F, 0.73F, 1.69F, 0.98F)
                lineToRelative(0.38F, 2.65F)
                curveToRelative(0.03F, 0.24F, 0.24F, 0.42F, 0.49F, 0.42F)
                horizontalLineToRelative(4.0F)
                curveToRelative(0.25F, 0.0F, 0.46F, -0.18F, 0.49F, -0.42F)
                lineToRelative(0.38F, -2.65F)
                curveToRelative(0.61F, -0.25F, 1.17F, -0.59F, 1.69F, -0.98F)
                lineToRelative(2.49F, 1.0F)
                curveToRelative(0.06F, 0.02F, 0.12F, 0.03F, 0.18F, 0.03F)
                curveToRelative(0.17F, 0.0F, 0.34F, -0.09F, 0.43F, -0.25F)
                lineToRelative(2.0F, -3.46F)
                curveToRelative(0.12F, -0.22F, 0.07F, -0.49F, -0.12F, -0.64F)
                lineToRelative(-2.11F, -1.65F)
                close()
                // The second subpath, starting at (17.45, 11.27), traces a smaller gear outline
                // inside the first.
                moveTo(17.45F, 11.27F)
                curveToRelative(0.04F, 0.31F, 0.05F, 0.52F, 0.05F, 0.73F)
                curveToRelative(0.0F, 0.21F, -0.02F, 0.43F, -0.05F, 0.73F)
                lineToRelative(-0.14F, 1.13F)
                lineToRelative(0.89F, 0.7F)
                lineToRelative(1.08F, 0.84F)
                lineToRelative(-0.7F, 1.21F)
                lineToRelative(-1.27F, -0.51F)
                lineToRelative(-1.04F, -0.42F)
                lineToRelative(-0.9F, 0.68F)
                curveToRelative(-0.43F, 0.32F, -0.84F, 0.56F, -1.25F, 0.73F)
                lineToRelative(-1.06F, 0.43F)
                lineToRelative(-0.16F, 1.13F)
                lineToRelative(-0.2F, 1.35F)
                horizontalLineToRelative(-1.4F)
                lineToRelative(-0.19F, -1.35F)
                lineToRelative(-0.16F, -1.13F)
                lineToRelative(-1.06F, -0.43F)
                curveToRelative(-0.43F, -0.18F, -0.83F, -0.41F, -1.23F, -0.71F)
                lineToRelative(-0.91F, -0.7F)
                lineToRelative(-1.06F, 0.43F)
                lineToRelative(-1.27F, 0.51F)
                lineToRelative(-0.7F, -1.21F)
                lineToRelative(1.08F, -0.84F)
                lineToRelative(0.89F, -0.7F)
                lineToRelative(-0.14F, -1.13F)
                curveToRelative(-0.03F, -0.31F, -0.05F, -0.54F, -0.05F, -0.74F)
                reflectiveCurveToRelative(0.02F, -0.43F, 0.05F, -0.73F)
                lineToRelative(0.14F, -1.13F)
                lineToRelative(-0.89F, -0.7F)
                lineToRelative(-1.08F, -0.84F)
                lineToRelative(0.7F, -1.21F)
                lineToRelative(1.27F, 0.51F)
                lineToRelative(1.04F, 0.42F)
                lineToRelative(0.9F, -0.68F)
                curveToRelative(0.43F, -0.32F, 0.84F, -0.56F, 1.25F, -0.73F)
                lineToRelative(1.06F, -0.43F)
                lineToRelative(0.16F, -1.13F)
                lineToRelative(0.2F, -1.35F)
                horizontalLineToRelative(1.39F)
                lineToRelative(0.19F, 1.35F)
                lineToRelative(0.16F, 1.13F)
                lineToRelative(1.06F, 0.43F)
                curveToRelative(0.43F, 0.18F, 0.83F, 0.41F, 1.23F, 0.71F)
                lineToRelative(0.91F, 0.7F)
                lineToRelative(1.06F, -0.43F)
                lineToRelative(1.27F, -0.51F)
                lineToRelative(0.7F, 1.21F)
                lineToRelative(-1.07F, 0.85F)
                lineToRelative(-0.89F, 0.7F)
                lineToRelative(0.14F, 1.13F)
                close()
                // A circle of radius 4 around (12, 12), drawn from (12, 8) as one curve and three
                // reflected curves.
                moveTo(12.0F, 8.0F)
                curveToRelative(-2.21F, 0.0F, -4.0F, 1.79F, -4.0F, 4.0F)
                reflectiveCurveToRelative(1.79F, 4.0F, 4.0F, 4.0F)
                reflectiveCurveToRelative(4.0F, -1.79F, 4.0F, -4.0F)
                reflectiveCurveToRelative(-1.79F, -4.0F, -4.0F, -4.0F)
                close()
                // A circle of radius 2 around (12, 12), starting at its bottom point (12, 14).
                moveTo(12.0F, 14.0F)
                curveToRelative(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F)
                reflectiveCurveToRelative(0.9F, -2.0F, 2.0F, -2.0F)
                reflectiveCurveToRelative(2.0F, 0.9F, 2.0F, 2.0F)
                reflectiveCurveToRelative(-0.9F, 2.0F, -2.0F, 2.0F)
                close()
            }
            // Nodes are added with argument 0, where the grid icon uses 1, before b() builds the
            // icon that is cached.
            androidx.compose.ui.graphics.vector.f_2.a(builder, path.nodes, 0, brush)
            val icon = builder.b()
            outlinedSettingsIcon = icon
            return icon
        }
    }
}
