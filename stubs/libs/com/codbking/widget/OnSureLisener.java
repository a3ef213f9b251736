// Stand-in for DatePicker (com.codbking.widget), not served by any registry: receives the date confirmed in DatePickDialog.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
