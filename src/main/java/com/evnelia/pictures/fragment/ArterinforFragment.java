/*
 * initView wires the click targets and the works adapter, then fills every view through showInfo
 * when the arguments carry a detail. showInfo reads only detailBean and the works list, and it
 * needs detailBean to be set first. onClick does nothing until detailBean exists. It opens the
 * artist or organization home page, or sends a follow toggle through one of two lazily created
 * controllers. The server's reply to a toggle, not the old state, then sets that section's icon,
 * label and count.
 */
package com.evnelia.pictures.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.RoundImageView;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.OriganizeHomeActivity;
import com.evnelia.pictures.adapter.ArterinforAdapter1;
import com.evnelia.pictures.api.apicontroller.FindDataController;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArtWorkDetailBean;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.bean.AttentionBean;
import com.evnelia.pictures.bean.OriganizeAttentionBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http2.ex.IException;

/**
 * "作者信息" tab of ArtworksDetailActivity: the author's profile, their other works and the
 * organization they belong to, all taken from the ArtWorkDetailBean passed as argument "detail".
 * The activity adds the fragment without arguments while the detail is still loading; the tab then
 * stays empty until it is picked again.
 */
public class ArterinforFragment extends BaseFragment implements View.OnClickListener {
    /**
     * This field and the ones below are bound by ButterKnife before initView runs.
     */
    @BindView(R.id.list_data)
    RecyclerView list_data;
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
     * Set only from the "detail" argument. While it is null, onClick returns at once.
     */
    ArtWorkDetailBean detailBean;
    /**
     * The adapter holds this list, so it is refilled in place.
     */
    private List<ArterHomeBean.ArtInforModel> artlist = new ArrayList<>();
    ArterinforAdapter1 adapter;
    /**
     * Both controllers are created on the first follow click of their kind and then reused.
     */
    private WorkDetailController detailController;
    private FindDataController controller;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_arterinfor;
    }

    @Override
    protected void initView(View rootView) {
        iv_img.setOnClickListener(this);
        ll_arthome.setOnClickListener(this);
        ll_focuse.setOnClickListener(this);
        ll_organizeFocuse.setOnClickListener(this);
        iv_origanizeHead.setOnClickListener(this);
        ll_organize.setOnClickListener(this);
        list_data.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list sits inside the activity's scroll view, which does the scrolling.
        list_data.setNestedScrollingEnabled(false);
        // Status 0: the works are only shown, not edited.
        adapter = new ArterinforAdapter1(getContext(), artlist, 0);
        list_data.setAdapter(adapter);

        Bundle bundle = getArguments();
        // Without a "detail" argument, showInfo never runs, and every view keeps its layout
        // default.
        if (bundle != null && bundle.getParcelable("detail") != null) {
            detailBean = bundle.getParcelable("detail");
            // An "artinfor" list, when present, wins over the works inside the detail. An empty
            // but non-null list still wins, so no works are shown.
            List<ArterHomeBean.ArtInforModel> works = bundle.getParcelableArrayList("artinfor");
            showInfo(works != null ? works : detailBean.getAuthorArtInfoResponseList());
        }
    }

    /**
     * Needs detailBean to be set. The works replace whatever artlist held before.
     */
    private void showInfo(List<ArterHomeBean.ArtInforModel> works) {
        artlist.clear();
        if (works != null) {
            artlist.addAll(works);
        }
        adapter.notifyDataSetChanged();
        // With an empty or null URL nothing is loaded, and the view keeps the image the layout
        // gives it.
        if (!TextUtils.isEmpty(detailBean.getHeadPortrait())) {
            Glide.with(getContext()).load(detailBean.getHeadPortrait()).asBitmap().into(iv_img);
        }
        tv_artister.setText(detailBean.getNickName());
        // Comma-separated identities are shown one per line: "a,b,c" becomes "a\nb\nc".
        if (!TextUtils.isEmpty(detailBean.getIdentity())) {
            tv_idenity.setText(detailBean.getIdentity().replace(",", "\n"));
        } else {
            tv_idenity.setText("");
        }
        tv_address.setText(detailBean.getCity());
        //本人进入查看关注人
        if (String.valueOf(detailBean.getUserId()).equals(UserUtils.getUserId(getContext()))) {
            // One's own work: no follow button.
            ll_focuse.setVisibility(View.GONE);
        } else {
            // Anyone else sees the follow button. Any isAttention value other than "已关注", null
            // included, shows "关注".
            ll_focuse.setVisibility(View.VISIBLE);
            if ("已关注".equals(detailBean.getIsAttention())) {
                iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                tv_focus.setText("已关注");
            } else {
                iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                tv_focus.setText("关注");
            }
        }
        // Example: a work count of 12 and an attention of 305 show "作品 12" and "关注度 305".
        tv_worksCount.setText("作品 " + detailBean.getWorkCount());
        tv_arterAttention.setText("关注度 " + detailBean.getUattention());
        //是否属于机构
        if (detailBean.getOrganizationId() == 0) {
            // An organizationId of 0 hides the whole organization block.
            ll_origanizeInfor.setVisibility(View.GONE);
        } else {
            ll_origanizeInfor.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.getOrganizationHeadPortrait())) {
                Glide.with(getContext()).load(detailBean.getOrganizationHeadPortrait()).asBitmap().into(iv_origanizeHead);
            }
            tv_origanizeName.setText(detailBean.getOrganizationName());
            // The organization's count comes from getAttention, while the artist's count above
            // comes from getUattention.
            tv_organizeAttention.setText("关注度 " + detailBean.getAttention());
            // Example: 40 works and 6 artists show "藏品 40  签约艺术家 6", with two spaces between the
            // parts.
            tv_workArtCount.setText("藏品 " + detailBean.getArtWorkCount() + "  签约艺术家 " + detailBean.getUserCount());
            // Only the exact text "已关注" counts as followed.
            if ("已关注".equals(detailBean.getUserIsAttention())) {
                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white);
                tv_origanizeFocuse.setText("已关注");
            } else {
                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white);
                tv_origanizeFocuse.setText("关注");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without the detail there is nothing to open or follow.
        if (detailBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_arthome:
            // The avatar and the home row both open the artist page, with the user id sent as a
            // String under "uid".
            case R.id.iv_img:
                //艺术家主页
                startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid", String.valueOf(detailBean.getUserId())));
                break;
            case R.id.iv_origanizeHead:
            case R.id.ll_organize:
                // The organization id is sent as a String under "organizeId".
                startActivity(new Intent(getContext(), OriganizeHomeActivity.class).putExtra("organizeId", String.valueOf(detailBean.getOrganizationId())));
                break;
            case R.id.ll_focuse:
                //艺术家关注
                if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {
                    // Without a logged-in user id, no request is sent.
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (detailController == null) {
                    detailController = new WorkDetailController();
                }
                // The server toggles the follow; its reply sets the icon, label and count.
                detailController.AttentionArtist(new BaseController.UpdateViewCommonCallback<AttentionBean>() {
                    @Override
                    public void onSuccess(AttentionBean result) {
                        super.onSuccess(result);
                        if (result != null) {
                            // A reply status other than these two exact strings leaves the icon
                            // and label as they were.
                            if ("已关注".equals(result.getIsAttention())) {
                                iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                                tv_focus.setText("已关注");
                            } else if ("未关注".equals(result.getIsAttention())) {
                                iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                                tv_focus.setText("关注");
                            }
                            // The count is updated for any non-null reply, even when the status
                            // matched neither string.
                            tv_arterAttention.setText("关注度 " + result.getAttention());
                        }
                    }

                    @Override
                    public void onError(IException e) {
                        // Only the base handling runs here. No toast is shown, unlike the
                        // organization follow below.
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
                if (controller == null) {
                    controller = new FindDataController();
                }
                // This request carries only the organization id; no user id is passed here.
                controller.OriganizeAttention(new BaseController.UpdateViewCommonCallback<OriganizeAttentionBean>() {
                    @Override
                    public void onSuccess(OriganizeAttentionBean result) {
                        super.onSuccess(result);
                        if (result != null) {
                            if ("已关注".equals(result.getStatus())) {
                                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_on_white);
                                tv_origanizeFocuse.setText("已关注");
                            } else if ("未关注".equals(result.getStatus())) {
                                iv_origanizeFocuse.setImageResource(R.mipmap.icon_concern_white);
                                tv_origanizeFocuse.setText("关注");
                            }
                            // The organization count comes from getUserAttention in the reply.
                            tv_organizeAttention.setText("关注度 " + result.getUserAttention());
                        }
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        // Shows the error's message, which may be empty.
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, String.valueOf(detailBean.getOrganizationId()));
                break;
            // Clicks from other views are ignored.
            default:
                break;
        }
    }
}
