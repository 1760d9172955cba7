/*
 * Profile of a name, email and avatar, filled through setters. It has no getters, so its values
 * appear through the JSON from BaseModel.toString.
 */
package app.model;

import json.SerializedName;

public class UserInfo extends BaseModel {
    @SerializedName("")
    private String name;
    @SerializedName("")
    private String email;
    @SerializedName("")
    private String avatar;
    public void setName(String name){this.name=name;}
    public void setEmail(String email){this.email=email;}
    public void setAvatar(String avatar){this.avatar=avatar;}
}
