/*
 * Mutable row holder for the payment detail list, filled through the setters and read back through
 * the getters.
 */
package com.solvozo.solvozo.common.entity;

/**
 * A stock movement row of the legacy payment detail screen. Type 0 is incoming, others outgoing.
 */
public class Payment {

    private String name;
    private String time;
    /**
     * The setter does no range check, so zero or negative counts are stored as given.
     */
    private int count;
    /**
     * Any value other than 0, negatives included, counts as outgoing.
     */
    private int type;
    private int payment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
