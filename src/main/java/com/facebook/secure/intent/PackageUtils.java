package com.facebook.secure.intent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.facebook.secure.packagemanager.PackageInfoCompat;
import com.facebook.secure.packagemanager.PackageManagerCompat;
import com.facebook.secure.packagemanager.SigningInfoCompat;
import com.facebook.secure.signature.SigningCertificateHash;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Looks up an installed app's signing certificate.
 */
public final class PackageUtils {

  private PackageUtils() {}

  /**
   * The SHA-256 hash of the app's current signing certificate, or null as for getSignature.
   */
  @Nullable
  public static SigningCertificateHash getSigningCertificateHash(
      Context context, @Nullable String packageName) {
    final Signature signature = getSignature(context, packageName);
    // No signature gives no hash. The null is passed on rather than hashing anything.
    return signature == null ? null : SigningCertificateHash.fromBytes(signature.toByteArray());
  }

  /**
   * The app's current signing certificate; null for an unknown app or one signed by several
   * signers, where no single certificate stands for it.
   */
  @SuppressWarnings("deprecation")
  @Nullable
  public static Signature getSignature(Context context, @Nullable String packageName) {
    if (packageName == null) {
      return null;
    }
    final SigningInfoCompat signingInfo;
    try {
      // Asks for both the newer signing-certificate data and the older signature list in one
      // lookup.
      signingInfo = new PackageInfoCompat(
          PackageManagerCompat.getPackageInfo(
              context,
              packageName,
              PackageManager.GET_SIGNING_CERTIFICATES | PackageManager.GET_SIGNATURES))
          .getSigningInfoCompat();
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
    // With several signers no single certificate stands for the app, so callers get null rather
    // than picking one.
    if (signingInfo == null || signingInfo.getHasMultipleSigners()) {
      return null;
    }
    // The rotation history lists the original certificate first and the current one last.
    final List<Signature> signatures = signingInfo.getSignatures();
    // Relies on getSignatures holding at least one entry whenever signingInfo is non-null.
    return signatures.get(signatures.size() - 1);
  }
}
