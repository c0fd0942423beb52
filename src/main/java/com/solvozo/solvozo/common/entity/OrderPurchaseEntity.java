package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft of an order being written: the product, the chosen count per standard and the path of
 * the payment voucher picture. Parcelable, so it is kept in the saved instance state.
 */
public class OrderPurchaseEntity implements Parcelable {
    private String pid;
    private String picPath;
    /**
     * Starts empty; entries are added in the order of the product's standards.
     */
    private List<OrderSelectData> list = new ArrayList<>();

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public List<OrderSelectData> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in OrderPurchaseEntity(Parcel).
        dest.writeString(this.pid);
        dest.writeString(this.picPath);
        dest.writeTypedList(this.list);
    }

    public OrderPurchaseEntity() {
    }

    protected OrderPurchaseEntity(Parcel in) {
        this.pid = in.readString();
        this.picPath = in.readString();
        this.list = in.createTypedArrayList(OrderSelectData.CREATOR);
    }

    public static final Creator<OrderPurchaseEntity> CREATOR = new Creator<OrderPurchaseEntity>() {
        @Override
        public OrderPurchaseEntity createFromParcel(Parcel source) {
            return new OrderPurchaseEntity(source);
        }

        @Override
        public OrderPurchaseEntity[] newArray(int size) {
            return new OrderPurchaseEntity[size];
        }
    };
}
