/*
 * Plain holder of four strings, a rule, a text, an id and a name. Each field is read and written
 * only through its own getter and setter, with no checks. Every field stays null until it is set,
 * and a setter stores the reference it is given.
 */
package com.taltalio.zjyd_android.views;

/**
 * 标题中的 #话题# 片段，对应一门关联课程。
 */
public class RObject {
    private String objectRule;
    private String objectText;
    private String id;
    private String name;

    public String getObjectRule() {
        return objectRule;
    }

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }

    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
