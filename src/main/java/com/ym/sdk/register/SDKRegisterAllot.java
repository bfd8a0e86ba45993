/*
 * Registers the Allot entry at level Integer.MAX_VALUE, the highest of these registrations, with
 * JSON naming implementing classes for the IPay and IUser interfaces.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegisterAllot implements IRegisterRouter {
  @Override
  public Integer getLevel() {
    return Integer.MAX_VALUE;
  }

  @Override
  public String getName() {
    return "Allot";
  }

  @Override
  public String getPluginClass() {
    return "{\"com.ym.sdk.base.IPay\":\"com.ym.sdk.allot.AllotPay\",\"com.ym.sdk.base.IUser\":\"com.ym.sdk.allot.AllotUser\"}";
  }

  @Override
  public String getSdkClass() {
    return "com.ym.sdk.allot.AllotSDK";
  }
}
