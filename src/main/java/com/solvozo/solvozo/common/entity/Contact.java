/*
 * Holds one delivery address as plain strings, ids included, and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor move the twelve fields in one fixed order,
 * and CREATOR is what the platform uses to rebuild an instance from a Parcel.
 */
package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address (contact/getContactsByPage). Parcelable, because the address list hands the
 * picked address back in an Intent. Every field is text, ids included.
 */
public class Contact implements Parcelable {
    /**
     * Every field stays null until set; none of the accessors checks or changes the values passing
     * through them.
     */
    private String id;
    private String name;
    private String phone;
    /**
     * Each region comes as an id and display-name pair, for province, city and area alike.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String address;
    /**
     * The agent pair is stored alongside the address fields and travels in the Parcel like them.
     */
    private String agentId;
    private String agentName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    @Override
    public int describeContents() {
        // Zero, since none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in Contact(Parcel).
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.areaId);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.agentId);
        // Parcel.writeString accepts null and readString gives null back, so unset fields survive
        // the round trip.
        dest.writeString(this.agentName);
    }

    /**
     * An empty constructor leaves every field null; values come in through the setters.
     */
    public Contact() {
    }

    /**
     * Reads must follow writeToParcel exactly; adding a field in one place only would shift every
     * later value into the wrong field.
     */
    protected Contact(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.areaId = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.agentId = in.readString();
        this.agentName = in.readString();
    }

    /**
     * The platform looks up this public static field named CREATOR when it unparcels a Contact,
     * for example from an Intent extra.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new Contact[size];
        }
    };
}
