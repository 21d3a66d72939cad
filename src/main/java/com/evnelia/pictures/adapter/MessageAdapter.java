/*
 * Renders notification messages in a RecyclerView as a title, creation time, unread dot and
 * content text. Types 1 and 2 show the plain content. Type 3 builds a sentence whose artist, work
 * or organisation names are coloured and clickable, the variant chosen by getDifferentPoint().
 * Taps on the row and on each span are passed to the optional OnItemClickListener together with
 * the bound position.
 */
package com.evnelia.pictures.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnelia.pictures.R;
import com.evnelia.pictures.bean.MessagelistBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private Context mContext;
    private List<MessagelistBean> list;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int type;

    public MessageAdapter(Context mContext, List<MessagelistBean> list, int type) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder viewHolder = new MessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.msg_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        MessagelistBean bean = list.get(position);
        holder.tv_messageTitle.setText(bean.getTitle());
        holder.tv_time.setText(bean.getCreateTime());
        // Status 1 hides the dot with INVISIBLE, so the row keeps its width; any other status
        // shows it.
        if (bean.getStatus() == 1) {
            holder.iv_isRead.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_isRead.setVisibility(View.VISIBLE);

        }
        // Values other than 1, 2 and 3 set no content text in this bind.
        int i = bean.getType();
        switch (i) {
            case 1:
                holder.tv_contentOne.setText(bean.getContent());
                break;
            case 2:
                holder.tv_contentOne.setText(bean.getContent());
                break;
            case 3:
                switch (bean.getDifferentPoint()) {
                    case 1:
                        // The prefix is 8 characters, so the user name starts at index 8, and the
                        // work name is the string's tail. With name "Li" and work "Sun", the
                        // 20-character string gives the ranges [8,10) and [17,20). Both names must
                        // be non-null, since their lengths are read.
                        String content = "您关注的艺术家 " + bean.getUserName() + "发布了新作品 " + bean.getArtWorkName();

                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(content);
                        ForegroundColorSpan userNameColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.more_color));

                        ssb.setSpan(userNameColor, 8, 8+bean.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A span object holds a single range, so setting the same color span again
                        // moves it to the work name. The clickable spans' updateDrawState supplies
                        // the colour for both names.
                        ssb.setSpan(userNameColor, content.length()-bean.getArtWorkName().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //点击事件
                        ClickableSpan nameSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (onItemClickListener != null) {
                                    // Forwards the tapped view and the captured position for a tap
                                    // on the artist name.
                                    onItemClickListener.OneOnClick(widget, position);
                                }
                            }

                            //可以对文本进行划线等设置
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.more_color));
                                // Keeps the link colour but drops the default underline.
                                ds.setUnderlineText(false);
                            }
                        };
                        // The clickable range matches the user-name range set above.
                        ssb.setSpan(nameSpan, 8, 8+bean.getUserName().length(), 0);
                        ClickableSpan workSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.artWorkOnClick(position);
                                }
                            }

                            //可以对文本进行划线等设置
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.more_color));
                                ds.setUnderlineText(false);
                            }
                        };
                        ssb.setSpan(workSpan, content.length()-bean.getArtWorkName().length(), content.length(), 0);
                        holder.tv_contentOne.setText(ssb, TextView.BufferType.SPANNABLE);
                        break;
                    case 2:
                        // The prefix is 9 characters, so the organisation name spans [9, 9 +
                        // length). A 4-character name spans 9 to 13. The name must be non-null.
                        String originContent = "您关注的艺术机构 " + bean.getOrganizationName() + "有了新的动态，点击查看详情";

                        SpannableStringBuilder organizationssb = new SpannableStringBuilder();
                        organizationssb.append(originContent);
                        ForegroundColorSpan organizationColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.more_color));

                        organizationssb.setSpan(organizationColor, 9, 9+bean.getOrganizationName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //点击事件
                        ClickableSpan organizationSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.TwoOnClick(position);
                                }
                            }

                            //可以对文本进行划线等设置
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.more_color));
                                ds.setUnderlineText(false);
                            }
                        };
                        organizationssb.setSpan(organizationSpan, 9, 9+bean.getOrganizationName().length(), 0);
                        // When getArtWorkName() is non-null, "点击查看详情" opens the work.
                        if (bean.getArtWorkName() != null) {
                            ClickableSpan workNameSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.origanizeWorkOnClick(position);
                                    }
                                }

                                //可以对文本进行划线等设置
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(mContext.getResources().getColor(R.color.more_color));
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The fixed suffix is 6 characters, so this span covers the last 6
                            // characters of originContent.
                            organizationssb.setSpan(workNameSpan, originContent.length() - "点击查看详情".length(), originContent.length(), 0);

                        }
                        holder.tv_contentOne.setText(organizationssb, TextView.BufferType.SPANNABLE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
        // Needed for ClickableSpan taps to be delivered. It is set on every bind, also for the
        // plain-text types.
        holder.tv_contentOne.setMovementMethod(LinkMovementMethod.getInstance());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Row taps report only the captured position.
                    onItemClickListener.IsReadOnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_isRead)
        ImageView iv_isRead;
        @BindView(R.id.tv_messageTitle)
        TextView tv_messageTitle;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_contentOne)
        TextView tv_contentOne;
        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One callback per tap target: the row, the artist name, the artist's work name, the
     * organisation's detail link and the organisation name.
     */
    public interface OnItemClickListener {
        void IsReadOnClick(int position);

        void OneOnClick(View widget, int position);

        void artWorkOnClick(int position);

        void origanizeWorkOnClick(int position);

        void TwoOnClick(int position);
    }
}
