/*
 * Dialog that inflates bluetooth_dialog_layout, sizes itself to a share of the screen, dims what
 * lies behind it, and closes on its confirm button or on a touch outside. onCreate does the window
 * setup and then calls showDialog, which only wires the button, so the layout must be set before
 * that call.
 */
package com.valratro.api.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.evnelia.pictures.R;

public class ShowBluetoothDialog extends Dialog {
    /**
     * Held so the window can be sized from the activity's display metrics.
     */
    AppCompatActivity mContext;


    public ShowBluetoothDialog(AppCompatActivity mContext) {
        // R.style.dialog supplies the window theme.
        super(mContext,R.style.dialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_dialog_layout);
        setCanceledOnTouchOutside(true);
        Window view = getWindow();
        WindowManager.LayoutParams layoutParams = view.getAttributes();
        // 0.60 dims the content behind the dialog to 60 percent darkness.
        layoutParams.dimAmount = 0.60f;

        DisplayMetrics dl = mContext.getResources().getDisplayMetrics();
        int widthPixels = dl.widthPixels;
        int heightPixels = dl.heightPixels;
        // The size comes from the activity's display metrics: on a 1080x2340 screen the window is
        // 648 wide and 936 high, and the int casts drop any fraction.
        layoutParams.width = (int)(0.6 * widthPixels);
        layoutParams.height = (int)(0.4 * heightPixels);
        layoutParams.gravity= Gravity.CENTER;
        view.setAttributes(layoutParams);

        // Must come after setContentView, since btn_sure is looked up in the inflated layout.
        showDialog();
    }

    /**
     * Shows nothing itself; it attaches a listener that dismisses the dialog, and
     * setOnClickListener throws NullPointerException if the layout has no btn_sure.
     */
    public void showDialog()
    {
        Button btnSure = findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
