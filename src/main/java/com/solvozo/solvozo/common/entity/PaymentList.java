/*
 * Mutable row holder for the ranking list. The setters store values as given, with no check that
 * ranking is positive or unique.
 */
package com.solvozo.solvozo.common.entity;

/**
 * A ranking row of the legacy payment ranking screen.
 */
public class PaymentList {

    private String name;
    private int amount;
    /**
     * Stays 0 until setRanking is called, since int fields default to zero.
     */
    private int ranking;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
