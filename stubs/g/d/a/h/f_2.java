package g.d.a.h;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Stand-in for the reader's page style (the reader library is not served): text size and colours
 * for the device.
 */
public class f_2 {
    public final float textSizePx;
    public final int textColor = Color.rgb(0x33, 0x33, 0x33);
    public final int backgroundColor = Color.rgb(0xF5, 0xEE, 0xDC);

    public f_2(Context context) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
    }
}
