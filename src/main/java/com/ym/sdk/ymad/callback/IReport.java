/*
 * Callback for one ad event, identified by business type, key name and two id strings.
 */
package com.ym.sdk.ymad.callback;

public interface IReport {
    void event(String businessType, String keyName, String kpID, String originalID);
}
