package com.cylelin.android.gpstracker.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Query strings of the report download URLs: repeated deviceId and type parameters.
 */
public final class UrlParamUtils {

    private UrlParamUtils() {
    }

    /** [1, 2] with "&" gives "deviceId=1&deviceId=2". */
    public static String joinIds(List<Long> ids, String separator) {
        List<String> params = new ArrayList<>();
        for (Long id : ids) {
            params.add("deviceId=" + id);
        }
        return String.join(separator, params);
    }

    /** Event types ["alarm", "acOn"] with "&" give "type=alarm&type=acOn". */
    public static String joinValues(List<String> values, String separator) {
        List<String> params = new ArrayList<>();
        for (String value : values) {
            params.add("type=" + value);
        }
        return String.join(separator, params);
    }
}
