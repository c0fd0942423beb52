/*
 * Lists server and client result codes, each with a number, a lowercase key and a user-facing
 * message. GsonConverterFactory compares response states against the 407 and 408 codes.
 */
package unnamed;

/**
 * @brief 返回码
 */
public enum ResultCode
{
	Success(200, "success", "正确"), Login_Timeout(406, "login_timeout", "登录超时,请重新登录"), Login_Other(407, "login_other",
			"您的账号已被其他设备登录"), Login_BlackList(408, "login_blacklist", "用户账号已被停用"), Login_BlackList_Appealing(410,
			"login_blackList_appealing", "账户已经申诉过,正在审核，不可申诉"), Login_BlackList_Appearl_Negative(411,
			"login_blackList_appearl_negative", "账户申诉驳回，不可申诉"), Login_UserInfo_Null(412, "login_userinfo_null",
			"用户资料未完善"),

	DEVICE_BLACKLIST(409, "device_blacklist", "设备已在黑名单中"),

	ERROR_SECRETKEY(502, "error_secretKey", "错误的密匙"),

	ERROR_SIGN(503, "error_sign", "错误的签名"),

	Server_Error(500, "server_error", "服务器内部错误"), Need_Update(600, "need_update", "版本过低，请升级至最新版本！"),

	Time_Out(10001, "time_out", "连接超时"), Error(10002, "error", "错误");

	/**
	 * Arguments arrive in the order code, key, message, but the message is stored in name and the
	 * key in desc.
	 */
	private ResultCode(int code, String desc, String name)
	{
		this.name = name;
		this.desc = desc;
		this.code = code;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Each setter changes the single shared enum constant, so every user of that constant sees the
	 * new value.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	/**
	 * These initializers run before the constructor body, so the values set by the constructor are
	 * the ones kept.
	 */
	private String name = null;
	private int code = 0;
	private String desc = null;
}
