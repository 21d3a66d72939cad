/*
 * Shows an artist's albums and the works in the chosen album, and offers dialogs to rename or
 * delete an album or delete one work. The host calls workData with the artist bean. That fetches
 * the albums through WorkDetailController and fills the header and work list from the first album.
 * Tapping the header opens a bottom sheet for picking another album. The adapters share
 * ablumlistBeans and worklistBeans, so each refresh clears and refills those lists in place.
 * getStatus switches the list adapter's mode, and a rename or album delete that succeeds reloads
 * the albums from the server.
 */
package com.evnelia.pictures.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.Utils.UserUtils;
import com.evnelia.pictures.activity.ArtworksDetailActivity;
import com.evnelia.pictures.activity.CommonUploadiActivity;
import com.evnelia.pictures.adapter.ArtWorkAdapter;
import com.evnelia.pictures.adapter.ArterinforAdapter;
import com.evnelia.pictures.api.apicontroller.WorkDetailController;
import com.evnelia.pictures.api.httpapi.DeleteArtApi;
import com.evnelia.pictures.api.httpapi.ModifyArtApi;
import com.evnelia.pictures.base.BaseController;
import com.evnelia.pictures.base.BaseFragment;
import com.evnelia.pictures.bean.AblumlistBean;
import com.evnelia.pictures.bean.ArterHomeBean;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.http2.ex.IException;

public class ArtistWorkFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.ll_arts)
    LinearLayout ll_arts;
    @BindView(R.id.tv_artistName)
    TextView tv_artistName;
    @BindView(R.id.tv_artistNumber)
    TextView tv_artistNumber;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_workthumbnail)
    ImageView iv_workthumbnail;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    TextView tv_cancle;
    /**
     * Backs workAdapter in the album picker; it is refilled in place on each fetch so the adapter
     * keeps pointing at the same list.
     */
    List<AblumlistBean> ablumlistBeans = new ArrayList<>();
    /**
     * Album shown in the header; it stays null until a fetch returns at least one album, which the
     * rename and delete paths check.
     */
    private AblumlistBean ablumBean;
    /**
     * Controller for fetching albums, created lazily on the first fetch.
     */
    WorkDetailController controller;
    ArtWorkAdapter workAdapter;
    Dialog bottomDialog;
    ArterHomeBean arterHomeBean;
    ArterinforAdapter adapter;
    /**
     * Works of the shown album, backing the main list adapter; fillData clears and refills it, and
     * a work delete trims it in place.
     */
    private List<ArterHomeBean.ArtInforModel> worklistBeans = new ArrayList<>();
    /**
     * Mode handed to the list adapter when it is built; getStatus overwrites it, and 1 and 2 are
     * the values it acts on.
     */
    private int workstatus = 0;
    /**
     * Separate controller for rename and delete requests, created lazily on first use.
     */
    private WorkDetailController workDetailController;
    /**
     * Request code for the work detail screen; only an OK result with this code triggers an album
     * reload.
     */
    public final static int UPDATE_CODE = 12;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapters are built here because they need the context and the bound views. Both wrap the
        // shared lists, so later clear/addAll plus notifyDataSetChanged is enough to refresh them.
        initData();
        workAdapter = new ArtWorkAdapter(getContext(), ablumlistBeans);
        adapter = new ArterinforAdapter(getContext(), worklistBeans, workstatus);
        lv_data.setAdapter(adapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Started for a result so that coming back with RESULT_OK reloads the albums in
                // onActivityResult.
                startActivityForResult(new Intent(getContext(), ArtworksDetailActivity.class).putExtra("workId", worklistBeans.get(i).getId()), UPDATE_CODE);
            }
        });
        adapter.setOnItem(new ArterinforAdapter.OnItemOnclickLiseners() {
            @Override
            public void onClick(int postion) {
                // An item's own button opens the per-work action sheet (mode 2) for that row
                // position.
                EditWork(2, postion);
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        // The edit icon and the album header row both route to onClick below.
        iv_edit.setOnClickListener(this);
        ll_arts.setOnClickListener(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_artist_work;
    }

    /**
     * Entry point from the host. It must run before any reload, since getAblumData reads the uid
     * from arterHomeBean.
     */
    public void workData(ArterHomeBean arterHomeBean) {
        this.arterHomeBean = arterHomeBean;
        ll_empty.setVisibility(View.GONE);
        lv_data.setVisibility(View.VISIBLE);
        getAblumData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                EditWork(1, 0);
                break;
            case R.id.ll_arts:
                showBottomDialog();
                break;
            // tv_cancle only gets this listener inside showBottomDialog, so bottomDialog is
            // already set when this case runs.
            case R.id.tv_cancle:
                bottomDialog.dismiss();
                break;
        }
    }

    /**
     * In mode 1 the edit icon shows unless the header holds one of the three fixed album names;
     * mode 2 always hides it. Any other value only updates workstatus. The adapter must exist, so
     * this is valid only after onActivityCreated.
     */
    public void getStatus(int status) {
        this.workstatus = status;
        switch (status) {
            case 1:
                if (tv_artistName.getText().toString().equals("全部作品") || tv_artistName.getText().toString().equals("默认画册") || tv_artistName.getText().toString().equals("隐私画册")) {
                    iv_edit.setVisibility(View.GONE);
                } else {
                    iv_edit.setVisibility(View.VISIBLE);
                }
                adapter.upStatus(status);
                break;
            case 2:
                iv_edit.setVisibility(View.GONE);
                adapter.upStatus(status);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UPDATE_CODE:
                getAblumData();
                break;
        }
    }

    /**
     * Fetches all albums for the artist's uid and shows the first one; an empty result leaves the
     * lists and header untouched.
     */
    private void getAblumData() {
        if (controller == null) {
            controller = new WorkDetailController();
        }
        controller.GetAblumListData(new BaseController.UpdateViewCommonCallback<List<AblumlistBean>>() {
            @Override
            public void onSuccess(List<AblumlistBean> result) {
                super.onSuccess(result);
                if (result.size() > 0) {
                    ablumlistBeans.clear();
                    ablumlistBeans.addAll(result);
                    // For a viewer whose id differs from the artist's uid, albums named 隐私画册 are
                    // dropped. Removing through the iterator avoids skipping or throwing, e.g. [A,
                    // 隐私画册, B] becomes [A, B] and A is shown.
                    if (!UserUtils.getUserId(getContext()).equals(arterHomeBean.getUid())){
                         for (Iterator<AblumlistBean> iterator = ablumlistBeans.iterator(); iterator.hasNext(); ){
                             if (iterator.next().getAlbumName().equals("隐私画册")){
                                 iterator.remove();
                             }
                         }
                    }
                    workAdapter.notifyDataSetChanged();
                    // Filtering can empty the list, e.g. when a visitor sees an artist whose only
                    // album is 隐私画册, so the first album is shown only if one is left.
                    if (ablumlistBeans.size() > 0) {
                        ablumBean = ablumlistBeans.get(0);
                        fillData(ablumBean);
                    }
                }

            }

            @Override
            public void onError(IException ex) {
                super.onError(ex);
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, arterHomeBean.getUid());
    }


    private void showBottomDialog() {
        // A new dialog is built on every tap and stored in bottomDialog, so the cancel case in
        // onClick dismisses the latest one.
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.artalbum_layout, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The sheet is stretched to the full screen width, and the BOTTOM gravity pins it to the
        // lower edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        tv_cancle = contentView.findViewById(R.id.tv_cancle);
        ListView lv_view = contentView.findViewById(R.id.lv_view);
        // Reuses workAdapter over the already filtered ablumlistBeans, so a tapped index maps
        // straight into that list.
        lv_view.setAdapter(workAdapter);
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                bottomDialog.dismiss();
                ablumBean = ablumlistBeans.get(i);
                fillData(ablumBean);
            }
        });
        tv_cancle.setOnClickListener(this);
    }


    /**
     * Renders one album: a grid thumbnail from at most its first four art URLs, its name and
     * count, and its works copied into worklistBeans.
     */
    private void fillData(AblumlistBean ablumlistBean) {
        // Slot count is min(size, 4), so 7 works give 4 slots and 2 works give 2.
        String urls[] = new String[ablumlistBean.getList().size() >= 4 ? 4 : ablumlistBean.getList().size()];
        if (ablumlistBean.getList().size() > 0) {
            // Only the first four iterations write (j < 4); later works are skipped for the
            // thumbnail.
            for (int i = 0, j = 0; i < ablumlistBean.getList().size(); i++, j++) {
                if (j < 4) {
                    urls[j] = ablumlistBean.getList().get(i).getAppreciateArtUrl();
                }
            }
            // Null or empty URLs are dropped, so the grid can have fewer tiles than slots, e.g.
            // [u1, null, u3] becomes [u1, u3].
            urls = replaceNull(urls);

            // Draws the URLs as one combined grid image into the thumbnail view, with a size of
            // 30, a gap of 3 and a grey gap colour.
            CombineBitmap.init(getContext())
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(30)
                    .setGap(3)
                    .setGapColor(Color.parseColor("#E8E8E8"))
                    .setUrls(urls)
                    .setImageView(iv_workthumbnail)
                    .build();
        } else {
            // An album with no works shows the fixed icon instead of a grid.
            iv_workthumbnail.setImageResource(R.mipmap.icon_arts);
        }

        tv_artistName.setText(ablumlistBean.getAlbumName());
        tv_artistNumber.setText("作品 " + ablumlistBean.getCount());
        if (ablumlistBean.getList().size() > 0) {
            ll_empty.setVisibility(View.GONE);
            lv_data.setVisibility(View.VISIBLE);
            worklistBeans.clear();
            worklistBeans.addAll(ablumlistBean.getList());
        } else {
            worklistBeans.clear();
            lv_data.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
        // The edit icon is hidden for the three fixed album names; fillData only ever hides it,
        // and showing it again is left to getStatus.
        if (ablumlistBean.getAlbumName().equals("全部作品") || ablumlistBean.getAlbumName().equals("隐私画册") || ablumlistBean.getAlbumName().equals("默认画册")) {
            iv_edit.setVisibility(View.GONE);
        }
        // Both branches changed worklistBeans, so the adapter is notified once after either one.
        adapter.notifyDataSetChanged();


    }

    /**
     * Copies the non-null, non-empty entries in their original order into an array sized to fit;
     * an input of only nulls gives an empty array.
     */
    private String[] replaceNull(String[] urls) {
        List<String> listS = new ArrayList<String>();
        String rs[] = null;
        for (String st : urls) {
            if (st != null && st.length() != 0) {
                listS.add(st);
            }
        }
        rs = listS.toArray(new String[0]);
        return rs;
    }


    private void initData() {
    }


    /**
     * Rename dialog prefilled with the header's album name. Commit sends the trimmed new name for
     * ablumBean's id and reloads the albums on success; errors only reach the base callback.
     */
    private void EditAblum() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.create_ablum, null);
        TextView tv_titleName = view.findViewById(R.id.tv_titleName);
        tv_titleName.setText("修改画册名称");
        final EditText et_ablumName = view.findViewById(R.id.et_ablumName);
        et_ablumName.setText(tv_artistName.getText().toString().trim());
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_commit = view.findViewById(R.id.btn_commit);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in this AlertDialog raise the soft
        // keyboard. The content view is set after show() on the window itself.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Nothing can be renamed before an album has been loaded.
                if (ablumBean == null) {
                    Toast.makeText(getContext(), "无画册", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }

                workDetailController.ModifyArtName(new BaseController.UpdateViewCommonCallback<ModifyArtApi>() {
                    @Override
                    public void onSuccess(ModifyArtApi result) {
                        super.onSuccess(result);
                        getAblumData();
                    }

                    @Override
                    public void onError(IException ex) {
                        super.onError(ex);
                    }
                }, ablumBean.getAlbumAndArtWorkId(), et_ablumName.getText().toString().trim());
            }
        });
    }

    /**
     * =1画册，=2画册内作品
     *
     * @param modify_add
     * @param position
     */
    private void EditWork(int modify_add, int position) {
        // Bottom action sheet. Mode 1 shows the title, tip and background views, and any other
        // mode hides them. Edit leads to the rename dialog in mode 1, or to the upload screen for
        // the work at position. position is only read outside mode 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.modify_work, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        TextView tv_titleName = view.findViewById(R.id.tv_titleName);
        View view_bg = view.findViewById(R.id.view_bg);
        TextView tv_edit = view.findViewById(R.id.tv_edit);
        TextView tv_del = view.findViewById(R.id.tv_del);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (modify_add == 1) {
            tv_titleName.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.VISIBLE);
            view_bg.setVisibility(View.VISIBLE);
        } else {
            tv_titleName.setVisibility(View.GONE);
            tv_tip.setVisibility(View.GONE);
            view_bg.setVisibility(View.GONE);
        }
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (modify_add == 1) {
                    EditAblum();
                } else {
                    // Opened with startActivity, not for a result, so returning from this screen
                    // does not pass through onActivityResult.
                    startActivity(new Intent(getContext(), CommonUploadiActivity.class).putExtra("modify_add", 2)
                            .putExtra("workId", worklistBeans.get(position).getId())
                    );

                }
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (modify_add == 1) {
                    // Album deletion ignores the position, so 0 is passed.
                    delAblum(modify_add, 0);
                } else {
                    delAblum(modify_add, position);
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * =1，删除画册，=2删除画册内作品
     *
     * @param delstatus
     */
    private void delAblum(final int delstatus, int position) {
        // Confirm dialog. In mode 1 confirming deletes the shown album by id and reloads the
        // albums. Any other mode deletes the work at position by id and updates only the local
        // list.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.del_dialog, null);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_del = view.findViewById(R.id.btn_del);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (workDetailController == null) {
                    workDetailController = new WorkDetailController();
                }
                if (delstatus == 1) {
                    // An album delete needs a loaded album; the work branch reads worklistBeans
                    // instead.
                    if (ablumBean == null) {
                        Toast.makeText(getContext(), "无画册", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    workDetailController.DelArt(new BaseController.UpdateViewCommonCallback<DeleteArtApi>() {
                        @Override
                        public void onSuccess(DeleteArtApi result) {
                            super.onSuccess(result);
                            getAblumData();
                        }

                        @Override
                        public void onError(IException ex) {
                            super.onError(ex);
                        }
                    }, ablumBean.getAlbumAndArtWorkId());
                } else {
                    if (workDetailController == null) {
                        workDetailController = new WorkDetailController();
                    }
                    workDetailController.DelWorkData(new BaseController.UpdateViewCommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // The server's result string is shown to the user as it is.
                            Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                            // Drops the deleted work from the shown list by matching its id, then
                            // refreshes the list; the album list and the header count are not
                            // refetched.
                            for (int i = 0; i < worklistBeans.size(); i++) {
                                if (worklistBeans.get(i).getId().equals(worklistBeans.get(position).getId())) {
                                    worklistBeans.remove(worklistBeans.get(i));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(IException ex) {
                            super.onError(ex);
                            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, worklistBeans.get(position).getId());
                }
            }
        });
    }
}
