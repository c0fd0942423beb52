/*
 * Holds one user's profile as a serializable bean whose text getters swap empty values for a
 * shared placeholder string. The placeholder is read from the application singleton's string
 * resources. getName, getPhone, getWechatNick and getReferrerAgentName each write that placeholder
 * back into their field. After such a read, later reads and serialized copies carry the
 * placeholder instead of the original empty value.
 */
package com.solvozo.solvozo.common.entity;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Java serialization compares this id when reading a stored object, so it must stay fixed
	 * unless the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	protected String id;
	/**
	 * 昵称
	 */
	private String nick;
	/**
	 * 用户姓名
	 */
	private String name;
	/**
	 * 性 0:女 1:男
	 */
	private Integer sex;
	/**
	 * 头像照片url
	 */
	private String photoUrl;
	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * 微信号
	 */
	private String wechatNick;
	
	private String referrerAgentId;
	//推荐人姓名
	private String referrerAgentName;
	
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getName() {
		// When StringUtil.isEmpty reports the name empty, the placeholder is stored in the field
		// itself, so only setName can replace it afterwards.
		if (StringUtil.isEmpty(name)) {
			name = HKApplication.getInstance().getString(R.string.agent_detail_empty);
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSex() {
		return sex;
	}
	
	/**
	 * 性 0:女 1:男
	 */
	public String getSexStr() {
		// Starts empty, so a null sex or any code other than 0 or 1 (for example 2) returns an
		// empty string.
		String sexStr = "";
		if (getSex() != null) {
			int s = getSex().intValue();
			if (s == 0) {
				sexStr = "女";
			}else if (s == 1){
				sexStr = "男";
			}
		}
		return sexStr;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPhone() {
		if (StringUtil.isEmpty(phone)) {
			phone = HKApplication.getInstance().getString(R.string.agent_detail_empty);
		}
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWechatNick() {
		if (StringUtil.isEmpty(wechatNick)) {
			wechatNick = HKApplication.getInstance().getString(R.string.agent_detail_empty);
		}
		return wechatNick;
	}

	public void setWechatNick(String wechat_nick) {
		this.wechatNick = wechat_nick;
	}

	public String getReferrerAgentId() {
		return referrerAgentId;
	}

	public void setReferrerAgentId(String referrerAgentId) {
		this.referrerAgentId = referrerAgentId;
	}

	public String getReferrerAgentName() {
		if (StringUtil.isEmpty(referrerAgentName)) {
			referrerAgentName = HKApplication.getInstance().getString(R.string.agent_detail_empty);
		}
		return referrerAgentName;
	}

	public void setReferrerAgentName(String referrerAgentName) {
		this.referrerAgentName = referrerAgentName;
	}
}
