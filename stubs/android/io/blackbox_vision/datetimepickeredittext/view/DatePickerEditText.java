// Stand-in for DatePickerEditText (io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText),
// with the members the app calls: a text field that shows its date in the given format; a tap opens a
// date picker whose choice becomes the date.
package io.blackbox_vision.datetimepickeredittext.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerEditText extends AppCompatEditText {

    private FragmentManager manager;
    private DateFormat dateFormat = DateFormat.getDateInstance();
    private Calendar date;

    public DatePickerEditText(Context context) {
        this(context, null);
    }

    public DatePickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setOnClickListener(v -> showPicker());
    }

    /**
     * Kept only: the stand-in shows its picker as a plain dialog, not a fragment.
     */
    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        showDate();
    }

    public void setDate(Calendar date) {
        this.date = date;
        showDate();
    }

    /**
     * null until a date is set or picked.
     */
    public Calendar getDate() {
        return date;
    }

    private void showDate() {
        setText(date == null ? "" : dateFormat.format(date.getTime()));
    }

    /**
     * Opens on the field's date (today when it has none).
     */
    private void showPicker() {
        Calendar shown = date == null ? Calendar.getInstance() : date;
        new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            Calendar picked = (Calendar) shown.clone();
            picked.set(year, month, dayOfMonth);
            setDate(picked);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }
}
