package com.umeng.a;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.b.a_2;

/**
 * Static entry point for recording custom events.
 */
public class a {

    /**
     * One shared instance serves every static method.
     */
    private static final e a = new e();

    public static void a(Context context) {
        a.a(context);
    }

    /**
     * No longer used; only logs a warning.
     */
    public static void a(Context context, int policy) {
        a_2.c("MobclickAgent", "此方法不再使用，请使用在线参数配置，发送策略");
    }

    /**
     * Record user event
     * 统计点击行为各属性被触发的次数. 自定义事件
     *
     * @param context
     * @param eventId
     */
    public static void a(Context context, String eventId) {
        // Plain event: no label, duration -1 and count 1.
        a.a(context, eventId, null, -1L, 1);
    }

    /**
     * Record user event with a label; an empty label is rejected.
     *
     * @param context
     * @param eventId
     * @param label
     */
    public static void a(Context context, String eventId, String label) {
        if (TextUtils.isEmpty(label)) {
            a_2.a("MobclickAgent", "label is null or empty");
            return;
        }
        a.a(context, eventId, label, -1L, 1);
    }

    /**
     * Replaces the shared listener; the last one set wins.
     */
    public static void a(c listener) {
        a.c = listener;
    }

    public static void b(Context context) {
        // Forwards the context to the shared instance.
        a.b(context);
    }

    public static void c(Context context) {
        a.c(context);
    }
}
