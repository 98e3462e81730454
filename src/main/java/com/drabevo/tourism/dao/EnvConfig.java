package com.drabevo.tourism.dao;

/**
 * 开发环境配置类
 */
public class EnvConfig {
    /**
     * A lazily created singleton. It is not synchronized, so first access should happen on one
     * thread.
     */
    private static EnvConfig instance;
    // 主环境编码
    public static int ENV_CODE_PRIMARY = -4096;

    // 替代环境编码
    public static int ENV_CODE_LAST    =  -4608;
    // 默认环境编码
    public static int ENV_CODE_DEFAULT = -4096;

    // 未知环境编码
    public static final int ENV_CODE_NONE = -4097;

    // 环境状态编码
    public static final int ENV_FLAG_ON = 1;

    // 当前环境编码
    public int currentEnv = 0;

    /**
     * 私有构造方法
     */
    private EnvConfig() {
    }

    /**
     * 获取配置实例
     */
    public static EnvConfig getInstance() {
        if (instance == null) {
            instance = new EnvConfig();
        }
        return instance;
    }

    /**
     * 设置当前环境编码、替代环境编码和主环境编码
     *
     * @param currentCode 当前环境编码，同时作为替代环境编码
     * @param primaryCode 主环境编码
     */
    public void setEnvironment(int currentCode, int primaryCode) {
        // The setter overwrites static fields shared by every instance, so ENV_CODE_LAST and
        // ENV_CODE_PRIMARY change globally. ENV_CODE_DEFAULT keeps its initial value.
        currentEnv = currentCode;// 当前环境编码
        ENV_CODE_LAST = currentCode;// 替代环境编码
        ENV_CODE_PRIMARY = primaryCode;// 主环境编码
    }


    /**
     * 获取默认环境编码
     */
    public int getDefaultCode() {
        return ENV_CODE_DEFAULT;
    }

    /**
     * 判断环境编码是否已知
     *
     * @param code 环境编码
     * @return 已知返回true，未知返回false
     */
    public boolean isKnownCode(int code) {
        // ENV_CODE_LAST is never treated as known, even after setEnvironment assigns it.
        return (code == ENV_CODE_PRIMARY || code == ENV_CODE_DEFAULT);
    }

    /**
     * 判断传入的环境编码是否是当前的环境编码
     *
     * @param code 环境编码
     * @return 是当前的环境编码返回true，否则返回false
     */

    public boolean isCurrentEnv(int code) {
        return code == currentEnv;
    }

    /**
     * 判断是否是未知的编码
     *
     * @param code 环境编码
     * @return 未知的编码返回true，否则返回false
     */
    public boolean isNoneCode(int code) {
        return code == ENV_CODE_NONE;
    }

}
