/*
 * Share payload whose public link and text fields map to JSON.
 */
package app.model;

import json.SerializedName;

public class ShareInfo extends BaseModel {
    @SerializedName("")
    public String link;
    @SerializedName("")
    public String text;
}
