/*
 * Groups a name with two separately typed lists, CheckCodeStandardVosEntity and
 * CheckCodeStandardErrorVosEntity. It is a plain holder: lists are stored and returned as given,
 * may be null, and toString prints each list using its elements' toString.
 */
package com.solvozo.solvozo.common.entity;

import java.util.List;

public class CheckCodeEntity {

    private String name;
    private List<CheckCodeStandardVosEntity> standardVos;
    private List<CheckCodeStandardErrorVosEntity> standardErrorVos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CheckCodeStandardVosEntity> getStandardVos() {
        return standardVos;
    }

    public void setStandardVos(List<CheckCodeStandardVosEntity> standardVos) {
        this.standardVos = standardVos;
    }

    public List<CheckCodeStandardErrorVosEntity> getStandardErrorVos() {
        return standardErrorVos;
    }

    public void setStandardErrorVos(List<CheckCodeStandardErrorVosEntity> standardErrorVos) {
        this.standardErrorVos = standardErrorVos;
    }

    @Override
    public String toString() {
        return "CheckCodeEntity{" +
                "name='" + name + '\'' +
                ", standardVos=" + standardVos +
                ", standardErrorVos=" + standardErrorVos +
                '}';
    }
}
