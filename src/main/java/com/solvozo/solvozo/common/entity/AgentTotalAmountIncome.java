package com.solvozo.solvozo.common.entity;

/**
 * Total income of the user (biz/amount_income).
 */
public class AgentTotalAmountIncome {

    private double amount;

    public double getAmount() {
        return amount;
    }
}
