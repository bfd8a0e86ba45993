/*
 * Shows an ad for each message, with the text as both key arguments, on YMSDK's last resumed
 * Activity.
 */
package com.ym.sdk.ymad;

import com.ym.sdk.YMSDK;
import com.ym.sdk.base.IUser;
import com.ym.sdk.ymad.control.adControl.AdContext;

public class AdSDKUser implements IUser {
    @Override
    public void receiveMessage(String msg) {
        AdContext.getInstance().showAd(YMSDK.getInstance().getTopActivity(), msg, msg);
    }
}
