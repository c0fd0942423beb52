package com.solvozo.solvozo.common.entity;

/**
 * Element of ProductReferrerLevelRsp. Nothing reads a field of it.
 */
public class ProductReferrerLevel {
}
