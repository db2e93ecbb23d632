/*
 * A process-wide singleton that drives the ad features. fetchConfig stores a received JSON config
 * through AdConfigStore and AdControllerStore. preloadImages passes each stored item's imageUrl to
 * e.a().a and counts a(Bitmap) callbacks in loadedCount, which isAllPreloaded then compares with
 * the stored total. showExitDialog shows the ad tiles and the more button only after a full
 * preload, and showSplash starts SplashAct with the bitmap it receives. The ad parts read the
 * preferences that fetchConfig writes, so they stay hidden until a config has been saved.
 */
package com.galrovo.extend.d;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.a.a_2;
import com.a.a.b.c_2;
import com.a.a.b.e;
import com.galrovo.extend.MoreAppAct;
import com.galrovo.extend.R;
import com.galrovo.extend.SplashAct;
import com.galrovo.extend.c.Callback;
import com.galrovo.extend.e.TransparentDialog;
import com.galrovo.extend.f.AdConfigStore;
import com.galrovo.extend.f.AdConfigStore.AdItem;
import com.galrovo.extend.f.AdConfigStore.SplashConfig;
import com.galrovo.extend.f.AdConfigStore.TabBean;
import com.galrovo.extend.f.AdControllerStore;
import com.galrovo.extend.f.BitmapUtil;
import com.galrovo.extend.f.LocaleUtil;
import com.textconvert.TextConverter;
import com.umeng.a.c;

import java.util.List;

import org.json.JSONObject;

public class AdManager {

    private static AdManager instance = null;

    /**
     * Counts a(Bitmap) callbacks since the last preloadImages reset. isAllPreloaded needs it to
     * equal the stored total exactly, so a single image that never arrives keeps the exit dialog's
     * ad parts hidden.
     */
    public int loadedCount = 0;

    private AdManager() {
    }

    /**
     * Lazily creates the one instance; synchronized so that two first calls cannot build two
     * instances.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Only callback[0] is used. When a cached splash list exists, onComplete runs here right away,
     * and the response handler only refreshes the stored config. With no cache, onComplete runs
     * inside the handler instead, and it fires even when the config is null.
     */
    public void fetchConfig(Activity activity, Callback... callback) {
        final AdConfigStore store = new AdConfigStore(activity);
        // This is read before any new config is saved, so it reflects the previous save: a
        // splash_num above zero means a cached config exists.
        final boolean hasCache = store.getSplashCount() > 0;
        com.umeng.a.a.a(activity, 1);
        com.umeng.a.a.c(activity);
        com.umeng.a.a.a(new c() {
            @Override
            public void a(JSONObject config) {
                if (config != null) {
                    // Clearing first drops keys left by a longer previous config, such as
                    // splash_pkg_name3 when the new list has three entries. It also resets the
                    // rotation keys last_index1, last_index2 and last_pkg_name.
                    store.clear();
                    //parse all cfg from json to sharepreferences
                    store.saveConfig(config);

                    new AdControllerStore(activity).saveAdList(config);
                }
                if (!hasCache) {
                    if (callback != null) {
                        callback[0].onComplete();
                    }
                }
            }
        });
        if (hasCache) {
            if (callback != null) {
                callback[0].onComplete();
            }
        }
    }

    /**
     * Requires a non-empty stored list and a success count equal to its size. For example, a total
     * of 6 with 5 loaded gives false, and a total of 0 always gives false.
     */
    public boolean isAllPreloaded(Activity activity) {
        int total = new AdConfigStore(activity).getTotalCount();
        return total == loadedCount && total > 0;
    }

    public void preloadImages(Activity activity) {
        AdConfigStore store = new AdConfigStore(activity);
        int tabCount = store.getTabCount();
        int itemCount = store.getTotalCount();
        if (tabCount > 0 && itemCount > 0) {
            List<TabBean> list = store.getTabs();
            if (list != null && !list.isEmpty()) {
                c_2 options = new c_2.a().a().b().c();
                // The count restarts with each call, so only loads reported after this point count
                // towards the total.
                loadedCount = 0;
                for (TabBean tab : list) {
                    List<AdItem> items = tab.items;
                    if (items != null && !items.isEmpty()) {
                        for (AdItem item : items) {
                            e.a().a(activity, item.imageUrl, options, new com.a.a.b.a.c() {
                                @Override
                                public void a() {

                                }

                                @Override
                                public void a(a_2 reason) {

                                }

                                @Override
                                public void a(Bitmap bitmap) {
                                    // Only this callback advances the count; the other callbacks
                                    // leave it unchanged, so failed loads never reach the total.
                                    loadedCount++;
                                }

                                @Override
                                public void b() {

                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the exit confirmation dialog, whose ad section depends on isAllPreloaded. Without a
     * full preload, the more button and both tiles are hidden. With one, two items from
     * getRandomItems fill the tiles; if fewer than two come back, the tiles hide but the more
     * button stays.
     */
    public void showExitDialog(final Activity activity) {
        final e imageLoader = e.a();
        final AdConfigStore store = new AdConfigStore(activity);
        final TransparentDialog dialog = new TransparentDialog(activity);
        dialog.setContentView(R.layout.me_exit_dlg);

        if (!isAllPreloaded(activity)) {
            dialog.findViewById(R.id.btn_more).setVisibility(View.GONE);
            dialog.findViewById(R.id.app1).setVisibility(View.GONE);
            dialog.findViewById(R.id.app2).setVisibility(View.GONE);
        } else {
            // getRandomItems also stores the indexes it picked, so each call moves the rotation
            // on.
            final List<AdItem> items = store.getRandomItems();
            if (items != null && items.size() == 2) {
                ImageView img1 = (ImageView) dialog.findViewById(R.id.icon1);
                ImageView img2 = (ImageView) dialog.findViewById(R.id.icon2);
                TextView name1 = (TextView) dialog.findViewById(R.id.app_name1);
                TextView name2 = (TextView) dialog.findViewById(R.id.app_name2);
                imageLoader.a(items.get(0).imageUrl, img1);
                imageLoader.a(items.get(1).imageUrl, img2);
                String en1 = items.get(0).titleEn;
                String en2 = items.get(1).titleEn;
                // In a Chinese locale, the titleZh values passed through TextConverter.convert
                // replace the English titles.
                if (!LocaleUtil.isNonChineseLocale(activity)) {
                    en1 = TextConverter.convert(activity, items.get(0).titleZh);
                    en2 = TextConverter.convert(activity, items.get(1).titleZh);
                }
                name1.setText(en1);
                name2.setText(en2);
                // Both links are passed with the key "exit_show_url" as soon as the tiles are
                // filled, before any click.
                com.umeng.a.a.a(activity, "exit_show_url", items.get(0).link);
                com.umeng.a.a.a(activity, "exit_show_url", items.get(1).link);
                dialog.findViewById(R.id.app1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from the call or from starting the activity, such as no
                        // activity resolving the link, is swallowed, and the dialog stays open.
                        try {
                            com.umeng.a.a.a(activity, "exit_click_url", items.get(0).link);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(items.get(0).link));
                            activity.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
                dialog.findViewById(R.id.app2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            com.umeng.a.a.a(activity, "exit_click_url", items.get(1).link);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(items.get(1).link));
                            activity.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                dialog.findViewById(R.id.app1).setVisibility(View.GONE);
                dialog.findViewById(R.id.app2).setVisibility(View.GONE);
            }
            dialog.findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.umeng.a.a.a(activity, "click_more_act");
                    dialog.cancel();
                    Intent intent = new Intent(activity, MoreAppAct.class);
                    activity.startActivity(intent);
                }
            });
        }
        // Both yes and no call imageLoader.c() after cancelling; only yes then finishes the
        // activity.
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (imageLoader != null) {
                    imageLoader.c();
                }
            }
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (imageLoader != null) {
                    imageLoader.c();
                }
                activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * After config.delayTime milliseconds, picks the landscape or portrait URL and hands it to
     * e.a().a. When a(Bitmap) fires, the bitmap's bytes, hand_time and link go as extras to
     * SplashAct; if that callback never fires, no activity starts.
     */
    public void showSplash(final Activity activity, final SplashConfig config) {
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                c_2 options = new c_2.a().a().b().c();
                // Landscape uses the "lan" URL. Every other orientation uses the portrait URL.
                String url = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? config.item.landscapeUrl : config.item.portraitUrl;
                e.a().a(activity, url, options, new com.a.a.b.a.c() {

                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(a_2 reason) {
                    }

                    @Override
                    public void a(Bitmap bitmap) {
                        Intent intent = new Intent(activity, SplashAct.class);
                        byte[] byteArray = BitmapUtil.toBytes(bitmap);
                        intent.putExtra("bytes", byteArray);
                        intent.putExtra("hand_time", config.handTime);
                        intent.putExtra("link", config.item.link);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void b() {
                    }
                });

            }
        }, config.delayTime);

    }

}
