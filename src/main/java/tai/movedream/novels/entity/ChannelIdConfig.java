package tai.movedream.novels.entity;

import i.m;
import i.r.z;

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
     * Keyed by the build's channel string resource. Returns null when that string is not one of
     * the keys below.
     */
    public static final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }

    static {
        values = z.e(
                m.a("huawei", 8),
                m.a("vivo", 9),
                m.a("xiaomi", 11),
                m.a("oppo", 12),
                m.a("tecent", 13),
                m.a("wandoujia", 14),
                m.a("three", 15),
                m.a("baidu", 16),
                m.a("meizu", 17));
    }
}
