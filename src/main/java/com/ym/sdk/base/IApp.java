/*
 * Plugin hooks: one runs on proxy creation, the other receives string messages.
 */
package com.ym.sdk.base;

public interface IApp {
    void onProxyCreate();

    void receiveMessage(String msg);
}
