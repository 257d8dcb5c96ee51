/*
 * Holds the detail record of one financial product as plain fields with getters and setters, plus
 * two lists of attached clause and pledge records. Every amount, rate, date and flag is kept as a
 * String exactly as set, so no accessor parses, checks or defaults a value. A field that was never
 * set reads back as null, and id reads back as 0. minMoney and productType are declared at the
 * bottom of the class but are read and written the same way as the other fields.
 */
package com.solsato.education.models.financialProducts.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes both lists and every element in them, so those
 * elements must be serializable at run time or writing fails with NotSerializableException.
 */
public class FinancialProductsDetailsModel extends ResponseModel implements Serializable {

	/**
	 * A fixed version id keeps streams written before a field is added or removed readable
	 * afterwards. Changing this number makes earlier serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2856411169402320841L;
	/**
	 * Numeric id kept apart from the String productId. As a primitive it is 0 when never set, so a
	 * stored 0 cannot be told apart from a missing id.
	 */
	private int id;
	/** 产品id*/
	private String productId;
	/** 产品类别code*/
	private String productTypeCode;
	/** 所在地区code*/
	private String areaCode;
	/** 所在地区名称*/
	private String areaName;
	/** 起始购买日期*/
	private String startSellDate;
	/** 截止购买日期*/
	private String endSellDate;
	/** 产品说明*/
	private String productDescription;
	/** 年化收益率*/
	private String expectRate;
	/** 收益分配*/
	private String payInterestCycle;
	/** 期限*/
	private String deadline;
	/** 起息日*/
	private String startRateDate;
	/** 到期日*/
	private String endRateDate;
	/** 收益类型*/
	private String incomeType;
	/** 起点金额*/
	private String startingMoney;
	/** 递增单位*/
	private String increaseUnit;
	/** 购买限额*/
	private String maxMoney;
	/** 购买费用*/
	private String salesFees;
	/** 托管费用*/
	private String hostingFees;
	/** 币种*/
	private String currency;
	/** 机构名称*/
	private String orgName;
	/** 机构标识*/
	private String orgImage;
	/** 产品名称*/
	private String productName;
	/** 还款方式*/
	private String repayMode;
	/** 是否支持定制*/
	private String subscribe;
	/** 是否持续销售*/
	private String isStore;
	/** 剩余额度*/
	private String residualMoney;
	/** 是否提前终止*/
	private String beforeBack;
	/** 总额度*/
	private String sellTotalMoney;
	/** 是否支持补充*/
	private String supplementary;
	/** 到期时间展示*/
	private String expireDate;
	/** 网址是否可见*/
	private String urlVisible;
	/** 预留字段1*/
	private String param1;
	/** 预留字段2*/
	private String param2;
	/** 预留字段3*/
	private String param3;
	/** 预留字段4*/
	private String param4;
	/** 银行电话*/
	private String bankPhone;
	/** 产品详情的银行名称**/
	private String bankName;
	/** 产品详情的银行图标**/
	private String bankImage;
	/** 哪一个币种的标识*/
	private String currencyCode;
	/** 平台投资产品链接*/
	private String platformUrl;
	
	/*************以下字段为说明条款和凭证********/
	/** 产品说明条款List*/
	private List<ExplainRespModel> productExplainUrlsList;
	/** Pledge List*/
	private List<PledgeRespModel> pledgeUrlsList;
	
	

	/**
	 * Getters return the stored reference as is, so callers must handle null and empty text
	 * themselves; none of them formats amounts, rates or dates.
	 */
	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getBankImage() {
		return bankImage;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankPhone() {
		return bankPhone;
	}

	public String getBeforeBack() {
		return beforeBack;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getEndRateDate() {
		return endRateDate;
	}

	public String getEndSellDate() {
		return endSellDate;
	}

	/**
	 * The rate comes back as raw text; any percent sign or number formatting is left to the code
	 * that displays it.
	 */
	public String getExpectRate() {
		return expectRate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public String getHostingFees() {
		return hostingFees;
	}

	/**
	 * Returns 0 until setId is called, because the field is a primitive int.
	 */
	public int getId() {
		return id;
	}

	public String getIncomeType() {
		return incomeType;
	}

	public String getIncreaseUnit() {
		return increaseUnit;
	}

	public String getIsStore() {
		return isStore;
	}

	public String getMaxMoney() {
		return maxMoney;
	}

	/**
	 * Reads the minMoney field declared after the setters; in Java, where a field is declared does
	 * not affect access from methods above it.
	 */
	public String getMinMoney() {
		return minMoney;
	}

	public String getOrgImage() {
		return orgImage;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getParam1() {
		return param1;
	}

	public String getParam2() {
		return param2;
	}

	public String getParam3() {
		return param3;
	}

	public String getParam4() {
		return param4;
	}

	public String getPayInterestCycle() {
		return payInterestCycle;
	}

	public String getPlatformUrl() {
		return platformUrl;
	}

	/**
	 * Returns the list object itself, not a copy, so changes made through it show up in this
	 * model; null until setPledgeUrlsList is called.
	 */
	public List<PledgeRespModel> getPledgeUrlsList() {
		return pledgeUrlsList;
	}

	public String getProductDescription() {
		return productDescription;
	}

	/**
	 * Same sharing rule as the pledge list: the caller gets the stored list object, or null if
	 * none was set.
	 */
	public List<ExplainRespModel> getProductExplainUrlsList() {
		return productExplainUrlsList;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * productType is a separate field from productTypeCode; setting one does not change the other.
	 */
	public String getProductType() {
		return productType;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public String getRepayMode() {
		return repayMode;
	}

	public String getResidualMoney() {
		return residualMoney;
	}

	public String getSalesFees() {
		return salesFees;
	}

	public String getSellTotalMoney() {
		return sellTotalMoney;
	}

	public String getStartRateDate() {
		return startRateDate;
	}

	public String getStartSellDate() {
		return startSellDate;
	}

	public String getStartingMoney() {
		return startingMoney;
	}

	public String getSubscribe() {
		return subscribe;
	}

	public String getSupplementary() {
		return supplementary;
	}

	public String getUrlVisible() {
		return urlVisible;
	}

	/**
	 * Setters store the argument unchanged, including null or empty text, and do not compare it
	 * with related fields, for example startSellDate with endSellDate.
	 */
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setBankImage(String bankImage) {
		this.bankImage = bankImage;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankPhone(String bankPhone) {
		this.bankPhone = bankPhone;
	}

	public void setBeforeBack(String beforeBack) {
		this.beforeBack = beforeBack;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setEndRateDate(String endRateDate) {
		this.endRateDate = endRateDate;
	}

	public void setEndSellDate(String endSellDate) {
		this.endSellDate = endSellDate;
	}

	public void setExpectRate(String expectRate) {
		this.expectRate = expectRate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setHostingFees(String hostingFees) {
		this.hostingFees = hostingFees;
	}

	/**
	 * Any int is accepted, including 0 and negative values.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setIncomeType(String incomeType) {
		this.incomeType = incomeType;
	}

	public void setIncreaseUnit(String increaseUnit) {
		this.increaseUnit = increaseUnit;
	}

	public void setIsStore(String isStore) {
		this.isStore = isStore;
	}

	public void setMaxMoney(String maxMoney) {
		this.maxMoney = maxMoney;
	}

	/**
	 * minMoney and startingMoney are independent fields; setting one leaves the other as it was.
	 */
	public void setMinMoney(String minMoney) {
		this.minMoney = minMoney;
	}

	public void setOrgImage(String orgImage) {
		this.orgImage = orgImage;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public void setPayInterestCycle(String payInterestCycle) {
		this.payInterestCycle = payInterestCycle;
	}

	public void setPlatformUrl(String platformUrl) {
		this.platformUrl = platformUrl;
	}

	/**
	 * Keeps the caller's list object, so later additions to that list are visible here; passing
	 * null clears the field.
	 */
	public void setPledgeUrlsList(List<PledgeRespModel> pledgeUrlsList) {
		this.pledgeUrlsList = pledgeUrlsList;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	/**
	 * Keeps the caller's list object in the same way as setPledgeUrlsList; passing null clears it.
	 */
	public void setProductExplainUrlsList(
			List<ExplainRespModel> productExplainUrlsList) {
		this.productExplainUrlsList = productExplainUrlsList;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public void setRepayMode(String repayMode) {
		this.repayMode = repayMode;
	}

	public void setResidualMoney(String residualMoney) {
		this.residualMoney = residualMoney;
	}

	public void setSalesFees(String salesFees) {
		this.salesFees = salesFees;
	}

	/**
	 * Total and residual amounts are independent strings; nothing recomputes residualMoney when
	 * this value changes.
	 */
	public void setSellTotalMoney(String sellTotalMoney) {
		this.sellTotalMoney = sellTotalMoney;
	}

	public void setStartRateDate(String startRateDate) {
		this.startRateDate = startRateDate;
	}

	public void setStartSellDate(String startSellDate) {
		this.startSellDate = startSellDate;
	}

	public void setStartingMoney(String startingMoney) {
		this.startingMoney = startingMoney;
	}

	public void setSubscribe(String subscribe) {
		this.subscribe = subscribe;
	}

	public void setSupplementary(String supplementary) {
		this.supplementary = supplementary;
	}

	public void setUrlVisible(String urlVisible) {
		this.urlVisible = urlVisible;
	}
	/** 最小金额*/
	private String minMoney;
	/** 产品类别*/
	private String productType;

}
