package com.facebook.secure.policy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Binder;

import com.facebook.secure.intent.CallerInfo;
import com.facebook.secure.intent.PackageUtils;
import com.facebook.secure.intent.CallerResolver;
import com.facebook.secure.intent.SignatureVerifier;
import com.facebook.secure.signature.SigningCertificateHash;
import com.facebook.secure.logger.Reporter;

import java.util.Locale;

import javax.annotation.Nullable;

public abstract class BasePolicy implements SecurityPolicy {
  /**
   * The base policy that always permits the invocation.
   */
  public static final Policy ALLOW = new BasePolicy() {
    @Override
    public final boolean evaluate(
        Context context,
        Object callee,
        @Nullable Intent intent,
        @Nullable Reporter reporter) {
      return true;
    }
  };

  /**
   * The base policy that always denies the invocation.
   */
  public static final Policy DENY = new BasePolicy() {
    @Override
    public final boolean evaluate(
        Context context,
        Object callee,
        @Nullable Intent intent,
        @Nullable Reporter reporter) {
      return false;
    }
  };

  /**
   * Policy that checks the caller is not spoofed and that both this app and the caller
   * have trusted signatures. The instance is created but not kept.
   */
  static {
    // Built only inside the static initializer and not assigned, so no code can reach this policy.
    new BasePolicy() {

      @Override
      public final boolean evaluate(
          Context context,
          Object callee,
          @Nullable Intent intent,
          @Nullable Reporter reporter) {
        CallerInfo callerInfo = CallerResolver.resolve(context, intent);
        // An unresolvable caller is denied outright.
        if (callerInfo == null) {
          return false;
        }
        // A call from another process with a known uid must come from that same uid
        if (Binder.getCallingPid() != android.os.Process.myPid() && callerInfo.getUid() != -1
            && Binder.getCallingUid() != callerInfo.getUid()) {
          // Throws rather than returning false, so a uid mismatch propagates to the caller instead
          // of being treated as an ordinary denial.
          throw new SecurityException(String.format(
              Locale.US,
              "Uid " + callerInfo.getUid() + " from PI not equal to uid "
                  + Binder.getCallingUid() + " from binder data"));
        }

        SigningCertificateHash sigHash =
            PackageUtils.getSigningCertificateHash(context, callerInfo.getPackageName());

        Signature sig = PackageUtils.getSignature(context, callerInfo.getPackageName());

        // Rebuilds the caller info with the looked-up hash and signature; the rebuilt object is
        // not used by the trust check below, which recomputes the hash.
        callerInfo = new CallerInfo(
            callerInfo.getUid(),
            callerInfo.getPid(),
            sigHash,
            callerInfo.getAppName(),
            callerInfo.getVersionName(),
            sig);
        // Requires both this app's own signing hash and the caller's to be trusted; a null caller
        // package denies before the caller hash is looked up.
        return SignatureVerifier.isTrusted(
                PackageUtils.getSigningCertificateHash(context, context.getPackageName()))
            && callerInfo.getPackageName() != null
            && SignatureVerifier.isTrusted(
                PackageUtils.getSigningCertificateHash(context, callerInfo.getPackageName()));
      }
    };
  }

  /**
   * Creates a new Policy which represents the logical conjunction of the current Policy
   * and an additional Policy
   *
   * @return A ConjunctionPolicy, a Policy that requires that both evaluate to true for the new
   *         policy to evaluate to true (i.e. Conjunction)
   */
  @Override
  public final Policy and(Policy other) {
    // Evaluates this policy before other; chaining a.and(b).and(c) nests left to right.
    return new ConjunctionPolicy(this, other);
  }
}
