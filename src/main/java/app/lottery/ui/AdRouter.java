/*
 * Sends an ad-position string to one of two offerwalls that are both built in the constructor from
 * the same activity. dispatchEvent turns the position into an index and calls requestOfferwall on
 * the matching offerwall. Any other position does nothing.
 */
package app.lottery.ui;

import android.app.Activity;
import android.text.TextUtils;

import strings.StringDecoder;

import app.offerwall.SupersonicOfferwall;
import app.offerwall.TapjoyOfferwall;

/**
 * 根据广告位把请求分发给对应的广告处理
 */

public class AdRouter {
    private SupersonicOfferwall supersonicOfferwall;
    private TapjoyOfferwall tapjoyOfferwall;

    public AdRouter(Activity activity) {
        supersonicOfferwall = new SupersonicOfferwall(activity);
        tapjoyOfferwall = new TapjoyOfferwall(activity);

        TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 跳转不同类型的广告
     *
     * @param position 广告位
     */
    public void dispatchEvent(String position) {
        // The hash is checked first as a quick filter, and equals then confirms the match, because
        // different strings can share a hash code. The position must not be null, since calling
        // hashCode on null throws NullPointerException.
        int hashCode = position.hashCode();
        int index;
        if (hashCode != -927389981) {
            if (hashCode == -880962223 && position.equals(StringDecoder.decode(new byte[]{}, ""))) {
                index = 1;
            } else {
                index = -1;
            }
        } else if (position.equals(StringDecoder.decode(new byte[]{}, ""))) {
            index = 0;
        } else {
            index = -1;
        }
        // Index -1 covers every position that failed either the hash test or the equals test, and
        // it reaches default, so no offerwall is requested.
        switch (index) {
            case 0:
                supersonicOfferwall.requestOfferwall();//广告处理
                break;
            case 1:
                tapjoyOfferwall.requestOfferwall();
                TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                break;
            default:
                break;
        }
    }
}
