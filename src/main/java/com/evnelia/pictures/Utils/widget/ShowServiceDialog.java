/*
 * Builds the consent dialog entirely in code. It is a white rounded card holding a title, a
 * message with two tappable agreement names, a thin rule and a row of two equal buttons. onCreate
 * assembles the views and wires the buttons, calling appendLink and button while it builds. The
 * stored context both creates the views and starts ServiceAgreementActivity, and "不同意" can only
 * close screens when that context is an Activity.
 */
package com.evnelia.pictures.Utils.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelia.pictures.Utils.SharedPreferencesUtil;
import com.evnelia.pictures.activity.ServiceAgreementActivity;

/**
 * The service-agreement consent shown at start until the user agrees. The two agreement names
 * open the bundled pages in ServiceAgreementActivity (0 the service agreement, 1 the privacy
 * agreement). "同意" stores "agree_open" as false so the dialog is not shown again; "不同意" closes
 * the app's screens.
 */
public class ShowServiceDialog extends Dialog {
    /**
     * Shared by the link spans and the agree button, so both read as actions in the same blue.
     */
    private static final int COLOR_LINK = Color.parseColor("#04A1FD");
    private final Context mContext;

    public ShowServiceDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the default dialog title so only the built card shows. It has to run before
        // setContentView, which comes at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mContext.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The radius is 10 dp scaled by the screen density; at density 3 that is 30 px.
        background.setCornerRadius(10 * density);
        root.setBackground(background);

        TextView title = new TextView(mContext);
        title.setText("服务协议和隐私政策");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (20 * density), 0, (int) (10 * density));
        root.addView(title);

        // The text is assembled piece by piece, so each agreement name gets its span over exactly
        // the characters just appended.
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("欢迎使用见画！我们非常重视您的个人信息和隐私保护。在您使用见画的服务之前，请仔细阅读");
        appendLink(text, "《见画用户服务协议》", 0);
        text.append("和");
        appendLink(text, "《见画用户隐私协议》", 1);
        text.append("。我们会严格按照协议内容使用和保护您的个人信息。如您同意，请点击“同意”开始使用我们的服务。");
        TextView message = new TextView(mContext);
        message.setText(text);
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setLineSpacing(4 * density, 1f);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans,
        // and the links would do nothing.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from flashing a coloured background.
        message.setHighlightColor(Color.TRANSPARENT);
        int pad = (int) (20 * density);
        message.setPadding(pad, 0, pad, pad);
        root.addView(message);

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A rule one pixel tall, not scaled by density, separating the message from the buttons.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView disagree = button("不同意", Color.parseColor("#999999"));
        TextView agree = button("同意", COLOR_LINK);
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1 px divider.
        // Each button is 48 dp high.
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // finishAffinity exists only on Activity, so with any other context this button
                // just closes the dialog.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finishAffinity();
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Within this dialog the flag is written only here. Closing the dialog any other
                // way leaves it unchanged.
                SharedPreferencesUtil.setServiceBoolean(mContext, "agree_open", false);
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The card is 85% of the screen width, for example 918 px on a 1080 px wide screen, and as
        // tall as its content. The transparent window background lets the rounded corners show.
        window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Appends an agreement name that opens ServiceAgreementActivity with the given page type.
     */
    private void appendLink(SpannableStringBuilder text, String name, final int type) {
        // start is read before appending, so the span covers only the name. With 40 characters
        // already in text and a 10-character name, it spans 40 to 50.
        int start = text.length();
        text.append(name);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和", out of this span.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each span captures its own final type, so each of the two links opens its own
                // page number.
                mContext.startActivity(new Intent(mContext, ServiceAgreementActivity.class)
                        .putExtra(ServiceAgreementActivity.AGREEMENT_TYPE, type));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with the blue colour and no underline.
                ds.setColor(COLOR_LINK);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds a plain centred label to act as a button. The caller sets its layout size and click
     * listener.
     */
    private TextView button(String label, int color) {
        TextView button = new TextView(mContext);
        button.setText(label);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
