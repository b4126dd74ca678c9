/*
 * Encrypts and decrypts strings with an AES/CBC key held in the Android keystore under the alias
 * sso_secret, which is created on first use. encrypt outputs the Base64 IV, a ] separator and the
 * Base64 ciphertext. decrypt splits that text at the first ] and reverses the steps with the same
 * key.
 */
package ru.telvolin.sso.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * load(null) must run before entries can be read, and it runs once, when this file's top-level
 * properties are initialised.
 */
private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
    load(null)
}

internal fun decrypt(cipherText: String): String {
    // A limit of 2 splits only at the first ], which cannot occur in Base64 text.
    val pair = cipherText.split("]".toRegex(), 2).toTypedArray()
    if (pair.size != 2) {
        error("Bad encrypted string")
    }
    val iv: ByteArray = android.util.Base64.decode(pair[0], android.util.Base64.NO_WRAP)
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    val secretKey = getOrCreateSecretKey()
    cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
    val decrypted: ByteArray = cipher.doFinal(android.util.Base64.decode(pair[1], android.util.Base64.NO_WRAP))
    return decrypted.decodeToString()
}


internal fun encrypt(text: String): String {
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    // No IV is given, so the cipher chooses one, and it is read back from cipher.iv to be stored
    // in front of the ciphertext.
    cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
    return android.util.Base64.encodeToString(cipher.iv, android.util.Base64.NO_WRAP) + "]" +
        android.util.Base64.encodeToString(cipher.doFinal(text.encodeToByteArray()), android.util.Base64.NO_WRAP)
}

/**
 * Both encrypt and decrypt call this, so the key is generated only when no entry exists under the
 * alias.
 */
private fun getOrCreateSecretKey(): SecretKey {
    // If secretKey was previously created for that keyName, then grab and return it.
    (keyStore.getEntry("sso_secret",null) as? KeyStore.SecretKeyEntry)?.secretKey?.let {
        return it
    }

    // if you reach here, then a new SecretKey must be generated for that keyName
    val keyGenParams = KeyGenParameterSpec.Builder(
        "sso_secret",
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .setUserAuthenticationRequired(false)
        .setRandomizedEncryptionRequired(false)
        .build()

    val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
    keyGenerator.init(keyGenParams)

    return keyGenerator.generateKey()
}
