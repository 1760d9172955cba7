package app.model;

import json.SerializedName;

public class ShareInfo extends BaseModel {
    @SerializedName("")
    public String phone;
    @SerializedName("")
    public String fax;
}
