package com.facebook.common.errorreporting;

import javax.annotation.Nullable;

/**
 * Both methods may return null, and getCustomData may be handed a null throwable.
 */
public interface FbCustomReportDataSupplier {
  /**
   * The name of the report field
   */
  @Nullable
  public String getFieldName();

  /**
   * The data to provide for this field
   */
  @Nullable
  public String getCustomData(@Nullable Throwable throwable);
}
