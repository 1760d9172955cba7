/*
 * JSON-mapped link with a url and a title. getPackage returns the title field.
 */
package app.model;

import json.SerializedName;

public class MediaLink extends BaseModel {
    @SerializedName("")
    private String url;
    @SerializedName("")
    private String title;
    public String getPackage(){return title;}
    public String getUrl(){return url;}
}
