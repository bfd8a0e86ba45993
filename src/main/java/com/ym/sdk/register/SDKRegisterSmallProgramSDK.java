/*
 * Registers the SmallProgramSDK entry at level 50, mapping the IUser and IStats interface names to
 * implementing classes; SplashActivity adds its stats filter under this name.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegisterSmallProgramSDK implements IRegisterRouter {
  @Override
  public Integer getLevel() {
    return 50;
  }

  @Override
  public String getName() {
    return "SmallProgramSDK";
  }

  @Override
  public String getPluginClass() {
    return "{\"com.ym.sdk.base.IUser\":\"com.xm.smallprogram.SmallProgramSDKUser\",\"com.ym.sdk.base.IStats\":\"com.xm.smallprogram.SmallProgramSDKStats\"}";
  }

  @Override
  public String getSdkClass() {
    return "com.xm.smallprogram.SmallProgramSDK";
  }
}
