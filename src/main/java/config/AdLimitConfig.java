package config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import adcore.AdLimits;
import strings.StringDecoder;

public class AdLimitConfig {

    public static void parseConfig(String s) {
        try {
            JSONObject jo = new JSONObject(s);
            Map<String, AdLimits.Limit> parsed = new HashMap<>();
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
                parsed.put(aid, st);
            }
            AdLimits.recycle();
            AdLimits.limits.putAll(parsed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
