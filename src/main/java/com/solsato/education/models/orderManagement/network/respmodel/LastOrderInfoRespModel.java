/*
 * Holds the settings of the most recently placed order as a mutable holder, with direct getters
 * and setters and no validation. Unlike the other models in this package, it does not implement
 * Serializable, and it keeps amounts and periods as int rather than String.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.util.List;

public class LastOrderInfoRespModel extends ResponseModel
{
	/**
	 * Stays 0 until set; this class does not map the number to any label.
	 */
	private int incomeType;         //意向收益
	/**
	 * These yes/no settings are Strings, not booleans, so the caller decides which text means
	 * true.
	 */
	private String  isEntourage;    //是否对外公开订单
	private String  isAnonymousOrder;    //是否匿名发布订单
	
	private int deadline;   //交易期限
	/**
	 * Being int, these amounts hold whole numbers only, up to 2,147,483,647; a fractional amount
	 * cannot be represented.
	 */
	private int totalMoney;  //认购总额
	private int startingMoney;//起点
	
	private int  validDay;
	/**
	 * The rate is a String, unlike the int amounts above, so it can carry a fraction or a suffix
	 * as given.
	 */
	private String  expectRate;//预期收益
	
	/**
	 * Each list is null until set, and is stored and returned as the same reference, so a caller
	 * that changes a returned list changes this object's state.
	 */
	private List<String > orderCities;     //订单城市
	private List<String > orderUserIdentitys; //投资人 身份
	private List<String > orderOrgTypes;  //机构要求
	

	public int getDeadline() {
		return deadline;
	}
	public String getExpectRate() {
		return expectRate;
	}
	public int getIncomeType() {
		return incomeType;
	}
	public String getIsAnonymousOrder() {
		return isAnonymousOrder;
	}
	public String getIsEntourage() {
		return isEntourage;
	}

	public List<String> getOrderCities() {
		return orderCities;
	}
	public List<String> getOrderOrgTypes() {
		return orderOrgTypes;
	}
	public List<String> getOrderUserIdentitys() {
		return orderUserIdentitys;
	}
	public int getStartingMoney() {
		return startingMoney;
	}
	public int getTotalMoney() {
		return totalMoney;
	}

	public int getValidDay() {
		return validDay;
	}
	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}
	public void setExpectRate(String expectRate) {
		this.expectRate = expectRate;
	}
	public void setIncomeType(int incomeType) {
		this.incomeType = incomeType;
	}
	public void setIsAnonymousOrder(String isAnonymousOrder) {
		this.isAnonymousOrder = isAnonymousOrder;
	}
	public void setIsEntourage(String isEntourage) {
		this.isEntourage = isEntourage;
	}

	/**
	 * Replaces the stored list reference; passing null clears it.
	 */
	public void setOrderCities(List<String> orderCities) {
		this.orderCities = orderCities;
	}
	public void setOrderOrgTypes(List<String> orderOrgTypes) {
		this.orderOrgTypes = orderOrgTypes;
	}
	public void setOrderUserIdentitys(List<String> orderUserIdentitys) {
		this.orderUserIdentitys = orderUserIdentitys;
	}
	public void setStartingMoney(int startingMoney) {
		this.startingMoney = startingMoney;
	}
	public void setTotalMoney(int totalMoney) {
		this.totalMoney = totalMoney;
	}
	public void setValidDay(int validDay) {
		this.validDay = validDay;
	}



}
