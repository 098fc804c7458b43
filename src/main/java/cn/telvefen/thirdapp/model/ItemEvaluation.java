/*
 * Holds one item score row from ITEMEVALUATION. The getters follow the field names, but the
 * setters mostly use different names: setGuid writes ieGuid, setInspectionGuid iGuid,
 * setSubtaskGuid stGuid, setSceneGuid sGuid, setSceneName senseName, setRuleCode erGuid and
 * setItemGuid esrGuid. setValue writes itemValue. ruleType, erType, resultAfter, voCheckValue, the
 * three extensions and remark have no setter, so only the full constructor can give them values.
 * getItemGuid and getValue read back what setItemGuid and setValue store.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;

/**
 * 评估项得分（表 ITEMEVALUATION 的一行）
 */
public class ItemEvaluation implements Serializable {

    /**
     * Field names here are camelCase with a lower-case prefix, unlike the all-lower-case names of
     * the other model rows.
     */
    private String ieGuid;
    private String iGuid;
    private String stGuid;
    private String sGuid;
    private String senseName;
    private String erGuid;
    private String ruleName;
    /**
     * ruleType and erType are boxed Integers, so each may be null; unboxing a null value throws
     * NullPointerException.
     */
    private Integer ruleType;
    private Integer erType;
    private String esrGuid;
    private String itemName;
    /**
     * itemValue, resultAfter and voCheckValue are kept as Strings; any numeric score inside them
     * is not parsed by this class.
     */
    private String itemValue;
    private String resultAfter;
    private String voCheckValue;
    private String extension1;
    private String extension2;
    private String extension3;
    private String remark;

    public ItemEvaluation() {
    }

    /**
     * Eighteen positional arguments, mostly Strings in a row, so a swapped pair compiles; ruleType
     * and erType are the only non-String ones.
     */
    public ItemEvaluation(String ieGuid, String iGuid, String stGuid, String sGuid, String senseName, String erGuid, String ruleName, Integer ruleType, Integer erType, String esrGuid, String itemName, String itemValue, String resultAfter, String voCheckValue, String extension1, String extension2, String extension3, String remark) {
        this.ieGuid = ieGuid;
        this.iGuid = iGuid;
        this.stGuid = stGuid;
        this.sGuid = sGuid;
        this.senseName = senseName;
        this.erGuid = erGuid;
        this.ruleName = ruleName;
        this.ruleType = ruleType;
        this.erType = erType;
        this.esrGuid = esrGuid;
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.resultAfter = resultAfter;
        this.voCheckValue = voCheckValue;
        this.extension1 = extension1;
        this.extension2 = extension2;
        this.extension3 = extension3;
        this.remark = remark;
    }

    public String getIeGuid() {
        return ieGuid;
    }

    public String getIGuid() {
        return iGuid;
    }

    public String getStGuid() {
        return stGuid;
    }

    public String getSGuid() {
        return sGuid;
    }

    public String getSenseName() {
        return senseName;
    }

    public String getErGuid() {
        return erGuid;
    }

    public String getRuleName() {
        return ruleName;
    }

    public Integer getRuleType() {
        return ruleType;
    }

    public Integer getErType() {
        return erType;
    }

    public String getEsrGuid() {
        return esrGuid;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getResultAfter() {
        return resultAfter;
    }

    public String getVoCheckValue() {
        return voCheckValue;
    }

    public String getExtension1() {
        return extension1;
    }

    public String getExtension2() {
        return extension2;
    }

    public String getExtension3() {
        return extension3;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The setter name does not match the field: setGuid writes ieGuid, and a caller reading it
     * back must use getIeGuid.
     */
    public void setGuid(String ieGuid) {
        this.ieGuid = ieGuid;
    }

    public void setInspectionGuid(String iGuid) {
        this.iGuid = iGuid;
    }

    public void setSubtaskGuid(String stGuid) {
        this.stGuid = stGuid;
    }

    public void setSceneGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public void setSceneName(String senseName) {
        this.senseName = senseName;
    }

    /**
     * setRuleCode stores into erGuid, which getErGuid returns.
     */
    public void setRuleCode(String erGuid) {
        this.erGuid = erGuid;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setItemGuid(String esrGuid) {
        this.esrGuid = esrGuid;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * setValue and getValue give a matching pair over itemValue, as setItemGuid and getItemGuid do
     * over esrGuid.
     */
    public void setValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemGuid() {
        return getEsrGuid();
    }

    public String getValue() {
        return getItemValue();
    }
}
