/*
 * Wraps another list adapter and inserts a banner ad row at every ninth list position, translating
 * positions between the combined list and the wrapped one. getItemViewType marks positions 9, 18,
 * 27 and so on as ads, and adjustIndex counts the ads up to a position. getItem, getItemId,
 * isEnabled and name rows in getView subtract that count before asking the delegate. A
 * DataSetObserver forwards the delegate's change events so the list redraws, and swapCursor passes
 * a new cursor to the delegate's concrete type, chosen by the hosting activity's class.
 */
package com.fensalin.android.acc;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

class AdvertisingAdapter extends BaseAdapter {
    private static final String ADMOB_PUBLISHER_ID =
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final int VIEW_TYPE_NAME  = 0;
    private static final int VIEW_TYPE_ADMOB = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * Also the divisor in getItemViewType and adjustIndex; getCount divides by one less, since an
     * ad occupies one of every 9 positions.
     */
    private static final int ADMOB_FREQUENCY = 9;

    private final Activity activity;
    private final BaseAdapter delegate;

    /* AdMob creative dimensions */
    private final int mAdMobHeight;
    private final int mAdMobWidth;

    AdvertisingAdapter(Activity activity, BaseAdapter delegate) {
        super();

        this.activity = activity;
        this.delegate = delegate;

        // The ListView observes this adapter, not the delegate, so without this forwarding a
        // cursor swap in the delegate would not make the list refresh its rows.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });

        // Banner sizes are in density-independent units, so they are multiplied by screen density;
        // at density 2.0 the 320 by 50 banner becomes 640 by 100 pixels.
        final float scale = activity.getResources().getDisplayMetrics().density;
        mAdMobHeight = Math.round(AdSize.BANNER.getHeight() * scale);
        mAdMobWidth  = Math.round(AdSize.BANNER.getWidth() * scale);
    }

    @Override
    public int getCount() {
        // An ad row follows the first 9 items, then every 8, as each ad takes a position of its
        // own. For example, 20 names give 20 + 2 = 22 rows and 26 names give 26 + 3 = 29.
        return delegate.getCount() + (delegate.getCount() - 1) / (ADMOB_FREQUENCY - 1);
    }

    @Override
    public Object getItem(int position) {
        // Name rows map back by subtracting the ads before them: position 10 becomes delegate
        // index 9 and position 19 becomes 17.
        return delegate.getItem(position - adjustIndex(position));
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position - adjustIndex(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View  view;

        switch(getItemViewType(position)) {
            case VIEW_TYPE_ADMOB: {

                // A recycled AdView is returned as it is, so no new layout is inflated and no new
                // ad request is made for it.
                if (convertView instanceof AdView) {
                    view = convertView;
                    break;
                }

                Context context = activity.getBaseContext();
                LayoutInflater layoutInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                MobileAds.initialize(context, ADMOB_PUBLISHER_ID);

                view = layoutInflater.inflate(R.layout.listitem_admob, parent, false);
                AdView adView = (AdView) view.findViewById(R.id.adMob);

                if (adView != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    if (adRequest != null) {
                        /* Scale as needed */
                        AbsListView.LayoutParams paramsWrapper = new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT,
                                mAdMobHeight, VIEW_TYPE_ADMOB
                        );

                        LinearLayout.LayoutParams paramsAd = new LinearLayout.LayoutParams(
                                mAdMobWidth, mAdMobHeight
                        );

                        // The row wrapper spans the list width at banner height, and the third
                        // AbsListView argument tags it with the ad view type for recycling; the
                        // AdView itself gets the exact scaled banner size.
                        view.setLayoutParams(paramsWrapper);
                        adView.setLayoutParams(paramsAd);

                        adView.loadAd(adRequest);
                    }
                }
                break;
            }
            case VIEW_TYPE_NAME: {
                int adjustedPosition = position - adjustIndex(position);
                view = delegate.getView(adjustedPosition, convertView, parent);
                break;
            }
            default: view = delegate.getView(position, convertView, parent); break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return (position > 0 && position % ADMOB_FREQUENCY == 0 ? VIEW_TYPE_ADMOB : VIEW_TYPE_NAME);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return (position == 0 || delegate.isEnabled(position - adjustIndex(position)));
    }

    void swapCursor(Cursor data) {
        // Dispatch is by exact class, so a subclass of either activity, or any other host, leaves
        // the delegate's cursor unchanged.
        if (activity.getClass() == MainActivity.class) {
            ((NameCursorAdapter)delegate).swapCursor(data);
        } else if (activity.getClass() == EternalsActivity.class) {
            ((EternalCursorAdapter)delegate).swapCursor(data);
        }
    }

    /**
     * The number of ad rows up to this position. For example, positions 0 to 8 give 0 and
     * positions 9 to 17 give 1.
     */
    private int adjustIndex(int position) {
        return position / ADMOB_FREQUENCY;
    }
}
