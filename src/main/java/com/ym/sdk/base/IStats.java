/*
 * Receives each event that YMSDK.reportEvent passes on: two strings plus optional extra values.
 */
package com.ym.sdk.base;

public interface IStats {
    void reportEvent(String p1, String p2, String... p3);
}
