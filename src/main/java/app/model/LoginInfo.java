/*
 * Login record of an email and a type. It is filled by setters and read back as JSON through
 * toString.
 */
package app.model;

import json.SerializedName;

public class LoginInfo extends BaseModel {
    @SerializedName("")
    private String email;
    @SerializedName("")
    private String type;
    public void setType(String type){this.type=type;}
    public void setEmail(String email){this.email=email;}
}
