/*
 * Feeds a city picker ListView from a list already ordered by first_pinyin. setData stores the
 * list by reference and rebuilds cityMap. getView works out section headers by comparing each row
 * with the one above it.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.CityBean;

import java.util.HashMap;
import java.util.List;

/**
 * City rows for the ListView picker, sorted by pinyin. A row shows its first_pinyin as a section
 * header when it differs from the row above. getCityMap maps each header to its first row and
 * is refilled in place on setData.
 */
public class SelectCityAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean> list;
    private HashMap<String, Integer> cityMap = new HashMap<>();

    public SelectCityAdapter(Context context, List<CityBean> list) {
        this.context = context;
        setData(list);
    }

    public void setData(List<CityBean> list) {
        this.list = list;
        cityMap.clear();
        // Only the first index of each letter is kept. For letters A, A, B the map becomes A to 0
        // and B to 2, the rows where those headers are drawn.
        for (int i = 0; i < list.size(); i++) {
            if (!cityMap.containsKey(list.get(i).getFirst_pinyin())) {
                cityMap.put(list.get(i).getFirst_pinyin(), i);
            }
        }
        notifyDataSetChanged();
    }

    public HashMap<String, Integer> getCityMap() {
        return cityMap;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so only a fresh row is inflated, and both text views are looked up
        // again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
        }
        TextView tvLetter = convertView.findViewById(R.id.tv_letter);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        CityBean city = list.get(position);
        String letter = city.getFirst_pinyin();
        // Both branches set visibility because a recycled row may carry the header state of the
        // city it last showed.
        if (position == 0 || !letter.equals(list.get(position - 1).getFirst_pinyin())) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(letter);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(city.getName());
        return convertView;
    }
}
