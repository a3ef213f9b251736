// Stand-in for DatePicker (com.codbking.widget), not served by any registry: which fields the date dialog picks.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD
}
