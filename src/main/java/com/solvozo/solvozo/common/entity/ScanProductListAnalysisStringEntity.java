/*
 * Parcelable carrier for an array of analysis strings plus a product id and name, so they can
 * cross Android component boundaries inside an Intent or Bundle. writeToParcel and the protected
 * Parcel constructor are a matched pair: the first writes the array, the id and the name, and the
 * second reads them back in that order. CREATOR ties the two together for the platform. The public
 * no-argument constructor and the setters fill an instance before it is sent.
 */
package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ScanProductListAnalysisStringEntity implements Parcelable {
    private String[] analysisStrings;
    private String productId;
    private String productName;

    public String[] getAnalysisStrings() {
        // Returns the array itself, not a copy, so changing its elements changes this object.
        return analysisStrings;
    }

    public void setAnalysisStrings(String[] analysisStrings) {
        this.analysisStrings = analysisStrings;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "ScanProductListAnalysisStringEntity{" +
                "analysisStrings=" + Arrays.toString(analysisStrings) +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in the Parcel constructor. Both id and name are strings,
        // so swapping them here would not fail; it would silently swap their values on the
        // receiving side.
        parcel.writeStringArray(this.analysisStrings);
        parcel.writeString(this.productId);
        parcel.writeString(this.productName);
    }

    /**
     * Android looks up this field by the exact name CREATOR to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<ScanProductListAnalysisStringEntity> CREATOR = new Parcelable.Creator<ScanProductListAnalysisStringEntity>() {
        @Override
        public ScanProductListAnalysisStringEntity createFromParcel(Parcel parcel) {
            return new ScanProductListAnalysisStringEntity(parcel);
        }

        @Override
        public ScanProductListAnalysisStringEntity[] newArray(int i) {
            return new ScanProductListAnalysisStringEntity[i];
        }
    };

    public ScanProductListAnalysisStringEntity() {
        super();
    }

    protected ScanProductListAnalysisStringEntity(Parcel parcel) {
        // Reads in the same order writeToParcel wrote: the array first, then the id, then the
        // name.
        this.analysisStrings = parcel.createStringArray();
        this.productId = parcel.readString();
        this.productName = parcel.readString();
    }
}
