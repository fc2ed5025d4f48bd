package com.facebook.secure.intent.cryptor;

/**
 * AES-GCM output: the ciphertext, the IV it was made with and the authentication tag.
 */
public final class EncryptedData {
  private final byte[] mEncryptedCiphertext;
  private final byte[] mIv;
  private final byte[] mTag;

  /**
   * The arrays are kept as given, not copied. decrypt needs the IV that came with this ciphertext.
   */
  public EncryptedData(byte[] encryptedCiphertext, byte[] iv, byte[] tag) {
    mEncryptedCiphertext = encryptedCiphertext;
    mIv = iv;
    mTag = tag;
  }

  public byte[] getEncryptedCiphertext() {
    return mEncryptedCiphertext;
  }

  public byte[] getIv() {
    return mIv;
  }

  public byte[] getTag() {
    return mTag;
  }
}
