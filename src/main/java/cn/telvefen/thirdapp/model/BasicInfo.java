/*
 * Holds one record of 18 fields, set all at once by the all-arguments constructor or partly
 * through nine setters after the no-argument constructor. Each field has a letter-named getter
 * plus exactly one alias getter, below the existing comment, that forwards to it; getYear, for
 * instance, always equals getNumberJ. There are no alias setters, so writes go through the
 * letter-named setters.
 */
package cn.telvefen.thirdapp.model;

/**
 * Every number and flag is boxed, so each getter may return null, and no value range is checked on
 * the way in.
 */
public class BasicInfo {
    private String textA;

    private String textB;

    private String textC;

    private String textD;

    private Byte byteValE;

    private String textF;

    private Integer numberG;

    private Boolean flagH;

    private Integer numberI;

    private Integer numberJ;

    private Integer numberK;

    private Integer numberL;

    private Boolean flagM;

    private String textN;

    private String textO;

    private String textP;

    private String textQ;

    private String textR;

    /**
     * Leaves all 18 fields null. flagH, numberJ to numberL, flagM, textN and textP to textR have
     * no setter, so on such an object they stay null.
     */
    public BasicInfo(){

    }

    /**
     * Arguments map to fields by position, and numberI to numberL sit in four adjacent Integer
     * slots. Swapping the numberJ and numberK arguments compiles and swaps what getYear and
     * getMonth return.
     */
    public BasicInfo(String textA,String textB,String textC,String textD,Byte byteValE,String textF,Integer numberG,Boolean flagH,Integer numberI,Integer numberJ,Integer numberK,
                     Integer numberL,Boolean flagM,String textN,String textO,String textP,String textQ,String textR){
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.byteValE = byteValE;
        this.textF = textF;
        this.numberG = numberG;
        this.flagH = flagH;
        this.numberI = numberI;
        this.numberJ = numberJ;
        this.numberK = numberK;
        this.numberL = numberL;
        this.flagM = flagM;
        this.textN = textN;
        this.textO = textO;
        this.textP = textP;
        this.textQ = textQ;
        this.textR = textR;
    }

    public String getTextA() {
        return textA;
    }


    public void setByteValE(Byte byteValE) {
        this.byteValE = byteValE;
    }


    public void setNumberG(Integer numberG) {
        this.numberG = numberG;
    }


    public void setTextA(String textA) {
        this.textA = textA;
    }


    public String getTextB() {
        return textB;
    }


    public void setNumberI(Integer numberI) {
        this.numberI = numberI;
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


    public Byte getByteValE() {
        return byteValE;
    }


    public void setTextF(String textF) {
        this.textF = textF;
    }


    public String getTextF() {
        return textF;
    }


    public void setTextO(String textO) {
        this.textO = textO;
    }


    public Integer getNumberG() {
        return numberG;
    }


    public Boolean getFlagH() {
        return flagH;
    }


    public Integer getNumberI() {
        return numberI;
    }


    public Integer getNumberJ() {
        return numberJ;
    }


    public Integer getNumberK() {
        return numberK;
    }


    public Integer getNumberL() {
        return numberL;
    }


    public Boolean getFlagM() {
        return flagM;
    }


    public String getTextN() {
        return textN;
    }


    public String getTextO() {
        return textO;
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

    // The names the DAO calls, for the columns above.
    public String getMovid() {
        return getTextA();
    }

    public String getTid() {
        return getTextB();
    }

    public String getSguid() {
        return getTextC();
    }

    public String getSensename() {
        return getTextD();
    }

    public Byte getTasktypeid() {
        return getByteValE();
    }

    public String getTasktype() {
        return getTextF();
    }

    /**
     * Returns the boxed numberG, which setNumberG may have set to null; assigning the result to an
     * int then throws NullPointerException.
     */
    public Integer getMonitornum() {
        return getNumberG();
    }

    /**
     * Returns flagH as a Boolean; only the all-arguments constructor assigns it, so it is null on
     * an object built empty.
     */
    public Boolean getSuitable() {
        return getFlagH();
    }

    public Integer getDisplayid() {
        return getNumberI();
    }

    /**
     * getYear, getMonth and getDay return numberJ, numberK and numberL in that order; none of them
     * can be changed after construction.
     */
    public Integer getYear() {
        return getNumberJ();
    }

    public Integer getMonth() {
        return getNumberK();
    }

    public Integer getDay() {
        return getNumberL();
    }

    public Boolean getIscp() {
        return getFlagM();
    }

    public String getCustomperiod() {
        return getTextN();
    }

    /**
     * The three extension getters read textO, textP and textQ; of these only textO has a setter,
     * setTextO.
     */
    public String getExtension1() {
        return getTextO();
    }

    public String getExtension2() {
        return getTextP();
    }

    public String getExtension3() {
        return getTextQ();
    }

    public String getRemark() {
        return getTextR();
    }
}
