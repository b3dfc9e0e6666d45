/*
 * Names storage subdirectories; each constant carries its folder name.
 */
package com.alravo.common.utils;

/**
 * 存储目录类型
 */
public enum StorageType {
    TYPE_TEMP("temp");

    final String dir;

    StorageType(String dir) {
        this.dir = dir;
    }
}
