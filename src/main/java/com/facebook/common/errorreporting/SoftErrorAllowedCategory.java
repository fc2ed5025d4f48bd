/*
 * Declares string constants naming allowed soft error categories, plus a reflective method that
 * returns the values of this class's public static final fields as a set. Because the method finds
 * the constants by reflection, a new public static final constant is picked up without further
 * changes.
 */
package com.facebook.common.errorreporting;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * Soft error categories that are allowed. {@link #getFieldList()} collects every public static
 * final field of this class.
 */
public final class SoftErrorAllowedCategory {
  public static final String TIGON_NULL_TOKEN = "NativeFBTigonNullTokenException";
  public static final String TIGON_NULL_TOKEN_IN_SESSION =
      "NativeFBTigonNullTokenInSessionException";
  public static final String TIGON_USER_ID_MISMATCH = "NativeFBTigonUserIdMismatchException";
  public static final String TIGON_AUTHED_INVALID_TOKEN =
      "NativeFBAuthedWithClientTokenTigonServiceHolder";
  public static final String TIGON_INVALID_TOKEN = "NativeFBAuthedTigonServiceHolder";

  // GraphQL related:
  public static final String GRAPHQL_NULL_VIEWER_CONTEXT = "GraphQLNullViewerContextException";
  public static final String GRAPHQL_EMPTY_TOKEN = "GraphQLEmptyTokenException";
  public static final String GRAPHQL_SERVICEJNI_NULL_TOKEN =
      "GraphQLServiceJNINullTokenException";

  public static final String TIGON_NULL_VC = "NativeFBTigonNullViewerContext";
  public static final String TIGON_NULL_VC_IN_SESSION = "NativeFBTigonNullVCInSessionException";

  public static final String UNIFIED_PLAYER_LAUNCHER = "UnifiedPlayerLauncher";
  public static final String UNIFIED_PLAYER_LAUNCHER_FROM_URI = "UnifiedPlayerLauncherFromUri";
  public static final String QUICK_EXPERIMENT = "QuickExperiment";

  public static final String BARCELONA_APP_MAIN_PROCESS =
      "BarcelonaApplicationForMainProcess";

  public static final String BITMAP_UTIL = "BitmapUtil";

  public static final String SESSION_UTIL = "SESSION_UTIL";

  public static final String QPL = "qpl";

  public static final String QPL_CONFIG = "QPLConfig";

  public static final String QPL_PROVIDER_MEMORY_STATS = "qpl.provider.memory_stats";

  public static final String QPL_PROVIDER_REENTRY = "qpl_provider_reentry";

  public static final String EARLY_EXPERIMENT_NOT_REGISTERED =
      "early_experiment_not_registered";

  /**
   * Differs from QPL, since it carries the legacy fail-harder impact prefix before "qpl", so both
   * strings end up as separate entries in the returned set.
   */
  public static final String QPL_LEGACY_FAIL_HARDER = "IMPACT_LEGACY_FAIL_HARDER::qpl";
  public static final String ALLOWLIST_TEST = "SoftErrorAllowedCategoryTest";

  public static final String USER_DATA_INJECTION_ON_NON_UI_THREAD = "UsageOnNonUIThread";

  public static final String NATIVE_TEMPLATES_ROOT_ACTION = "NativeTemplatesRootAction";

  public static final String USER_SESSION_NOT_SET_IN_SURFACE_SPEC =
      "UserSessionNotSetInSurfaceSpec";
  public static final String IG_STORIES_SOCIAL_CONTEXT_VIEWS_NOT_INITIALIZED =
      "IgStoriesSocialContextViewsNotInitialized";
  public static final String IG_STORIES_SOCIAL_CONTEXT_ON_MEDIA_HOLDER_NOT_INITIALIZED =
      "IgStoriesSocialContextOnMediaHolderNotInitialized";

  /**
   * Reads each qualifying field's current value rather than its name, so the set holds category
   * strings such as "qpl" or "QPLConfig".
   */
  public static Set<String> getFieldList() throws IllegalAccessException {
    SoftErrorAllowedCategory categoriesObj = new SoftErrorAllowedCategory();
    // getDeclaredFields returns fields of every visibility declared here but none inherited, so
    // the modifier check below is what keeps the set to the public constants.
    Field[] publicFields = SoftErrorAllowedCategory.class.getDeclaredFields();
    // A HashSet collapses any two constants sharing a value into one entry and keeps no field
    // order.
    Set<String> categoriesSet = new HashSet<String>();
    for (Field field : publicFields) {
      if (Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers()) &&
          Modifier.isFinal(field.getModifiers())) {
        // The cast requires every public static final field to hold a String; a constant of
        // another type would make this call throw ClassCastException.
        categoriesSet.add((String)field.get(categoriesObj));
      }
    }

    return categoriesSet;
  }
}
