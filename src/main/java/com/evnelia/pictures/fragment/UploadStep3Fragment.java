/*
 * Runs the third upload step: a three-column grid of description pictures with a trailing add
 * cell, plus links to a "more" screen and to the next screen. Picture paths live only in an
 * in-memory list owned here. addPictureDetail appends to that list and the grid's delete buttons
 * remove from it. The add cell asks the host to open its photo selection dialog. The grid shows at
 * most six cells, and the add cell disappears once six pictures are listed.
 */
package com.evnelia.pictures.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valratro.api.ble.BluetoothReadFrameInfoActivityV2;
import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.activity.CommonUploadActivityV2;
import com.evnelia.pictures.activity.UploadDescInfoActivity;
import com.evnelia.pictures.activity.UploadDescMoreActivity;
import com.evnelia.pictures.base.BaseFragment;

import java.util.ArrayList;

public class UploadStep3Fragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    private CommonUploadActivityV2 activityV2;

    private MAdapter mAdapter;
    private RecyclerView.LayoutManager mGridLayoutManager;
    /**
     * Picture paths in insertion order; adapter positions index into it, and positions past its
     * end become the add cell.
     */
    private final ArrayList<String> mDescImgList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommonUploadActivityV2) {
            activityV2 = (CommonUploadActivityV2) context;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_upload_step_3;
    }


    /**
     * Builds the grid and listeners; addPictureDetail needs this to have run because it uses
     * mAdapter.
     */
    protected void initView(View rootView) {
        if (activityV2 != null) {
            activityV2.showIndex(3);
        }

        mGridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mAdapter = new MAdapter();

        rl_list.setLayoutManager(mGridLayoutManager);
        rl_list.setAdapter(mAdapter);
        ll_more.setOnClickListener(this);
        rootView.findViewById(R.id.btn_next).setOnClickListener(this);
    }


    /**
     * Appends a path and redraws the whole grid; the list has no cap, only the cell count does.
     */
    public void addPictureDetail(String picPath) {
        mDescImgList.add(picPath);
        mAdapter.notifyDataSetChanged();
    }

    public class MAdapter extends RecyclerView.Adapter<MAdapter.VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_upload_desc_grid, parent, false);

            return new VH(contentView);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {

            // Positions at or past the list size get no path and fall through to the add-cell
            // branch.
            String picPath = null;
            if (mDescImgList.size() > position) {
                picPath = mDescImgList.get(position);
            }

            if (picPath != null) {
                holder.iv_del.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(picPath)
                        .asBitmap()
                        .into(holder.iv_img);

                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), UploadDescInfoActivity.class);
                        startActivity(intent);
                    }
                });

                // Copied into an effectively final variable so the delete listener can capture it.
                String finalPicPath = picPath;
                holder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by value, so if the same path was added twice the first
                        // occurrence goes, not necessarily the tapped cell.
                        mDescImgList.remove(finalPicPath);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.iv_del.setVisibility(View.GONE);
                // Add cell: delete button hidden, a placeholder image shown, and a tap asks the
                // host for its photo selection dialog.
                holder.iv_img.setImageResource(R.mipmap.img_upload_desc_add);

                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activityV2 != null) {
                            activityV2.showSelectPhotoDialog();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One more than the picture count to leave room for the add cell, capped at 6: 2
            // pictures give 3 cells, 5 give 6 with the last as the add cell, and 6 or more give 6
            // picture cells only.
            return Math.min(mDescImgList.size() + 1, 6);
        }

        public class VH extends RecyclerView.ViewHolder {

            private ImageView iv_img;
            private ImageView iv_del;

            public VH(View itemView) {
                super(itemView);
                iv_img = itemView.findViewById(R.id.iv_img);
                iv_del = itemView.findViewById(R.id.iv_del);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.ll_more:
                Intent intent = new Intent(getContext(), UploadDescMoreActivity.class);
                startActivity(intent);
                break;

            // Opens the next screen with no extras; the picture list is not passed along in this
            // class.
            case R.id.btn_next:
                Intent intent_next = new Intent(getContext(), BluetoothReadFrameInfoActivityV2.class);
                startActivity(intent_next);
                break;
        }
    }
}
