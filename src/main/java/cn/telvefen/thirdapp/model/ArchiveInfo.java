/*
 * Holds one record as 47 private fields, filled either all at once by the all-arguments
 * constructor or piece by piece through setters after the no-argument constructor leaves every
 * field null. Each field has a getter named after it. A second layer of alias getters and setters,
 * below the existing comment, forwards to those letter-named accessors, so several differently
 * named methods read or write one field. Because each alias calls an accessor rather than the
 * field itself, changing an accessor changes every alias routed through it. Values pass through
 * unchecked, and every field type (String, Boolean, Byte, Integer, Date) is itself Serializable.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Getters return the stored reference itself, so a Date taken from getPlanstarttime is the object
 * held here, and calling setTime on it changes this record too.
 */
public class ArchiveInfo implements Serializable{
    /**
     * textA is written by setTextA and setId and read by getTextA, getStguid and getGuid, so those
     * three getters always return the same value.
     */
    private String textA;

    /**
     * Written by setTextB or setTopTaskId; read by getTextB and getTguid.
     */
    private String textB;

    /**
     * Written by setTextC or setChildTaskId; read by getTextC and getTsguid.
     */
    private String textC;

    /**
     * Written by setTextD or setName; read by getTextD and getName.
     */
    private String textD;

    /**
     * Within this class only the all-arguments constructor assigns flagE, so after the no-argument
     * constructor getFlagE and getPriority return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean flagE;

    /**
     * Written by setByteValF or setTypeId; read by getByteValF and getTypeno.
     */
    private Byte byteValF;

    /**
     * Written by setTextG or setTypeName; read only by getTextG.
     */
    private String textG;

    /**
     * Written by setTextH or setProvinceCode; read by getTextH and getProvincecode.
     */
    private String textH;

    private String textI;

    /**
     * Written by setTextJ or setCityCode; read by getTextJ, getCitycode and getOwnerFolder.
     */
    private String textJ;

    /**
     * Written by setTextK or setCityName; read by getTextK, getCityName and getCityname.
     */
    private String textK;

    /**
     * Written by setTextL or setDistrictCode; read by getTextL, getDistrictcode and
     * getOwnerSubFolder.
     */
    private String textL;

    /**
     * Written by setTextM or setDistrictName; read by getTextM, getDistrictName, getDistrictname
     * and getPhotoFolder.
     */
    private String textM;

    /**
     * Written by setTextN or setTownCode; read by getTextN, getTownCode and getTowncode.
     */
    private String textN;

    private String textO;

    /**
     * Written by setTextP or setScenseName; read by getTextP, getScensename and getSceneFolder.
     */
    private String textP;

    /**
     * Written by setTextQ or setScenseId; read by getTextQ, getScenseid and getOwnerLeafFolder.
     */
    private String textQ;

    /**
     * Written only through setTextR; read by getTextR, getAddress and getScenseaddress.
     */
    private String textR;

    /**
     * As with flagE, only the all-arguments constructor assigns textS; getTextS and
     * getDeadlinetype read it.
     */
    private String textS;

    /**
     * Written by setTimestampT or setStartTime; read by getTimestampT, getStartTime and
     * getPlanstarttime.
     */
    private Date timestampT;

    /**
     * Written by setTimestampU or setEndTime; read by getTimestampU and getPlanendtime.
     */
    private Date timestampU;

    private String textV;

    private String textW;

    private String textX;

    /**
     * Written by setTimestampY or setCreateTime; read by getTimestampY and getDeploytime.
     */
    private Date timestampY;

    /**
     * Written only through setTimestampZ; read by getTimestampZ, getExecutionstarttime and
     * getPlanDate.
     */
    private Date timestampZ;

    /**
     * Written by setTimestampCapA; read by getTimestampCapA and getExecutionendtime.
     */
    private Date timestampCapA;

    /**
     * Written by setTextCapB or setExecutorId; read by getTextCapB, getExecutorIds and
     * getExecutorguids.
     */
    private String textCapB;

    /**
     * Written by setTextCapC or setExecutorAccountName; read by getTextCapC and
     * getExecutorusernames.
     */
    private String textCapC;

    /**
     * Written by setTextCapD or setExecutorDisplayName; read by getTextCapD, getExecutors,
     * getExecutorDisplayName and getExecutorrealtimes.
     */
    private String textCapD;


    /**
     * Written by setTextCapE or setStatus; read by getTextCapE and getStatus.
     */
    private String textCapE;

    /**
     * Only the all-arguments constructor assigns numberCapF and the fields from textCapG down to
     * textCapU. On an object built empty, their getters return null, and so do aliases such as
     * getNotifedcount, getRulelist and getRemark.
     */
    private Integer numberCapF;

    private String textCapG;

    private String textCapH;

    private String textCapI;

    private String textCapJ;

    private Date timestampCapK;

    private String textCapL;

    private String textCapM;

    private String textCapN;

    private String textCapO;

    private Date timestampCapP;

    private String textCapQ;

    private String textCapR;

    private String textCapS;

    private String textCapT;

    private String textCapU;

    /**
     * Leaves all 47 fields null; the fields that only the all-arguments constructor assigns stay
     * null on this object.
     */
    public ArchiveInfo(){

    }

    /**
     * Parameters follow field declaration order, and most share the type String. Swapping two of
     * them compiles without error and stores each value in the other's field; for example, a
     * district name put in the textL slot is returned by getDistrictcode and getOwnerSubFolder.
     */
    public ArchiveInfo(String textA,String textB,String textC,String textD,Boolean flagE,Byte byteValF,String textG,
                       String textH,String textI,String textJ,String textK,String textL,String textM,String textN,
                       String textO,String textP,String textQ,String textR,String textS,Date timestampT,Date timestampU,
                       String textV,String textW,String textX,Date timestampY,Date timestampZ,Date timestampCapA,
                       String textCapB,String textCapC,String textCapD,String textCapE,Integer numberCapF,String textCapG,
                       String textCapH,String textCapI,String textCapJ,Date timestampCapK,String textCapL,String textCapM,
                       String textCapN,String textCapO,Date timestampCapP,String textCapQ,String textCapR,String textCapS,
                       String textCapT,String textCapU){
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.flagE = flagE;
        this.byteValF = byteValF;
        this.textG = textG;
        this.textH = textH;
        this.textI = textI;
        this.textJ = textJ;
        this.textK = textK;
        this.textL = textL;
        this.textM = textM;
        this.textN = textN;
        this.textO = textO;
        this.textP = textP;
        this.textQ = textQ;
        this.textR = textR;
        this.textS = textS;
        this.timestampT = timestampT;
        this.timestampU = timestampU;
        this.textV = textV;
        this.textW = textW;
        this.textX = textX;
        this.timestampY = timestampY;
        this.timestampZ = timestampZ;
        this.timestampCapA = timestampCapA;
        this.textCapB = textCapB;
        this.textCapC = textCapC;
        this.textCapD = textCapD;
        this.textCapE = textCapE;
        this.numberCapF = numberCapF;
        this.textCapG = textCapG;
        this.textCapH = textCapH;
        this.textCapI = textCapI;
        this.textCapJ = textCapJ;
        this.timestampCapK = timestampCapK;
        this.textCapL = textCapL;
        this.textCapM = textCapM;
        this.textCapN = textCapN;
        this.textCapO = textCapO;
        this.timestampCapP = timestampCapP;
        this.textCapQ = textCapQ;
        this.textCapR = textCapR;
        this.textCapS = textCapS;
        this.textCapT = textCapT;
        this.textCapU = textCapU;
    }

    public Date getTimestampCapA() {
        return timestampCapA;
    }


    public String getTextCapB() {
        return textCapB;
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


    public Integer getNumberCapF() {
        return numberCapF;
    }


    public String getTextCapG() {
        return textCapG;
    }


    public String getTextCapH() {
        return textCapH;
    }


    public String getTextCapI() {
        return textCapI;
    }


    public String getTextCapJ() {
        return textCapJ;
    }


    public Date getTimestampCapK() {
        return timestampCapK;
    }


    public String getTextCapL() {
        return textCapL;
    }


    public String getTextCapM() {
        return textCapM;
    }


    public String getTextCapN() {
        return textCapN;
    }


    public String getTextCapO() {
        return textCapO;
    }


    public Date getTimestampCapP() {
        return timestampCapP;
    }


    public String getTextCapQ() {
        return textCapQ;
    }


    public String getTextCapR() {
        return textCapR;
    }


    public String getTextCapS() {
        return textCapS;
    }


    public String getTextCapT() {
        return textCapT;
    }


    public String getTextCapU() {
        return textCapU;
    }

    public String getTextA() {
        return textA;
    }


    public void setByteValF(Byte byteValF) {
        this.byteValF = byteValF;
    }


    public void setTimestampT(Date timestampT) {
        this.timestampT = timestampT;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }


    public String getTextB() {
        return textB;
    }


    public void setTextB(String textB) {
        this.textB = textB;
    }


    public void setTimestampU(Date timestampU) {
        this.timestampU = timestampU;
    }


    public String getTextC() {
        return textC;
    }


    public void setTextC(String textC) {
        this.textC = textC;
    }


    public void setTimestampY(Date timestampY) {
        this.timestampY = timestampY;
    }


    public String getTextD() {
        return textD;
    }


    public void setTextD(String textD) {
        this.textD = textD;
    }

    public void setTimestampZ(Date timestampZ) {
        this.timestampZ = timestampZ;
    }


    public Boolean getFlagE() {
        return flagE;
    }


    public void setTextG(String textG) {
        this.textG = textG;
    }

    public void setTimestampCapA(Date timestampCapA) {
        this.timestampCapA = timestampCapA;
    }

    public Byte getByteValF() {
        return byteValF;
    }


    public void setTextH(String textH) {
        this.textH = textH;
    }


    public String getTextG() {
        return textG;
    }


    public void setTextI(String textI) {
        this.textI = textI;
    }


    public String getTextH() {
        return textH;
    }


    public void setTextJ(String textJ) {
        this.textJ = textJ;
    }

    public String getTextI() {
        return textI;
    }


    public void setTextK(String textK) {
        this.textK = textK;
    }


    public String getTextJ() {
        return textJ;
    }


    public void setTextL(String textL) {
        this.textL = textL;
    }


    public String getTextK() {
        return textK;
    }


    public void setTextM(String textM) {
        this.textM = textM;
    }


    public String getTextL() {
        return textL;
    }


    public void setTextN(String textN) {
        this.textN = textN;
    }


    public String getTextM() {
        return textM;
    }


    public void setTextO(String textO) {
        this.textO = textO;
    }


    public String getTextN() {
        return textN;
    }


    public void setTextP(String textP) {
        this.textP = textP;
    }


    public String getTextO() {
        return textO;
    }


    public void setTextQ(String textQ) {
        this.textQ = textQ;
    }


    public String getTextP() {
        return textP;
    }


    public void setTextR(String textR) {
        this.textR = textR;
    }


    public String getTextQ() {
        return textQ;
    }


    public void setTextV(String textV) {
        this.textV = textV;
    }


    public String getTextR() {
        return textR;
    }


    public void setTextW(String textW) {
        this.textW = textW;
    }

    public String getTextS() {
        return textS;
    }


    public void setTextX(String textX) {
        this.textX = textX;
    }

    public Date getTimestampT() {
        return timestampT;
    }


    public void setTextCapB(String textCapB) {
        this.textCapB = textCapB;
    }


    public Date getTimestampU() {
        return timestampU;
    }


    public void setTextCapC(String textCapC) {
        this.textCapC = textCapC;
    }

    public String getTextV() {
        return textV;
    }


    public void setTextCapD(String textCapD) {
        this.textCapD = textCapD;
    }

    public String getTextW() {
        return textW;
    }


    public void setTextCapE(String textCapE) {
        this.textCapE = textCapE;
    }


    public String getTextX() {
        return textX;
    }


    public Date getTimestampY() {
        return timestampY;
    }


    public Date getTimestampZ() {
        return timestampZ;
    }

    // The names the screens call, for the columns above.
    public String getStatus() {
        // Each alias reads through a letter-named getter, so getStatus returns whatever setStatus
        // or setTextCapE stored last: setStatus("open") followed by getTextCapE() yields "open".
        return getTextCapE();
    }

    public String getExecutors() {
        return getTextCapD();
    }

    public String getExecutorIds() {
        return getTextCapB();
    }

    /**
     * Returns timestampT, the same Date as getPlanstarttime; setStartTime and setTimestampT both
     * replace it.
     */
    public Date getStartTime() {
        return getTimestampT();
    }

    public String getName() {
        return getTextD();
    }

    public String getAddress() {
        return getTextR();
    }

    public String getDistrictName() {
        return getTextM();
    }

    /**
     * Writes textA through setTextA, so getStguid and getGuid reflect the new value on their next
     * call.
     */
    public void setId(String textA) {
        setTextA(textA);
    }

    public void setTopTaskId(String textB) {
        setTextB(textB);
    }

    public void setChildTaskId(String textC) {
        setTextC(textC);
    }

    /**
     * Accepts a boxed Byte, so null is stored as is and later comes back from getTypeno and
     * getByteValF as null.
     */
    public void setTypeId(Byte byteValF) {
        setByteValF(byteValF);
    }

    public void setTypeName(String textG) {
        setTextG(textG);
    }

    public void setProvinceCode(String textH) {
        setTextH(textH);
    }

    public void setProvinceName(String textI) {
        setTextI(textI);
    }

    public void setCityCode(String textJ) {
        setTextJ(textJ);
    }

    public void setCityName(String textK) {
        setTextK(textK);
    }

    public void setDistrictCode(String textL) {
        setTextL(textL);
    }

    public void setDistrictName(String textM) {
        setTextM(textM);
    }

    public void setTownCode(String textN) {
        setTextN(textN);
    }

    public void setTownName(String textO) {
        setTextO(textO);
    }

    public String getTownCode() {
        return getTextN();
    }

    public void setScenseName(String textP) {
        setTextP(textP);
    }

    /**
     * Stores into timestampY, which is read back only through getTimestampY and getDeploytime.
     */
    public void setCreateTime(Date timestampY) {
        setTimestampY(timestampY);
    }

    public void setStartTime(Date timestampT) {
        setTimestampT(timestampT);
    }

    public void setEndTime(Date timestampU) {
        setTimestampU(timestampU);
    }

    public void setPlannerId(String textV) {
        setTextV(textV);
    }

    public void setPlannerAccountName(String textW) {
        setTextW(textW);
    }

    public void setExecutorId(String textCapB) {
        setTextCapB(textCapB);
    }

    public void setExecutorAccountName(String textCapC) {
        setTextCapC(textCapC);
    }

    public void setStatus(String textCapE) {
        setTextCapE(textCapE);
    }

    public String getTownName() {
        return getTextO();
    }

    public String getCityName() {
        return getTextK();
    }

    public String getExecutorDisplayName() {
        return getTextCapD();
    }

    public void setName(String textD) {
        setTextD(textD);
    }

    public void setScenseId(String textQ) {
        setTextQ(textQ);
    }

    public void setPlannerDisplayName(String textX) {
        setTextX(textX);
    }

    public void setExecutorDisplayName(String textCapD) {
        setTextCapD(textCapD);
    }

    public String getStguid() {
        return getTextA();
    }

    public String getTguid() {
        return getTextB();
    }

    public String getTsguid() {
        return getTextC();
    }

    public Boolean getPriority() {
        return getFlagE();
    }

    public Byte getTypeno() {
        return getByteValF();
    }

    public String getProvincecode() {
        return getTextH();
    }

    public String getProvincename() {
        return getTextI();
    }

    public String getCitycode() {
        return getTextJ();
    }

    /**
     * Returns textK, exactly as getCityName does. Java treats names differing only in letter case
     * as separate methods, so both must stay routed to the same getter to keep agreeing.
     */
    public String getCityname() {
        return getTextK();
    }

    public String getDistrictcode() {
        return getTextL();
    }

    public String getDistrictname() {
        return getTextM();
    }

    public String getTowncode() {
        return getTextN();
    }

    public String getTownname() {
        return getTextO();
    }

    public String getScensename() {
        return getTextP();
    }

    public String getScenseid() {
        return getTextQ();
    }

    public String getScenseaddress() {
        return getTextR();
    }

    public String getDeadlinetype() {
        return getTextS();
    }

    public Date getPlanstarttime() {
        return getTimestampT();
    }

    public Date getPlanendtime() {
        return getTimestampU();
    }

    public String getDeployerguid() {
        return getTextV();
    }

    public String getDeployerusername() {
        return getTextW();
    }

    public String getDeployerrealname() {
        return getTextX();
    }

    public Date getDeploytime() {
        return getTimestampY();
    }

    public Date getExecutionstarttime() {
        return getTimestampZ();
    }

    public Date getExecutionendtime() {
        return getTimestampCapA();
    }

    public String getExecutorguids() {
        return getTextCapB();
    }

    public String getExecutorusernames() {
        return getTextCapC();
    }

    public String getExecutorrealtimes() {
        return getTextCapD();
    }

    public Integer getNotifedcount() {
        return getNumberCapF();
    }

    public String getRulelist() {
        return getTextCapG();
    }

    public String getStassessorguid() {
        return getTextCapH();
    }

    public String getAssessorusername() {
        return getTextCapI();
    }

    public String getAssessorrealname() {
        return getTextCapJ();
    }

    public Date getAssesstime() {
        return getTimestampCapK();
    }

    public String getAssessresult() {
        return getTextCapL();
    }

    public String getThirdassessorguid() {
        return getTextCapM();
    }

    public String getThirdassessorusername() {
        return getTextCapN();
    }

    public String getThirdassessorrealname() {
        return getTextCapO();
    }

    public Date getThirdassesstime() {
        return getTimestampCapP();
    }

    public String getThirdassessresult() {
        return getTextCapQ();
    }

    public String getExtension1() {
        return getTextCapR();
    }

    public String getExtension2() {
        return getTextCapS();
    }

    public String getExtension3() {
        return getTextCapT();
    }

    public String getRemark() {
        return getTextCapU();
    }

    public String getGuid() {
        return getTextA();
    }

    /**
     * Returns textJ, the field setCityCode writes, so setCityCode("x") makes getCitycode and
     * getOwnerFolder both return "x".
     */
    public String getOwnerFolder() {
        return getTextJ();
    }

    public String getOwnerSubFolder() {
        return getTextL();
    }

    /**
     * Returns timestampZ, the same Date that getExecutionstarttime returns.
     */
    public Date getPlanDate() {
        return getTimestampZ();
    }

    public String getOwnerLeafFolder() {
        return getTextQ();
    }

    /**
     * Returns textM, so after setDistrictName("y") getPhotoFolder returns "y".
     */
    public String getPhotoFolder() {
        return getTextM();
    }

    public String getSceneFolder() {
        return getTextP();
    }
}
