/*
 * One variant with AdControl's default forwarding, unchanged.
 */
package com.ym.sdk.ymad.control.adControl;

public class HuaweiAdControl {
    public static class Huawei99AdControl extends AdControl {
    }
}
