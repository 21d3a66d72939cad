/*
 * Shows the header of an artist's home page and handles its buttons. The artist shown comes from
 * an ArterHomeBean passed into headData. fillData writes name, city, avatar, cover, VIP badge,
 * identity lines and attention count into the views. The right-hand button acts as edit/save when
 * the signed-in user owns the page, and as follow/unfollow otherwise. The text of tv_modify
 * doubles as the button's state: onClick branches on that label. Returning from the profile editor
 * with a success result re-downloads the artist data by uid and fills the header again. Both calls
 * share one lazily created WorkDetailController.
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.discussionavatarview.GlideUtil;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArterModifyActivity;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.evnelia.pictures.bean.AttentionBean;

import org.xutils.http2.ex.IException;

/**
 * 艺术家主页头部信息
 */
public class ArtistHeadFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ll_left)
    LinearLayout  ll_left;        // 返回布局
    @BindView(R.id.iv_back)
    ImageView     iv_back;        // 背景
    @BindView(R.id.tv_name)
    TextView      tv_name;        // 名字
    @BindView(R.id.tv_city)
    TextView      tv_city;        // 城市
    @BindView(R.id.iv_head)
    ImageView     iv_head;        // 头像
    @BindView(R.id.tv_status)
    TextView      tv_status;        // 简介
    @BindView(R.id.tv_focuse)
    TextView      tv_focuse;        //关注度
    @BindView(R.id.iv_vip)
    ImageView     iv_vip;        // vip
    @BindView(R.id.iv_up)
    ImageView     iv_up;        // 向上跳转的控件
    @BindView(R.id.iv_focuse)
    ImageView     iv_focuse;        // 关注图标
    @BindView(R.id.tv_modify)
    TextView      tv_modify;            // 编辑模式选择
    @BindView(R.id.iv_modify)
    ImageView     iv_modify;        // 编辑模式选择
    @BindView(R.id.ll_click)
    LinearLayout  ll_click;        // 右侧选择栏
    /**
     * Created on first use by either onActivityResult or the follow click, then reused for later
     * requests.
     */
    WorkDetailController controller;
    /**
     * The artist currently shown. It must be set through headData before any click or result that
     * reads it, since those paths call homeBean.getUid().
     */
    ArterHomeBean        homeBean;
    /**
     * Request code used when opening the profile editor, so that onActivityResult can recognise
     * its result.
     */
    public static final int UPDATECODE = 1;
    /**
     * True while the owner is in edit mode. fillData reads it, so a refresh keeps showing "保存"
     * instead of resetting to "编辑".
     */
    private boolean iSModify = false;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_artist_head;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the status bar setting when the fragment is created.
        StatusBarUtils.setNativeLightStatusBar(getActivity(), false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists. The status bar setting is reapplied
        // only once there is a view and the page is actually visible.
        if (getView() != null && isVisibleToUser) {
            StatusBarUtils.setNativeLightStatusBar(getActivity(), false);
        }
    }

    @Override
    protected void initView(View rootView) {
        // All four listeners route to onClick, which tells them apart by view id.
        iv_up.setOnClickListener(this);        // 向上跳转控件
        ll_click.setOnClickListener(this);    // 编辑或者关注选择
        iv_modify.setOnClickListener(this);    // 编辑按钮
        ll_left.setOnClickListener(this);        // 返回
    }

    public void headData(ArterHomeBean bean) {
        // Stores the bean first because fillData and the click handlers read homeBean rather than
        // only its argument.
        this.homeBean = bean;
        fillData(homeBean);
    }

    private void fillData(ArterHomeBean bean) {
        // A null bean leaves every view unchanged.
        if (bean != null) {
            // 头像、背景
            if (!TextUtils.isEmpty(bean.getHeadPortrait())) {
                // An empty avatar or cover URL skips loading, so the view keeps whatever image it
                // already had.
                GlideUtil.loadUriCircle(getActivity(), bean.getHeadPortrait(), iv_head);
            }
            if (!TextUtils.isEmpty(bean.getCover())) {
                // Loads the cover as a plain bitmap with no transition animation.
                Glide.with(getActivity()).load(bean.getCover()).asBitmap().dontAnimate().into(iv_back);
            }
            tv_name.setText(bean.getNickName());        // 加载名字
            tv_city.setText(bean.getCity());            // 加载城市区域
            // 加载vip 或者不是vip
            if (bean.getStatus().equals("VIP")) {
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            // 加载身份简介，每项一行
            if (!TextUtils.isEmpty(bean.getIdentity())) {
                // Splits the comma-separated identities and joins them with newlines, with no
                // newline after the last item. For example, "painter,teacher" gives ss of length
                // 2, and the buffer becomes "painter\nteacher".
                String[] ss = bean.getIdentity().split(",");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < ss.length; i++) {
                    if (i == ss.length - 1) {
                        buffer.append(ss[i]);
                    } else {
                        buffer.append(ss[i] + "\n");
                    }
                }
                tv_status.setText(buffer);
            }

            // homeBean is the same object as bean on both calling paths, because each assigns
            // homeBean just before calling fillData.
            tv_focuse.setText("关注度 " + homeBean.getAttention());

            // 右侧：本人显示编辑/保存，他人显示关注状态
            if (UserUtils.getUserId(getContext()).equals(homeBean.getUid())) {
                // The owner cannot follow themselves, so the follow icon is hidden and the label
                // reflects the edit state.
                iv_focuse.setVisibility(View.GONE);
                if (!iSModify) {
                    tv_modify.setText("编辑");
                } else {
                    tv_modify.setText("保存");
                }
            } else {
                iv_focuse.setVisibility(View.VISIBLE);
                // 判断是否已关注
                if (TextUtils.isEmpty(homeBean.getUserAttention())) {
                    tv_modify.setText("关注");
                    iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                } else {
                    if (homeBean.getUserAttention().equals("已关注")) {
                        tv_modify.setText("已关注");
                        iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                    } else {
                        tv_modify.setText("关注");
                        iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled or failed editor returns early, so no reload
        // happens.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case UPDATECODE:
                if (controller == null) {
                    controller = new WorkDetailController();
                }
                // Fetches fresh artist data for the same uid. On success it replaces homeBean and
                // redraws the header. On error it only shows the error message in a toast.
                controller.ArtistHomeData(new BaseController.UpdateViewCommonCallback<ArterHomeBean>() {
                    @Override
                    public void onSuccess(ArterHomeBean bean) {
                        super.onSuccess(bean);
                        homeBean = bean;
                        fillData(homeBean);
                    }

                    @Override
                    public void onError(IException e) {
                        super.onError(e);
                        Toast.makeText(ArtistHeadFragment.this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, homeBean.getUid());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_up:            // 向上的按钮
                Intent in = new Intent(getContext(), ArtistHomeActivity.class);
                // If an ArtistHomeActivity is already in the task, CLEAR_TOP finishes the
                // activities above it instead of stacking another copy.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                break;
            case R.id.iv_modify:            // 进入修改资料界面
                // Passes the current bean to the editor under the key "homebean". The UPDATECODE
                // request code makes a successful return trigger the reload in onActivityResult.
                startActivityForResult(new Intent(getContext(), ArterModifyActivity.class).putExtra("homebean", homeBean), UPDATECODE);
                break;
            case R.id.ll_click:        // 编辑 保存 关注 已关注 的选择执行
                // The displayed label is the state machine. Any label other than the four cases
                // leaves the click without effect.
                String s = tv_modify.getText().toString();
                switch (s) {
                    case "编辑":
                        // Entering edit mode shows the modify icon, whose click opens the editor.
                        // Saving hides the icon again. No data is sent on either step.
                        iSModify = true;
                        tv_modify.setText("保存");
                        iv_modify.setVisibility(View.VISIBLE);
                        break;
                    case "保存":
                        iSModify = false;
                        tv_modify.setText("编辑");
                        iv_modify.setVisibility(View.GONE);
                        break;
                    case "关注":
                    case "已关注":
                        // An empty user id means no one is signed in. The toast in the else branch
                        // is the only result then.
                        if (!TextUtils.isEmpty(UserUtils.getUserId(getContext()))) {    // 用户已登录
                            if (controller == null) {
                                controller = new WorkDetailController();
                            }
                            // Toggles attention on the server for this artist uid and the
                            // signed-in user id. The response carries both the new state and the
                            // new attention count.
                            controller.AttentionArtist(new BaseController.UpdateViewCommonCallback<AttentionBean>() {
                                @Override
                                public void onSuccess(AttentionBean bean) {
                                    super.onSuccess(bean);
                                    if (bean != null) {
                                        // A value that is neither "已关注" nor "未关注" leaves the icon
                                        // and label as they were. The count below is still
                                        // updated.
                                        if (bean.getIsAttention().equals("已关注")) {
                                            iv_focuse.setImageResource(R.mipmap.icon_concern_on_white);
                                            tv_modify.setText("已关注");
                                        } else if (bean.getIsAttention().equals("未关注")) {
                                            iv_focuse.setImageResource(R.mipmap.icon_concern_white);
                                            tv_modify.setText("关注");
                                        }
                                        tv_focuse.setText("关注度 " + bean.getAttention());
                                    }
                                }

                                @Override
                                public void onError(IException e) {
                                    // A failed request leaves the icon, label and count unchanged.
                                    super.onError(e);
                                }
                            }, String.valueOf(homeBean.getUid()), UserUtils.getUserId(getContext()));
                        } else {
                            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

                break;
            case R.id.ll_left:
                // The back area closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;
        }

    }
}
