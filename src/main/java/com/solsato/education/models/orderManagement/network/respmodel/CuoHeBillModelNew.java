/*
 * Holds one bill in the newer first-page list. It combines the bill's state and money fields, the
 * flags and count that control the continue-matching button, and a list of CuoHeBillResultModel
 * match results. It extends ResponseModel and declares Serializable. Every field is filled through
 * the setters, since the class declares no constructor of its own.
 */
package com.solsato.education.models.orderManagement.network.respmodel;

import com.solsato.BaseFramework.libraries.common.model.ResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 错和和进行中数据
 *
 */
public class CuoHeBillModelNew extends ResponseModel implements Serializable {

    /**
     * Fixes the serialization version id, so objects written before a field change can still be
     * read while the id stays 1.
     */
    private static final long serialVersionUID = 1L;
    private String billNumber;// 订单编号,
    /**
     * Takes the five codes 1 to 5 named in the comment; an unset value reads as 0, which is none
     * of them.
     */
    private int billState;// 订单状态（1：匹配中2：错和中3：配对成功待沟通4：进行中5：断单）,
    private String cofirmTotalMoney;// 订单配对成功时的对方金额（以时间戳为准），
    /**
     * Controls only whether the button is shown, and continueMatchButtonEnable controls whether it
     * can be clicked.
     */
    private boolean continueMatchButton;// 是否立即继续配对按钮 true：展示 false：不展示,
    /**
     * Per its comment, true means the button cannot be clicked, so a caller enabling the view must
     * pass the negated value.
     */
    private boolean continueMatchButtonEnable;// 是否立即继续配对按钮 true：不可点击 false：可点击,
    private String createDate;// 订单创建时间,
    private String dingDanYouXiaoQi;// 订单有效期（如：7天）,
    private long id;// 此话单id
    /**
     * Null until setList is called; an empty list and a null list are different states here.
     */
    private List<CuoHeBillResultModel> list;//匹配结果
    /**
     * Read together with maxLimitNum; for example, maxLimit true with maxLimitNum 0 describes the
     * state in which no further match can be started.
     */
    private boolean maxLimit;// 是否达到最大匹配上限，达到后规定时间不可点击再次发起匹配,
    private String nickName;//投资人昵称
    /**
     * A primitive int that defaults to 0 when the server omits it.
     */
    private int maxLimitNum;// 剩余再次匹配订单数,
    private String shouYi;// 需求线总收益,
    /**
     * Tells how to read shouYi, as a rate or as an amount, so the two should be displayed
     * together.
     */
    private String shouYiLeiXing;// 规划需求收益类型（占比/金额）,
    private String totalMoney;// 需求线总金额,
    private String touZiQiXian;// 需求线期限

    public String getBillNumber() {
        return billNumber;
    }

    public int getBillState() {
        return billState;
    }

    public String getCofirmTotalMoney() {
        return cofirmTotalMoney;
    }

    /**
     * Uses a get prefix for a boolean, while the other two flags use is, so the property names
     * derived from these accessors differ in style.
     */
    public boolean getContinueMatchButton() {
        return continueMatchButton;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDingDanYouXiaoQi() {
        return dingDanYouXiaoQi;
    }

    public long getId() {
        return id;
    }

    public List<CuoHeBillResultModel> getList() {
        return list;
    }

    public int getMaxLimitNum() {
        return maxLimitNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShouYi() {
        return shouYi;
    }

    public String getShouYiLeiXing() {
        return shouYiLeiXing;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTouZiQiXian() {
        return touZiQiXian;
    }

    /**
     * Returns the raw flag without inverting it; the meaning given at the field applies.
     */
    public boolean isContinueMatchButtonEnable() {
        return continueMatchButtonEnable;
    }

    public boolean isMaxLimit() {
        return maxLimit;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDingDanYouXiaoQi(String dingDanYouXiaoQi) {
        this.dingDanYouXiaoQi = dingDanYouXiaoQi;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setList(List<CuoHeBillResultModel> list) {
        this.list = list;
    }

    public void setMaxLimit(boolean maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setMaxLimitNum(int maxLimitNum) {
        this.maxLimitNum = maxLimitNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShouYi(String shouYi) {
        this.shouYi = shouYi;
    }

    public void setShouYiLeiXing(String shouYiLeiXing) {
        this.shouYiLeiXing = shouYiLeiXing;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTouZiQiXian(String touZiQiXian) {
        this.touZiQiXian = touZiQiXian;
    }
}
