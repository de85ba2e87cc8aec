package com.valvivia.zmoofit.bean;

import com.valvivia.zmoofit.util.UnitChangeUtil;

/**
 * The user's profile. Height (cm) and weight (kg) are kept together with their imperial values
 * (inch, lb), which are null in records saved before they existed.
 */
public class PersonInfo {

    private String nickName;
    private int sex;
    private int age;
    private int height;
    private int weight;
    private Integer heightBritish;
    private Integer weightBritish;
    private String country;
    private String url;

    /**
     * Takes sex, age, height and weight from the watch's profile; the imperial values follow the
     * new metric ones.
     */
    public void update(com.veldetra.sdk.bean.PersonInfo info) {
        if (info == null) {
            return;
        }
        sex = info.getSex();
        age = info.getAge();
        height = info.getHeight();
        weight = info.getWeight();
        heightBritish = UnitChangeUtil.toBritishHeight(height);
        weightBritish = UnitChangeUtil.toBritishWeight(weight);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Integer getHeightBritish() {
        return heightBritish;
    }

    public void setHeightBritish(Integer heightBritish) {
        this.heightBritish = heightBritish;
    }

    public Integer getWeightBritish() {
        return weightBritish;
    }

    public void setWeightBritish(Integer weightBritish) {
        this.weightBritish = weightBritish;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PersonInfo{" +
                "nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", heightBritish=" + heightBritish +
                ", weightBritish=" + weightBritish +
                ", country='" + country + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
