/*
 * Holds one record of 30 fields, with a letter-named getter for each, letter-named setters for 26,
 * and many alias getters and setters that forward to them, several per field. The all-arguments
 * constructor takes 26 values in declaration order and does not touch countU, countV, countW or
 * flagX. Those keep their primitive defaults of 0 and false until setCountU, setCountV, setCountW
 * or setFlagX runs. Because many aliases share a field, a write through one name shows up under
 * every other name mapped to that field.
 */
package cn.telvefen.thirdapp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The int and boolean fields can never be null, unlike the boxed Byte and Double fields, whose
 * getters, such as getTypeid or getLongitude, may return null.
 */
public class SerialInfo implements Serializable{

    /**
     * Written by setTextA or setId; read by getTextA, getId and getGuid.
     */
    private String textA;

    /**
     * Written by setTextB or setName; read by getTextB, getSceneName and getName.
     */
    private String textB;

    /**
     * Written by setByteValC or setTypeId; read by getByteValC, getTypeid and getTypeId, two names
     * Java keeps apart by letter case.
     */
    private Byte byteValC;

    /**
     * Written by setTextD or setType; read by getTextD, getType and getFilePath.
     */
    private String textD;

    /**
     * Only the all-arguments constructor assigns byteValE, textF, textCapB and countCapC. After
     * the no-argument constructor, the first three read as null and countCapC, an int, as 0, and
     * getScensesubtypeid, getUploadStatus, getRemark, getExtension2 and getIndex return those
     * defaults.
     */
    private Byte byteValE;

    private String textF;

    /**
     * Written by setTextG or setAddress; read by getTextG, getAddress, getLocation and
     * getRemoteUrl, so setAddress("z") makes all four return "z".
     */
    private String textG;

    /**
     * Written by setDecimalH or setLongitude; read by getDecimalH and getLongitude. decimalI below
     * pairs the same way with setLatitude and getLatitude.
     */
    private Double decimalH;

    private Double decimalI;

    /**
     * textJ to textQ each have a letter setter, one alias setter and three alias getters. For
     * example, setCityName writes textM, which getCityName, getCityname and getCreatedTime all
     * return.
     */
    private String textJ;

    private String textK;

    private String textL;

    private String textM;

    private String textN;

    private String textO;

    private String textP;

    private String textQ;

    /**
     * textR, textS and textT are written by setContactPhone, setContactWechat and setContact. They
     * are read by getContactPhone or getContactst, getContactWechat or getContactswx, and
     * getContact or getContacts, respectively.
     */
    private String textR;

    private String textS;

    private String textT;

    /**
     * Written by setTimestampY or setCreateTime; read by getTimestampY and getCreatedate.
     * timestampZ pairs likewise with setUpdateTime and getUpdatedate.
     */
    private Date timestampY;

    private Date timestampZ;

    /**
     * Written by setTextCapA or setStatus; read by getTextCapA and getExtension1, so getExtension1
     * returns what setStatus stored.
     */
    private String textCapA;

    private String textCapB;

    private int countCapC;

    /**
     * Written by setTextCapD; read only by getTextCapD.
     */
    private String textCapD;

    /**
     * countU, countV and countW are primitive ints, so they start at 0. getNo reads countU,
     * getMonitorNum reads countV and getAssignedNum reads countW, and setMonitorNum is the only
     * alias that writes any of them.
     */
    private int countU;

    private int countV;

    private int countW;

    /**
     * Starts false; setFlagX changes it, and isSelected reads it through getFlagX.
     */
    private boolean flagX;

    /**
     * Leaves object fields null and the int and boolean fields at 0 and false.
     */
    public SerialInfo(){

    }


    /**
     * Takes 26 arguments in declaration order, with decimalH and decimalI in adjacent Double slots
     * and byteValC and byteValE in Byte slots. Swapping either pair compiles and, for example,
     * makes getLongitude return the latitude value.
     */
    public SerialInfo(String textA,String textB,Byte byteValC,String textD,Byte byteValE,String textF,String textG,
                      Double decimalH,Double decimalI,String textJ,String textK,String textL,String textM,String textN,
                      String textO,String textP,String textQ,String textR,String textS,String textT,Date timestampY,
                      Date timestampZ,String textCapA,String textCapB,int countCapC,String textCapD){
        this.textA = textA;
        this.textB = textB;
        this.byteValC = byteValC;
        this.textD = textD;
        this.byteValE = byteValE;
        this.textF = textF;
        this.textG = textG;
        this.decimalH = decimalH;
        this.decimalI = decimalI;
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
        this.textT = textT;
        this.timestampY = timestampY;
        this.timestampZ = timestampZ;
        this.textCapA = textCapA;
        this.textCapB = textCapB;
        this.countCapC = countCapC;
        this.textCapD = textCapD;
    }

    public String getTextCapA() {
        return textCapA;
    }



    public String getTextCapB() {
        return textCapB;
    }


    public int getCountCapC() {
        return countCapC;
    }


    public String getTextCapD() {
        return textCapD;
    }


    public String getTextA() {
        return textA;
    }


    public void setCountU(int countU) {
        this.countU = countU;
    }


    public void setByteValC(Byte byteValC) {
        this.byteValC = byteValC;
    }

    public void setDecimalH(Double decimalH) {
        this.decimalH = decimalH;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }

    public void setTimestampY(Date timestampY) {
        this.timestampY = timestampY;
    }

    public void setFlagX(boolean flagX) {
        this.flagX = flagX;
    }

    public String getTextB() {
        return textB;
    }


    public void setCountV(int countV) {
        this.countV = countV;
    }


    public void setDecimalI(Double decimalI) {
        this.decimalI = decimalI;
    }


    public void setTextB(String textB) {
        this.textB = textB;
    }


    public void setTimestampZ(Date timestampZ) {
        this.timestampZ = timestampZ;
    }


    public Byte getByteValC() {
        return byteValC;
    }


    public void setCountW(int countW) {
        this.countW = countW;
    }


    public void setTextD(String textD) {
        this.textD = textD;
    }


    public String getTextD() {
        return textD;
    }

    public void setTextG(String textG) {
        this.textG = textG;
    }

    public Byte getByteValE() {
        return byteValE;
    }


    public void setTextJ(String textJ) {
        this.textJ = textJ;
    }


    public String getTextF() {
        return textF;
    }

    public void setTextK(String textK) {
        this.textK = textK;
    }


    public String getTextG() {
        return textG;
    }


    public void setTextL(String textL) {
        this.textL = textL;
    }


    public Double getDecimalH() {
        return decimalH;
    }


    public void setTextM(String textM) {
        this.textM = textM;
    }


    public Double getDecimalI() {
        return decimalI;
    }


    public void setTextN(String textN) {
        this.textN = textN;
    }


    public String getTextJ() {
        return textJ;
    }


    public void setTextO(String textO) {
        this.textO = textO;
    }


    public String getTextK() {
        return textK;
    }


    public void setTextP(String textP) {
        this.textP = textP;
    }


    public String getTextL() {
        return textL;
    }


    public void setTextQ(String textQ) {
        this.textQ = textQ;
    }


    public String getTextM() {
        return textM;
    }


    public void setTextR(String textR) {
        this.textR = textR;
    }


    public String getTextN() {
        return textN;
    }


    public void setTextS(String textS) {
        this.textS = textS;
    }


    public String getTextO() {
        return textO;
    }


    public void setTextT(String textT) {
        this.textT = textT;
    }


    public String getTextP() {
        return textP;
    }


    public void setTextCapA(String textCapA) {
        this.textCapA = textCapA;
    }



    public String getTextQ() {
        return textQ;
    }


    public void setTextCapD(String textCapD) {
        this.textCapD = textCapD;
    }


    public String getTextR() {
        return textR;
    }


    public String getTextS() {
        return textS;
    }


    public String getTextT() {
        return textT;
    }


    public int getCountU() {
        return countU;
    }


    public int getCountV() {
        return countV;
    }


    public int getCountW() {
        return countW;
    }


    public boolean getFlagX() {
        return flagX;
    }


    public Date getTimestampY() {
        return timestampY;
    }


    public Date getTimestampZ() {
        return timestampZ;
    }

    // The names the screens call, for the columns above.
    public String getSceneName() {
        // getSceneName and getName both read textB, so setName("n") makes either return "n".
        return getTextB();
    }

    public int getNo() {
        return getCountU();
    }

    public int getAssignedNum() {
        return getCountW();
    }

    public int getMonitorNum() {
        return getCountV();
    }

    /**
     * Backed by a primitive boolean, so it never returns null; it is false until setFlagX(true)
     * runs.
     */
    public boolean isSelected() {
        return getFlagX();
    }

    public void setMonitorNum(int countV) {
        setCountV(countV);
    }

    public void setProvinceName(String textK) {
        setTextK(textK);
    }

    public void setCityName(String textM) {
        setTextM(textM);
    }

    public void setDistrictName(String textO) {
        setTextO(textO);
    }

    public void setTownName(String textQ) {
        setTextQ(textQ);
    }

    public void setTypeId(Byte byteValC) {
        setByteValC(byteValC);
    }

    public void setType(String textD) {
        setTextD(textD);
    }

    public void setLongitude(Double decimalH) {
        setDecimalH(decimalH);
    }

    public void setLatitude(Double decimalI) {
        setDecimalI(decimalI);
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

    public void setAddress(String textG) {
        setTextG(textG);
    }

    public void setContactPhone(String textR) {
        setTextR(textR);
    }

    public void setContactWechat(String textS) {
        setTextS(textS);
    }

    public void setContact(String textT) {
        setTextT(textT);
    }

    public void setCreateTime(Date timestampY) {
        setTimestampY(timestampY);
    }

    public void setStatus(String textCapA) {
        setTextCapA(textCapA);
    }

    public void setUpdateTime(Date timestampZ) {
        setTimestampZ(timestampZ);
    }

    public String getName() {
        return getTextB();
    }

    public String getAddress() {
        return getTextG();
    }

    public String getContact() {
        return getTextT();
    }

    public String getContactPhone() {
        return getTextR();
    }

    public String getContactWechat() {
        return getTextS();
    }

    public String getProvinceName() {
        return getTextK();
    }

    public String getCityName() {
        return getTextM();
    }

    public String getDistrictName() {
        return getTextO();
    }

    public String getTownName() {
        return getTextQ();
    }

    public String getType() {
        return getTextD();
    }

    public void setProvinceCode(String textJ) {
        setTextJ(textJ);
    }

    public void setCityCode(String textL) {
        setTextL(textL);
    }

    public void setDistrictCode(String textN) {
        setTextN(textN);
    }

    public void setTownCode(String textP) {
        setTextP(textP);
    }

    public String getProvinceCode() {
        return getTextJ();
    }

    public String getCityCode() {
        return getTextL();
    }

    public String getDistrictCode() {
        return getTextN();
    }

    public String getTownCode() {
        return getTextP();
    }

    public Double getLongitude() {
        return getDecimalH();
    }

    public Double getLatitude() {
        return getDecimalI();
    }

    public String getGuid() {
        return getTextA();
    }

    public Byte getTypeid() {
        return getByteValC();
    }

    public Byte getScensesubtypeid() {
        return getByteValE();
    }

    public String getScensesubtype() {
        return getTextF();
    }

    public String getLocation() {
        return getTextG();
    }

    public String getProvincecode() {
        return getTextJ();
    }

    public String getProvincename() {
        return getTextK();
    }

    public String getCitycode() {
        return getTextL();
    }

    public String getCityname() {
        return getTextM();
    }

    public String getDistrictcode() {
        return getTextN();
    }

    public String getDistrictname() {
        return getTextO();
    }

    public String getTowncode() {
        return getTextP();
    }

    public String getTownname() {
        return getTextQ();
    }

    public String getContactst() {
        return getTextR();
    }

    public String getContactswx() {
        return getTextS();
    }

    public String getContacts() {
        return getTextT();
    }

    public Date getCreatedate() {
        return getTimestampY();
    }

    public Date getUpdatedate() {
        return getTimestampZ();
    }

    public String getExtension1() {
        return getTextCapA();
    }

    public String getExtension2() {
        return getTextCapB();
    }

    /**
     * Returns countCapC, which only the all-arguments constructor assigns; on an object built
     * empty it is 0.
     */
    public int getIndex() {
        return getCountCapC();
    }

    /**
     * Same field and value as getTypeid; the two names differ only in the case of one letter.
     */
    public Byte getTypeId() {
        return getByteValC();
    }

    public String getFilePath() {
        return getTextD();
    }

    public Byte getUploadStatus() {
        return getByteValE();
    }

    public String getRemark() {
        return getTextF();
    }

    public String getOwnerId() {
        return getTextJ();
    }

    public String getOwnerName() {
        return getTextK();
    }

    public String getCreatedBy() {
        return getTextL();
    }

    public String getCreatedTime() {
        return getTextM();
    }

    public String getUpdatedBy() {
        return getTextN();
    }

    public String getUpdatedTime() {
        return getTextO();
    }

    public String getDeviceId() {
        return getTextP();
    }

    public String getDeviceName() {
        return getTextQ();
    }

    /**
     * Returns textG, the same field as getAddress and getLocation, so setAddress also changes this
     * result.
     */
    public String getRemoteUrl() {
        return getTextG();
    }
}
