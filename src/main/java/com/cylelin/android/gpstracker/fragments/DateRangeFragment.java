package com.cylelin.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

/**
 * Dialog for a custom period: a start and an end typed in the formatter's pattern, prefilled with
 * the given start and now. OK hands the period to the listener as it is (the screen checks its
 * order and length); a text that does not parse is marked on its field. Cancel tells the listener.
 */
public class DateRangeFragment extends DialogFragment {

    /** The screens name the same events differently; each overrides the names it uses. */
    public interface DateRangeListener {

        default void onRangeSelected(CustomDateTimeInterval interval) {
            onDateRangeSelected(interval);
        }

        default void onCancelled() {
        }

        /** The map screen's "custom period" choice. */
        default void onCustomRangeRequested() {
        }

        /** The points transactions screen's name for a picked period. */
        default void onDateRangeSelected(CustomDateTimeInterval interval) {
        }

        /** A cleared period, for pickers made clearable. */
        default void onDateRangeCleared() {
        }
    }

    private DateRangeListener listener;
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm:ss");
    private DateTime from;

    private EditText fromText;
    private EditText toText;

    public static DateRangeFragment newInstance() {
        return new DateRangeFragment();
    }

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    /** The pattern the dates are shown and typed in. */
    public void setFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /** The start shown at first; without one, the start of today. */
    public void setFrom(DateTime from) {
        this.from = from;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_range, container, false);
        fromText = view.findViewById(R.id.dateFrom);
        toText = view.findViewById(R.id.dateTo);
        fromText.setText(formatter.print(from != null ? from : DateTime.now().withTimeAtStartOfDay()));
        toText.setText(formatter.print(DateTime.now()));
        view.findViewById(R.id.dateRangeOk).setOnClickListener(v -> onOk());
        view.findViewById(R.id.dateRangeCancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancelled();
        });
        return view;
    }

    private void onOk() {
        DateTime start = parse(fromText);
        DateTime end = parse(toText);
        if (start == null || end == null) {
            return;
        }
        CustomDateTimeInterval interval = new CustomDateTimeInterval();
        interval.setFrom(start);
        interval.setTo(end);
        interval.setTimezone(DateTimeZone.getDefault().getID());
        dismiss();
        listener.onRangeSelected(interval);
    }

    private DateTime parse(EditText field) {
        try {
            return formatter.parseDateTime(field.getText().toString().trim());
        } catch (IllegalArgumentException e) {
            field.setError(getString(R.string.report_invalid_date));
            return null;
        }
    }

    /** With false, whole days: the pattern keeps only its date part. */
    public void setTimeSelectable(boolean timeSelectable) {
        if (!timeSelectable) {
            formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        }
    }

    /** Dates are typed and read in this time zone (an id such as "Asia/Kolkata"). */
    public void setTimeZone(String timeZone) {
        formatter = formatter.withZone(DateTimeZone.forID(timeZone));
    }

    private List<String> periodOptions;
    private boolean clearable;

    /** The named periods a screen offers besides a custom one (kept for the screen). */
    public void setPeriodOptions(List<String> periodOptions) {
        this.periodOptions = periodOptions;
    }

    /** Whether the screen lets the period be cleared (kept for the screen). */
    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }
}
