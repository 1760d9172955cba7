/*
 * Packs the five account fields into an AccountInfo and logs an analytics event. The event's name
 * joins ad_type, a decoded string and birthday, and address is its value. The AccountInfo text is
 * then forwarded to the game callback.
 */
package config;

import app.util.AnalyticsHelper;
import app.lottery.ui.AppModule;
import app.model.AccountInfo;

import com.lorsalin.lottery.App;

import strings.StringDecoder;

public class EventReporter {

    public static void reportEvent(String address, String ad_type, String email,
                                   String name, String birthday) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAddress(address);
        accountInfo.setType(ad_type);
        accountInfo.setEmail(email);
        accountInfo.setName(name);
        accountInfo.setBirthday(birthday);

        AnalyticsHelper.onEvent(App.currentApp,
                ad_type + StringDecoder.decode(new byte[]{}, "") + birthday, address);

        AppModule.gameCallback.adEvent(accountInfo.toString());
    }

}
