package com.evnelia.pictures.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.AreaBean;
import com.evnelia.pictures.bean.countryBean.CityBean;

import java.util.List;

/**
 * Area picker over the countries of world.json, one name per row, on three levels given by flag:
 * 0 the countries, 1 the states of country index_country, 2 the cities of state index_state.
 * type 0 (SelectAreaActivity) starts at the countries, type 1 (SelectCityActivity) at the states.
 * A country with states goes to OnItemClickListener (the caller opens the state screen); a pick
 * that has nothing below it ends in OnResultListener with country, state and city ("" when not
 * picked).
 */
public class CountrylistAdapter extends RecyclerView.Adapter<CountrylistAdapter.ViewHolder> {
    private Context mContext;
    private List<CityBean> list;
    private int flag;
    private int index_country;
    private int index_state;
    /**
     * Kept for the caller only: world.json is read in one go, so there is never more to load.
     */
    private boolean enableLoadMore;
    private OnItemClickListener onItemClickListener;
    private OnResultListener onResultListener;

    public CountrylistAdapter(Context context, List<CityBean> list, int type) {
        this.mContext = context;
        this.list = list;
        this.flag = type == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    /**
     * Picks the country whose states are listed on level 1.
     */
    public void setIndex_country(int index_country) {
        this.index_country = index_country;
        notifyDataSetChanged();
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Changes the level; the caller notifies afterwards.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    private CityBean.CountryRegion country() {
        return list.get(index_country).getCountryRegion();
    }

    private List<CityBean.State> states() {
        return country().getState();
    }

    private List<CityBean.City> cities() {
        return states().get(index_state).getCity();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.countrylist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        switch (flag) {
            case 0:
                holder.tv_name.setText(list.get(position).getCountryRegion().getName());
                break;
            case 1:
                holder.tv_name.setText(states().get(position).getName());
                break;
            default:
                holder.tv_name.setText(cities().get(position).getName());
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (flag) {
                    case 0:
                        List<CityBean.State> states = list.get(position).getCountryRegion().getState();
                        if (states != null && states.size() > 0) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(v, position);
                            }
                        } else {
                            result(new AreaBean(list.get(position).getCountryRegion().getName(), "", ""));
                        }
                        break;
                    case 1:
                        List<CityBean.City> cities = states().get(position).getCity();
                        if (cities != null && cities.size() > 0) {
                            index_state = position;
                            flag = 2;
                            notifyDataSetChanged();
                        } else {
                            result(new AreaBean(country().getName(), states().get(position).getName(), ""));
                        }
                        break;
                    default:
                        result(new AreaBean(country().getName(), states().get(index_state).getName(), cities().get(position).getName()));
                        break;
                }
            }
        });
    }

    private void result(AreaBean area) {
        if (onResultListener != null) {
            onResultListener.onResult(area);
        }
    }

    @Override
    public int getItemCount() {
        switch (flag) {
            case 0:
                return list == null ? 0 : list.size();
            case 1:
                return states() == null ? 0 : states().size();
            default:
                return cities() == null ? 0 : cities().size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnResultListener {
        void onResult(AreaBean data);
    }
}
