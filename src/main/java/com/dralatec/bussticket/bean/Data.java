/*
 * Pairs a name with content. Both are set once in the constructor and, with no setters, stay fixed
 * afterwards.
 */
package com.dralatec.bussticket.bean;

public class Data {

    private String name;
    private String content;

    public Data(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
