/*
 * Tag selection screen built on two lists: a master list of tags added through a dialog, and a
 * reused list of search matches. Each edit of the search box rebuilds the tag layout, using the
 * master list for an empty query or the matches otherwise. The add dialog appends a new tag to the
 * master list and the layout at the same time. The master list starts empty, so tags appear only
 * after being added. Only the add-label click is acted on in onClick.
 */
package com.evnelia.pictures.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

import java.util.ArrayList;

import org.xutils.widget.ContactsLayout;

/**
 * @Desc 标签选择界面
 */
public class UploadLabelActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.tv_add_label)
    TextView tv_add_label;
    @BindView(R.id.cl_labels)
    ContactsLayout cl_labels;

    @BindView(R.id.btn_submit)
    Button btn_submit;


    /**
     * Holds every tag added through the dialog and is the source for each search.
     */
    private ArrayList<ContactsLayout.ContactItem> mAllContactItemList = new ArrayList<org.xutils.widget.ContactsLayout.ContactItem>();
    /**
     * Cleared and refilled on every text change, so it only ever holds matches for the current
     * query.
     */
    private ArrayList<ContactsLayout.ContactItem> mSearchContactItemList = new ArrayList<org.xutils.widget.ContactsLayout.ContactItem>();


    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_label;
    }

    @Override
    protected void initData() {
        tv_add_label.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        edt_search.addTextChangedListener(mTextWatcher);
        // The layout is set checkable here, unlike the artwork info screen, and each item view is
        // also made checkable.
        cl_labels.setCheckable(true);
        cl_labels.setOnCreateItemViewListener(new org.xutils.widget.ContactsLayout.OnCreateItemViewListener() {
            @Override
            public ContactsLayout.ItemTextView onCreate() {
                ContactsLayout.ItemTextView textView = new ContactsLayout.ItemTextView(getBaseContext());
                textView.setCheckable(true);
                textView.setBackgroundResource(R.drawable.select_bg_label);
                int v = getResources().getDimensionPixelOffset(R.dimen.padding_5);
                int h = getResources().getDimensionPixelOffset(R.dimen.padding_10);
                textView.setPadding(h, v, h, v);
                textView.setTextColor(ContextCompat.getColorStateList(getBaseContext(), R.color.select_txt_label));
                return textView;
            }
        });

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing first keeps matches from an earlier query out of the new result.
            mSearchContactItemList.clear();
            String keyword = s.toString();
            // An empty query shows the whole master list again.
            if (TextUtils.isEmpty(keyword)) {
                cl_labels.removeAllViews();
                cl_labels.addItems(mAllContactItemList);
            } else {
                for (ContactsLayout.ContactItem item : mAllContactItemList) {
                    // The match is a case-sensitive substring test: the query "ab" matches "tab"
                    // but not "AB".
                    if (item.getName().contains(keyword))
                        mSearchContactItemList.add(item);
                }
                // Views are removed before adding, so the layout shows only the current result
                // instead of appending to the old one.
                cl_labels.removeAllViews();
                cl_labels.addItems(mSearchContactItemList);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Unregisters the watcher that initData registered.
        edt_search.removeTextChangedListener(mTextWatcher);
        super.onDestroy();

    }

    /**
     * Shows a dialog with a text field. Cancel does nothing; confirm adds the typed name to the
     * master list and to the layout. An empty or duplicate name is added as typed, and the new
     * item appears even if it does not match the current search text.
     */
    private void showAddDialog(){
        final EditText edt = new EditText(this);
        org.xutils.utils.DialogUtils.showDialog(this, 0, "添加标签", edt, getString(R.string.base_cancel),
                getString(R.string.base_confirm), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContactsLayout.ContactItem item = new ContactsLayout.ContactItem();
                        item.setName(edt.getText().toString());
                        mAllContactItemList.add(item);
                        cl_labels.addItem(item);
                    }
                }, null, null).show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_label:
                showAddDialog();
                break;
        }
    }
}
