/*
 * Shows an author's profile from a Youth100 detail entity: portrait, name, identity lines, city,
 * work and attention counts, an optional organization card, and a list of the author's artworks.
 * The entity can arrive before or after the views exist. setDetailBean stores it and renders only
 * if initView has already run, while initView records rootView and renders whatever is stored, so
 * showInfo runs in whichever call comes second. onClick opens the artist or organization home
 * pages, or sends follow requests whose callbacks update the follow icons, labels and attention
 * counts. The nested adapter fills each artwork row and shows an edit icon only when its status is
 * 1.
 */
package com.evnelia.pictures.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyListView;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.Youth100DetailApi;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.AttentionBean;
import com.evnelia.pictures.bean.OriganizeAttentionBean;

import java.util.List;

import org.xutils.http2.ex.IException;

public class Youth100AuthorFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.list_data)
    MyListView list_data;
    @BindView(R.id.iv_img)
    RoundImageView iv_img;
    @BindView(R.id.ll_arthome)
    LinearLayout ll_arthome;
    @BindView(R.id.tv_artister)
    TextView tv_artister;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_idenity)
    TextView tv_idenity;
    @BindView(R.id.tv_worksCount)
    TextView tv_worksCount;
    @BindView(R.id.tv_arterAttention)
    TextView tv_arterAttention;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.ll_focuse)
    LinearLayout ll_focuse;
    @BindView(R.id.iv_focuse)
    ImageView iv_focuse;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.iv_origanizeHead)
    RoundImageView iv_origanizeHead;
    @BindView(R.id.tv_organizeAttention)
    TextView tv_organizeAttention;
    @BindView(R.id.tv_origanizeName)
    TextView tv_origanizeName;
    @BindView(R.id.tv_workArtCount)
    TextView tv_workArtCount;
    @BindView(R.id.ll_organize)
    LinearLayout ll_organize;
    @BindView(R.id.ll_organizeFocuse)
    LinearLayout ll_organizeFocuse;
    @BindView(R.id.iv_origanizeFocuse)
    ImageView iv_origanizeFocuse;
    @BindView(R.id.tv_origanizeFocuse)
    TextView tv_origanizeFocuse;
    @BindView(R.id.ll_origanizeInfor)
    LinearLayout ll_origanizeInfor;
    /**
     * Non-null only after initView, and setDetailBean uses it to tell whether the bound views can
     * be written yet.
     */
    private View      rootView;
    ArterinforAdapter arterinforAdapter;
    /**
     * Source of every rendered value and of every click target; null until setDetailBean is
     * called.
     */
    private Youth100DetailApi.Youth100DetailEntiry detailBean;
    /**
     * Created on the first artist-follow click and reused for later clicks.
     */
    private WorkDetailController detailController;
    /**
     * Created on the first organization-follow click and reused for later clicks.
     */
    private FindDataController   Controller;

    public void setDetailBean(Youth100DetailApi.Youth100DetailEntiry detailBean) {
        this.detailBean = detailBean;
        // When the views are not bound yet, the entity is only stored, and initView renders it
        // later.
        if (rootView != null) {
            showInfo();
        }
    }

    /**
     * Rebuilds the whole screen from detailBean and does nothing while detailBean is null. Each
     * call replaces the list adapter, and the adapter gets status 0, so its rows hide the edit
     * icon.
     */
    private void showInfo() {
        if (detailBean != null) {
            arterinforAdapter = new ArterinforAdapter(getContext(), detailBean.getAuthorArtInfoResponses(), 0);
            list_data.setAdapter(arterinforAdapter);
            // The portrait load is skipped for an empty URL, leaving whatever image the view
            // already shows.
            if (!TextUtils.isEmpty(detailBean.getHeadPortrait())) {
                Glide.with(getContext()).load(detailBean.getHeadPortrait()).asBitmap().into(iv_img);
            }
            tv_artister.setText(detailBean.getNickName());
            if (!TextUtils.isEmpty(detailBean.getIdentity())) {
                // Identity is a comma-separated string shown one entry per line: "a,b,c" splits
                // into three parts and becomes "a\nb\nc", with no newline after the last part.
                String[] ss = detailBean.getIdentity().split(",");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < ss.length; i++) {
                    if (i == ss.length - 1) {
                        buffer.append(ss[i]);
                    } else {
                        buffer.append(ss[i] + "\n");
                    }
                }
                tv_idenity.setText(buffer);
            } else {
                // Set explicitly so an empty identity does not keep text from an earlier render.
                tv_idenity.setText("");
            }
            tv_address.setText(detailBean.getCity());
            //本人进入查看关注人
            if (String.valueOf(detailBean.getUserId()).equals(UserUtils.getUserId(getContext()))) {
                // The numeric user id, turned into a string, equals the logged-in id, so viewers
                // of their own profile get no follow button.
                ll_focuse.setVisibility(View.GONE);
            } else {
                // For other viewers, an empty state or "未关注" shows the unfollowed icon and label,
                // and "已关注" shows the followed ones; any other value leaves both unchanged.
                ll_focuse.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(detailBean.getUserAttention())) {
                    iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                    tv_focus.setText("关注");
                } else if (detailBean.getUserAttention().equals("已关注")) {
                    iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                    tv_focus.setText("已关注");
                } else if (detailBean.getUserAttention().equals("未关注")) {
                    iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                    tv_focus.setText("关注");
                }
            }
            tv_worksCount.setText("作品 " + detailBean.getArtWorkCount());
            tv_arterAttention.setText("关注度 " + detailBean.getUserAttentionCount());
            //是否属于机构
            if (detailBean.getOrganizationId() == 0) {
                // An organization id of 0 means no organization, so the whole organization card is
                // hidden.
                ll_origanizeInfor.setVisibility(View.GONE);
            } else {
                ll_origanizeInfor.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detailBean.getOrganizationHeadPortrait())) {
                    Glide.with(getContext()).load(detailBean.getOrganizationHeadPortrait()).asBitmap().into(iv_origanizeHead);
                }
                tv_origanizeName.setText(detailBean.getOrganizationName());
                tv_organizeAttention.setText("关注度 " + detailBean.getOrganizationAttentionCount());
                tv_workArtCount.setText("藏品 " + String.valueOf(detailBean.getOrganizationArtWorkCount()) + "签约艺术家 " + String.valueOf(detailBean.getUserAttentionCount()));

                //状态
                if (!TextUtils.isEmpty(detailBean.getOrganizationAttention())) {
                    if (detailBean.getOrganizationAttention().equals("已关注")) {
                        iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white);
                        tv_origanizeFocuse.setText("已关注");
                    } else {
                        iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white);
                        tv_origanizeFocuse.setText("关注");
                    }
                } else {
                    iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white);
                    tv_origanizeFocuse.setText("关注");
                }
            }
        }
    }


    @Override
    protected void initView(View rootView) {
        // Stored before showInfo runs, so a later setDetailBean knows it can render directly.
        this.rootView = rootView;
        iv_img.setOnClickListener(this);
        ll_arthome.setOnClickListener(this);
        ll_focuse.setOnClickListener(this);
        ll_organizeFocuse.setOnClickListener(this);
        iv_origanizeHead.setOnClickListener(this);
        ll_organize.setOnClickListener(this);
        list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), ArtworksDetailActivity.class);
                // The clicked position indexes straight into the author's artwork list, and that
                // artwork's id is passed as the workId extra. The host activity is then finished.
                intent.putExtra("workId", String.valueOf(detailBean.getAuthorArtInfoResponses().get(i).getId()));
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Renders any entity that was delivered before the views were ready.
        showInfo();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_youth100_author_info;
    }

    @Override
    public void onClick(View view) {
        // Every case reads detailBean, so clicks made before it is set are ignored.
        if (detailBean == null) {
            return;
        }
        // Both the portrait and the home row open the artist home, and both the organization head
        // and its row open the organization home. The two follow rows send requests.
        switch (view.getId()) {
            case R.id.ll_arthome:
            case R.id.iv_img:
                //艺术家主页
                startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid", String.valueOf(detailBean.getUserId())));
                break;
            case R.id.iv_origanizeHead:
            case R.id.ll_organize:
                // The organization id is sent as a string extra; this row is only visible when
                // that id is non-zero.
                startActivity(new Intent(getContext(), OriganizeHomeActivity.class).putExtra("organizeId", String.valueOf(detailBean.getOrganizationId())));
                break;
            case R.id.ll_focuse:
                //艺术家关注
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    // Reached when no logged-in user id is stored: the toast asks the user to log
                    // in first, and no request is sent.
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (detailController == null) {
                    detailController = new WorkDetailController();
                }
                // Sends the author's id and the viewer's id. The returned state and count replace
                // what showInfo drew, and a null result changes nothing.
                detailController.AttentionArtist(new BaseController.UpdateViewCommonCallback<AttentionBean>() {
                    @Override
                    public void onSuccess(AttentionBean result) {
                        super.onSuccess(result);
                        if (result != null) {
                            if (result.getIsAttention()
                                    .equals("已关注")) {
                                iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                                tv_focus.setText("已关注");
                            } else if (result
                                    .getIsAttention()
                                    .equals("未关注")) {
                                iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                                tv_focus.setText("关注");
                            }
                            // The count is updated whatever the state string was, even when it
                            // matched neither label.
                            tv_arterAttention.setText("关注度 " + result.getAttentionCount());
                        }
                    }

                    @Override
                    public void onError(IException e) {
                        // Artist-follow errors get only the base callback handling; no toast is
                        // shown here.
                        super.onError(e);
                    }
                }, String.valueOf(detailBean.getUserId()), UserUtils.getUserId(getContext()));
                break;
            case R.id.ll_organizeFocuse:
                //机构关注
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Controller == null) {
                    Controller = new FindDataController();
                }
                // Sends only the organization id. The result's status and count update the
                // organization card the same way the artist case updates the author's.
                Controller.OriganizeAttention(new BaseController.UpdateViewCommonCallback<OriganizeAttentionBean>() {
                    @Override
                    public void onSuccess(OriganizeAttentionBean result) {
                        super.onSuccess(result);
                        if (result != null) {
                            if (result.getStatus().equals("已关注")) {
                                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white);
                                tv_origanizeFocuse.setText("已关注");
                            } else if (result.getStatus().equals("未关注")) {
                                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white);
                                tv_origanizeFocuse.setText("关注");
                            }
                            tv_organizeAttention.setText("关注度 " + result.getUserAttention());
                        }
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        // Organization-follow errors show the exception message as a toast.
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, String.valueOf(detailBean.getOrganizationId()));
                break;
            default:
                break;
        }
    }


    /**
     * Backs the artwork list. Each row shows the image, the name, a slash-joined detail line and
     * the attention text, plus an edit icon that is visible only when status is 1.
     */
    public static class ArterinforAdapter extends BaseAdapter {
        public interface OnItemOnclickLiseners {
            void onClick(int positon);
        }

        /**
         * Called with the row position when a visible edit icon is tapped. While it is null, taps
         * do nothing.
         */
        private com.evnelia.pictures.adapter.ArterinforAdapter.OnItemOnclickLiseners onItem;

        public void setOnItem(com.evnelia.pictures.adapter.ArterinforAdapter.OnItemOnclickLiseners onItem) {
            this.onItem = onItem;
        }

        /**
         * A value of 1 shows the edit icon on every row; any other value hides it.
         */
        private int     status = 0;
        private Context mContext;
        private List<Youth100DetailApi.AuthorArtInfoResponses> artlist;

        public ArterinforAdapter(Context mContext, List<Youth100DetailApi.AuthorArtInfoResponses> artlist, int status) {
            this.mContext = mContext;
            this.artlist = artlist;
            this.status = status;

        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return artlist == null ? 0 : artlist.size();
        }

        @Override
        public Object getItem(int i) {
            return artlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids follow row order rather than the artwork.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled row reuses the holder kept in its tag. A new row is inflated and gets its
            // holder attached, so later binds skip the view lookups.
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.infor_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            //判断是否可编辑
            if (status == 1) {
                holder.iv_edit.setVisibility(View.VISIBLE);
            } else {
                holder.iv_edit.setVisibility(View.GONE);
            }

            Youth100DetailApi.AuthorArtInfoResponses responses = artlist.get(position);
            if (!TextUtils.isEmpty(responses.getAppreciateArtUrl())) {
                // The random key makes the URL different on every bind, so Glide cannot match it
                // to an earlier load by URL and loads the image again.
                Glide.with(mContext).load(responses.getAppreciateArtUrl() + "?key=" + Math.random()).asBitmap().into(holder.iv_img);
            }
            holder.tv_artname.setText(responses.getName() == null ? "" : responses.getName());
            // Joins creation time, material, topic and size with "/", giving "t/m/p/s"; a null
            // field appears as the text "null".
            holder.tv_infor.setText(responses.getCreateTime() + "/" + responses.getMaterial() + "/" + responses.getArtTopic() + "/" + responses.getArtSize());
            holder.tv_numbers.setText(responses.getAttention());
            // A new listener is set on each bind, so the captured position matches the row's
            // current content after recycling.
            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItem != null) {
                        onItem.onClick(position);
                    }
                }
            });
            return view;
        }

        /**
         * Switches edit mode for all rows at once and redraws them through notifyDataSetChanged.
         */
        public void upStatus(int status) {
            this.status = status;
            notifyDataSetChanged();
        }

        /**
         * Holds the row's five views, found once by ButterKnife when the row is inflated.
         */
        class ViewHolder {
            @BindView(R.id.iv_img)
            ImageView iv_img;
            @BindView(R.id.iv_edit)
            ImageView iv_edit;
            @BindView(R.id.tv_artname)
            TextView  tv_artname;
            @BindView(R.id.tv_infor)
            TextView  tv_infor;
            @BindView(R.id.tv_numbers)
            TextView  tv_numbers;


            public ViewHolder(View view) {
                ButterKnife.bind(this, view);

            }

        }
    }

}
