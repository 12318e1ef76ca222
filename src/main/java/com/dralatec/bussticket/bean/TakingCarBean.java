/*
 * Models a response carrying a code, a message and a DataBean payload. The payload holds a money
 * string and one TakingCarModel, which may in turn hold one WhTakingGoodsModel. Each level is
 * Serializable, so the whole chain can be written with Java serialization; putting a
 * non-Serializable object into any of these reference fields would make that throw
 * NotSerializableException. Other than the two toString methods, every method is a plain getter or
 * setter, so the classes carry data only and keep no rules about which fields are filled.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared at any level, so Java serialization derives one from each
 * class's shape; adding, removing or retyping a field changes it, and bytes written before such a
 * change no longer deserialize.
 */
public class TakingCarBean implements Serializable {

    /**
     * Boxed Integer, unlike the int code in CodeBean and RealStateBean, so an unset code reads as
     * null rather than 0; comparing it with a number by == unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer code;
    /**
     * Stays null until setData is called, so getData().getTakingCarModel() throws on a response
     * that carried no payload.
     */
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without a TakingCarBean instance, as fastjson
     * must inside other beans.
     */
    public static class DataBean implements Serializable{

        /**
         * Money is held as text here and again in both nested models; nothing in this file parses
         * it or checks that the copies agree.
         */
        private String money;
        /**
         * A single model rather than a list; null when unset.
         */
        private TakingCarModel takingCarModel;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public TakingCarModel getTakingCarModel() {
            return takingCarModel;
        }

        public void setTakingCarModel(TakingCarModel takingCarModel) {
            this.takingCarModel = takingCarModel;
        }

        /**
         * Also a static nested class: it holds no reference to a DataBean, so one can be
         * serialized or passed on its own.
         */
        public static class TakingCarModel implements Serializable {

            /**
             * Final with an initializer and no setter, so an instance built by a constructor or
             * filled through setters reports 1 from getType; WhTakingGoodsModel uses the same
             * pattern with 2, which lets a reader tell the two kinds apart by this value.
             */
            private final Integer type = 1;
            private Integer id;
            private Integer taskUserId;
            private String taskUserName;
            private String taskPhone;
            private String orderNo;
            private Integer isPlan;
            private String destination;
            /**
             * Boxed Double fields stay null until set; toString then prints null, and unboxing one
             * throws NullPointerException.
             */
            private Double dDet;
            private Double dLon;
            private String origin;
            private Double oDet;
            private Double oLon;
            private String money;
            /**
             * Times are kept as plain strings; nothing here parses or checks their format.
             */
            private String planTime;
            private String addTime;
            private Integer state;
            private Integer acceptUserId;
            private String acceptName;
            private String acceptSex;
            private String acceptPhone;
            private Double distance;
            private Double distance2;
            /**
             * The field is named takingGoodsModel but its accessors are getWhTakingGoodsModel and
             * setWhTakingGoodsModel, so a mapper that reads getters sees the property
             * whTakingGoodsModel while one that reads fields sees takingGoodsModel; renaming
             * either side changes which key is read or written.
             */
            private WhTakingGoodsModel takingGoodsModel;

            @Override
            public String toString() {
                // Appends every field in declaration order. String fields are wrapped in single
                // quotes and numbers are not, so a null String prints as 'null' and a null Integer
                // as null. The nested model is appended through its own toString, or as null when
                // absent. Example: id 5, orderNo "A1" and no nested model give text containing
                // id=5, orderNo='A1' and whTakingGoodsModel=null.
                return "TakingCarModel{" +
                        "type=" + type +
                        ", id=" + id +
                        ", taskUserId=" + taskUserId +
                        ", taskUserName='" + taskUserName + '\'' +
                        ", taskPhone='" + taskPhone + '\'' +
                        ", orderNo='" + orderNo + '\'' +
                        ", isPlan=" + isPlan +
                        ", destination='" + destination + '\'' +
                        ", dDet=" + dDet +
                        ", dLon=" + dLon +
                        ", origin='" + origin + '\'' +
                        ", oDet=" + oDet +
                        ", oLon=" + oLon +
                        ", money='" + money + '\'' +
                        ", planTime='" + planTime + '\'' +
                        ", addTime='" + addTime + '\'' +
                        ", state=" + state +
                        ", acceptUserId=" + acceptUserId +
                        ", acceptName='" + acceptName + '\'' +
                        ", acceptSex='" + acceptSex + '\'' +
                        ", acceptPhone='" + acceptPhone + '\'' +
                        ", distance=" + distance +
                        ", distance2=" + distance2 +
                        ", whTakingGoodsModel=" + takingGoodsModel +
                        '}';
            }

            /**
             * Returns the fixed 1; with no setType, a serializer that reads getters writes type,
             * but a reader that goes through setters has nowhere to put an incoming type.
             */
            public Integer getType() {
                return type;
            }

            /**
             * Integer, so null until set, unlike the fixed type.
             */
            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getTaskUserId() {
                return taskUserId;
            }

            public void setTaskUserId(Integer taskUserId) {
                this.taskUserId = taskUserId;
            }

            public String getTaskUserName() {
                return taskUserName;
            }

            public void setTaskUserName(String taskUserName) {
                this.taskUserName = taskUserName;
            }

            public String getTaskPhone() {
                return taskPhone;
            }

            public void setTaskPhone(String taskPhone) {
                this.taskPhone = taskPhone;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public Integer getIsPlan() {
                return isPlan;
            }

            public void setIsPlan(Integer isPlan) {
                this.isPlan = isPlan;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            /**
             * The lower-case letter after get matters under the JavaBeans naming rules: getdDet
             * decapitalizes to the property dDet, matching the field, whereas getDDet would give
             * DDet, because a name whose first two letters are capitals keeps its case.
             */
            public Double getdDet() {
                return dDet;
            }

            public void setdDet(Double dDet) {
                this.dDet = dDet;
            }

            /**
             * Same lower-case naming as getdDet, which keeps the property name equal to the field
             * dLon.
             */
            public Double getdLon() {
                return dLon;
            }

            public void setdLon(Double dLon) {
                this.dLon = dLon;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            /**
             * Same naming rule, giving the property oDet.
             */
            public Double getoDet() {
                return oDet;
            }

            public void setoDet(Double oDet) {
                this.oDet = oDet;
            }

            /**
             * Same naming rule, giving the property oLon.
             */
            public Double getoLon() {
                return oLon;
            }

            public void setoLon(Double oLon) {
                this.oLon = oLon;
            }

            /**
             * Independent of DataBean.money; setting one leaves the other unchanged.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPlanTime() {
                return planTime;
            }

            public void setPlanTime(String planTime) {
                this.planTime = planTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public Integer getAcceptUserId() {
                return acceptUserId;
            }

            public void setAcceptUserId(Integer acceptUserId) {
                this.acceptUserId = acceptUserId;
            }

            public String getAcceptName() {
                return acceptName;
            }

            public void setAcceptName(String acceptName) {
                this.acceptName = acceptName;
            }

            public String getAcceptSex() {
                return acceptSex;
            }

            public void setAcceptSex(String acceptSex) {
                this.acceptSex = acceptSex;
            }

            public String getAcceptPhone() {
                return acceptPhone;
            }

            public void setAcceptPhone(String acceptPhone) {
                this.acceptPhone = acceptPhone;
            }

            /**
             * Independent of distance2; nothing here derives one from the other.
             */
            public Double getDistance() {
                return distance;
            }

            public void setDistance(Double distance) {
                this.distance = distance;
            }

            public Double getDistance2() {
                return distance2;
            }

            public void setDistance2(Double distance2) {
                this.distance2 = distance2;
            }

            /**
             * Returns the takingGoodsModel field, which may be null; toString then prints
             * whTakingGoodsModel=null.
             */
            public WhTakingGoodsModel getWhTakingGoodsModel() {
                return takingGoodsModel;
            }

            public void setWhTakingGoodsModel(WhTakingGoodsModel takingGoodsModel) {
                this.takingGoodsModel = takingGoodsModel;
            }

            /**
             * Static nested class three levels deep. It holds no reference to the enclosing
             * objects, so serializing it writes only its own fields.
             */
            public static class WhTakingGoodsModel implements Serializable {

                /**
                 * Fixed at 2 by its initializer, the counterpart of TakingCarModel's 1; setters
                 * cannot change it because none exists.
                 */
                private final Integer type = 2;
                /**
                 * Shares most field names with TakingCarModel but has no isPlan, planTime,
                 * acceptSex or distance, and uses sale-prefixed fields where that class has
                 * task-prefixed ones, so a value such as planTime has no counterpart here.
                 */
                private Integer id;
                private Integer saleUserId;
                private String saleUserName;
                private String salePhone;
                /**
                 * orderNo and orderNumber are separate strings; nothing here links or compares
                 * them.
                 */
                private String orderNo;
                private String orderNumber;
                private String destination;
                private Double dDet;
                private Double dLon;
                private String origin;
                private Double oDet;
                private Double oLon;
                private String money;
                private String addTime;
                private Integer state;
                private Integer acceptUserId;
                private String acceptName;
                private String acceptPhone;
                private Double distance2;

                @Override
                public String toString() {
                    // Same format as TakingCarModel.toString: fields in declaration order, quoted
                    // strings and bare numbers, so type=2 leads the result.
                    return "WhTakingGoodsModel{" +
                            "type=" + type +
                            ", id=" + id +
                            ", saleUserId=" + saleUserId +
                            ", saleUserName='" + saleUserName + '\'' +
                            ", salePhone='" + salePhone + '\'' +
                            ", orderNo='" + orderNo + '\'' +
                            ", orderNumber='" + orderNumber + '\'' +
                            ", destination='" + destination + '\'' +
                            ", dDet=" + dDet +
                            ", dLon=" + dLon +
                            ", origin='" + origin + '\'' +
                            ", oDet=" + oDet +
                            ", oLon=" + oLon +
                            ", money='" + money + '\'' +
                            ", addTime='" + addTime + '\'' +
                            ", state=" + state +
                            ", acceptUserId=" + acceptUserId +
                            ", acceptName='" + acceptName + '\'' +
                            ", acceptPhone='" + acceptPhone + '\'' +
                            ", distance2=" + distance2 +
                            '}';
                }

                /**
                 * Getter only; the returned 2 is what separates this model from TakingCarModel's
                 * 1.
                 */
                public Integer getType() {
                    return type;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getSaleUserId() {
                    return saleUserId;
                }

                public void setSaleUserId(Integer saleUserId) {
                    this.saleUserId = saleUserId;
                }

                public String getSaleUserName() {
                    return saleUserName;
                }

                public void setSaleUserName(String saleUserName) {
                    this.saleUserName = saleUserName;
                }

                public String getSalePhone() {
                    return salePhone;
                }

                public void setSalePhone(String salePhone) {
                    this.salePhone = salePhone;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public void setOrderNumber(String orderNumber) {
                    this.orderNumber = orderNumber;
                }

                public String getDestination() {
                    return destination;
                }

                public void setDestination(String destination) {
                    this.destination = destination;
                }

                /**
                 * The lower-case letter after get keeps the bean property name dDet, as in
                 * TakingCarModel.
                 */
                public Double getdDet() {
                    return dDet;
                }

                public void setdDet(Double dDet) {
                    this.dDet = dDet;
                }

                public Double getdLon() {
                    return dLon;
                }

                public void setdLon(Double dLon) {
                    this.dLon = dLon;
                }

                public String getOrigin() {
                    return origin;
                }

                public void setOrigin(String origin) {
                    this.origin = origin;
                }

                public Double getoDet() {
                    return oDet;
                }

                public void setoDet(Double oDet) {
                    this.oDet = oDet;
                }

                public Double getoLon() {
                    return oLon;
                }

                public void setoLon(Double oLon) {
                    this.oLon = oLon;
                }

                public String getMoney() {
                    return money;
                }

                /**
                 * Separate from the money fields of TakingCarModel and DataBean; nothing here
                 * keeps them in step.
                 */
                public void setMoney(String money) {
                    this.money = money;
                }

                public String getAddTime() {
                    return addTime;
                }

                public void setAddTime(String addTime) {
                    this.addTime = addTime;
                }

                public Integer getState() {
                    return state;
                }

                public void setState(Integer state) {
                    this.state = state;
                }

                public Integer getAcceptUserId() {
                    return acceptUserId;
                }

                public void setAcceptUserId(Integer acceptUserId) {
                    this.acceptUserId = acceptUserId;
                }

                public String getAcceptName() {
                    return acceptName;
                }

                public void setAcceptName(String acceptName) {
                    this.acceptName = acceptName;
                }

                public String getAcceptPhone() {
                    return acceptPhone;
                }

                public void setAcceptPhone(String acceptPhone) {
                    this.acceptPhone = acceptPhone;
                }

                /**
                 * The only distance field in this model; there is no counterpart to
                 * TakingCarModel.distance.
                 */
                public Double getDistance2() {
                    return distance2;
                }

                public void setDistance2(Double distance2) {
                    this.distance2 = distance2;
                }
            }
        }
    }
}
