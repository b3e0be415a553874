/*
 * Maps the build's channel string resource to a numeric channel ID, using a fixed table filled
 * once in the static initializer.
 */
package tai.movedream.novels.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import tai.movedream.novels.App;

import unparalleled.reading.book.R;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {
    }

    // 渠道名到渠道ID的映射
    private static final HashMap<String, Integer> values;

    /**
     * Reads the current channel name from the application's resources and returns null when that
     * name is not one of the nine table keys, so callers must handle null.
     */
    public static final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }

    static {
        values = MapsKt.hashMapOf(
                TuplesKt.to("huawei", 8),
                TuplesKt.to("vivo", 9),
                TuplesKt.to("xiaomi", 11),
                TuplesKt.to("oppo", 12),
                TuplesKt.to("tecent", 13),
                TuplesKt.to("wandoujia", 14),
                TuplesKt.to("three", 15),
                TuplesKt.to("baidu", 16),
                TuplesKt.to("meizu", 17));
    }
}
