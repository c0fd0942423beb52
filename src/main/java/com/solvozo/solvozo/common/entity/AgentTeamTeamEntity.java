package com.solvozo.solvozo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One level of the user's team (agent/teamInfo teamList). Parcelable, because the member screen
 * receives it as an Intent extra.
 */
public class AgentTeamTeamEntity implements Parcelable {
    private String levelId;
    private String levelName;
    private String levelIcon;
    /**
     * Sent as text; "0" means the level has no member.
     */
    private String teamNum;

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getTeamNum() {
        return teamNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in AgentTeamTeamEntity(Parcel).
        dest.writeString(this.levelId);
        dest.writeString(this.levelName);
        dest.writeString(this.levelIcon);
        dest.writeString(this.teamNum);
    }

    public AgentTeamTeamEntity() {
    }

    protected AgentTeamTeamEntity(Parcel in) {
        this.levelId = in.readString();
        this.levelName = in.readString();
        this.levelIcon = in.readString();
        this.teamNum = in.readString();
    }

    public static final Creator<AgentTeamTeamEntity> CREATOR = new Creator<AgentTeamTeamEntity>() {
        @Override
        public AgentTeamTeamEntity createFromParcel(Parcel source) {
            return new AgentTeamTeamEntity(source);
        }

        @Override
        public AgentTeamTeamEntity[] newArray(int size) {
            return new AgentTeamTeamEntity[size];
        }
    };
}
