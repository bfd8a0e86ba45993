/*
 * Receives the text messages that YMSDK.sendUserMessage routes to a plugin by name.
 */
package com.ym.sdk.base;

public interface IUser {
    void receiveMessage(String msg);
}
