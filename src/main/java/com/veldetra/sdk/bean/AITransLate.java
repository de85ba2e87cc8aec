/*
 * Mutable holder for one translation item: an index, a translation type, an answer type and the
 * text content. Each field has a plain getter and setter, and none are checked.
 */
package com.veldetra.sdk.bean;

public class AITransLate {
    private int index;
    private int translateType;
    private int answerType;

    /**
     * content stays null until setContent is called; the int fields default to 0.
     */
    private String content;

    public int getAnswerType() {
        return answerType;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public int getTranslateType() {
        return translateType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }
}
