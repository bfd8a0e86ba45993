/*
 * Three variants, each keeping AdControl's default CMYSDK forwarding unchanged.
 */
package com.ym.sdk.ymad.control.adControl;

public class OPPOAdControl {
    public static class OPPO99AdControl extends AdControl {
    }

    public static class OPPO103AdControl extends AdControl {
    }

    public static class OPPO404Control extends AdControl {
    }
}
