/*
 * Carries a code, a message and a payload holding one UserSafe with three money amounts:
 * totalMoney, frozenMoney and balance. The amounts are boxed Double, so each can be null. Nothing
 * here relates them, for example by checking that balance equals totalMoney minus frozenMoney.
 */
package com.dralatec.bussticket.bean;

public class WalletBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserSafe userSafe;

        public UserSafe getUserSafe() {
            return userSafe;
        }

        public void setUserSafe(UserSafe userSafe) {
            this.userSafe = userSafe;
        }

        public static class UserSafe {

            /**
             * Boxed, so assigning a getter result to a double, or doing arithmetic on it, throws
             * NullPointerException when the value was never set.
             */
            private Double totalMoney;
            private Double frozenMoney;
            private Double balance;

            public Double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(Double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public Double getFrozenMoney() {
                return frozenMoney;
            }

            public void setFrozenMoney(Double frozenMoney) {
                this.frozenMoney = frozenMoney;
            }

            public Double getBalance() {
                return balance;
            }

            public void setBalance(Double balance) {
                this.balance = balance;
            }
        }
    }
}
