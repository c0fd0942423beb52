package com.solvozo.solvozo.common.entity;

/**
 * Answer of common/ossbucket. Nothing reads a field of it.
 */
public class OSSBucket {
}
