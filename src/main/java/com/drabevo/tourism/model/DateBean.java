/*
 * Plain holder, without Gson annotations, of a year, a month and that month's list of
 * MonthPriceItem, filled by its constructor.
 */
package com.drabevo.tourism.model;

import java.util.List;

/**
 * 时间
 */

public class DateBean {

    public DateBean(int currentYear, int currentMonth, List<MonthPriceItem> monthPrice) {
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.monthPrice = monthPrice;
    }

    public int currentYear;
    public int currentMonth;
    public List<MonthPriceItem> monthPrice;
}
