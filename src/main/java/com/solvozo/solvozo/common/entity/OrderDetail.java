package com.solvozo.solvozo.common.entity;

import com.solvozo.solvozo.common.Util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one order's details: id and code, type and status codes, payment voucher URLs, the
 * accepting agent, buyer contact, amount and count, a list of OrderDetailItem sub-orders, express
 * fee, product reference and ready-made texts. Values pass in through setters and out through
 * getters unchanged, except getAuditOption, getTradeAgentName and getTradeLevelName, which
 * substitute a default for empty values and store it. toString reads the fields directly, so it
 * shows raw values unless one of those getters already ran.
 */
public class OrderDetail implements Serializable {
	private String id;
	private String code;
	private Long createTime;
	/**
	 * type, subType and status are boxed, so each stays null until set; unboxing a null one into
	 * an int throws NullPointerException.
	 */
	private Integer type;
	private Integer subType;
	private Integer status;
	private String voucherUrl;// 购买水票付款凭证
	private String upgradeVoucherUrl;// 升级支付凭证
	private String auditOption;// 升级平台意见
	private String tradeAgentName;// 购买水票受理代理
	private String tradeLevelName;// 购买水票受理代理等级名称
	private String tradeAgentPhone;// 购买水票受理代理电话
	private String contactName;// 产品购买联系人
	private String contactPhone;// 产品购买联系电话
	private String contactAddress;// 产品购买联系地址
	private Double amount;// 订单金额
	private Integer num;// 订单数量
	private List<OrderDetailItem> list; // 子订单列表
	/**
	 * Primitive, unlike the boxed amount, so an unset fee reads 0.0 rather than null.
	 */
	private double expressFee;// 快递费
	private int authStatus;
	private String agentLevelName;//我购买升级的代理等级名称
	/**
	 * Kept as text, not a number or date; no parsing or check happens here.
	 */
	private String validDay;//我购买水票的有效期


	/**
	 * Product reference fields; like most fields here they are stored and returned with no check
	 * or default.
	 */
	private String proId;            //产品Id
	/**
	 * Primitive int, so an unset source reads 0, the 采购 code.
	 */
	private int sources ;          //产品来源，0采购，1采集
	private  String proName;      //产品名称

	/**
	 * Preformatted texts filled only through their setters; nothing here derives them from type,
	 * status, num or amount.
	 */
	private String typeText, statusText, countText, amountText, agentText;
	/**
	 * Declared as CharSequence so non-String text can be kept; toString appends it unquoted
	 * through its own toString.
	 */
	private CharSequence reasonText;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSubType() {
		return subType;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getVoucherUrl() {
		return voucherUrl;
	}

	public void setVoucherUrl(String voucherUrl) {
		this.voucherUrl = voucherUrl;
	}

	public String getUpgradeVoucherUrl() {
		return upgradeVoucherUrl;
	}

	public void setUpgradeVoucherUrl(String upgradeVoucherUrl) {
		this.upgradeVoucherUrl = upgradeVoucherUrl;
	}

	/**
	 * Writes the 空 default back into the field, so after the first call toString shows 空 too and
	 * later calls return it directly.
	 */
	public String getAuditOption() {
		if (StringUtil.isEmpty(auditOption))
			auditOption = "空";
		return auditOption;
	}

	public void setAuditOption(String auditOption) {
		this.auditOption = auditOption;
	}

	/**
	 * Same pattern as getAuditOption but with "" as the stored default.
	 */
	public String getTradeAgentName() {
		if (StringUtil.isEmpty(tradeAgentName))
			tradeAgentName = "";
		return tradeAgentName;
	}

	public void setTradeAgentName(String tradeAgentName) {
		this.tradeAgentName = tradeAgentName;
	}

	/**
	 * Replaces an empty level name with "" and stores it, like getTradeAgentName.
	 */
	public String getTradeLevelName() {
		if (StringUtil.isEmpty(tradeLevelName))
			tradeLevelName = "";
		return tradeLevelName;
	}

	public void setTradeLevelName(String tradeLevelName) {
		this.tradeLevelName = tradeLevelName;
	}

	public String getTradeAgentPhone() {
		return tradeAgentPhone;
	}

	public void setTradeAgentPhone(String tradeAgentPhone) {
		this.tradeAgentPhone = tradeAgentPhone;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	/**
	 * The stored list itself is handed out here and kept by setList, so changes through either
	 * reference show up in this order.
	 */
	public List<OrderDetailItem> getList() {
		return list;
	}

	public void setList(List<OrderDetailItem> list) {
		this.list = list;
	}

	public double getExpressFee() {
		return expressFee;
	}

	public void setExpressFee(double expressFee) {
		this.expressFee = expressFee;
	}

	public String getTypeText() {
		return typeText;
	}

	public void setTypeText(String typeText) {
		this.typeText = typeText;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getCountText() {
		return countText;
	}

	public void setCountText(String countText) {
		this.countText = countText;
	}

	public String getAmountText() {
		return amountText;
	}

	public void setAmountText(String amountText) {
		this.amountText = amountText;
	}

	public String getAgentText() {
		return agentText;
	}

	public void setAgentText(String agentText) {
		this.agentText = agentText;
	}

	public CharSequence getReasonText() {
		return reasonText;
	}

	public void setReasonText(CharSequence reasonText) {
		this.reasonText = reasonText;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public String getAgentLevelName() {
		return agentLevelName;
	}

	public void setAgentLevelName(String agentLevelName) {
		this.agentLevelName = agentLevelName;
	}

	public String getValidDay() {
		return validDay;
	}

	public void setValidDay(String validDay) {
		this.validDay = validDay;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public int getSources() {
		return sources;
	}

	public void setSources(int sources) {
		this.sources = sources;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	/**
	 * Reads fields directly rather than through getters, so an empty auditOption or agent name
	 * appears raw unless a normalizing getter has already rewritten it; null strings print as
	 * 'null' in quotes.
	 */
	@Override
	public String toString() {
		return "OrderDetail{" +
				"id='" + id + '\'' +
				", code='" + code + '\'' +
				", createTime=" + createTime +
				", type=" + type +
				", subType=" + subType +
				", status=" + status +
				", voucherUrl='" + voucherUrl + '\'' +
				", upgradeVoucherUrl='" + upgradeVoucherUrl + '\'' +
				", auditOption='" + auditOption + '\'' +
				", tradeAgentName='" + tradeAgentName + '\'' +
				", tradeLevelName='" + tradeLevelName + '\'' +
				", tradeAgentPhone='" + tradeAgentPhone + '\'' +
				", contactName='" + contactName + '\'' +
				", contactPhone='" + contactPhone + '\'' +
				", contactAddress='" + contactAddress + '\'' +
				", amount=" + amount +
				", num=" + num +
				", list=" + list +
				", expressFee=" + expressFee +
				", authStatus=" + authStatus +
				", agentLevelName='" + agentLevelName + '\'' +
				", validDay='" + validDay + '\'' +
				", proId='" + proId + '\'' +
				", proName='" + proName + '\'' +
				", sources=" + sources +
				", typeText='" + typeText + '\'' +
				", statusText='" + statusText + '\'' +
				", countText='" + countText + '\'' +
				", amountText='" + amountText + '\'' +
				", agentText='" + agentText + '\'' +
				", reasonText=" + reasonText +
				'}';
	}
}
