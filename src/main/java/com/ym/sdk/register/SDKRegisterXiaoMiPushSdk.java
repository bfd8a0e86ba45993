/*
 * Registers a push SDK entry at level 50, mapping the IApp and IUser interface names to
 * implementing class names in JSON, and naming its main class.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegisterXiaoMiPushSdk implements IRegisterRouter {
  @Override
  public Integer getLevel() {
    return 50;
  }

  @Override
  public String getName() {
    return "XiaoMiPushSdk";
  }

  @Override
  public String getPluginClass() {
    return "{\"com.ym.sdk.base.IApp\":\"com.ym.sdk.xmpush.XiaoMiPushSdkApp\",\"com.ym.sdk.base.IUser\":\"com.ym.sdk.xmpush.XiaoMiPushSdkUser\"}";
  }

  @Override
  public String getSdkClass() {
    return "com.ym.sdk.xmpush.XiaoMiPushSdk";
  }
}
