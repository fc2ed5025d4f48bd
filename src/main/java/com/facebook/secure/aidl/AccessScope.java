package com.facebook.secure.aidl;

import com.facebook.secure.aidl.exception.InvalidAccessScopeException;
import com.facebook.secure.trustedapp.IntentCheck;
import com.facebook.secure.trustedapp.PackageSelector;
import com.facebook.secure.trustedapp.keys.CertificateHashType;

/**
 * Defines limits for AIDL service access:
 * <li>SAME_APP - apps with the same signature as the app that implements the service
 * <li>ALL_FAMILY - all apps signed with the family signatures
 * <li>PUBLIC - everyone
 */
public enum AccessScope {
  SAME_APP,       // All apps that use the same certificate
  ALL_FAMILY,     // All apps signed with the family signatures
  PUBLIC;         // no restrictions


  /**
   * Returns null for PUBLIC, meaning no caller check applies; callers must handle null.
   */
  public final IntentCheck getTrustedCaller() {
    final IntentCheck result;

    switch (this) {
      //--------------------------------------------------------------
      case SAME_APP:
        result = IntentCheck.builder().allowSameApp().build();
        break;
      //--------------------------------------------------------------
      case ALL_FAMILY:
        IntentCheck.Builder builder = IntentCheck.builder();

        // Allows any package whose certificate matches the FAMILY hash type.
        builder.allowPackages(PackageSelector.of(CertificateHashType.FAMILY, "*|all_packages|*"));

        result = builder.build();
        break;
      //--------------------------------------------------------------
      case PUBLIC:
        result = null;
        break;
      default:
        // Reached only if a constant is added without a matching case.
        throw new InvalidAccessScopeException("A TrustedCaller was not defined for access scope: "
                                                + name());
    }

    return result;
  }
}
