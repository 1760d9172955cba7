/*
 * Parses a JSON object that maps placement keys to limit objects into AdLimits.Limit entries, then
 * replaces the shared AdLimits table with them.
 */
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
            Iterator<String> keys = jo.keys();
            while (keys.hasNext()) {
                String placement = keys.next();
                AdLimits.Limit limit = new AdLimits.Limit();
                JSONObject obj = jo.getJSONObject(placement);
                // Each field is optional, and an absent field keeps the Limit default.
                if (obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    limit.countLimit = obj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    limit.totalLimit = obj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                // Example: an interval of 30 is stored as 30000.
                if (obj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    // configured in seconds, stored in milliseconds
                    limit.intervalMillis = obj.getInt(StringDecoder.decode(new byte[]{}, "")) * 1000;
                }
                // Entries are collected in a local map first. A JSONException on any placement,
                // such as a value that is not an object, therefore skips recycle and putAll and
                // leaves the previous limits in place.
                parsed.put(placement, limit);
            }
            AdLimits.recycle();
            AdLimits.limits.putAll(parsed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
