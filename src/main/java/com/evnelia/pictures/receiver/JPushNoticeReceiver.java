/*
 * Reacts to JPush broadcasts by their action string. Message and notification arrivals only log
 * the extra payload. An opened notification parses that payload as a JSON object and launches
 * MessageListActivity with the object's action field as the intent action and its top-level fields
 * as string extras. printBundle renders a Bundle as text.
 */
package com.evnelia.pictures.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evnelia.pictures.App;
import com.evnelia.pictures.activity.MessageListActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushNoticeReceiver extends BroadcastReceiver {
    private final String JPUSH_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    private final String JPUSH_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private final String JPUSH_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private final String JPUSH_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private final String JPUSH_CONNECTION = "cn.jpush.android.intent.CONNECTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String message = intent.getExtras().getString("cn.jpush.android.EXTRA", "");
        if (JPUSH_MESSAGE_RECEIVED.equals(action)) {
            Log.i("jiguangcontent", message);
        } else if (JPUSH_NOTIFICATION_RECEIVED.equals(action)) {
            Log.i("jiguangcontent", message);
        } else if (JPUSH_NOTIFICATION_OPENED.equals(action)) {
            //用户点击消息后跳转方法
            Log.i("jiguangcontent", message);
            String data = intent.getExtras().getString("cn.jpush.android.EXTRA", "");

            // A payload that is not a JSON object, an empty one included, throws here, leaves
            // object null and ends the method without launching anything.
            JSONObject object = null;
            try {
                object = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object == null) {
                return;
            }
            String aciton = object.optString("action");

            Bundle bundle = new Bundle();
            // Each value goes through optString, so numbers and nested objects arrive as text:
            // {"action":"open","id":5} gives extras action=open and id=5, and the action key is
            // kept as an extra as well as set as the intent action.
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = object.optString(key);
                bundle.putString(key, value);
            }

            //跳转
            Intent intent1 = new Intent(App.getAppContext(), MessageListActivity.class);
            intent1.setAction(aciton);
            intent1.putExtras(bundle);
            // A receiver's context is not an activity, so the new-task flag is needed to start an
            // activity from it.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A missing target activity is caught and printed instead of letting the exception
            // escape onReceive and crash the app.
            try {
                context.startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    // 打印所有的bundle数据
    private String printBundle(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        Iterator<String> i = bundle.keySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (i.hasNext()) {
            String key = i.next();
            String val = bundle.get(key).toString();
            // Writes key:value; for each entry in the bundle's key-set order, so a=1 and b=2 give
            // a:1;b:2;.
            sb.append(key).append(":").append(val).append(";");
        }
        return sb.toString();
    }
}
