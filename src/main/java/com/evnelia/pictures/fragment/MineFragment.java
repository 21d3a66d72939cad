/*
 * Shows the user's profile page: a header with name, identity, VIP badge, counters and images,
 * plus a grid of feature shortcuts. initView wires the click listeners, builds the grid from the
 * stored identity and review status, and starts loading profile data through MineController.
 * getMineData fills the header in its success callback. It is called again when the tab is shown,
 * after a successful daily check-in, and when a screen started from onClick returns RESULT_OK.
 * Grid clicks dispatch on each item's label text, so labels added in personGrid must match the
 * switch cases. mineController is created on first use and shared by both requests.
 */
package com.evnelia.pictures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.discussionavatarview.GlideUtil;
import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.MyGridView;
import com.evnelia.pictures.Utils.PermissionChecker;
import com.evnelia.pictures.Utils.StatusBarUtils;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtistHistoryActivity;
import com.evnelia.pictures.activity.ArtistHomeActivity;
import com.evnelia.pictures.activity.AttentionlistActivity;
import com.evnelia.pictures.activity.CourseRecordActivity;
import com.evnelia.pictures.activity.IdentityAuthenticateActivity;
import com.evnelia.pictures.activity.IntegralTotalActivity;
import com.evnelia.pictures.activity.MyCommentsActivity;
import com.evnelia.pictures.activity.OrderlistActivity;
import com.evnelia.pictures.activity.PersonCollectActivity;
import com.evnelia.pictures.activity.SetActivity;
import com.evnelia.pictures.api.apicontroller.MineController;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.MineDataBean;
import com.evnelia.pictures.bean.MinelistBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http2.ex.IException;

public class MineFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Request code used by every startActivityForResult in onClick. onActivityResult reloads the
     * profile only for this code.
     */
    public static final int UPDATE_CODE = 1;

    @BindView(R.id.iv_headicon)
    ImageView iv_headicon;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_idenity)
    TextView tv_idenity;

    @BindView(R.id.my_grid)
    MyGridView my_grid;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.attentionCount)
    TextView attentionCount;

    @BindView(R.id.tv_commentCount)
    TextView tv_commentCount;

    @BindView(R.id.tv_integral)
    TextView tv_integral;

    @BindView(R.id.tv_attention)
    TextView tv_attention;//关注度

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_set)
    RelativeLayout iv_set;

    /**
     * Grid entries, appended to by personGrid and read by position from both the adapter and the
     * item click handler.
     */
    private List<MinelistBean> minelistBeans = new ArrayList<>();

    /**
     * Kept in a field so the timer task in dialogMsg can dismiss the dialog it created.
     */
    private AlertDialog aDialog;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    /**
     * Created lazily by getMineData or the check-in click, whichever runs first, and reused
     * afterwards.
     */
    MineController mineController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏字体颜色
        StatusBarUtils.setNativeLightStatusBar(getActivity(), false);
    }

    @Override
    protected void initView(View view) {
        // A transparent selector removes the grid's default highlight on pressed cells.
        my_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        iv_set.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        attentionCount.setOnClickListener(this);
        tv_commentCount.setOnClickListener(this);
        tv_integral.setOnClickListener(this);
        // The grid is built before the data request, and both use the bound views directly.
        personGrid();
        getMineData();
    }

    /**
     * Always adds five items: three fixed ones, then two chosen by identity. For identity "普通用户"
     * the last two are orders and become-painter. For another identity with review status 1 they
     * are artist homepage and orders. For any other status they match the "普通用户" case.
     */
    private void personGrid() {
        minelistBeans.add(new MinelistBean(R.mipmap.icon_we_sigin, "每日签到"));
        minelistBeans.add(new MinelistBean(R.mipmap.icon_we_history, "鉴赏历史"));
        minelistBeans.add(new MinelistBean(R.mipmap.icon_we_course, "课程记录"));
        if (UserUtils.getIdentity(getContext()).equals("普通用户")) {
            minelistBeans.add(new MinelistBean(R.mipmap.icon_we_order, "订单列表"));
            minelistBeans.add(new MinelistBean(R.mipmap.icon_arter, "成为画家"));
        } else {
            if (UserUtils.getReviewStatus(getContext()) == 1) {
                minelistBeans.add(new MinelistBean(R.mipmap.icon_we_homepage, "艺术主页"));
                minelistBeans.add(new MinelistBean(R.mipmap.icon_we_order, "订单列表"));
            } else {
                minelistBeans.add(new MinelistBean(R.mipmap.icon_we_order, "订单列表"));
                minelistBeans.add(new MinelistBean(R.mipmap.icon_arter, "成为画家"));
            }
        }
        my_grid.setAdapter(new GridlistAdapter());
        my_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Dispatch is by label, so an entry whose name matches no case does nothing on
                // click.
                switch (minelistBeans.get(position).getName()) {
                    case "每日签到":
                        if (mineController == null) {
                            mineController = new MineController();
                        }
                        mineController.SignInDataAPI(new BaseController.UpdateViewCommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                dialogMsg(result);
                                getMineData();
                            }

                            @Override
                            public void onError(IException e) {
                                super.onError(e);
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }, "10");


                        break;
                    case "鉴赏历史":
                        startActivity(new Intent(getContext(), ArtistHistoryActivity.class));
                        break;
                    case "课程记录":
                        startActivity(new Intent(getContext(), CourseRecordActivity.class));
                        break;

                    case "艺术主页":
                        // Opens the artist homepage for the current user by passing the stored
                        // user id as "uid".
                        startActivity(new Intent(getContext(), ArtistHomeActivity.class).putExtra("uid", UserUtils.getUserId(getContext())));
                        break;
                    case "订单列表":
                        startActivity(new Intent(getContext(), OrderlistActivity.class));
                        break;
                    case "成为画家":
                        startActivity(new Intent(getContext(), IdentityAuthenticateActivity.class).putExtra("uid", UserUtils.getUserId(getContext())).putExtra("register_role",2));
                        break;

                }
            }
        });

    }

    /**
     * With no stored user id it returns before any request, so no callback runs to dismiss a
     * progress dialog. onHiddenChanged only shows one when an id is present. On success it
     * dismisses the dialog, ignores a null bean and writes every header view.
     */
    private void getMineData() {
        if (TextUtils.isEmpty(UserUtils.getUserId(getContext()))) return;
        if (mineController == null) {
            mineController = new MineController();
        }
        mineController.MineData(new BaseController.UpdateViewCommonCallback<MineDataBean>() {
            @Override
            public void onSuccess(MineDataBean bean) {
                super.onSuccess(bean);
                dismissProgressDialog();
                if (bean == null) return;
                tv_name.setText(bean.getNickName());
                tv_idenity.setText(bean.getStatus());

                // Any status containing "VIP" shows the badge. Otherwise it is set GONE, so a
                // badge from an earlier load disappears on reload.
                if(bean.getStatus().contains("VIP")){
                    iv_vip.setVisibility(View.VISIBLE);
                }else{
                    iv_vip.setVisibility(View.GONE);
                }

                // Each counter is written as label, newline, count, giving a two-line cell.
                tv_collect.setText("收藏" + "\n" + bean.getCollectCount());
                // The attention score is hidden only when the returned status equals "普通用户".
                // personGrid decides its entries from the locally stored identity instead.
                if (bean.getStatus().equals("普通用户")) {
                    tv_attention.setVisibility(View.GONE);
                } else {
                    tv_attention.setVisibility(View.VISIBLE);
                    tv_attention.setText("关注度 " + bean.getAttention());
                }
                attentionCount.setText("关注" + "\n" + bean.getAttentionCount());
                tv_commentCount.setText("评论" + "\n" + bean.getCommentCount());
                tv_integral.setText("积分" + "\n" + bean.getIntegralCount());

                // Images load only for non-empty URLs, so an empty value leaves the previously
                // shown image in place.
                if (!TextUtils.isEmpty(bean.getBackground())) {
                    Glide.with(getContext()).load(bean.getBackground()).asBitmap().into(iv_back);
                }
                if (!TextUtils.isEmpty(bean.getHeadPortrait())) {
                    GlideUtil.loadUriCircle(getActivity(), bean.getHeadPortrait(), iv_headicon);
                }
            }

            @Override
            public void onError(IException e) {
                super.onError(e);
                dismissProgressDialog();
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, UserUtils.getUserId(getContext()));
    }

    @Override
    public void onClick(View v) {
        // All five targets use UPDATE_CODE, so any of them returning RESULT_OK triggers a reload.
        switch (v.getId()) {

            case R.id.iv_set:
                startActivityForResult(new Intent(getContext(), SetActivity.class), UPDATE_CODE);

                break;
            case R.id.attentionCount:
                startActivityForResult(new Intent(getContext(), AttentionlistActivity.class), UPDATE_CODE);
                break;
            case R.id.tv_commentCount:
                startActivityForResult(new Intent(getContext(), MyCommentsActivity.class), UPDATE_CODE);
                break;
            case R.id.tv_integral:
                startActivityForResult(new Intent(getContext(), IntegralTotalActivity.class), UPDATE_CODE);
                break;
            case R.id.tv_collect:
                startActivityForResult(new Intent(getContext(), PersonCollectActivity.class), UPDATE_CODE);
                break;

        }


    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes can arrive before the view exists. Returning avoids touching
        // unbound views.
        if(getView()==null)return;
        if (!hidden) {
            StatusBarUtils.setNativeLightStatusBar(getActivity(), false);
            isVisible = true;
            // Shown when the tab becomes visible with a stored user id. Both callbacks of
            // getMineData dismiss it.
            if (!TextUtils.isEmpty(UserUtils.getUserId(getContext()))) showProgressDialog("");
            getMineData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves the shown data unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UPDATE_CODE:
                getMineData();
                break;

        }
    }

    /**
     * Set to true in onHiddenChanged when the tab is shown.
     */
    protected boolean isVisible;

    /**
     * Serves minelistBeans to my_grid by position, using the position itself as the item id.
     */
    public class GridlistAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return minelistBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return minelistBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MineViewHolder mHolder;
            if (convertView == null) {
                // 没有可复用的视图时新建
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
                mHolder = new MineViewHolder(convertView);
                convertView.setTag(mHolder);
            } else {
                // 复用已有的viewHolder
                mHolder = (MineViewHolder) convertView.getTag();
            }

            MinelistBean minelistBean = minelistBeans.get(position);
            // Glide treats an Integer argument to load as an Android resource id, so the item's id
            // is converted with Integer.valueOf first.
            Glide.with(getContext()).load(Integer.valueOf(minelistBean.getId())).asBitmap().into(mHolder.iv_icon);
            mHolder.tv_name.setText(minelistBean.getName());
            return convertView;
        }

        /**
         * Created once per inflated cell and stored as its tag. Its fields are filled by
         * ButterKnife.bind through MineFragment$GridlistAdapter$MineViewHolder_ViewBinding.
         */
        class MineViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;

            @BindView(R.id.tv_name)
            TextView tv_name;

            public MineViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Shows a full-screen dialog with the given message, a Lottie animation and a fixed points
     * line, then closes it after three seconds. The custom view is set on the window after show(),
     * because AlertDialog installs its own content while showing and would otherwise replace it.
     */
    private void dialogMsg(String msg) {
        aDialog = new AlertDialog.Builder(getContext(), R.style.custom_dialog).create();
        final View main_dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fail, null);
        TextView tv_signin = main_dialog.findViewById(R.id.tv_signin);
        TextView tv_integral = main_dialog.findViewById(R.id.tv_integral);
        LottieAnimationView iv_zan = main_dialog.findViewById(R.id.iv_zan);
        tv_signin.setText(msg);
        iv_zan.playAnimation();
        tv_integral.setText("积分+10分");
        aDialog.setCancelable(true);
        aDialog.show();
        Window window = aDialog.getWindow();
        window.setContentView(main_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The Timer runs the task on its own thread after 3000 ms. The task dismisses the dialog
        // and cancels the timer so the thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                aDialog.dismiss();
                timer.cancel();
            }
        }, 3000);
    }


    /**
     * Below API 23 it always returns true. From API 23 on it returns
     * PermissionChecker.checkPermission()'s answer and shows a toast when that answer is false.
     */
    private boolean isPermissionOK() {
        PermissionChecker permissionChecker = new PermissionChecker(getActivity());
        boolean isPermissionOK = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionChecker.checkPermission()) {
            isPermissionOK = false;
        }

        if (!isPermissionOK) {
            Toast.makeText(getActivity(), "部分权限未开启 !!!", Toast.LENGTH_SHORT).show();
        }
        return isPermissionOK;
    }


}
