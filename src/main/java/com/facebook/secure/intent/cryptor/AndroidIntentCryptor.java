package com.facebook.secure.intent.cryptor;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts Intent contents with AES-256-GCM under a key kept in the AndroidKeyStore, so an Intent
 * this app encrypted can be decrypted by this app only, also after a restart.
 */
public final class AndroidIntentCryptor {
  private static final String KEY_STORE = "AndroidKeyStore";
  private static final String TRANSFORMATION = "AES/GCM/NoPadding";
  /**
   * A 128-bit tag is 16 bytes. encrypt splits exactly that many off the end of the cipher output.
   */
  private static final int TAG_LENGTH_BITS = 128;

  private final String mKeyAlias;

  public AndroidIntentCryptor(String keyAlias) {
    mKeyAlias = keyAlias;
  }

  /**
   * Creates the key on first use; the key store picks a fresh IV for every call.
   */
  public EncryptedData encrypt(byte[] plaintext) throws GeneralSecurityException, IOException {
    final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    // No IV is given, so the key store makes a fresh one, and getIV reads it back.
    cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
    // GCM appends the tag to the ciphertext
    final byte[] output = cipher.doFinal(plaintext);
    // For example, 10 plaintext bytes give 26 output bytes: tagStart is 10, so bytes 0-9 are
    // ciphertext and bytes 10-25 are the tag.
    final int tagStart = output.length - TAG_LENGTH_BITS / 8;
    return new EncryptedData(
        Arrays.copyOfRange(output, 0, tagStart),
        cipher.getIV(),
        Arrays.copyOfRange(output, tagStart, output.length));
  }

  /**
   * Throws if the key is gone or the data or tag was changed.
   */
  public byte[] decrypt(EncryptedData data) throws GeneralSecurityException, IOException {
    // No key is created here, since a fresh key could never decrypt data sealed under a deleted
    // one.
    final Key key = keyStore().getKey(mKeyAlias, null);
    if (key == null) {
      throw new KeyStoreException("No intent key " + mKeyAlias);
    }
    final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, data.getIv()));
    // The ciphertext goes in first and the tag last, the order encrypt split them off.
    cipher.update(data.getEncryptedCiphertext());
    return cipher.doFinal(data.getTag());
  }

  /**
   * Names the key generation behind the alias: the key material never leaves the key store, so the
   * hash covers the alias and the key's creation time, and changes when the key is made anew.
   */
  public String getKeyHash() throws GeneralSecurityException, IOException {
    // An unknown alias gives a null date, so this throws before the key is first created by
    // encrypt.
    final Date created = keyStore().getCreationDate(mKeyAlias);
    if (created == null) {
      throw new KeyStoreException("No intent key " + mKeyAlias);
    }
    // For example, alias "intents" created at 1000 ms hashes the UTF-8 text "intents:1000".
    final byte[] digest = MessageDigest.getInstance("SHA-256")
        .digest((mKeyAlias + ":" + created.getTime()).getBytes(StandardCharsets.UTF_8));
    // URL-safe, unpadded and on one line: the 32-byte digest gives 43 characters.
    return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }

  private Key getOrCreateKey() throws GeneralSecurityException, IOException {
    // Locked on the class, not the instance, so two cryptors with the same alias can't both find
    // no key and each generate one, the second replacing the first.
    synchronized (AndroidIntentCryptor.class) {
      final Key key = keyStore().getKey(mKeyAlias, null);
      if (key != null) {
        return key;
      }
      final KeyGenerator generator =
          KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
      // The key allows only GCM without padding, matching TRANSFORMATION, and serves both
      // encryption and decryption.
      generator.init(
          new KeyGenParameterSpec.Builder(
              mKeyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
              .setKeySize(256)
              .build());
      return generator.generateKey();
    }
  }

  private static KeyStore keyStore() throws GeneralSecurityException, IOException {
    final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
    // The AndroidKeyStore takes no stream or password, so load(null) just readies it.
    keyStore.load(null);
    return keyStore;
  }
}
