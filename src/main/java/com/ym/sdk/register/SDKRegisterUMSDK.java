/*
 * Registers the UMSDK entry at level 50, with a JSON map from the IStats, IApp and IUser interface
 * names to their implementing classes, plus the main class.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegisterUMSDK implements IRegisterRouter {
  @Override
  public Integer getLevel() {
    return 50;
  }

  @Override
  public String getName() {
    return "UMSDK";
  }

  @Override
  public String getPluginClass() {
    return "{\"com.ym.sdk.base.IStats\":\"com.ym.sdk.umsdk.UMSDKStats\",\"com.ym.sdk.base.IApp\":\"com.ym.sdk.umsdk.UMSDKApp\",\"com.ym.sdk.base.IUser\":\"com.ym.sdk.umsdk.UMSDKUser\"}";
  }

  @Override
  public String getSdkClass() {
    return "com.ym.sdk.umsdk.UMSDK";
  }
}
