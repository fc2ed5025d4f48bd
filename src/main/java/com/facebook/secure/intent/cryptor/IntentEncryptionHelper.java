/*
 * Encrypts and decrypts Intent extras with an AndroidIntentCryptor whose key alias is built from
 * the app's package name, storing ciphertext, IV and tag as Base64 strings in the extras next to
 * the key alias and key hash. encryptEntireIntent parcels all extras and replaces them with these
 * fields, and decryptEntireIntent reverses this on a copy of the intent. A second path builds JSON
 * caller metadata through createMetadataString and encodeCallerInfoMetaData, encrypts it into the
 * caller-info extras with attachEncryptedCallerInfoMetadata, and
 * extractEncryptedCallerInfoMetadata decrypts it back to the string. Failures surface as
 * SecurityException.
 */
package com.facebook.secure.intent.cryptor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;

import com.facebook.secure.packagemanager.PackageManagerCompat;

import java.io.UnsupportedEncodingException;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentEncryptionHelper {

  /**
   * Extra keys written by encryptEntireIntent and read back by decryptEntireIntent; the ciphertext
   * key is what marks an intent as encrypted.
   */
  public static final String ENCRYPTED_INTENT_CIPHERTEXT = "_encrypted_intent_ct_";
  public static final String ENCRYPTED_INTENT_IV = "_encrypted_intent_iv_";
  public static final String ENCRYPTED_INTENT_TAG = "_encrypted_intent_tag_";
  public static final String ENCRYPTED_INTENT_KEY_ALIAS = "_encrypted_intent_key_alias_";
  public static final String ENCRYPTED_INTENT_KEY_HASH = "_encrypted_intent_key_hash_";
  public static final String ENCRYPTED_INTENT_DATA = "_encrypted_intent_data_";

  /**
   * Extra keys for the caller-info path, separate from the whole-intent keys so the two formats
   * are written and read independently.
   */
  public static final String CALLER_INFO_CIPHERTEXT = "_ci_ct_";
  public static final String CALLER_INFO_KEY_HASH = "_ci_kh_";
  public static final String CALLER_INFO_IV = "_ci_iv_";
  public static final String CALLER_INFO_TAG = "_ci_tag_";
  public static final String CALLER_INFO_KEY_ALIAS = "_ci_key_alias_";

  /**
   * URL-safe alphabet, no padding, no line breaks; every encode and decode in this class uses this
   * flag so both sides agree on the format.
   */
  private static final int BASE64_FLAG = Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE;

  // Keys for information encrypted into CallerInfo
  public static final String CALLER_DOMAIN = "d";
  public static final String CALLER_INFO_ENCRYPTED = "_ci_encrypted_";

  /**
   * Short JSON keys used by encodeCallerInfoMetaData; the realtime value is milliseconds since
   * boot from SystemClock.elapsedRealtime, while CREATION_TIME_EPOCH holds wall-clock
   * milliseconds.
   */
  static final String CREATION_TIME_SYSTEM_REALTIME= "r"; // The realtime of client clock
  static final String VERSION_NAME = "v"; // The current client version name
  static final String CREATION_TIME_EPOCH = "t";

  /**
   * Charset for turning metadata strings into bytes before encryption and back after decryption.
   */
  private static final String ENCODING = "UTF-8";

  /**
   * Recursively walks a bundle and test-writes each value into a throwaway Parcel, so a value that
   * cannot be parceled fails here with its key named rather than later during encryption. Nested
   * bundles are walked before their own parcel test, and any RuntimeException from writeValue or
   * marshall becomes a SecurityException.
   */
  @Nullable
  private static void checkBundle (Bundle bundle) {
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);

      if (value instanceof Bundle) {
        checkBundle((Bundle) value);
      }

      // Check value is parcelable
      final Parcel parcel = Parcel.obtain();

      try {
        parcel.writeValue(value);
        parcel.marshall();
      } catch (RuntimeException e) {
        throw new SecurityException("Non-parcelable value in intent extras: " + key);
      } finally {
        // Recycled in finally so the pooled Parcel is returned even when the value fails to
        // marshal.
        parcel.recycle();
      }
    }
  }

  /**
   * Encrypts all extras of the intent into a new Intent whose only extras are the key alias, key
   * hash, ciphertext, IV and tag. The input intent keeps its own extras; its other fields carry
   * over through the Intent copy constructor. Throws SecurityException when extras are missing or
   * any step fails, wrapping the cause.
   */
  public static Intent encryptEntireIntent(final Context context, Intent intent)
    throws SecurityException {
    try {
      // The key alias is this app's package name + ".intent.cryptor.key"
      final String keyAlias = context.getPackageName() + ".intent.cryptor.key";
      // The same package-derived alias is stored in the extras, and decryptEntireIntent builds its
      // cryptor from that stored value.
      AndroidIntentCryptor cryptor = new AndroidIntentCryptor(keyAlias);

      Bundle bundle = intent.getExtras();
      // An intent with no extras at all is rejected instead of producing an empty ciphertext.
      if (bundle == null) {
        throw new SecurityException("Missing intent extras");
      }
      // Validated before parceling so a non-parcelable value is reported by its key.
      checkBundle(bundle);
      // Put extras in a bundle and serialize it to get a byte array
      Parcel contentParcel = Parcel.obtain();
      EncryptedData encryptedData;
      Intent encryptedIntent;
      try {
        // An empty bundle is not written, so the marshalled data is zero bytes;
        // decryptEntireIntent then skips unparceling because the decrypted content is empty.
        if (bundle != null && !bundle.isEmpty()) {
          contentParcel.writeBundle(bundle);
        }

        byte[] data = contentParcel.marshall();
        encryptedData = cryptor.encrypt(data);
        // The copy keeps the original's component, action and data; its extras are replaced
        // wholesale below.
        encryptedIntent = new Intent(intent);

        Bundle newExtras = new Bundle();
        newExtras.putString(ENCRYPTED_INTENT_KEY_ALIAS, keyAlias);
        newExtras.putString(ENCRYPTED_INTENT_KEY_HASH, cryptor.getKeyHash());
        newExtras.putString(
          ENCRYPTED_INTENT_CIPHERTEXT,
          Base64.encodeToString(encryptedData.getEncryptedCiphertext(), BASE64_FLAG));
        newExtras.putString(
          ENCRYPTED_INTENT_IV,
          Base64.encodeToString(encryptedData.getIv(), BASE64_FLAG));
        newExtras.putString(
          ENCRYPTED_INTENT_TAG,
          Base64.encodeToString(encryptedData.getTag(), BASE64_FLAG));
        // replaceExtras drops every original extra, so only the encrypted fields travel with the
        // intent.
        encryptedIntent.replaceExtras(newExtras);
      }
      finally {
        // Recycled once the bytes have been taken from it, including when encryption throws.
        contentParcel.recycle();
      }

      return encryptedIntent;
    } catch (Exception e) {
      // Every failure, including the SecurityExceptions thrown above, is rewrapped with one
      // message and the original as cause.
      throw new SecurityException("Failed to encrypt entire intent", e);
    }
  }

  /**
   * Reverses encryptEntireIntent on a copy of the intent: rebuilds the cryptor from the alias in
   * the extras, decodes the three Base64 fields, decrypts, unparcels the bytes as a Bundle with
   * the context's class loader, and installs it as the copy's extras. Throws SecurityException on
   * any missing field or failure.
   */
  @Nullable
  public static Intent decryptEntireIntent(final Context context, Intent intent)
    throws SecurityException {
    try {
      Bundle bundle = intent.getExtras();
      if (bundle == null) {
        throw new SecurityException("Missing encrypted intent extras");
      }
      // The ciphertext key is the marker that the intent went through encryptEntireIntent.
      if (!bundle.containsKey(ENCRYPTED_INTENT_CIPHERTEXT)) {
        throw new SecurityException("Intent is not encrypted");
      }
      String keyAlias = bundle.getString(ENCRYPTED_INTENT_KEY_ALIAS);
      if (keyAlias == null) {
        throw new SecurityException("Missing key alias for intent decryption");
      }
      AndroidIntentCryptor cryptor = new AndroidIntentCryptor(keyAlias);

      // Verify the key hash
      String expectedKeyHash = bundle.getString(ENCRYPTED_INTENT_KEY_HASH);
      // When a key hash extra is present it must equal the hash of the cryptor's current key; when
      // the extra is absent this comparison does not run.
      if (expectedKeyHash != null && !expectedKeyHash.equals(cryptor.getKeyHash())) {
        throw new SecurityException("Key hash mismatch during intent decryption");
      }
      String encryptedCiphertext = bundle.getString(ENCRYPTED_INTENT_CIPHERTEXT);
      String iv = bundle.getString(ENCRYPTED_INTENT_IV);
      String tag = bundle.getString(ENCRYPTED_INTENT_TAG);
      // Fields are checked in the order ciphertext, IV, tag, so the message names the first one
      // missing.
      if (encryptedCiphertext == null) {
        throw new SecurityException("Missing encrypted intent ciphertext extra");
      } else if (iv == null) {
        throw new SecurityException("Missing encrypted intent iv extra");
      } else if (tag == null) {
        throw new SecurityException("Missing encrypted intent tag extra");
      }
      byte[] encryptedBytes = Base64.decode(encryptedCiphertext, BASE64_FLAG);
      byte[] ivBytes = Base64.decode(iv, BASE64_FLAG);
      byte[] tagBytes = Base64.decode(tag, BASE64_FLAG);

      // Decrypt the encrypted data and put the decrypted content into intent content
      byte[] decryptedContent = cryptor.decrypt(new EncryptedData(encryptedBytes, ivBytes, tagBytes));
      Intent decryptedIntent = new Intent(intent);
      // Zero-length content comes from an intent whose extras were empty; the copy then keeps the
      // encrypted extras as they were.
      if (decryptedContent.length > 0) {
        Parcel parcel = Parcel.obtain();
        try {
          parcel.unmarshall(decryptedContent, 0, decryptedContent.length);
          // unmarshall leaves the position at the end of the data, so it is reset before reading
          // the bundle.
          parcel.setDataPosition(0);
          final Bundle parsedBundle = parcel.readBundle(context.getClassLoader());
          // A null bundle leaves the copy's encrypted extras in place.
          if (parsedBundle != null) {
            decryptedIntent.replaceExtras(parsedBundle);
          }
        } finally {
          parcel.recycle();
        }
      }

      return decryptedIntent;
    } catch (Exception e) {
      throw new SecurityException("Failed to decrypt entire intent", e);
    }
  }

  /**
   * Builds caller metadata, encrypts it with the package-derived key and replaces all extras of
   * the given intent with the five caller-info fields, returning that same intent object, which is
   * modified in place. Errors from createMetadataString propagate before the try and are not
   * rewrapped here.
   */
  public static Intent attachEncryptedCallerInfoMetadata(
    final Intent intent,
    final Context context,
    @Nullable final String callerDomain,
    @Nullable final String originalCallerInfoMetaData) throws SecurityException {

    final String callerInfoMetaData =
      createMetadataString(context, callerDomain, originalCallerInfoMetaData);
    // A null metadata string leaves the intent and its extras untouched.
    if (callerInfoMetaData == null) {
      return intent;
    }

    try {
      // The key alias is this app's package name + ".intent.cryptor.key"
      final String keyAlias = context.getPackageName() + ".intent.cryptor.key";
      AndroidIntentCryptor cryptor = new AndroidIntentCryptor(keyAlias);
      EncryptedData encryptedData = cryptor.encrypt(callerInfoMetaData.getBytes(ENCODING));

      Bundle bundle = new Bundle();

      bundle.putString(CALLER_INFO_KEY_ALIAS, keyAlias);
      bundle.putString(CALLER_INFO_KEY_HASH, cryptor.getKeyHash());
      bundle.putString(CALLER_INFO_CIPHERTEXT, Base64.encodeToString(encryptedData.getEncryptedCiphertext(), BASE64_FLAG));
      bundle.putString(CALLER_INFO_IV, Base64.encodeToString(encryptedData.getIv(), BASE64_FLAG));
      bundle.putString(CALLER_INFO_TAG, Base64.encodeToString(encryptedData.getTag(), BASE64_FLAG));

      // Existing extras are discarded, not merged with the caller-info fields.
      intent.replaceExtras(bundle);
      return intent;
    } catch (Exception e) {
      throw new SecurityException("Failed to attach encrypted caller info metadata", e);
    }
  }

  /**
   * Returns the Base64 JSON metadata from encodeCallerInfoMetaData, optionally followed by the
   * caller's own metadata. Example: with originalMetaData "abc" the result is the encoded JSON
   * followed by "|extras:abc"; with null or "" it is the encoded JSON alone.
   */
  @Nullable
  public static String createMetadataString(
    final Context context,
    @Nullable final String callerDomain,
    @Nullable final String originalMetaData) {

    // The version name stays null when the package lookup fails, and is then left out of the JSON.
    String versionName = null;
    try {
      versionName = PackageManagerCompat.getPackageInfo(
        context, context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {}

    final String encodedCallerInfoMetaData;

    try {
      encodedCallerInfoMetaData = encodeCallerInfoMetaData(
        System.currentTimeMillis(),
        SystemClock.elapsedRealtime(),
        versionName,
        callerDomain);

      // A null encoding is turned into an exception rather than returned.
      if (encodedCallerInfoMetaData == null) {
        throw new SecurityException("Failed to generate CallerInfo metadata.");
      }
    } catch (SecurityException e) {
      // The SecurityException thrown just above is caught here and wrapped once more with the same
      // message.
      throw new SecurityException("Failed to generate CallerInfo metadata.", e);
    }

    final String fullMetaData;

    // Metadata passed in by the caller is appended to our own after a separator.
    final String SEPARATOR = "|";

    if (originalMetaData == null || originalMetaData.isEmpty()) {
      fullMetaData = encodedCallerInfoMetaData;
    } else {
      final String encodedOriginalMetaData = "extras:" + originalMetaData;

      fullMetaData = encodedCallerInfoMetaData + SEPARATOR + encodedOriginalMetaData;
    }

    return fullMetaData;
  }

  /**
   * Decrypts the caller-info extras written by attachEncryptedCallerInfoMetadata and returns the
   * metadata string decoded as UTF-8. Validation follows the same steps as decryptEntireIntent,
   * and each failure surfaces as a SecurityException.
   */
  @Nullable
  public static String extractEncryptedCallerInfoMetadata(Context context, Intent intent)
    throws SecurityException {
    Bundle bundle = intent.getExtras();
    // This check runs before the try, so its exception is thrown without being wrapped.
    if (bundle == null || !bundle.containsKey(CALLER_INFO_CIPHERTEXT)) {
      throw new SecurityException("Missing encrypted caller info metadata");
    }

    try {
      String encryptedMetadata = bundle.getString(CALLER_INFO_CIPHERTEXT);
      String iv = bundle.getString(CALLER_INFO_IV);
      String tag = bundle.getString(CALLER_INFO_TAG);

      if (encryptedMetadata == null) {
        throw new SecurityException("Missing encrypted intent ciphertext extra");
      } else if (iv == null) {
        throw new SecurityException("Missing encrypted intent iv extra");
      } else if (tag == null) {
        throw new SecurityException("Missing encrypted intent tag extra");
      }
      // Base64.decode throws IllegalArgumentException on malformed input, which the first catch
      // reports as an encoding error.
      byte[] encryptedBytes = Base64.decode(encryptedMetadata, BASE64_FLAG);
      byte[] ivBytes = Base64.decode(iv, BASE64_FLAG);
      byte[] tagBytes = Base64.decode(tag, BASE64_FLAG);

      String keyAlias = bundle.getString(CALLER_INFO_KEY_ALIAS);
      String expectedKeyHash = bundle.getString(CALLER_INFO_KEY_HASH);
      if (keyAlias == null) {
        throw new SecurityException("Missing key alias");
      }
      AndroidIntentCryptor cryptor = new AndroidIntentCryptor(keyAlias);

      // Verify the key hash
      if (expectedKeyHash != null && !expectedKeyHash.equals(cryptor.getKeyHash())) {
        throw new SecurityException("Key mismatch");
      }

      byte[] decryptedBytes = cryptor.decrypt(new EncryptedData(encryptedBytes, ivBytes, tagBytes));

      return new String(decryptedBytes, ENCODING);
    } catch (IllegalArgumentException e) {
      throw new SecurityException("Failed to extract encrypted caller info metadata: Invalid Base64 encoding", e);
    } catch (Exception e) {
      // Other failures, including the SecurityExceptions thrown inside the try, are wrapped with a
      // generic message.
      throw new SecurityException("Failed to extract encrypted caller info metadata", e);
    }
  }

  /**
   * Json encode the CallerInfo meta data with given creation time and caller domain
   */
  @Nullable
  public static String encodeCallerInfoMetaData(
    long epochTime,
    long realtime,
    @Nullable String versionName,
    @Nullable String callerDomain) {

    // Holds t (epoch millis) and r (realtime millis) as decimal strings, plus d and v only when
    // non-null. Example: epochTime 1000 and realtime 42 with no domain or version give the JSON
    // {"t":"1000","r":"42"} before Base64 encoding.
    JSONObject jsonMetaData = new JSONObject();

    try {
      // If failed to serialize, return null.
      jsonMetaData.put(CREATION_TIME_EPOCH, Long.toString(epochTime));
      jsonMetaData.put(CREATION_TIME_SYSTEM_REALTIME, Long.toString(realtime));

      if (callerDomain != null) {
        jsonMetaData.put(CALLER_DOMAIN, callerDomain);
      }
      if (versionName != null) {
        jsonMetaData.put(VERSION_NAME, versionName);
      }
    } catch (JSONException ignored) {
      return null;
    }

    try {
      // The JSON text is encoded as UTF-8 bytes and then Base64 with the class flag, so the result
      // has no padding or line breaks.
      return Base64.encodeToString(jsonMetaData.toString().getBytes(ENCODING), BASE64_FLAG);
    } catch (UnsupportedEncodingException ignored) {
      return null;
    }
  }
}
