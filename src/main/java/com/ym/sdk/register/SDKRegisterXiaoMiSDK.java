/*
 * Registers an entry at level 1, the lowest of these registrations, with JSON mapping the IApp and
 * IUser interface names to implementing classes and its main class.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegisterXiaoMiSDK implements IRegisterRouter {
  @Override
  public Integer getLevel() {
    return 1;
  }

  @Override
  public String getName() {
    return "XiaoMiSDK";
  }

  @Override
  public String getPluginClass() {
    return "{\"com.ym.sdk.base.IApp\":\"com.ym.sdk.xiaomi.XiaoMiSDKApp\",\"com.ym.sdk.base.IUser\":\"com.ym.sdk.xiaomi.XiaoMiSDKUser\"}";
  }

  @Override
  public String getSdkClass() {
    return "com.ym.sdk.xiaomi.XiaoMiSDK";
  }
}
