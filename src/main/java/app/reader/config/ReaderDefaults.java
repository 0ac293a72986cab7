/*
 * Holds a single static final int, defaultValue, equal to 4.
 */
package app.reader.config;

/**
 * 阅读器默认值和常量定义
 * 包含阅读器相关的默认值常量
 */
public class ReaderDefaults {
    public final static int defaultValue = 4;

}
