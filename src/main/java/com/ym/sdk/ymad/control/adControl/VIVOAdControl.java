/*
 * One variant that inherits AdControl's forwarding without changes.
 */
package com.ym.sdk.ymad.control.adControl;

public class VIVOAdControl {
    public static class VIVO99AdControl extends AdControl {
    }
}
