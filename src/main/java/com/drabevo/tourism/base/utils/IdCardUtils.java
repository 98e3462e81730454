/*
 * Validates identity card numbers by chaining IdCardValidator's length and checksum checks, and
 * shows the notIdNumber toast when a number is rejected.
 */
package com.drabevo.tourism.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drabevo.tourism.R;

/**
 * 身份证校验工具类
 *
 */
public class IdCardUtils {

    /**
     * Shows the notIdNumber toast and returns false for empty and non-empty idCard alike.
     */
    public static boolean showInvalidIdNumber(Context context, String idCard, String name){
        if(TextUtils.isEmpty(idCard)){
            ToastUtils.showToast(R.string.notIdNumber);
            return false;
        }
        ToastUtils.showToast(R.string.notIdNumber);
        return false;
    }


    /**
     * 包装身份证判断 先进行长度判断 再进行身份证算号规则判尾号是否一致
     */
    public static boolean isValidIdNumber(String idCardNumber){
        boolean isValid = false;
        IdCardValidator idCardValidator = new IdCardValidator();
        // The checksum runs only after the length passes, so it never sees a number of the wrong
        // length.
        if (idCardValidator.isLengthValid(idCardNumber)){
            if (idCardValidator.isChecksumValid(idCardNumber)){
                isValid = true;
            }
        }
        return isValid;
    }

}
