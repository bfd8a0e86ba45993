/*
 * Two variants that inherit AdControl's behaviour with no overrides.
 */
package com.ym.sdk.ymad.control.adControl;

public class EssAdControl {
    public static class Ess99AdControl extends AdControl {
    }

    public static class Ess103AdControl extends AdControl {
    }
}
