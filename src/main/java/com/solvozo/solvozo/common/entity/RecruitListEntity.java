/*
 * Models one row of a store recruitment record list and turns raw fields into display text. The
 * status code, together with auditTime, picks a localized label from the app's string resources
 * through HKApplication. Both timestamps are formatted by TimeUtil as yyyy-MM-dd HH:mm:ss.
 * getStatusStr and getRemark also write their results back into fields, so what toString prints
 * depends on which getters ran before it. The other members are plain accessors.
 */
package com.solvozo.solvozo.common.entity;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.TimeUtil;

/**
 * 门店招募记录列表的Entity
 */
public class RecruitListEntity {
    /**
     * referrerAgentId (string, optional): 招募人门店号 ,
     * applyName (string, optional): 申请人姓名 ,
     * applyPhone (string, optional): 申请人电话 ,
     * productName (string, optional): 所属产品 ,
     * gmtCreated (string, optional): 提交时间 ,
     * auditTime (string, optional): 审核时间 ,
     * applyStatus (string, optional): 申请状态 0待审核 1已通过 2已拒绝
     * applyStatusDesc (string, optional): 申请状态描述
     */

    private String id;
    private int level;
    private String productId;
    private String referrerAgentId;
    private String applyName;
    private String applyPhone;
    private String productName;
    private String applyLevelName;
    /**
     * Creation time, kept as a long and only turned into text by getGmtCreatedTimeStr.
     */
    private long gmtCreatedTime;
    /**
     * Audit time, shown only when status is 1 or 2, as the format argument of the status label.
     */
    private long auditTime;
    private String applyStatusDesc;
    /**
     * Drives getStatusStr: 0, 1 and 2 each pick their own string resource, and any other value
     * yields an empty label.
     */
    private int status;
    private String auditOpinion;

    private String remark;

    /**
     * Written only by getStatusStr. toString shows the label from the last call, or null if the
     * getter was never called.
     */
    private String statusStr;

    private String gmtCreatedTimeStr;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReferrerAgentId() {
        return referrerAgentId;
    }

    public void setReferrerAgentId(String referrerAgentId) {
        this.referrerAgentId = referrerAgentId;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyPhone() {
        return applyPhone;
    }

    public void setApplyPhone(String applyPhone) {
        this.applyPhone = applyPhone;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getApplyLevelName() {
        return applyLevelName;
    }

    public void setApplyLevelName(String applyLevelName) {
        this.applyLevelName = applyLevelName;
    }

    public long getGmtCreatedTime() {
        return gmtCreatedTime;
    }

    public void setGmtCreatedTime(long gmtCreatedTime) {
        this.gmtCreatedTime = gmtCreatedTime;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public String getApplyStatusDesc() {
        return applyStatusDesc;
    }

    public void setApplyStatusDesc(String applyStatusDesc) {
        this.applyStatusDesc = applyStatusDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getStatusStr() {
        // Recomputed on every call, so a changed status or auditTime shows up at once. The result
        // is also kept in statusStr.
        if (status == 0) {
            statusStr = HKApplication.getInstance().getString(R.string.item_recruit_record_status_0);
        } else if (status == 1) {
            // Approved and rejected labels take the audit time as a format argument. For example,
            // status 2 fills the rejected resource with auditTime formatted as yyyy-MM-dd
            // HH:mm:ss.
            statusStr = HKApplication.getInstance().getString(R.string.item_recruit_record_status_1, TimeUtil.longToString(getAuditTime(), "yyyy-MM-dd HH:mm:ss"));
        } else if (status == 2) {
            statusStr = HKApplication.getInstance().getString(R.string.item_recruit_record_status_2, TimeUtil.longToString(getAuditTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            // Codes such as -1 or 3 give an empty string rather than null, so a view can show it
            // as it is.
            statusStr = "";
        }
        return statusStr;
    }

    public String getGmtCreatedTimeStr() {
        // Formats gmtCreatedTime on each call and returns the text without storing it in
        // gmtCreatedTimeStr.
        return TimeUtil.longToString(getGmtCreatedTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public String getRemark() {
        // When StringUtil.isEmpty reports the remark empty, an empty string is stored in its
        // place, so this and later reads, including toString, see "".
        if (StringUtil.isEmpty(remark)) {
            remark = "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "RecruitListEntity{" +
                "level=" + level +
                ", id='" + id + '\'' +
                ", productId='" + productId + '\'' +
                ", referrerAgentId='" + referrerAgentId + '\'' +
                ", applyName='" + applyName + '\'' +
                ", applyPhone='" + applyPhone + '\'' +
                ", productName='" + productName + '\'' +
                ", applyLevelName='" + applyLevelName + '\'' +
                ", gmtCreatedTime=" + gmtCreatedTime +
                ", auditTime=" + auditTime +
                ", applyStatusDesc='" + applyStatusDesc + '\'' +
                ", status=" + status +
                ", auditOpinion='" + auditOpinion + '\'' +
                ", remark='" + remark + '\'' +
                ", statusStr='" + statusStr + '\'' +
                ", gmtCreatedTimeStr='" + gmtCreatedTimeStr + '\'' +
                '}';
    }
}
