/*
 * Mutable holder for a bank card's name, type and number, read and written through plain accessors
 * with no validation. Any field left unset stays null.
 */
package com.dralatec.bussticket.bean;

public class BankCard {

    private String name;
    private String type;
    /**
     * Kept as a String, so leading zeros survive and no numeric range limits its length.
     */
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
