/*
 * Fills the texture, theme and size tag layouts with the same two fixed sample items, both marked
 * checked, and styles every item view through one shared factory listener. initData registers the
 * factory and sets each layout to non-checkable before any items are added, so the items are built
 * with the factory already in place. The view fields are filled by the matching binding class
 * before initData reads them.
 */
package com.evnelia.pictures.activity;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.widget.ContactsLayout;

/**
 * @Desc 上传作品信息
 */
public class UploadArtworkInfoActivity extends BaseActivity {


    @BindView(R.id.cl_texture)
    ContactsLayout cl_texture;
    @BindView(R.id.cl_theme)
    ContactsLayout cl_theme;
    @BindView(R.id.cl_size)
    ContactsLayout cl_size;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_upload_artwork_info;
    }

    @Override
    protected void initData() {
        // All three layouts share one listener instance, so a styling change in it reaches every
        // item on this screen.
        cl_texture.setOnCreateItemViewListener(mOnCreateItemViewListener);
        cl_theme.setOnCreateItemViewListener(mOnCreateItemViewListener);
        cl_size.setOnCreateItemViewListener(mOnCreateItemViewListener);
        cl_texture.setCheckable(false);
        cl_theme.setCheckable(false);
        cl_size.setCheckable(false);
        // One list is passed to all three layouts, so each receives the same two item objects
        // rather than copies built here.
        List<ContactsLayout.ContactItem> list = new ArrayList<>();
        ContactsLayout.ContactItem contactItem = new ContactsLayout.ContactItem();
        contactItem.setName("测试");
        contactItem.setChecked(true);
        list.add(contactItem);
        ContactsLayout.ContactItem contactItem1 = new ContactsLayout.ContactItem();
        contactItem1.setName("测试显示标签");
        contactItem1.setChecked(true);
        list.add(contactItem1);
        cl_texture.addItems(list);
        cl_theme.addItems(list);
        cl_size.addItems(list);
    }


    /**
     * Builds each item view as a checkable label with the label selector background and a
     * state-based text color list. Horizontal padding comes from padding_10 and vertical padding
     * from padding_5; both are read as pixel offsets on each call.
     */
    private ContactsLayout.OnCreateItemViewListener mOnCreateItemViewListener = new org.xutils.widget.ContactsLayout.OnCreateItemViewListener() {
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
    };

}
