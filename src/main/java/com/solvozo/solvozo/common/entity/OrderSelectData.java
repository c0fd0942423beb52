package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The count chosen for one standard of an order being written, and for retail orders the unit
 * price that applies to that count. Parcelable, so a draft survives activity recreation.
 */
public class OrderSelectData implements Parcelable {
    private String id;
    private int count;
    private double currentPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in OrderSelectData(Parcel).
        dest.writeString(this.id);
        dest.writeInt(this.count);
        dest.writeDouble(this.currentPrice);
    }

    public OrderSelectData() {
    }

    protected OrderSelectData(Parcel in) {
        this.id = in.readString();
        this.count = in.readInt();
        this.currentPrice = in.readDouble();
    }

    public static final Creator<OrderSelectData> CREATOR = new Creator<OrderSelectData>() {
        @Override
        public OrderSelectData createFromParcel(Parcel source) {
            return new OrderSelectData(source);
        }

        @Override
        public OrderSelectData[] newArray(int size) {
            return new OrderSelectData[size];
        }
    };
}
