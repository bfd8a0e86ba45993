/*
 * Two named variants that keep AdControl's CMYSDK forwarding unchanged.
 */
package com.ym.sdk.ymad.control.adControl;

public class DyHwMixAdControl {
    public static class AdControl99 extends AdControl {
    }

    public static class AdControl103 extends AdControl {
    }
}
