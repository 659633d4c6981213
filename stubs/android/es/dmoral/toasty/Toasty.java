// Stand-in for the Toasty library (es.dmoral.toasty.Toasty), with the members the app calls: the four
// styled toast factories, each giving a plain Toast that carries the message.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration);
    }

    private static Toast custom(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
