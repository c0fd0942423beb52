package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A standard of a restock or upgrade order with its purchase unit price. count is the client's
 * chosen quantity, which is sent as list[i].num; the server does not send it.
 */
public class ProductStandardAndPrice implements Parcelable {
    private String standardId;
    private String standardName;
    private double unitPrice;
    private int count;

    public String getStandardId() {
        return standardId;
    }

    public String getStandardName() {
        return standardName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in ProductStandardAndPrice(Parcel).
        dest.writeString(this.standardId);
        dest.writeString(this.standardName);
        dest.writeDouble(this.unitPrice);
        dest.writeInt(this.count);
    }

    public ProductStandardAndPrice() {
    }

    protected ProductStandardAndPrice(Parcel in) {
        this.standardId = in.readString();
        this.standardName = in.readString();
        this.unitPrice = in.readDouble();
        this.count = in.readInt();
    }

    public static final Creator<ProductStandardAndPrice> CREATOR = new Creator<ProductStandardAndPrice>() {
        @Override
        public ProductStandardAndPrice createFromParcel(Parcel source) {
            return new ProductStandardAndPrice(source);
        }

        @Override
        public ProductStandardAndPrice[] newArray(int size) {
            return new ProductStandardAndPrice[size];
        }
    };
}
