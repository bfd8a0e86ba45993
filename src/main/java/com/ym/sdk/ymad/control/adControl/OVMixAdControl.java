/*
 * One variant that inherits AdControl's forwarding without changes.
 */
package com.ym.sdk.ymad.control.adControl;

public class OVMixAdControl {
    public static class OVMix99AdControl extends AdControl {
    }
}
