/*
 * Request description mapped from JSON: headers, a type, params and a payload. Both maps start
 * empty, so the getters return a map even when the JSON leaves them out.
 */
package app.config;

import json.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RequestConfig {
    @SerializedName("")
    private Map<String, String> headers = new HashMap<>();
    @SerializedName("")
    private String type;
    @SerializedName("")
    private Map<String, String> params = new HashMap<>();
    @SerializedName("")
    private String payload = null;

    /**
     * Returns the field itself, so changes made by callers change this object.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
    public String getType() {
        return type;
    }
    public Map<String, String> getParams() {
        return params;
    }
}
