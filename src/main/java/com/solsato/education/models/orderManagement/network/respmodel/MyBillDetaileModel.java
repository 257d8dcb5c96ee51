/*
 * Holds the full detail of one bill for display: the bill's descriptive string fields, a list of
 * CuoHeBillMessageModel entries, a state number, two button flags, an id and a confirmed total. A
 * constructor fills the descriptive fields and the list in one call, and the remaining fields are
 * set afterwards through setters. Getters and setters read and write the fields directly, with no
 * validation or derived values.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, the runtime derives one from the class shape, so member
 * changes alter it.
 */
public class MyBillDetaileModel extends ResponseModel implements Serializable {

	private String  billNumber;
	private String  shouYiLv;
	private String  zongEr;
	private String  touZiQiXian;
	private String  diQu;
	private String  jiGouYaoQiu;
	private String  dingDanYouXiaoQi;
	private String  xiaoShouDuiXiang;
	private String  qiDianJinEr;
	private String  shouYiLeiXing;
	
	/**
	 * Serializing this object requires the list implementation and each of its elements to be
	 * serializable, or the list to be null.
	 */
	private List<CuoHeBillMessageModel> list;
	/**
	 * Reads 0 until setBillState is called; no meaning is attached to the number here.
	 */
	private int  billState;
	/**
	 * Two separate flags, one for the button and one for whether it is enabled; both read false
	 * until set, and nothing here keeps them consistent.
	 */
	private boolean continueMatchButton;
	private boolean continueMatchButtonEnable;
	
	
	private long id;
	
	
	/**
	 * Stays null unless set, and is kept apart from zongEr with no check that the two agree.
	 */
	private String  cofirmTotalMoney;
	
	/**
	 * Leaves every field at its default, ready for setters.
	 */
	public MyBillDetaileModel() {
		super();
	}

	/**
	 * Fills the ten string fields and the list. billState, both button flags, id and
	 * cofirmTotalMoney keep their defaults (0, false, 0 and null) until their setters run.
	 */
	public MyBillDetaileModel(String billNumber, String shouYiLv, String zongEr, String touZiQiXian, String diQu,
			String jiGouYaoQiu, String dingDanYouXiaoQi, String xiaoShouDuiXiang, String qiDianJinEr,
			String shouYiLeiXing, List<CuoHeBillMessageModel> list) {
		super();
		this.billNumber = billNumber;
		this.shouYiLv = shouYiLv;
		this.zongEr = zongEr;
		this.touZiQiXian = touZiQiXian;
		this.diQu = diQu;
		this.jiGouYaoQiu = jiGouYaoQiu;
		this.dingDanYouXiaoQi = dingDanYouXiaoQi;
		this.xiaoShouDuiXiang = xiaoShouDuiXiang;
		this.qiDianJinEr = qiDianJinEr;
		this.shouYiLeiXing = shouYiLeiXing;
		this.list = list;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public int getBillState() {
		return billState;
	}



	public String getCofirmTotalMoney() {
		return cofirmTotalMoney;
	}

	

	public String getDiQu() {
		return diQu;
	}

	public String getDingDanYouXiaoQi() {
		return dingDanYouXiaoQi;
	}

	public long getId() {
		return id;
	}

	public String getJiGouYaoQiu() {
		return jiGouYaoQiu;
	}

	/**
	 * Returns the stored reference, not a copy, so changes a caller makes to the returned list
	 * also change this model's list.
	 */
	public List<CuoHeBillMessageModel> getList() {
		return list;
	}

	public String getQiDianJinEr() {
		return qiDianJinEr;
	}

	public String getShouYiLeiXing() {
		return shouYiLeiXing;
	}

	public String getShouYiLv() {
		return shouYiLv;
	}

	public String getTouZiQiXian() {
		return touZiQiXian;
	}

	public String getXiaoShouDuiXiang() {
		return xiaoShouDuiXiang;
	}

	public String getZongEr() {
		return zongEr;
	}

	public boolean isContinueMatchButton() {
		return continueMatchButton;
	}

	public boolean isContinueMatchButtonEnable() {
		return continueMatchButtonEnable;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public void setBillState(int billState) {
		this.billState = billState;
	}


	public void setCofirmTotalMoney(String cofirmTotalMoney) {
		this.cofirmTotalMoney = cofirmTotalMoney;
	}

	public void setContinueMatchButton(boolean continueMatchButton) {
		this.continueMatchButton = continueMatchButton;
	}

	public void setContinueMatchButtonEnable(boolean continueMatchButtonEnable) {
		this.continueMatchButtonEnable = continueMatchButtonEnable;
	}

	public void setDiQu(String diQu) {
		this.diQu = diQu;
	}

	public void setDingDanYouXiaoQi(String dingDanYouXiaoQi) {
		this.dingDanYouXiaoQi = dingDanYouXiaoQi;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setJiGouYaoQiu(String jiGouYaoQiu) {
		this.jiGouYaoQiu = jiGouYaoQiu;
	}

	

	/**
	 * Replaces the reference outright; earlier holders of the old list are not affected.
	 */
	public void setList(List<CuoHeBillMessageModel> list) {
		this.list = list;
	}

	

	public void setQiDianJinEr(String qiDianJinEr) {
		this.qiDianJinEr = qiDianJinEr;
	}

	public void setShouYiLeiXing(String shouYiLeiXing) {
		this.shouYiLeiXing = shouYiLeiXing;
	}

	public void setShouYiLv(String shouYiLv) {
		this.shouYiLv = shouYiLv;
	}

	public void setTouZiQiXian(String touZiQiXian) {
		this.touZiQiXian = touZiQiXian;
	}

	public void setXiaoShouDuiXiang(String xiaoShouDuiXiang) {
		this.xiaoShouDuiXiang = xiaoShouDuiXiang;
	}

	/**
	 * Stored verbatim; an empty or non-numeric string is accepted.
	 */
	public void setZongEr(String zongEr) {
		this.zongEr = zongEr;
	}

	

	
	
	
	

}
