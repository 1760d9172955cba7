package app.model;

import json.SerializedName;

public class UserInfo extends BaseModel {
    @SerializedName("")
    private String street;
    @SerializedName("")
    private String city;
    @SerializedName("")
    private String zipCode;
    public void setStreet(String street){this.street=street;}
    public void setCity(String city){this.city=city;}
    public void setZipCode(String zipCode){this.zipCode=zipCode;}
}
