package com.solvozo.solvozo.common.entity;

/**
 * One business college tab. The client reads no field of it; only the number of tabs matters.
 */
public class CourseTabEntity {
}
