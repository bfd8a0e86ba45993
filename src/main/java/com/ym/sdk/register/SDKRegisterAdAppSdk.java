/*
 * Registers the AdAppSdk entry at level 50, with a JSON map from the IApp interface name to its
 * implementing class, plus the main SDK class name.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegisterAdAppSdk implements IRegisterRouter {
  @Override
  public Integer getLevel() {
    return 50;
  }

  @Override
  public String getName() {
    return "AdAppSdk";
  }

  @Override
  public String getPluginClass() {
    return "{\"com.ym.sdk.base.IApp\":\"com.ym.sdk.ymad.AdAppSdkApp\"}";
  }

  @Override
  public String getSdkClass() {
    return "com.ym.sdk.ymad.AdApplication";
  }
}
