/*
 * Serializable container pairing a list of AgentProduct, a list of NoAgentProduct and a request
 * count. The lists are stored and returned by reference, and requestNum starts at 0, so its getter
 * returns 0, not null, until a setter replaces it.
 */
package com.solvozo.solvozo.common.entity;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 代理部分
	 */
	protected List<AgentProduct> agentList;
	
	/**
	 * 非代理部分
	 */
	private List<NoAgentProduct> noAgentList;

	/**
	 * 需求
	 */
	private Integer requestNum = 0;

	public List<AgentProduct> getAgentList() {
		return agentList;
	}

	public void setAgentList(List<AgentProduct> agentList) {
		this.agentList = agentList;
	}

	public List<NoAgentProduct> getNoAgentList() {
		return noAgentList;
	}

	public void setNoAgentList(List<NoAgentProduct> noAgentList) {
		this.noAgentList = noAgentList;
	}

	public Integer getRequestNum() {
		return requestNum;
	}

	public void setRequestNum(Integer requestNum) {
		this.requestNum = requestNum;
	}
}
