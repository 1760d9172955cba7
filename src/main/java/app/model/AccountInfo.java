/*
 * Account profile of email, type, name, address and birthday. It is filled only through setters
 * and has no getters, so its values appear in the JSON that BaseModel.toString builds.
 */
package app.model;

import json.SerializedName;

public class AccountInfo extends BaseModel {
    @SerializedName("")
    private String email;
    @SerializedName("")
    private String type;
    @SerializedName("")
    private String name;
    @SerializedName("")
    private String address;
    @SerializedName("")
    private String birthday;
    public void setAddress(String address){this.address=address;}
    public void setType(String type){this.type=type;}
    public void setEmail(String email){this.email=email;}
    public void setName(String name){this.name=name;}
    public void setBirthday(String birthday){this.birthday=birthday;}
}
