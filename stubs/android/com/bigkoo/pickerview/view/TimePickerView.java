// Stand-in for Android-PickerView's TimePickerView: a dialog of Android's DatePicker and NumberPickers; confirm reports the Date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final String[] DATE_FIELDS = {"year", "month", "day"};
    private static final int[] TIME_FIELDS = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final AlertDialog dialog;

    /** type: year, month, day, hours, minutes, seconds shown; a hidden field keeps the current value. */
    public TimePickerView(Context context, boolean[] type, final Calendar startDate, final Calendar endDate, final OnTimeSelectListener listener) {
        Calendar now = Calendar.getInstance();
        // Android's DatePicker in a dialog stands in for the library's wheel views, so the look
        // follows the platform.
        final DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        for (int i = 0; i < 3; i++) {
            datePicker.findViewById(Resources.getSystem().getIdentifier(DATE_FIELDS[i], "id", "android"))
                    .setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        final NumberPicker[] time = new NumberPicker[3];
        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            time[i] = new NumberPicker(context);
            time[i].setMaxValue(i == 0 ? 23 : 59);
            time[i].setValue(now.get(TIME_FIELDS[i]));
            time[i].setVisibility(type[3 + i] ? View.VISIBLE : View.GONE);
            timeRow.addView(time[i]);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timeRow);
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                time[0].getValue(), time[1].getValue(), time[2].getValue());
                        picked.set(Calendar.MILLISECOND, 0);
                        // the DatePicker bounds only the day: keep the time itself inside the range
                        if (startDate != null && picked.before(startDate)) {
                            picked = startDate;
                        }
                        if (endDate != null && picked.after(endDate)) {
                            picked = endDate;
                        }
                        // The positive button is passed as the view, where the library passes the
                        // view given to show.
                        listener.onTimeSelect(picked.getTime(), dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
