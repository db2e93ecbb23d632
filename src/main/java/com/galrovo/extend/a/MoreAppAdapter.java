/*
 * Fills list rows with ad entries, one AdItem per row, and reuses each row's views through a
 * holder stored as the row's tag. Row text comes from the English or the Chinese fields of the
 * item, depending on a locale test made once at construction. The price label is fixed, and the
 * icon goes to the imageLoader with the shared display options.
 */
package com.galrovo.extend.a;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.c_2;
import com.a.a.b.e;
import com.galrovo.extend.R;
import com.galrovo.extend.f.AdConfigStore.AdItem;
import com.galrovo.extend.f.LocaleUtil;
import com.textconvert.TextConverter;

import java.util.List;

public class MoreAppAdapter extends BaseAdapter {

    private Activity activity;
    private List<AdItem> items;
    private c_2 displayOptions;
    private e imageLoader;
    private boolean notChinese;

    public MoreAppAdapter(Activity activity, List<AdItem> items, c_2 displayOptions, e imageLoader) {
        this.activity = activity;
        this.items = items;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
        // This is evaluated only here, so a locale change while the adapter lives is not picked
        // up.
        this.notChinese = LocaleUtil.isNonChineseLocale(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AdItem item = items.get(i);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the four findViewById
        // lookups run only when a new row is inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = activity.getLayoutInflater().inflate(R.layout.me_more_listitem, null);
            holder.icon = (ImageView) view.findViewById(R.id.appIcon);
            holder.name = (TextView) view.findViewById(R.id.appName);
            holder.desc = (TextView) view.findViewById(R.id.appDesc);
            holder.price = (TextView) view.findViewById(R.id.appPrice);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // English fields are used only when both titles are non-empty and the locale is
        // non-Chinese. If either title is empty, the Chinese title and detail go through
        // TextConverter.convert whatever the locale; for example, an item with an empty titleEn
        // shows its titleZh text even in an English locale.
        if (!TextUtils.isEmpty(item.titleZh) && !TextUtils.isEmpty(item.titleEn)) {
            if (notChinese) {
                holder.name.setText(item.titleEn);
                holder.desc.setText(item.detailEn);
            } else {
                holder.name.setText(TextConverter.convert(activity, item.titleZh));
                holder.desc.setText(TextConverter.convert(activity, item.detailZh));
            }
        } else {
            holder.name.setText(TextConverter.convert(activity, TextConverter.convert(activity, item.titleZh)));
            holder.desc.setText(TextConverter.convert(activity, item.detailZh));
        }
        holder.price.setText("free");
        imageLoader.a(item.imageUrl, holder.icon, displayOptions);
        return view;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        TextView price;
    }

}
