/*
 * Carries one row of an agent's performance figures (period, ids, dividend, stock, team and rebate
 * amounts plus rankings) for a list adapter that picks the row layout from getItemType, which
 * returns rvType. Amounts and rankings are held as strings, and the getters turn empty or zero
 * values into display text: "0" for missing amounts, "- -" for missing names and zero rankings.
 * Ranking percents are floats formatted through NumberUtil.formatFloat, and the *PercentStr
 * getters build on those getters. getListStr reads monthType and teamNextlevelAmount, so both
 * should be set before the row is bound, and it loads its text from the application's string
 * resources.
 */
package com.solvozo.solvozo.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.Util.StringUtil;

public class PerformanceDataEntity implements MultiItemEntity{

    public int getRvType() {
        return rvType;
    }

    public void setRvType(int rvType) {
        this.rvType = rvType;
    }

    /**
     * Layout type handed to the adapter through getItemType; it stays 0 unless setRvType is called
     * before the item is added to the list.
     */
    private int rvType=0;
    /**
     * listStr and the four *PercentStr fields are caches that their getters rewrite on every call,
     * so a value stored through setListStr is replaced the next time getListStr runs.
     */
    private String listStr;
    private String selfRankingPercentStr;
    private String teamRankingPercentStr;
    private String rebateRankingPercentStr;
    private String dividendRankingPercentStr;

    /**
     * Ids and period fields start at 0, with months "-" and names "- -", so a row where nothing
     * else is set shows placeholders rather than null.
     */
    private long id = 0;
    private int years = 0;
    private String months = "-";
    private long companyId = 0;
    private long filialeId = 0;
    private long brandId = 0;
    private long productId = 0;
    private long agentId = 0;
    private String agentName = "- -";
    private long agentLevelId = 0;
    private String agentLevelName = "- -";

    private String dividendxAmount = "0";//个人分红
    private String dividendyAmount = "0";//合作商分红
    private String totalDividendAmount = "0";//分红合计

    private String actualDividendAmount = "0";//实际发放分红
    private String dividendRanking = "0";// 分红排行
    /**
     * The four float percents start at 0, which the *PercentStr getters show as "- -" when
     * formatFloat returns "0".
     */
    private float dividendRankingPercent = 0;

    private String selfStockAmount = "0";
    private String totalSelfStockAmount = "0";
    private String selfRanking = "0";
    private float selfRankingPercent = 0;


    private String teamStockAmount = "0";
    private String teamNextlevelAmount = "0";
    private String teamAwardAmount = "0";
    private String actualTeamAwardAmount = "0";
    private String teamRanking = "0";
    private float teamRankingPercent = 0;

    /**
     * Each rebate level amount is separate from rebateAmount; this class does not add them up, so
     * the total is whatever was set.
     */
    private String rebateLevelaAmount = "0";
    private String rebateLevelbAmount = "0";
    private String rebateLevelcAmount = "0";
    private String rebateAmount = "0";
    private String rebateRanking = "0";
    private float rebateRankingPercent = 0;


    private long gmtCreatedTime = 0;
    private long gmtModifiedTime = 0;
    /**
     * Unlike the other amounts this one starts as null; getDividendAmount replaces it with "0" on
     * first read.
     */
    private String dividendAmount;

    /**
     * Returns rvType, so the same entity class can be drawn with different layouts depending on
     * what the caller set.
     */
    @Override
    public int getItemType() {
        return getRvType();
    }

    /**
     * Picks one of three resource strings: monthType 0 always gets bracket3; otherwise a
     * next-level amount that parses to 0 gets bracket2, and any other value is formatted into
     * bracket1. For example "1500" gives bracket1 with "1500" as its argument, while an empty
     * field reads as "0" and gives bracket2.
     */
    public String getListStr() {

        if(getMonthType()==0){//当月业绩
            listStr = HKApplication.getInstance().getString(R.string.item_level_performance_right_bracket3);
        }else{//近三月 和 分月
            // getTeamNextlevelAmount never returns an empty string, but non-numeric text still
            // makes parseFloat throw NumberFormatException; "0.00" parses to 0 and takes the
            // bracket2 branch.
            if(Float.parseFloat(getTeamNextlevelAmount())==0){
                listStr = HKApplication.getInstance().getString(R.string.item_level_performance_right_bracket2);
            }else{
                listStr = HKApplication.getInstance().getString(R.string.item_level_performance_right_bracket1, getTeamNextlevelAmount() );
            }

        }
        return listStr;
    }

    public void setListStr(String listStr) {
        this.listStr = listStr;
    }
    /**
     * Period selector read in this class only by getListStr; as an int it is 0 until set, which
     * picks the bracket3 text.
     */
    private int monthType;

    public int getMonthType() {
        return monthType;
    }

    public void setMonthType(int monthType) {
        this.monthType = monthType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getFilialeId() {
        return filialeId;
    }

    public void setFilialeId(long filialeId) {
        this.filialeId = filialeId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    /**
     * Writes the "- -" placeholder back into the field when it is empty, so later reads return it
     * directly; getAgentLevelName and getLevelNum behave the same way.
     */
    public String getAgentName() {
        if(StringUtil.isEmpty(agentName)){
            agentName = "- -";
        }
        return agentName;

    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public long getAgentLevelId() {
        return agentLevelId;
    }

    public void setAgentLevelId(long agentLevelId) {
        this.agentLevelId = agentLevelId;
    }

    public String getAgentLevelName() {
        if(StringUtil.isEmpty(agentLevelName)){
            agentLevelName = "- -";
        }
        return agentLevelName;

    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    /**
     * Amount getters like this one return "0" for an empty field without changing it, while
     * getActualDividendAmount, getActualTeamAwardAmount and getDividendAmount store the "0" back
     * into the field.
     */
    public String getDividendxAmount() {

        return StringUtil.isEmpty(dividendxAmount)?"0":dividendxAmount;

    }

    public void setDividendxAmount(String dividendxAmount) {
        this.dividendxAmount = dividendxAmount;
    }

    public String getDividendyAmount() {
        return StringUtil.isEmpty(dividendyAmount)?"0":dividendyAmount;

    }

    public void setDividendyAmount(String dividendyAmount) {
        this.dividendyAmount = dividendyAmount;
    }

    public String getTotalDividendAmount() {
        return StringUtil.isEmpty(totalDividendAmount)?"0":totalDividendAmount;
    }

    public void setTotalDividendAmount(String totalDividendAmount) {
        this.totalDividendAmount = totalDividendAmount;
    }

    /**
     * The raw float is reachable only in this formatted string form; how it is rounded or trimmed
     * is up to NumberUtil.formatFloat.
     */
    public String getDividendRankingPercent() {
        return NumberUtil.formatFloat(dividendRankingPercent);
    }

    public void setDividendRankingPercent(float dividendRankingPercent) {
        this.dividendRankingPercent = dividendRankingPercent;
    }

    public String getSelfStockAmount() {
        return StringUtil.isEmpty(selfStockAmount)?"0":selfStockAmount;
    }

    public void setSelfStockAmount(String selfStockAmount) {
        this.selfStockAmount = selfStockAmount;
    }

    public String getTotalSelfStockAmount() {
        return StringUtil.isEmpty(totalSelfStockAmount)?"0":totalSelfStockAmount;
    }

    public void setTotalSelfStockAmount(String totalSelfStockAmount) {
        this.totalSelfStockAmount = totalSelfStockAmount;
    }

    public String getSelfRankingPercent() {
        return NumberUtil.formatFloat(selfRankingPercent);
    }

    public void setSelfRankingPercent(float selfRankingPercent) {
        this.selfRankingPercent = selfRankingPercent;
    }

    public String getTeamStockAmount() {
        return StringUtil.isEmpty(teamStockAmount)?"0":teamStockAmount;
    }

    public void setTeamStockAmount(String teamStockAmount) {
        this.teamStockAmount = teamStockAmount;
    }

    public String getTeamNextlevelAmount() {
        return StringUtil.isEmpty(teamNextlevelAmount)?"0":teamNextlevelAmount;
    }

    public void setTeamNextlevelAmount(String teamNextlevelAmount) {
        this.teamNextlevelAmount = teamNextlevelAmount;
    }

    public String getTeamAwardAmount() {
        return StringUtil.isEmpty(teamAwardAmount)?"0":teamAwardAmount;
    }

    public void setTeamAwardAmount(String teamAwardAmount) {
        this.teamAwardAmount = teamAwardAmount;
    }



    public String getTeamRankingPercent() {
        return NumberUtil.formatFloat(teamRankingPercent);
    }

    public void setTeamRankingPercent(float teamRankingPercent) {
        this.teamRankingPercent = teamRankingPercent;
    }

    public String getRebateLevelaAmount() {
        return StringUtil.isEmpty(rebateLevelaAmount)?"0":rebateLevelaAmount;
    }

    public void setRebateLevelaAmount(String rebateLevelaAmount) {
        this.rebateLevelaAmount = rebateLevelaAmount;
    }

    public String getRebateLevelbAmount() {
        return StringUtil.isEmpty(rebateLevelbAmount)?"0":rebateLevelbAmount;
    }

    public void setRebateLevelbAmount(String rebateLevelbAmount) {
        this.rebateLevelbAmount = rebateLevelbAmount;
    }

    public String getRebateLevelcAmount() {
        return StringUtil.isEmpty(rebateLevelcAmount)?"0":rebateLevelcAmount;
    }

    public void setRebateLevelcAmount(String rebateLevelcAmount) {
        this.rebateLevelcAmount = rebateLevelcAmount;
    }

    public String getRebateAmount() {
        return StringUtil.isEmpty(rebateAmount)?"0":rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public String getRebateRankingPercent() {
        return NumberUtil.formatFloat(rebateRankingPercent);
    }

    public void setRebateRankingPercent(float rebateRankingPercent) {
        this.rebateRankingPercent = rebateRankingPercent;
    }

    public long getGmtCreatedTime() {
        return gmtCreatedTime;
    }

    public void setGmtCreatedTime(long gmtCreatedTime) {
        this.gmtCreatedTime = gmtCreatedTime;
    }

    public long getGmtModifiedTime() {
        return gmtModifiedTime;
    }

    public void setGmtModifiedTime(long gmtModifiedTime) {
        this.gmtModifiedTime = gmtModifiedTime;
    }

    /**
     * Calls the plain percent getter and swaps an exact "0" result for "- -"; any other text, such
     * as "0.0", passes through unchanged, so the check depends on what formatFloat produces for
     * zero. The self, team and rebate versions below work the same way.
     */
    public String getDividendRankingPercentStr() {
        dividendRankingPercentStr = getDividendRankingPercent();
        if(dividendRankingPercentStr.equals("0")){
            dividendRankingPercentStr = "- -";
        }
        return dividendRankingPercentStr;
    }

    public String getSelfRankingPercentStr() {
        selfRankingPercentStr = getSelfRankingPercent();
        if(selfRankingPercentStr.equals("0")){
            selfRankingPercentStr = "- -";
        }
        return selfRankingPercentStr;
    }

    public String getTeamRankingPercentStr() {
        teamRankingPercentStr = getTeamRankingPercent();
        if(teamRankingPercentStr.equals("0")){
            teamRankingPercentStr = "- -";
        }
        return teamRankingPercentStr;
    }

    public String getRebateRankingPercentStr() {
        rebateRankingPercentStr = getRebateRankingPercent();
        if(rebateRankingPercentStr.equals("0")){
            rebateRankingPercentStr = "- -";
        }
        return rebateRankingPercentStr;
    }

    public String getLevelNum() {
        if(StringUtil.isEmpty(levelNum)){
            levelNum = "- -";
        }
        return levelNum;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    /**
     * Declared with no initialiser, so it is null until setLevelNum is called; getLevelNum maps
     * that to "- -".
     */
    private String levelNum;

    /**
     * Replaces an empty value with "0" in the field itself, so the next read skips straight to the
     * return.
     */
    public String getActualDividendAmount() {
        if(StringUtil.isEmpty(actualDividendAmount)){
            actualDividendAmount = "0";
        }
        return actualDividendAmount;
    }

    public void setActualDividendAmount(String actualDividendAmount) {
        this.actualDividendAmount = actualDividendAmount;
    }

    public String getActualTeamAwardAmount() {
        if(StringUtil.isEmpty(actualTeamAwardAmount)){
            actualTeamAwardAmount = "0";
        }
        return actualTeamAwardAmount;
    }

    public void setActualTeamAwardAmount(String actualTeamAwardAmount) {
        this.actualTeamAwardAmount = actualTeamAwardAmount;
    }

    public String getDividendAmount() {
        if(StringUtil.isEmpty(dividendAmount)){
            dividendAmount = "0";
        }
        return dividendAmount;
    }

    public void setDividendAmount(String dividendAmount) {
        this.dividendAmount = dividendAmount;
    }

    /**
     * Turns a "0" ranking into "- -" and keeps that in the field, so after the first call the
     * stored ranking is "- -" rather than "0". equals is called on the field itself, so the field
     * must not be null; if setDividendRanking was given null, this call throws
     * NullPointerException. getSelfRanking, getTeamRanking and getRebateRanking follow the same
     * pattern.
     */
    public String getDividendRanking() {
        if(dividendRanking.equals("0")){
            dividendRanking = "- -";
        }
        return dividendRanking;
    }

    public void setDividendRanking(String dividendRanking) {
        this.dividendRanking = dividendRanking;
    }

    public String getSelfRanking() {
        if(selfRanking.equals("0")){
            selfRanking = "- -";
        }
        return selfRanking;
    }

    public void setSelfRanking(String selfRanking) {
        this.selfRanking = selfRanking;
    }

    public String getTeamRanking() {
        if(teamRanking.equals("0")){
            teamRanking = "- -";
        }
        return teamRanking;
    }

    public void setTeamRanking(String teamRanking) {
        this.teamRanking = teamRanking;
    }

    public String getRebateRanking() {
        if(rebateRanking.equals("0")){
            rebateRanking = "- -";
        }
        return rebateRanking;
    }

    public void setRebateRanking(String rebateRanking) {
        this.rebateRanking = rebateRanking;
    }
}
