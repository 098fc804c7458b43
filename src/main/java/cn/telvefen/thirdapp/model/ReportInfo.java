/*
 * Holds one record of 32 fields; every field has a letter-named getter, 27 have a letter-named
 * setter, and alias methods below the existing comment forward to these accessors. Several aliases
 * share a field: setSceneId and setCode both write textC, setContactPhone and setContactTelephone
 * write textV, setContact2 and setExtra1 write textW, and setContact2Telephone and setExtra2 write
 * textX. For each pair, whichever is called last wins. The class is Serializable, and each field
 * type is String, Double or Date.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Getters return stored references, so a Date from getStartDate or getEndDate is this record's own
 * object, and mutating it alters the record.
 */
public class ReportInfo implements Serializable {

    private String textA;

    private String textB;

    /**
     * Written by setTextC, setSceneId and setCode; read by getTextC and getCode, so getCode
     * returns whatever setSceneId stored last.
     */
    private String textC;

    /**
     * textD through textL are each written by a letter setter or an alias: setProvinceCode,
     * setProvinceName, setCityCode, setCityName, setDistrictCode, setDistrictName, setTownCode,
     * setTownName and setAddress, in that order. They are read back only through getTextD to
     * getTextL.
     */
    private String textD;

    private String textE;

    private String textF;

    private String textG;

    private String textH;

    private String textI;

    private String textJ;

    private String textK;

    private String textL;

    /**
     * decimalM is written by setDecimalM or setLongitude, and decimalN by setDecimalN or
     * setLatitude. Both are boxed, so getDecimalM or getDecimalN returns null until set, and
     * unboxing that throws NullPointerException.
     */
    private Double decimalM;

    private Double decimalN;

    /**
     * textO, textR and textCapC through textCapE have no setter; only the all-arguments
     * constructor assigns them, so they stay null on an object built empty.
     */
    private String textO;

    private String textP;

    private String textQ;

    private String textR;

    private String textS;

    private String textT;

    private String textU;

    /**
     * Written by setTextV, setContactPhone and setContactTelephone; read by getTextV and
     * getContactTelephone, so a value stored through setContactPhone comes back from
     * getContactTelephone.
     */
    private String textV;

    /**
     * Written by setTextW, setContact2 and setExtra1; read by getTextW, getContact2 and getExtra1.
     * After setContact2("a") then setExtra1("b"), all three getters return "b".
     */
    private String textW;

    /**
     * Shared the same way by setContact2Telephone and setExtra2, and read by getContact2Telephone
     * and getExtra2 as well as getTextX.
     */
    private String textX;

    private String textY;

    /**
     * Written by setTextZ or setStage; read by getTextZ and getStage.
     */
    private String textZ;

    private Date timestampCapA;

    private Date timestampCapB;

    private String textCapC;

    private String textCapD;

    private String textCapE;

    /**
     * Reached only through setTextCapF and getTextCapF, with no alias.
     */
    private String textCapF;

    /**
     * Leaves all 32 fields null; the five fields without setters stay null on this object.
     */
    public ReportInfo(){

    }

    /**
     * Arguments follow field declaration order, with decimalM and decimalN as the only Double
     * slots and timestampCapA and timestampCapB as the only Date slots. Swapping either pair, or
     * any two String arguments, compiles and exchanges the two fields; swapping the decimalM and
     * decimalN arguments, for example, makes getDecimalM return the value setLatitude would store.
     */
    public ReportInfo(String textA,String textB,String textC,String textD,String textE,String textF,String textG,
                      String textH,String textI,String textJ,String textK,String textL,Double decimalM,Double decimalN,
                      String textO,String textP,String textQ,String textR,String textS,String textT,String textU,
                      String textV,String textW,String textX,String textY,String textZ,Date timestampCapA,Date timestampCapB,
                      String textCapC,String textCapD,String textCapE,String textCapF){
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
        this.textH = textH;
        this.textI = textI;
        this.textJ = textJ;
        this.textK = textK;
        this.textL = textL;
        this.decimalM = decimalM;
        this.decimalN = decimalN;
        this.textO = textO;
        this.textP = textP;
        this.textQ = textQ;
        this.textR = textR;
        this.textS = textS;
        this.textT = textT;
        this.textU = textU;
        this.textV = textV;
        this.textW = textW;
        this.textX = textX;
        this.textY = textY;
        this.textZ = textZ;
        this.timestampCapA = timestampCapA;
        this.timestampCapB = timestampCapB;
        this.textCapC = textCapC;
        this.textCapD = textCapD;
        this.textCapE = textCapE;
        this.textCapF = textCapF;
    }

    public Date getTimestampCapA() {
        return timestampCapA;
    }

    public Date getTimestampCapB() {
        return timestampCapB;
    }


    public String getTextCapC() {
        return textCapC;
    }


    public String getTextCapD() {
        return textCapD;
    }


    public String getTextCapE() {
        return textCapE;
    }


    public String getTextCapF() {
        return textCapF;
    }

    public String getTextA() {
        return textA;
    }

    public void setDecimalM(Double decimalM) {
        this.decimalM = decimalM;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }

    public void setTimestampCapA(Date timestampCapA) {
        this.timestampCapA = timestampCapA;
    }


    public String getTextB() {
        return textB;
    }


    public void setDecimalN(Double decimalN) {
        this.decimalN = decimalN;
    }


    public void setTextB(String textB) {
        this.textB = textB;
    }

    public void setTimestampCapB(Date timestampCapB) {
        this.timestampCapB = timestampCapB;
    }

    public String getTextC() {
        return textC;
    }


    public void setTextC(String textC) {
        this.textC = textC;
    }


    public String getTextD() {
        return textD;
    }


    public void setTextD(String textD) {
        this.textD = textD;
    }


    public String getTextE() {
        return textE;
    }


    public void setTextE(String textE) {
        this.textE = textE;
    }


    public String getTextF() {
        return textF;
    }


    public void setTextF(String textF) {
        this.textF = textF;
    }


    public String getTextG() {
        return textG;
    }


    public void setTextG(String textG) {
        this.textG = textG;
    }


    public String getTextH() {
        return textH;
    }


    public void setTextH(String textH) {
        this.textH = textH;
    }


    public String getTextI() {
        return textI;
    }


    public void setTextI(String textI) {
        this.textI = textI;
    }


    public String getTextJ() {
        return textJ;
    }


    public void setTextJ(String textJ) {
        this.textJ = textJ;
    }


    public String getTextK() {
        return textK;
    }


    public void setTextK(String textK) {
        this.textK = textK;
    }


    public String getTextL() {
        return textL;
    }


    public void setTextL(String textL) {
        this.textL = textL;
    }


    public Double getDecimalM() {
        return decimalM;
    }

    public void setTextP(String textP) {
        this.textP = textP;
    }


    public Double getDecimalN() {
        return decimalN;
    }


    public void setTextQ(String textQ) {
        this.textQ = textQ;
    }


    public String getTextO() {
        return textO;
    }


    public void setTextS(String textS) {
        this.textS = textS;
    }


    public String getTextP() {
        return textP;
    }


    public void setTextT(String textT) {
        this.textT = textT;
    }


    public String getTextQ() {
        return textQ;
    }


    public void setTextU(String textU) {
        this.textU = textU;
    }


    public String getTextR() {
        return textR;
    }


    public void setTextV(String textV) {
        this.textV = textV;
    }


    public String getTextS() {
        return textS;
    }


    public void setTextW(String textW) {
        this.textW = textW;
    }


    public String getTextT() {
        return textT;
    }

    public void setTextX(String textX) {
        this.textX = textX;
    }

    public String getTextU() {
        return textU;
    }

    public void setTextY(String textY) {
        this.textY = textY;
    }


    public String getTextV() {
        return textV;
    }


    public void setTextZ(String textZ) {
        this.textZ = textZ;
    }

    public String getTextW() {
        return textW;
    }


    public void setTextCapF(String textCapF) {
        this.textCapF = textCapF;
    }


    public String getTextX() {
        return textX;
    }


    public String getTextY() {
        return textY;
    }


    public String getTextZ() {
        return textZ;
    }

    // The names the screens call, for the columns above.
    public String getBuildLicenseNumber() {
        // Reads textY through getTextY, so it returns what setBuildLicenseNumber or setTextY
        // stored last.
        return getTextY();
    }

    public String getOwnerCompanyName() {
        return getTextP();
    }

    public String getOwnerCompanyAddress() {
        return getTextQ();
    }

    public String getBuildCompanyName() {
        return getTextS();
    }

    public String getBuildTelephone() {
        return getTextT();
    }

    public String getContact2() {
        return getTextW();
    }

    public String getContact2Telephone() {
        return getTextX();
    }

    /**
     * getStartDate and getEndDate return timestampCapA and timestampCapB. setStartDate or
     * setTimestampCapA writes the first, and setEndDate or setTimestampCapB writes the second.
     */
    public Date getStartDate() {
        return getTimestampCapA();
    }

    public Date getEndDate() {
        return getTimestampCapB();
    }

    public String getStage() {
        return getTextZ();
    }

    public void setStage(String textZ) {
        setTextZ(textZ);
    }

    public String getId() {
        return getTextA();
    }

    public void setId(String textA) {
        setTextA(textA);
    }

    public void setName(String textB) {
        setTextB(textB);
    }

    public void setSceneId(String textC) {
        setTextC(textC);
    }

    public void setProvinceName(String textE) {
        setTextE(textE);
    }

    public void setCityName(String textG) {
        setTextG(textG);
    }

    public void setDistrictName(String textI) {
        setTextI(textI);
    }

    public void setTownName(String textK) {
        setTextK(textK);
    }

    public void setAddress(String textL) {
        setTextL(textL);
    }

    public void setOwnerCompanyName(String textP) {
        setTextP(textP);
    }

    public void setOwnerCompanyAddress(String textQ) {
        setTextQ(textQ);
    }

    public void setBuildCompanyName(String textS) {
        setTextS(textS);
    }

    public void setBuildTelephone(String textT) {
        setTextT(textT);
    }

    public void setContact(String textU) {
        setTextU(textU);
    }

    public void setContactPhone(String textV) {
        setTextV(textV);
    }

    public void setContact2(String textW) {
        setTextW(textW);
    }

    public void setContact2Telephone(String textX) {
        setTextX(textX);
    }

    public void setBuildLicenseNumber(String textY) {
        setTextY(textY);
    }

    public void setStartDate(Date timestampCapA) {
        setTimestampCapA(timestampCapA);
    }

    public void setEndDate(Date timestampCapB) {
        setTimestampCapB(timestampCapB);
    }

    /**
     * Writes textC, the same field as setSceneId, so calling both keeps only the value from
     * whichever ran second.
     */
    public void setCode(String textC) {
        setTextC(textC);
    }

    public void setContactTelephone(String textV) {
        setTextV(textV);
    }

    /**
     * Writes textW, overwriting anything stored through setContact2.
     */
    public void setExtra1(String textW) {
        setTextW(textW);
    }

    /**
     * Writes textX, overwriting anything stored through setContact2Telephone.
     */
    public void setExtra2(String textX) {
        setTextX(textX);
    }

    public String getName() {
        return getTextB();
    }

    public String getCode() {
        return getTextC();
    }

    public String getContact() {
        return getTextU();
    }

    public String getContactTelephone() {
        return getTextV();
    }

    public String getExtra1() {
        return getTextW();
    }

    public String getExtra2() {
        return getTextX();
    }

    public void setProvinceCode(String textD) {
        setTextD(textD);
    }

    public void setCityCode(String textF) {
        setTextF(textF);
    }

    public void setDistrictCode(String textH) {
        setTextH(textH);
    }

    public void setTownCode(String textJ) {
        setTextJ(textJ);
    }

    /**
     * Stores into decimalM, which is read back only through getDecimalM.
     */
    public void setLongitude(Double decimalM) {
        setDecimalM(decimalM);
    }

    public void setLatitude(Double decimalN) {
        setDecimalN(decimalN);
    }
}
