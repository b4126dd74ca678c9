/*
 * Computes lowercase hex SHA-256 digests and compares a package's first signing certificate
 * against a fixed certificate hash. getSignatureHash passes the certificate bytes to sha256Hex,
 * and isTrustedSignature compares the result while ignoring case.
 */
package ru.telvolin.sso.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

internal fun String.sha256OfString(): String = toByteArray().sha256Hex()

// SHA-256 доверенного сертификата подписи
private const val MY_CERT_SHA256 = "df5d244ba2d4f6a00243bf2ba9a71b121b4fde8bdb8d482b65b0cba98c23b21a"

internal fun Context.isTrustedSignature(packageName: String): Boolean {
    return getSignatureHash(packageName).equals(MY_CERT_SHA256, true)
}

@SuppressLint("PackageManagerGetSignatures")
internal fun Context.getSignatureHash(pkg: String): String {
    val packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_SIGNATURES)
    val signatures = packageInfo.signatures

    // A package with no signatures gets NO_SIGN, which cannot equal any 64-character hex digest.
    return signatures.firstOrNull()?.toByteArray()?.sha256Hex() ?: "NO_SIGN"
}

internal fun ByteArray.sha256Hex(): String {
    val buf = StringBuffer()
    try {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        digest.update(this)
        val byteData = digest.digest()
        for (aByteData in byteData) {
            // Masking with 0xFF maps a negative byte into 0..255, and a one-digit result gets a
            // leading zero, so each byte gives two characters: -1 becomes ff and 10 becomes 0a.
            val returnDigest = Integer.toHexString(0xFF and aByteData.toInt())
            if (returnDigest.length == 1) {
                buf.append("0")
            }
            buf.append(returnDigest)
        }
    } catch (e: NoSuchAlgorithmException) {
        // If SHA-256 is unavailable, the failure is logged and an empty string is returned.
        val errMsg = "Error on get sha256"
        AccountModule.getLogger()?.log(SSOLog.Error(errMsg, SSOLogCategory.SYSTEM, e))
    }

    return buf.toString().replace(":", "")
        .lowercase(Locale.ROOT)
        .trim()
}
