/*
 * Holds one record of 30 fields, with a letter-named getter for each and setters for 16 of them.
 * It has no alias methods, so callers read and write through the letter names directly. The
 * all-arguments constructor fills every field in declaration order, while the no-argument
 * constructor leaves all 30 null.
 */
package cn.telvefen.thirdapp.model;

import java.util.Date;

/**
 * All fields are object types, so every getter may return null. Getters hand back the stored
 * reference, so a Date returned by getTimestampM, getTimestampO or getTimestampX is this record's
 * own object.
 */
public class DetailInfo {
    private String textA;

    private String textB;

    private String textC;

    private String textD;

    private String textE;

    private String textF;

    private String textG;

    private String textH;

    /**
     * decimalI and decimalJ are boxed Doubles written by setDecimalI and setDecimalJ; a null in
     * either throws NullPointerException when unboxed into a double.
     */
    private Double decimalI;

    private Double decimalJ;

    private Byte byteValK;

    private String textL;

    private Date timestampM;

    private Boolean flagN;

    /**
     * timestampO, textP through textS, flagT, textU, textW, timestampX, textY and textCapA through
     * textCapD have no setter; only the all-arguments constructor assigns them.
     */
    private Date timestampO;

    private String textP;

    private String textQ;

    private String textR;

    private String textS;

    private Boolean flagT;

    private String textU;

    private Boolean flagV;

    private String textW;

    private Date timestampX;

    private String textY;

    private String textZ;

    private String textCapA;

    private String textCapB;

    private String textCapC;

    private String textCapD;

    /**
     * Leaves every field null; the 14 fields that only the all-arguments constructor assigns
     * remain null on this object.
     */
    public  DetailInfo(){

    }


    /**
     * Takes thirty positional arguments, most of them String, with decimalI and decimalJ in
     * adjacent Double slots and flagN, flagT and flagV in Boolean slots. A swap between same-typed
     * arguments compiles and exchanges the two fields; swapping the decimalI and decimalJ
     * arguments, for example, makes getDecimalI return the other value.
     */
    public DetailInfo(String textA,String textB,String textC,String textD,String textE,String textF,String textG,
                      String textH,Double decimalI,Double decimalJ,Byte byteValK,String textL,Date timestampM,
                      Boolean flagN,Date timestampO,String textP,String textQ,String textR,String textS,Boolean flagT,
                      String textU,Boolean flagV,String textW,Date timestampX,String textY,String textZ,
                      String textCapA,String textCapB,String textCapC,String textCapD){
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.textG = textG;
        this.textH = textH;
        this.decimalI = decimalI;
        this.decimalJ = decimalJ;
        this.byteValK = byteValK;
        this.textL = textL;
        this.timestampM = timestampM;
        this.flagN = flagN;
        this.timestampO = timestampO;
        this.textP = textP;
        this.textQ = textQ;
        this.textR = textR;
        this.textS = textS;
        this.flagT = flagT;
        this.textU = textU;
        this.flagV = flagV;
        this.textW = textW;
        this.timestampX = timestampX;
        this.textY = textY;
        this.textZ = textZ;
        this.textCapA = textCapA;
        this.textCapB = textCapB;
        this.textCapC = textCapC;
        this.textCapD = textCapD;
    }


    public String getTextCapA() {
        return textCapA;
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

    public String getTextA() {
        return textA;
    }

    /**
     * setFlagN and setFlagV accept null, after which getFlagN or getFlagV returns null rather than
     * false.
     */
    public void setFlagN(Boolean flagN) {
        this.flagN = flagN;
    }


    /**
     * Stores a boxed Byte, whose range is -128 to 127; getByteValK returns it unchanged.
     */
    public void setByteValK(Byte byteValK) {
        this.byteValK = byteValK;
    }

    public void setTimestampM(Date timestampM) {
        this.timestampM = timestampM;
    }



    public void setDecimalI(Double decimalI) {
        this.decimalI = decimalI;
    }


    public void setTextA(String textA) {
        this.textA = textA;
    }


    public String getTextB() {
        return textB;
    }


    public void setFlagV(Boolean flagV) {
        this.flagV = flagV;
    }


    public void setDecimalJ(Double decimalJ) {
        this.decimalJ = decimalJ;
    }


    public void setTextB(String textB) {
        this.textB = textB;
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


    public Double getDecimalI() {
        return decimalI;
    }


    public void setTextL(String textL) {
        this.textL = textL;
    }


    public Double getDecimalJ() {
        return decimalJ;
    }


    public void setTextZ(String textZ) {
        this.textZ = textZ;
    }


    public Byte getByteValK() {
        return byteValK;
    }


    public String getTextL() {
        return textL;
    }


    public Date getTimestampM() {
        return timestampM;
    }


    public Boolean getFlagN() {
        return flagN;
    }


    public Date getTimestampO() {
        return timestampO;
    }


    public String getTextP() {
        return textP;
    }


    public String getTextQ() {
        return textQ;
    }


    public String getTextR() {
        return textR;
    }


    public String getTextS() {
        return textS;
    }


    public Boolean getFlagT() {
        return flagT;
    }


    public String getTextU() {
        return textU;
    }


    public Boolean getFlagV() {
        return flagV;
    }


    public String getTextW() {
        return textW;
    }


    public Date getTimestampX() {
        return timestampX;
    }


    public String getTextY() {
        return textY;
    }


    public String getTextZ() {
        return textZ;
    }

}
