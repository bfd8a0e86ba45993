// Stand-in for the CMY ad library's report callback (see CMYSDK).
package com.xm.cmycontrol.callback;

public interface AdReportCallBack {
    void adStatistics(String businessType, String keyName, String kpID, String originalID);

    void adEvent(String event, String data, String extra);
}
