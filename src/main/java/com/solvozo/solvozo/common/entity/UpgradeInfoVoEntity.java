/*
 * Parcelable description of one upgrade or signing option: the level name and id, a pickup amount,
 * a deposit amount and an upgrade type code. writeToParcel and the protected Parcel constructor
 * carry the five fields in the same order, and CREATOR links them for the platform. Amounts and
 * the type use primitives, so an unset value travels as 0 or 0.0 rather than null. A receiver
 * therefore cannot tell a missing amount from a real zero.
 */
package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeInfoVoEntity implements Parcelable {
    /**
     * levelName (string, optional): 级别名称 ,
     * amount (number, optional): 金额 提货价金额:升级为门店提货价 升级直升才会有该字段 ,
     * depositAmount (number, optional): 押金金额 ,
     * levelId (string): 级别id ,
     * upgradeType (integer): 签约类型 1:升级/直升2：续签/降级，3：重新签约，4:重新签约但不缴纳解约金,5:项目商直接升级
     */

    private String levelName;
    /**
     * Per the doc comment it is only present for a direct upgrade. In every other case it stays at
     * 0.0.
     */
    private double amount;
    private double depositAmount;
    private String levelId;
    /**
     * Documented codes are 1 to 5. An instance whose type was never set reads as 0, which is none
     * of them.
     */
    private int upgradeType;

    public UpgradeInfoVoEntity() {
        super();
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    @Override
    public String toString() {
        return "UpgradeInfoVoEntity{" +
                "levelName='" + levelName + '\'' +
                ", amount=" + amount +
                ", depositAmount=" + depositAmount +
                ", levelId='" + levelId + '\'' +
                ", upgradeType=" + upgradeType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the constructor below. levelName and levelId are both strings, so
        // swapping their writes would swap the values without any error.
        parcel.writeString(this.levelName);
        parcel.writeDouble(this.amount);
        parcel.writeDouble(this.depositAmount);
        parcel.writeString(this.levelId);
        parcel.writeInt(this.upgradeType);
    }

    /**
     * Android finds this through the name CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<UpgradeInfoVoEntity> CREATOR = new Parcelable.Creator<UpgradeInfoVoEntity>() {
        @Override
        public UpgradeInfoVoEntity createFromParcel(Parcel parcel) {
            return new UpgradeInfoVoEntity(parcel);
        }

        @Override
        public UpgradeInfoVoEntity[] newArray(int i) {
            return new UpgradeInfoVoEntity[i];
        }
    };

    protected UpgradeInfoVoEntity(Parcel parcel) {
        // Reads the five fields in the order writeToParcel wrote them.
        this.levelName = parcel.readString();
        this.amount = parcel.readDouble();
        this.depositAmount = parcel.readDouble();
        this.levelId = parcel.readString();
        this.upgradeType = parcel.readInt();
    }
}
