/*
 * Static helpers that show a short message as a Toast through the application context and build or
 * show AlertDialog windows from the androidx library. Most showDialog overloads pass defaults into
 * the twelve-argument createBuild: icon 0, cancelable true, no neutral button and no dismiss
 * listener, and then show the result. showDialogNotCancel builds its own dialog with the app icon
 * and cannot be cancelled.
 */
package org.xutils.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.xutils.base.BaseApplication;

public class DialogUtils {
    public static void showToast(String notice) {
        showToast(notice, Toast.LENGTH_SHORT);
    }

    public static void showToast(String notice, int duration) {
        // Uses the application context, so no Activity is needed, but like any Toast it must be
        // created on a thread that has a Looper.
        Toast.makeText(BaseApplication.getAppContext(), notice, duration).show();
    }

    /**
     * Only sets up the builder and returns it; the caller must call show() or create() to display
     * it. Cancelable is not set, so the builder default applies, and a button whose label is null
     * is left out.
     */
    public static AlertDialog.Builder showDialog(Context context, int icon, String title, View view, String negative, String positive, String neutral, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis, DialogInterface.OnClickListener neutralLis, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(view);
        builder.setNegativeButton(negative, negativeLis);

        builder.setPositiveButton(positive, positiveLis);
        builder.setNeutralButton(neutral, neutralLis);
        builder.setOnDismissListener(onDismissListener);
        return builder;
    }

    /**
     * Sets only icon, title and cancel behaviour, leaving message, view and buttons to the caller.
     */
    public static AlertDialog.Builder createBuild(Context context, int icon, String title, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setCancelable(isCancelable);
        return builder;
    }
    public static AlertDialog.Builder createBuild(Context context, int icon, String title, String message, boolean isCancelable, String negative, String positive, String neutral, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis, DialogInterface.OnClickListener neutralLis, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(negative, negativeLis);

        builder.setPositiveButton(positive, positiveLis);
        builder.setNeutralButton(neutral, neutralLis);
        builder.setOnDismissListener(onDismissListener);
        // When isCancelable is false, the back key and taps outside the dialog do not close it;
        // only its buttons do.
        builder.setCancelable(isCancelable);
        return builder;
    }

    public static void showDialog(Context context, int icon, String title, String message, boolean isCancelable, String negative, String positive, String neutral, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis, DialogInterface.OnClickListener neutralLis, DialogInterface.OnDismissListener onDismissListener) {
        createBuild(context, icon, title, message, isCancelable, negative, positive, neutral, negativeLis, positiveLis, neutralLis, onDismissListener).show();
    }

    /**
     * Always cancelable and without a neutral button.
     */
    public static void showDialog(Context context, int icon, String title, String message,  String negative, String positive, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis, DialogInterface.OnDismissListener onDismissListener) {
        showDialog(context, icon, title, message, true, negative, positive, null, negativeLis, positiveLis, null, onDismissListener);
    }

    /**
     * Like the previous overload but with no dismiss listener.
     */
    public static void showDialog(Context context, int icon, String title, String message, String negative, String positive, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis) {
        showDialog(context, icon, title, message, true, negative, positive, null, negativeLis, positiveLis, null, null);
    }

    /**
     * Passes icon 0, so no title icon is shown.
     */
    public static void showDialog(Context context, String title, String message, String negative, String positive, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis) {
        showDialog(context, 0, title, message, true, negative, positive, null, negativeLis, positiveLis, null, null);
    }

    /**
     * Same as above, but lets the caller choose whether the dialog can be cancelled.
     */
    public static void showDialog(Context context, String title, String message, boolean isCancelable, String negative, String positive, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis) {
        showDialog(context, 0, title, message, isCancelable, negative, positive, null, negativeLis, positiveLis, null, null);
    }

    /**
     * Builds its own dialog rather than calling createBuild, using the application's icon from its
     * ApplicationInfo.
     */
    public static void showDialogNotCancel(Context context, String title, String message, String negative, String positive, DialogInterface.OnClickListener negativeLis, DialogInterface.OnClickListener positiveLis, DialogInterface.OnDismissListener onDismissListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(context.getApplicationInfo().icon);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setNegativeButton(negative, negativeLis);
            builder.setPositiveButton(positive, positiveLis);
            builder.setOnDismissListener(onDismissListener);
            // 显示对话框
            builder.show();
        } catch (Exception e) {
            // Any exception while building or showing is only printed, so the caller gets no
            // signal that the dialog did not appear.
            e.printStackTrace();
        }
    }
}
