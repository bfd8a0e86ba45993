/*
 * Registers the AdSDK entry at level 50, mapping the IUser interface name to its implementing
 * class in JSON, plus the main SDK class name.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegisterAdSDK implements IRegisterRouter {
  @Override
  public Integer getLevel() {
    return 50;
  }

  @Override
  public String getName() {
    return "AdSDK";
  }

  @Override
  public String getPluginClass() {
    return "{\"com.ym.sdk.base.IUser\":\"com.ym.sdk.ymad.AdSDKUser\"}";
  }

  @Override
  public String getSdkClass() {
    return "com.ym.sdk.ymad.AdSDK";
  }
}
