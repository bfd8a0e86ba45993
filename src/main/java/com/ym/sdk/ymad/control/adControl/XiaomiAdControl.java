/*
 * Three variants, none overriding AdControl, so all forward to CMYSDK as it does.
 */
package com.ym.sdk.ymad.control.adControl;

public class XiaomiAdControl {
    public static class Xiaomi99AdControl extends AdControl {
    }

    public static class XiaoMi103AdControl extends AdControl {
    }

    public static class Xiaomi404AdControl extends AdControl {
    }
}
