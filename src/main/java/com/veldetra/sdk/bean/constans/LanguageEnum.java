/*
 * Maps integer language codes to named constants, each carrying a Chinese display remark, and
 * resolves a raw code back to its constant. Every code from 0 to 41 appears exactly once, and both
 * fields live on the shared constant instances.
 */
package com.veldetra.sdk.bean.constans;

public enum LanguageEnum implements IConstantsEnum {
    LANGUAGE_EN(0, "英语"),
    LANGUAGE_ZH_CN(1, "中文简体"),
    LANGUAGE_JA(2, "日语"),
    LANGUAGE_KO(3, "韩语"),
    LANGUAGE_DE(4, "德语"),
    LANGUAGE_FR(5, "法语"),
    LANGUAGE_ES(6, "西班牙语"),
    LANGUAGE_AR(7, "阿拉伯语"),
    LANGUAGE_RU(8, "俄语"),
    LANGUAGE_ZH_HK(9, "中文繁体"),
    LANGUAGE_IT(10, "意大利语"),
    LANGUAGE_PY(11, "葡萄牙语"),
    LANGUAGE_UK(12, "乌克兰语"),
    LANGUAGE_HI(13, "印地"),
    LANGUAGE_PL(14, "波兰"),
    LANGUAGE_GC(15, "希腊"),
    LANGUAGE_VT(16, "越南语"),
    LANGUAGE_IDE(17, "印尼语"),
    LANGUAGE_TAI(18, "泰语"),
    LANGUAGE_DT(19, "荷兰语"),
    LANGUAGE_TK(20, "土耳其语"),
    LANGUAGE_RIA(21, "罗马尼亚"),
    LANGUAGE_DM(22, "丹麦"),
    LANGUAGE_SD(23, "瑞典"),
    /**
     * Declared before LANGUAGE_BL even though its code is 25 and BL's is 24. Lookup compares codes
     * rather than ordinals, so the declaration order has no effect on the result.
     */
    LANGUAGE_CZR(25, "捷克"),
    LANGUAGE_BL(24, "孟加拉"),
    LANGUAGE_PS(26, "波斯"),
    LANGUAGE_HB(27, "希伯来"),
    LANGUAGE_MA(28, "马来"),
    LANGUAGE_SKA(29, "斯洛伐克语"),
    LANGUAGE_XHOSA(30, "南非科萨语"),
    LANGUAGE_SLA(31, "斯洛文尼亚"),
    LANGUAGE_HG(32, "匈牙利"),
    LANGUAGE_LTI(33, "立陶宛"),
    LANGUAGE_URD(34, "乌尔都"),
    LANGUAGE_BLR(35, "保加利亚"),
    LANGUAGE_CT(36, "克罗地亚"),
    LANGUAGE_LT(37, "拉脱维亚"),
    LANGUAGE_ESN(38, "爱沙尼亚"),
    LANGUAGE_KM(39, "高棉"),
    LANGUAGE_HK(40, "朝鲜语"),
    LANGUAGE_ID(41, "菲律宾语");

    LanguageEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Walks values() in declaration order and returns the constant whose code matches. Any code
     * outside 0 to 41, such as 42 or -1, gives null, so callers must check the result before using
     * it.
     */
    public static LanguageEnum getLanguageByValue(int value) {
        for (LanguageEnum languageEnum : LanguageEnum.values()) {
            if (languageEnum.getValue() == value) {
                return languageEnum;
            }
        }
        return null;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    private String remark;

    @Override
    public int getValue() {
        return value;
    }

    private int value;

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Each constant is a single shared instance, so changing its code here also changes what
     * getLanguageByValue matches for every caller.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
