/*
 * Describes one plugin source, which YMSDK reads for sorting, naming, instantiating and log text.
 */
package com.ym.sdk.router;

public interface IRegisterRouter {
    Integer getLevel();

    String getName();

    String getPluginClass();

    String getSdkClass();
}
