package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * User profile on the watch: sex, age, height in cm and weight in kg.
 */
public class PersonInfo implements Serializable {

    private int sex;
    private int age;
    private int height;
    private int weight;

    public PersonInfo() {
    }

    public PersonInfo(int sex, int age, int height, int weight) {
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getSex() {
        return sex;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "PersonInfo{" +
                "sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                '}';
    }
}
