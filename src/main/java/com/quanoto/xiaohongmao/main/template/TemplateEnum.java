/*
 * Maps each template kind to an integer id, with -1 for the empty case, and builds a key string
 * from that id.
 */
package com.quanoto.xiaohongmao.main.template;

public enum  TemplateEnum {

    TEMPALTE1(3001),
    TEMPALTE2(3002),
    TEMPALTE3(3003),
    TEMPALTE4(3004),
    TEMPALTE_EMPTY(-1);


    private int value;

    private TemplateEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * For example, TEMPALTE2 gives templateId3002 and TEMPALTE_EMPTY gives templateId-1.
     */
    public String getEnum(){
        return String.format("templateId%d",value);
    }
}
