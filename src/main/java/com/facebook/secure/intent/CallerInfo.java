package com.facebook.secure.intent;

import android.content.pm.Signature;

import com.facebook.secure.signature.SigningCertificateHash;

import javax.annotation.Nullable;

/**
 * The app behind a call: its uid and pid, its package (the app name) and version, and its signing
 * certificate with that certificate's hash.
 */
public final class CallerInfo {
  private final int mUid;
  private final int mPid;
  @Nullable private final SigningCertificateHash mSigningCertificateHash;
  @Nullable private final String mAppName;
  @Nullable private final String mVersionName;
  @Nullable private final Signature mSignature;

  /**
   * Nothing is checked here. The nullable values are stored as given, so a caller may carry no
   * certificate or version.
   */
  public CallerInfo(
      int uid,
      int pid,
      @Nullable SigningCertificateHash signingCertificateHash,
      @Nullable String appName,
      @Nullable String versionName,
      @Nullable Signature signature) {
    mUid = uid;
    mPid = pid;
    mSigningCertificateHash = signingCertificateHash;
    mAppName = appName;
    mVersionName = versionName;
    mSignature = signature;
  }

  public int getUid() {
    return mUid;
  }

  public int getPid() {
    return mPid;
  }

  @Nullable
  public String getAppName() {
    return mAppName;
  }

  /**
   * An app is named by its package, so this is the app name.
   */
  @Nullable
  public String getPackageName() {
    // Returns the same field as getAppName, so the two never differ.
    return mAppName;
  }

  @Nullable
  public String getVersionName() {
    return mVersionName;
  }
}
