package com.facebook.secure.pendingintent;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.secure.logger.Reporter;
import com.facebook.secure.urifilter.UriFilter;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Builds PendingIntents that are explicit or constrained implicit, and immutable unless
 * allowMutable was called.
 */
public class SecurePendingIntentBase {
  public static Builder builder() {
    return new Builder();
  }

  public static enum EnforceMode {
    LOG_ONLY,
    THROW_EXCEPTION,
  }

  public static class Builder {

    public static final String TAG = SecurePendingIntentBase.class.getSimpleName();

    /**
     * Bit flags combined into mConfig; each is a distinct power of two so they can be OR-ed and
     * tested with hasFlag.
     */
    protected static final long ALLOW_IMPLICIT = 1L;
    protected static final long ALLOW_ONLY_SAME_APP_IMPLICIT = 2L;
    protected static final long ALLOW_UNSAFE_IMPLICIT_INTENT = 4L;
    protected static final long ALLOW_MUTABLE = 8L;
    /**
     * Only stored in mConfig; createIntent and the build methods never test the two encryption
     * flags.
     */
    protected static final long ENABLE_CALLER_IDENTITY_ENCRYPTION = 16L;
    protected static final long ENABLE_ENTIRE_INTENT_ENCRYPTION = 32L;

    /**
     * Class name for dummy intents, set together with this app's package.
     */
    protected static final String INVALID_CLASS = "com.facebook.invalid_class.f4c3b00c";

    public static final EnforceMode DEFAULT_ENFORCE_MODE = EnforceMode.LOG_ONLY;

    @Nullable protected Reporter mReporter;
    @Nullable protected ComponentName mComponentName = null;
    @Nullable protected String mPackageName = null;
    @Nullable protected String mAction = null;
    @Nullable protected Uri mData = null;
    @Nullable protected String mType = null;
    @Nullable protected Rect mSourceBounds = null;
    @Nullable protected Intent mSelector = null;
    @Nullable protected ClipData mClipData = null;
    @Nullable protected Bundle mExtras = null;
    protected final Set<String> mCategories = new HashSet<>();
    @Nullable protected UriFilter mUriFilter = null;
    protected int mFlags = 0;
    protected long mConfig = 0;
    /**
     * When true, createIntent ignores action, data, extras and all checks and targets
     * INVALID_CLASS.
     */
    protected boolean mIsDummyIntent = false;
    /**
     * LOG_ONLY by default, so violations are reported rather than thrown unless THROW_EXCEPTION is
     * set.
     */
    protected EnforceMode mEnforceMode = DEFAULT_ENFORCE_MODE;

    public Builder(@Nullable ComponentName componentName) {
      this.mComponentName = componentName;
    }

    public Builder() {
    }

    private static void enforceExplicitIntent(final Intent intent) {
      if (intent.getComponent() == null) {
        throw new SecurityException("Must generate PendingIntent based on an explicit intent.");
      }
    }

    private void enforceSafeImplicitIntent(final Intent intent) {
      // An action counts as customized only if it does not start with "android".
      if (intent.getAction() != null && !intent.getAction().startsWith("android")) {
        return;
      }
      if (intent.getCategories() != null && !intent.getCategories().isEmpty()) {
        return;
      }
      // Reached only when the action is null or starts with "android" and there are no categories.
      customizeThrow(
          "SecurePendingIntent is configured to allow implicit intent with either "
              + "customized action or categories");
    }

    /**
     * In LOG_ONLY mode a missing reporter throws IllegalArgumentException instead of silently
     * passing.
     */
    private void customizeThrow(String message) {
      if (this.mEnforceMode == EnforceMode.THROW_EXCEPTION) {
        throw new SecurityException(message);
      } else {
        if (this.mReporter == null) {
          throw new IllegalArgumentException("Please set reporter for SecurePendingIntent library");
        } else {
          // After reporting, execution continues, so the rejected intent is still built.
          this.mReporter.report(message);
        }
      }
    }

    public Builder addCategory(final String category) {
      this.mCategories.add(category);
      return this;
    }

    /**
     * WARNING: This can open a security hole. Use with caution.
     */
    public Builder allowMutable() {
      this.mConfig |= ALLOW_MUTABLE;
      return this;
    }

    /**
     * Use this flag when you believe this PendingIntent should only go off to intents within
     * the same app.
     *
     * WARNING: This is very strict. Use with caution.
     */
    public Builder allowOnlySameAppImplicitIntent() {
      // Same-app mode also sets ALLOW_IMPLICIT, since createIntent checks it only inside the
      // implicit branch.
      this.mConfig |= ALLOW_IMPLICIT;
      this.mConfig |= ALLOW_ONLY_SAME_APP_IMPLICIT;
      return this;
    }

    /**
     * Allows an implicit intent, as long as it has a customized action or at least one category.
     *
     * WARNING: This may open security holes. Use with caution
     */
    public Builder allowSafeImplicit() {
      this.mConfig |= ALLOW_IMPLICIT;
      return this;
    }

    /**
     * Use this flag when you need to send an implicit Intent and want to bypass
     * SecurePendingIntent library protection. There would be a validation on the UriFilter
     * defined by the caller. Application should define UriFilters to express the Intent format
     * it would like to allow.
     *
     * WARNING: This may open security holes. Use with caution.
     */
    public Builder allowUnsafeImplicitIntent__DO_NOT_USE(UriFilter uriFilter) {
      // Both flags are needed: unsafe mode is tested only within the ALLOW_IMPLICIT branch.
      this.mConfig |= ALLOW_IMPLICIT;
      this.mConfig |= ALLOW_UNSAFE_IMPLICIT_INTENT;
      // Throws if the filter is null or empty, so unsafe mode always has a data filter.
      setDataUriFilter(uriFilter);
      return this;
    }

    @Nullable
    public PendingIntent buildForActivity(final Context context, int requestCode, int flags) {
      return PendingIntent.getActivity(
          context,
          requestCode,
          createIntent(context),
          enforceImmutable(flags));
    }

    @Nullable
    public PendingIntent buildForBroadcast(final Context context, int requestCode, int flags) {
      return PendingIntent.getBroadcast(
          context,
          requestCode,
          createIntent(context),
          enforceImmutable(flags));
    }

    /**
     * Build pending intent for broadcast.
     */
    @Nullable
    public PendingIntent buildForBroadcast(
            final Context context,
            int requestCode,
            Intent finalIntent,
            int flags) {
      // Uses the given intent as is, skipping every check in createIntent; only immutability is
      // enforced.
      return PendingIntent.getBroadcast(
        context,
              requestCode,
              finalIntent,
              enforceImmutable(flags));
    }

    @Nullable
    public PendingIntent buildForService(final Context context, int requestCode, int flags) {
      return PendingIntent.getService(
          context,
          requestCode,
          createIntent(context),
          enforceImmutable(flags));
    }

    /**
     * Order matters: the URI filter runs before the implicit checks, and unsafe mode returns
     * before any package is set.
     */
    protected Intent createIntent(final Context context) {
      final Intent result = new Intent();
      // Set before the dummy branch, which then overwrites it with INVALID_CLASS.
      result.setComponent(mComponentName);
      result.setFlags(mFlags);
      if (mIsDummyIntent) {
        result.setComponent(new ComponentName(context, INVALID_CLASS));
        result.setPackage(context.getPackageName());
      } else {
        result.setAction(mAction);
        result.setDataAndType(mData, mType);
        result.setSourceBounds(mSourceBounds);
        result.setSelector(mSelector);
        result.setClipData(mClipData);
        for (String category : mCategories) {
          result.addCategory(category);
        }
        if (mExtras != null) {
          // Lets custom Parcelable extras be read with this app's class loader.
          result.setExtrasClassLoader(context.getClassLoader());
          result.putExtras(mExtras);
        }
        if (mUriFilter != null && !mUriFilter.isValid(mData)) {
          customizeThrow("SecurePendingIntent UriFilter fails. Data: " + mData);
        }

        if (hasFlag(ALLOW_IMPLICIT)) {
          if (hasFlag(ALLOW_UNSAFE_IMPLICIT_INTENT)) {
            return result;
          }
          if (mPackageName == null) {
            // Defaults to this app, so implicit intents stay within it unless setPackageName was
            // called; the field keeps this value for later builds.
            mPackageName = context.getPackageName();
          }
          result.setPackage(mPackageName);
          if (hasFlag(ALLOW_ONLY_SAME_APP_IMPLICIT)) {
            // Fails when setPackageName named another app; in LOG_ONLY mode it falls through to
            // the safe-implicit check.
            if (mPackageName.equals(context.getPackageName())) {
              return result;
            } else {
              customizeThrow(
                  "SecurePendingIntent is configured to allow only implicit intent going to the "
                      + "same app, but detected intent for a different app.");
            }
          }
          // Same-app intents that pass return earlier, so this applies to plain safe-implicit mode
          // and to same-app mismatches in LOG_ONLY mode.
          enforceSafeImplicitIntent(result);
        } else {
          // Always throws SecurityException, whatever the enforce mode.
          enforceExplicitIntent(result);
          // Pins the package to the component's app so the target cannot be resolved elsewhere.
          result.setPackage(result.getComponent().getPackageName());
        }
      }
      return result;
    }

    public Builder enableCallerIdentityEncryption() {
      this.mConfig |= ENABLE_CALLER_IDENTITY_ENCRYPTION;
      return this;
    }

    public Builder enableEntireIntentEncryption() {
      this.mConfig |= ENABLE_ENTIRE_INTENT_ENCRYPTION;
      return this;
    }

  /**
   * By default, PendingIntent is IMMUTABLE in order to avoid repurposing the PendingIntent to
   * fire off an explicit intent targeting private app component. Only if {@link #allowMutable()}
   * was called is the PendingIntent made MUTABLE instead.
   */
    protected int enforceImmutable(int baseFlags) {
      // Clears the opposite flag first, so exactly one of the two ends up set whatever the caller
      // passed.
      if (!hasFlag(ALLOW_MUTABLE)) {
        baseFlags &= ~PendingIntent.FLAG_MUTABLE;
        baseFlags |= PendingIntent.FLAG_IMMUTABLE;
      } else {
        baseFlags &= ~PendingIntent.FLAG_IMMUTABLE;
        baseFlags |= PendingIntent.FLAG_MUTABLE;
      }
      return baseFlags;
    }

    /**
     * Copies every field except extras and the package; categories are added to any already
     * present.
     */
    private Builder fromIntentBase(final Intent intent) {
      this.mComponentName = intent.getComponent();
      this.mAction = intent.getAction();
      this.mData = intent.getData();
      this.mType = intent.getType();
      this.mSourceBounds = intent.getSourceBounds();
      this.mSelector = intent.getSelector();
      this.mClipData = intent.getClipData();
      final Set<String> categories = intent.getCategories();
      if (categories != null) {
        this.mCategories.addAll(categories);
      }
      this.mFlags = intent.getFlags();
      return this;
    }

    /**
     * Initialize Intent with an existing Android Intent object, including its extras.
     *
     * @return Builder instance.
     */
    public Builder fromIntent(final Intent intent) {
      return fromIntentWithExtras(intent, null);
    }

    /**
     * Initialize Intent with an existing Android Intent object along with its extras
     *
     * @param intent
     * @param parcels optional class loader for the extras
     *
     * @return Builder instance
     */
    public Builder fromIntentWithExtras(
        final Intent intent,
        @Nullable final ClassLoader parcels) {
      fromIntentBase(intent);

      // getExtras returns a copy, so setting the class loader on the intent first lets that copy
      // unparcel custom types.
      if (intent.getExtras() != null) {
        // update classloader first
        if (parcels != null) {
          intent.setExtrasClassLoader(parcels);
        }
        putExtrasWithClassLoader(intent.getExtras(), parcels);
      }
      return this;
    }

    protected boolean hasFlag(final long flag) {
      // Nonzero if any bit of flag is set in mConfig.
      return (this.mConfig & flag) != 0;
    }

    /** Puts an integer into user modifiable extras bundle. */
    public Builder putExtra(final String key, final int value) {
      if (mExtras == null) {
        mExtras = new Bundle();
      }
      mExtras.putInt(key, value);
      return this;
    }

    /** Puts an long into user modifiable extras bundle. */
    public Builder putExtra(final String key, final long value) {
      if (mExtras == null) {
        mExtras = new Bundle();
      }
      mExtras.putLong(key, value);
      return this;
    }

    /** Puts an String into user modifiable extras bundle. */
    public Builder putExtra(final String key, @Nullable final String value) {
      if (mExtras == null) {
        mExtras = new Bundle();
      }
      mExtras.putString(key, value);
      return this;
    }

    /** Puts an boolean into user modifiable extras bundle. */
    public Builder putExtra(final String key, final boolean value) {
      if (mExtras == null) {
        mExtras = new Bundle();
      }
      mExtras.putBoolean(key, value);
      return this;
    }

    /** Puts all entries of a bundle into user modifiable extras bundle. */
    public Builder putExtras(final Bundle extras) {
      return putExtrasWithClassLoader(extras, null);
    }

    /** Puts all entries of a bundle into user modifiable extras bundle. */
    public Builder putExtrasWithClassLoader(final Bundle extras, @Nullable final ClassLoader parcels) {
      // Merges into existing extras; keys in the new bundle overwrite same-named keys.
      if (mExtras == null) {
        mExtras = new Bundle();
      }
      if (parcels != null) {
        mExtras.setClassLoader(parcels);
      }
      mExtras.putAll(extras);
      return this;
    }

    // Start-of-setters... DO NOT add logic beyond basics
    public Builder setAction(@Nullable final String action) {
      this.mAction = action;
      return this;
    }

    public Builder setClipData(@Nullable final ClipData clipData) {
      this.mClipData = clipData;
      return this;
    }

    public Builder setComponentName(@Nullable final ComponentName componentName) {
      this.mComponentName = componentName;
      return this;
    }

    public Builder setData(@Nullable final Uri uri) {
      this.mData = uri;
      return this;
    }

    public Builder setDataUriFilter(UriFilter uriFilter) {
      // Null or empty filters are refused, so mUriFilter is never set to a filter that allows
      // nothing.
      if (uriFilter == null || uriFilter.isEmpty()) {
        throw new IllegalArgumentException("SecurePendingIntent is configured to allow UNSAFE "
            + "implicit intent and needs to define NON-EMPTY UriFilter for data.");
      }
      this.mUriFilter = uriFilter;
      return this;
    }

    /**
     * A flag to mark the intent return from {@link #createIntent(Context)} is a dummy intent.
     */
    public Builder setDummyIntent() {
      this.mIsDummyIntent = true;
      return this;
    }

    public Builder setEnforceMode(final EnforceMode enforceMode) {
      this.mEnforceMode = enforceMode;
      return this;
    }

    public Builder setFlags(int flags) {
      this.mFlags = flags;
      return this;
    }

    public Builder setPackageName(@Nullable final String packageName) {
      this.mPackageName = packageName;
      return this;
    }

    public Builder setReporter(Reporter reporter) {
      this.mReporter = reporter;
      return this;
    }

    public Builder setSelector(@Nullable final Intent selector) {
      this.mSelector = selector;
      return this;
    }

    public Builder setSourceBounds(@Nullable final Rect sourceBounds) {
      this.mSourceBounds = sourceBounds;
      return this;
    }

    public Builder setType(@Nullable final String type) {
      this.mType = type;
      return this;
    }
  } // end-of-builder
}
