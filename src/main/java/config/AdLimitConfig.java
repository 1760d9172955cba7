package config;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import adcore.AdLimits;
import strings.StringDecoder;

public class AdLimitConfig {

    public static void parseConfig(String s) {
        AdLimits.recycle();
        try {
            JSONObject jo = new JSONObject(s);
            Iterator irt = jo.keys();
            while (irt.hasNext()) {
                String aid = (String) irt.next();
                AdLimits.Limit st = new AdLimits.Limit();
                JSONObject obj = jo.getJSONObject(aid);
                if (obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    st.countLimit = obj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    st.totalLimit = obj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    // configured in seconds, stored in milliseconds
                    st.intervalMillis = obj.getInt(StringDecoder.decode(new byte[]{}, "")) * 1000;
                }
                AdLimits.limits.put(aid, st);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
