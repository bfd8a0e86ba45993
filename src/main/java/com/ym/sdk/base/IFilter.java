/*
 * Decides for each event whether the stats plugin of its name skips it; true means skip.
 */
package com.ym.sdk.base;

public interface IFilter {
    boolean filter(String p1, String p2, String... p3);
}
