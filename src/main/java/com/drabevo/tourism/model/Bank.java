/*
 * Gson-mapped bank entry with code, name and logo. As IPickerViewData it gives its name as the
 * picker label, and being Serializable lets it travel in a Bundle.
 */
package com.drabevo.tourism.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 可绑定的银行（全局参数 banks），在银行选择器中显示名称
 */
public class Bank implements Serializable, IPickerViewData {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("logo")
    public String logo;

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
