/*
 * Holds one flat record as a plain mutable bean: private fields, most prefixed cars or goods and a
 * few unprefixed, each exposed through a getter that returns it and a setter that replaces it
 * without any check. No constructor is declared, so a new instance starts with its int fields at 0
 * and its Integer and String fields at null, and callers fill it through the setters in any order.
 * No method reads or writes more than one field, so nothing keeps the cars fields, the goods
 * fields and the unprefixed ones consistent with each other.
 */
package com.dralatec.bussticket.bean;

/**
 * Neither equals, hashCode nor toString is overridden, so two instances holding identical values
 * compare unequal and print only as the class name with a hash; the class also does not implement
 * Serializable.
 */
public class TaskCenterBean {

    /**
     * Held as text: no parsing or format check happens here, so whatever String is set, null
     * included, comes back unchanged from getAddTime.
     */
    private String addTime;
    /**
     * These four fields put a capital letter after cars, while their goods counterparts goodsddet,
     * goodsdlon, goodsodet and goodsolon are all lower case; each getter and setter copies its own
     * field's casing, so the two groups do not follow one naming pattern.
     */
    private String carsDdet;
    private String carsDlon;
    private String carsOdet;
    private String carsOlon;
    private String carsacceptName;
    private String carsacceptPhone;
    private String carsacceptSex;
    /**
     * An Integer, so it is null until set; assigning getCarsacceptUserId() straight to an int
     * unboxes it and throws NullPointerException in that case.
     */
    private Integer carsacceptUserId;
    private String carsdestination;
    private String carsdistance;
    /**
     * Kept apart from carsdistance; nothing here derives one from the other, so each must be set
     * on its own.
     */
    private String carsdistance2;
    /**
     * A primitive int defaulting to 0, so an instance whose id was never set cannot be told apart
     * from one set to 0.
     */
    private int carsid;
    private int carsisPlan;
    /**
     * Stored as a String with no numeric check; any arithmetic on it needs a parse, and
     * Double.parseDouble throws on null or on text that is not a number.
     */
    private String carsmoney;
    private String carsorderNo;
    private String carsorigin;
    private String carsplanTime;
    private String carsstate;
    private String carstaskPhone;
    /**
     * Integer like carsacceptUserId, so getCarstaskUserId() can return null where the int-typed
     * ids return 0.
     */
    private Integer carstaskUserId;
    private String carstaskUserName;
    private String carswhTakingGoodsModel;
    /**
     * No range check: setCount accepts 0 and negative values as given.
     */
    private int count;
    private String goodsacceptName;
    private String goodsacceptPhone;
    /**
     * Nullable Integer, whereas goodssaleUserId is an int: an unset accept id reads null but an
     * unset sale id reads 0.
     */
    private Integer goodsacceptUserId;
    private String goodsddet;
    private String goodsdestination;
    private String goodsdistance2;
    private String goodsdlon;

    /**
     * Reads goodsid, which is declared below these accessors; Java resolves field names in method
     * bodies regardless of declaration order, so the placement has no effect.
     */
    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    private int goodsid;
    private String goodsmoney;
    private String goodsodet;
    private String goodsolon;
    private String goodsorderNo;
    /**
     * Independent of goodsorderNo; setting either leaves the other as it was.
     */
    private String goodsorderNumber;
    private String goodsorigin;
    private String goodssalePhone;
    private int goodssaleUserId;
    private String goodssaleUserName;
    private String goodsstate;
    /**
     * Any int is accepted and the default is 0; no set of allowed values is enforced here.
     */
    private int type;
    private String userName;
    private String userPhone;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoodssaleUserId() {
        return goodssaleUserId;
    }

    public void setGoodssaleUserId(int goodssaleUserId) {
        this.goodssaleUserId = goodssaleUserId;
    }

    public Integer getGoodsacceptUserId() {
        return goodsacceptUserId;
    }

    public void setGoodsacceptUserId(Integer goodsacceptUserId) {
        this.goodsacceptUserId = goodsacceptUserId;
    }

    public String getGoodsdistance2() {
        return goodsdistance2;
    }

    public void setGoodsdistance2(String goodsdistance2) {
        this.goodsdistance2 = goodsdistance2;
    }

    public String getGoodssaleUserName() {
        return goodssaleUserName;
    }

    public void setGoodssaleUserName(String goodssaleUserName) {
        this.goodssaleUserName = goodssaleUserName;
    }

    public String getGoodssalePhone() {
        return goodssalePhone;
    }

    public void setGoodssalePhone(String goodssalePhone) {
        this.goodssalePhone = goodssalePhone;
    }



    public String getGoodsorderNo() {
        return goodsorderNo;
    }

    public void setGoodsorderNo(String goodsorderNo) {
        this.goodsorderNo = goodsorderNo;
    }

    public String getGoodsorderNumber() {
        return goodsorderNumber;
    }

    public void setGoodsorderNumber(String goodsorderNumber) {
        this.goodsorderNumber = goodsorderNumber;
    }

    public String getGoodsdestination() {
        return goodsdestination;
    }

    public void setGoodsdestination(String goodsdestination) {
        this.goodsdestination = goodsdestination;
    }

    public String getGoodsorigin() {
        return goodsorigin;
    }

    public void setGoodsorigin(String goodsorigin) {
        this.goodsorigin = goodsorigin;
    }

    public String getGoodsmoney() {
        return goodsmoney;
    }

    public void setGoodsmoney(String goodsmoney) {
        this.goodsmoney = goodsmoney;
    }

    public String getGoodsstate() {
        return goodsstate;
    }

    public void setGoodsstate(String goodsstate) {
        this.goodsstate = goodsstate;
    }

    public String getGoodsacceptName() {
        return goodsacceptName;
    }

    public void setGoodsacceptName(String goodsacceptName) {
        this.goodsacceptName = goodsacceptName;
    }

    public String getGoodsacceptPhone() {
        return goodsacceptPhone;
    }

    public void setGoodsacceptPhone(String goodsacceptPhone) {
        this.goodsacceptPhone = goodsacceptPhone;
    }

    public String getGoodsddet() {
        return goodsddet;
    }

    public void setGoodsddet(String goodsddet) {
        this.goodsddet = goodsddet;
    }

    public String getGoodsdlon() {
        return goodsdlon;
    }

    public void setGoodsdlon(String goodsdlon) {
        this.goodsdlon = goodsdlon;
    }

    public String getGoodsolon() {
        return goodsolon;
    }

    public void setGoodsolon(String goodsolon) {
        this.goodsolon = goodsolon;
    }

    public String getGoodsodet() {
        return goodsodet;
    }

    public void setGoodsodet(String goodsodet) {
        this.goodsodet = goodsodet;
    }

    public int getCarsid() {
        return carsid;
    }

    public void setCarsid(int carsid) {
        this.carsid = carsid;
    }

    public int getCarsisPlan() {
        return carsisPlan;
    }

    /**
     * Takes any int; nothing here limits carsisPlan to particular values.
     */
    public void setCarsisPlan(int carsisPlan) {
        this.carsisPlan = carsisPlan;
    }

    public String getCarsdistance2() {
        return carsdistance2;
    }

    public void setCarsdistance2(String carsdistance2) {
        this.carsdistance2 = carsdistance2;
    }

    public Integer getCarstaskUserId() {
        return carstaskUserId;
    }

    public void setCarstaskUserId(Integer carstaskUserId) {
        this.carstaskUserId = carstaskUserId;
    }

    public Integer getCarsacceptUserId() {
        return carsacceptUserId;
    }

    public void setCarsacceptUserId(Integer carsacceptUserId) {
        this.carsacceptUserId = carsacceptUserId;
    }

    public String getCarstaskUserName() {
        return carstaskUserName;
    }

    public void setCarstaskUserName(String carstaskUserName) {
        this.carstaskUserName = carstaskUserName;
    }

    public String getCarstaskPhone() {
        return carstaskPhone;
    }

    public void setCarstaskPhone(String carstaskPhone) {
        this.carstaskPhone = carstaskPhone;
    }

    public String getCarsorderNo() {
        return carsorderNo;
    }

    public void setCarsorderNo(String carsorderNo) {
        this.carsorderNo = carsorderNo;
    }

    public String getCarsdestination() {
        return carsdestination;
    }

    public void setCarsdestination(String carsdestination) {
        this.carsdestination = carsdestination;
    }

    public String getCarsorigin() {
        return carsorigin;
    }

    public void setCarsorigin(String carsorigin) {
        this.carsorigin = carsorigin;
    }

    public String getCarsmoney() {
        return carsmoney;
    }

    public void setCarsmoney(String carsmoney) {
        this.carsmoney = carsmoney;
    }

    public String getCarsplanTime() {
        return carsplanTime;
    }

    public void setCarsplanTime(String carsplanTime) {
        this.carsplanTime = carsplanTime;
    }

    public String getCarsstate() {
        return carsstate;
    }

    public void setCarsstate(String carsstate) {
        this.carsstate = carsstate;
    }

    public String getCarsacceptName() {
        return carsacceptName;
    }

    public void setCarsacceptName(String carsacceptName) {
        this.carsacceptName = carsacceptName;
    }

    public String getCarsacceptSex() {
        return carsacceptSex;
    }

    public void setCarsacceptSex(String carsacceptSex) {
        this.carsacceptSex = carsacceptSex;
    }

    public String getCarsacceptPhone() {
        return carsacceptPhone;
    }

    public void setCarsacceptPhone(String carsacceptPhone) {
        this.carsacceptPhone = carsacceptPhone;
    }

    public String getCarsdistance() {
        return carsdistance;
    }

    public void setCarsdistance(String carsdistance) {
        this.carsdistance = carsdistance;
    }

    public String getCarswhTakingGoodsModel() {
        return carswhTakingGoodsModel;
    }

    public void setCarswhTakingGoodsModel(String carswhTakingGoodsModel) {
        this.carswhTakingGoodsModel = carswhTakingGoodsModel;
    }

    /**
     * By JavaBeans introspection, getCarsDdet yields the property name carsDdet, matching the
     * field, because only a name whose first two letters are both upper case keeps its leading
     * capital.
     */
    public String getCarsDdet() {
        return carsDdet;
    }

    public void setCarsDdet(String carsDdet) {
        this.carsDdet = carsDdet;
    }

    public String getCarsDlon() {
        return carsDlon;
    }

    public void setCarsDlon(String carsDlon) {
        this.carsDlon = carsDlon;
    }

    public String getCarsOdet() {
        return carsOdet;
    }

    public void setCarsOdet(String carsOdet) {
        this.carsOdet = carsOdet;
    }

    public String getCarsOlon() {
        return carsOlon;
    }

    /**
     * Like every setter here, stores the reference as given, so null clears the value and no other
     * field changes.
     */
    public void setCarsOlon(String carsOlon) {
        this.carsOlon = carsOlon;
    }
}
