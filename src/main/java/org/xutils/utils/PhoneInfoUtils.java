/*
 * Static helpers that read device, network, package and display facts from the Android platform
 * and perform a few device actions such as changing brightness and launching an APK install.
 * Device identity comes from a fallback chain: the system serial properties first, then the
 * telephony device ID, then the Wi-Fi MAC from sysfs or WifiManager, and last a generated ID kept
 * in private preferences. getUserAgent embeds that identity in its header string. Methods without
 * a context parameter use the application context from BaseApplication, so that context must be
 * available before they are called.
 */
package org.xutils.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

import org.xutils.base.BaseApplication;

public class PhoneInfoUtils {
    /**
     * System property keys tried in this order by getSN; the first non-empty value wins.
     */
    private static final String[] SERIALNO_KEY_LIST = {
            "ro.boot.serialno",
            "ro.serialno"};
    /**
     * Name of the SharedPreferences file that holds the generated fallback ID under the key UDID.
     */
    private static final String SAVE_IMEI = "SAVE_IMEI";

    /**
     * True only when an active network exists and reports connected; any transport counts, unlike
     * isUsingMobileConnect.
     */
    public static boolean hasInternet() {
        ConnectivityManager conn = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * Same check as hasInternet but also requires the active network type to be TYPE_MOBILE, so a
     * connected Wi-Fi network gives false.
     */
    public static boolean isUsingMobileConnect() {
        ConnectivityManager conn = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        return (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.isConnected());
    }

    //获得userAgent
    public static String getUserAgent() {
        // Produces token/versionName (mode:model; version:release; sn:id; display:build; ) with a
        // trailing separator before the closing parenthesis. The sn part follows the getIMEI
        // fallback chain, so the first call may run a shell read or write to preferences.
        StringBuffer sb = new StringBuffer();
        sb.append("cetc_safe_comm");
        sb.append("/");
        sb.append(getAppVersionName());
        sb.append(" (");
        sb.append("mode:");
        sb.append(getMode());
        sb.append("; ");
        sb.append("version:");
        sb.append(getOsVersion());

        sb.append("; ");
        sb.append("sn:");
        sb.append(getIMEI(BaseApplication.getAppContext()));
        sb.append("; ");
        sb.append("display:");
        sb.append(Build.DISPLAY);
        sb.append("; ");

        sb.append(")");

        return sb.toString();
    }


    /**
     * 获得序列号
     */
    public static String getSN() {
        // 反射：操作类成员（属性、方法、构造函数）的技术
        try {
//            1、得到类对象（SystemProperties）
            Class<?> spClazz = Class.forName("android.os.SystemProperties");
//            2、得到类成员（get）
            Method getMethod = spClazz.getMethod("get", String.class);
//            3、执行方法
//                Object 方法调用后的返回值
//                Object target 调用方法的对象
//                Object params 方法调用的参数
            for (String key : SERIALNO_KEY_LIST) {
                // SystemProperties is a hidden platform class, so it is reached by reflection.
                // Keys are tried in array order and the first non-empty result is returned. Null is
                // returned only when reflection throws, and callers test the result with
                // TextUtils.isEmpty, so null and "" are handled alike.
                String value = (String) getMethod.invoke(null, key);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取系统信息
     */
    public static String getAndroidOsSystemProperties(String key) {
        // Unlike getSN this reads one caller-given key. It returns null on any reflection failure,
        // "" when get returns null, and otherwise the raw value, which may itself be empty.
        String value;
        try {
            Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
            Method get = systemPropertyClazz.getMethod("get", String.class);
            value = (String) get.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (value != null) {
            return value;
        }

        return "";
    }

    /**
     * 获取设备标识：序列号、IMEI、mac地址，最后是自定义id
     */
    public static String getIMEI() {

        // Each step is used only if every earlier one gave null or empty: serial property,
        // telephony device ID, MAC without separators, then the persisted generated ID.
        String sn = getSN();

        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }

        Context context = BaseApplication.getAppContext();
        String deviceId = null;
        try {
            // getDeviceId can throw, for example a SecurityException without the phone-state
            // permission, so failures are swallowed and the chain moves on.
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        String macAddress = getMacAddress(context);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        // Never empty, because getUDID creates and stores an ID when none exists.
        return getUDID(context);
    }

    /**
     * 获取IMEI
     */
    @Deprecated
    public static String getIMEI(Context context) {

        // Same chain as getIMEI(), but the telephony, MAC and UDID steps use the caller's context
        // instead of the application context; getSN needs no context.
        String sn = getSN();

        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }

        String deviceId = null;
        try {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        String macAddress = getMacAddress(context);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        return getUDID(context);
    }

    /**
     * 获取手机厂家
     */
    public static String getDeviceName() {
        String deviceName = "";
        try {
            deviceName = Build.MANUFACTURER;
        } catch (Exception e) {
        }
        return deviceName;
    }

    /**
     * 获取手机型号
     */
    public static String getMode() {
        String mode = "";
        try {
            mode = Build.MODEL;
        } catch (Exception e) {
        }
        return mode;
    }

    /**
     * 获取一个自定义id
     */
    public static String getUDID(Context context) {

        // The ID is created only when absent or empty, so later calls and later launches return
        // the same value until the app's data is cleared.
        String udid = context.getSharedPreferences(SAVE_IMEI, Context.MODE_PRIVATE).getString("UDID", null);
        if (TextUtils.isEmpty(udid)) {
            // Millisecond clock value followed by three random digits; for a clock of
            // 1234567890123 and digits 482 the ID is 1234567890123482.
            udid = System.currentTimeMillis() + randomString(3);
            // commit writes synchronously, so the ID is on disk before it is returned and reused.
            context.getSharedPreferences(SAVE_IMEI, Context.MODE_PRIVATE).edit().putString("UDID", udid).commit();
        }

        return udid;
    }

    /**
     * 获取mac地址
     */
    @Deprecated
    public static String getMacAddress(Context context) {

        // The sysfs read is tried first. Whichever source supplies the address, colons and hyphens
        // are stripped, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
        String macAddress = getMacAddressByCmd();
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress.replace(":", "").replace("-", "");
        }

        try {
            macAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            // A null address from WifiManager throws here, and the catch turns it into a null
            // result.
            macAddress = macAddress.replace(":", "").replace("-", "");
        } catch (Exception e) {
            macAddress = null;
        }
        return macAddress;
    }

    /**
     * 获取mac地址
     */
    @Deprecated
    public static String getMacAddressByCmd() {
        StringBuffer b = new StringBuffer();
        Process p = null;
        BufferedReader ir = null;
        try {
            // Runs cat on the wlan0 sysfs node and joins all output lines with no separator. It
            // returns "" when the command prints nothing and null if starting the process or
            // reading fails.
            p = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader isr = new InputStreamReader(p.getInputStream());
            ir = new BufferedReader(isr);
            String line;
            while ((line = ir.readLine()) != null) {
                b.append(line);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // The reader is closed and the process destroyed on every path, including the early
            // null return.
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }

        return b.toString();
    }

    /**
     * 获取连接路由器的mac地址
     */
    public static String getRouteAddress(Context context) {
        String BSSID = null;
        try {
            // BSSID of the access point currently joined, as WifiManager reports it; null when the
            // lookup throws.
            BSSID = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getBSSID();
        } catch (Exception e) {
        }
        return BSSID;
    }


    public static String getOsVersionSDK() {
        String osVersionSDK = "";
        try {
            // The API level, as a string.
            osVersionSDK = Build.VERSION.SDK;
        } catch (Exception e) {
        }
        return osVersionSDK;
    }


    public static String getOsVersion() {
        String osVersion = "";
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        return osVersion;
    }

    /**
     * 获取app的版本名
     */
    public static String getAppVersionName() {
        // Falls back to "" when this app's own package cannot be found.
        try {
            PackageInfo packageInfo =
                    BaseApplication.getAppContext().getPackageManager().getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取app版本号
     */
    public static int getAppVersionCode() {
        try {
            PackageInfo packageInfo =
                    BaseApplication.getAppContext().getPackageManager().getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The fallback when the package lookup fails is 1, not 0.
            return 1;
        }
    }

    /**
     * 获取应用程序名称
     */
    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Looks up this app's own package, so the label is the one declared for the
            // application.
            packageManager = BaseApplication.getAppContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(BaseApplication.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }


    /**
     * 获取分辨率,默认是竖屏，width < height
     */
    public static int[] getDisplayWidth(Context context) {
        // Returns {width, height} in pixels of the default display. The values follow the current
        // orientation, so width is not guaranteed to be the smaller one.
        int[] result = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        result[0] = dm.widthPixels;
        result[1] = dm.heightPixels;
        return result;
    }

    /**
     * 生成固定位数的随机数
     *
     * @param size 需要生成的位数
     */
    public static String randomString(int size) {
        // Each of the size positions picks one of the ten digits on its own, so leading zeros
        // occur; a size of 0 or less gives an empty string.
        String[] strings = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        while (size > 0) {
            builder.append(strings[random.nextInt(10)]);
            size--;
        }
        return builder.toString();
    }

    /**
     * px转dp
     *
     * @return dpValue
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer; 100 px at
        // density 3.0 gives 33.33 + 0.5, cast to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dp转px
     *
     * @return pxValue
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 用来判断服务是否运行.
     *
     * @param serviceName 包含完整 包名 的服务类名
     * @return true 代表正在运行，false 代表服务没有正在运行
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        boolean isRunning = false;
        // Only the service class name is compared, so serviceName must be the fully qualified
        // class name; the package of the hosting app is not checked.
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am
                .getRunningServices(Integer.MAX_VALUE);
        // An empty list returns false at once, the same result the loop would give.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceName.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 获取手机状态栏高度
     */
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; the result is 0 when the
        // platform has no such resource.
        int resourceId = BaseApplication.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = BaseApplication.getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * 设置屏幕亮度
     */
    @Deprecated
    public static boolean setScreenBrightness(int value) {

        // Writes the system-wide brightness setting, so the app needs write-settings access. Any
        // failure is printed and reported as false.
        ContentResolver contentResolver = BaseApplication.getAppContext().getContentResolver();
        try {
            //获取当前手机的亮度模式 SCREEN_BRIGHTNESS_MODE_AUTOMATIC=1:自动调节亮度
            int mode = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            // Automatic mode is switched to manual first; otherwise the light sensor would keep
            // driving the brightness.
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            //设置手机屏幕亮度值
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, value);
            return true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置屏幕亮度
     */
    @Deprecated
    public static boolean setScreenBrightness(Activity activity, int reuqest, int value) {

        // From API 23 writing system settings needs the user's grant. Without it, this opens the
        // system grant screen for this package with the given request code and returns false, and
        // the caller can retry once the result arrives.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean isCanWriteSetting = Settings.System.canWrite(BaseApplication.getAppContext());
            if (!isCanWriteSetting) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + BaseApplication.getAppContext().getPackageName()));
                activity.startActivityForResult(intent, reuqest);
                return false;
            }
        }

        // On older platforms, or once access is granted, this delegates to the one-argument
        // overload.
        return setScreenBrightness(value);
    }

    /**
     * 设置当前窗口亮度
     */
    public static void setWindowBrightness(Activity activity, int value) {
        // value is on a 0–255 scale and maps to the window's 0.0–1.0 screenBrightness; 128 gives
        // about 0.502. Only this window is affected, not the system setting.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0 到 1.0 即 0 到 255  这里lp.screenBrightness = 1 / 255.0f ;也可以
        lp.screenBrightness = (float) value / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * 获取当前窗口亮度
     *
     * @param activity	1-255
     */
    public static int getWindowBrightness(Activity activity) {
        // Reverses setWindowBrightness by multiplying by 255 and truncating, so 0.502 becomes 128.
        // A window that has no override reports -1, which yields -255.
        float value = activity.getWindow().getAttributes().screenBrightness;
        int result = (int)(Float.valueOf(value) * 255);
        return result;
    }

    /**
     * 安装应用
     *
     * @param activity Activity对象
     * @param filePath apk文件路径
     */
    public static void installAPK(Activity activity, String filePath, int requestCode) {

        // Paths not ending in .apk are ignored and nothing is launched.
        if (!filePath.endsWith(".apk")) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;

        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(BaseApplication.getAppContext(), BaseApplication.getAppContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivityForResult(intent,requestCode);
    }

    public static void printSDInfo() {

        // Diagnostic only: writes the SD card register line and the elapsed time to the error log.
        long startTime = System.currentTimeMillis();

        String path2PrintCid = null;
        int i = 0;
        // Probes mmcblk0 through mmcblk9 and stops at the first device whose type file reads SD in
        // any case. Missing devices only print a stack trace and the loop continues.
        for (i = 0; i < 10; i++) {
            FileReader fr = null;
            try {
                fr = new FileReader("/sys/block/mmcblk" + i + "/device/type");
                BufferedReader br = new BufferedReader(fr);
                String readText = br.readLine();
                if (!TextUtils.isEmpty(readText) && "SD".equals(readText.toUpperCase())) {
                    path2PrintCid = "/sys/block/mmcblk" + i;
                    break;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // If no SD device was found, only the elapsed time is logged.
        if (!TextUtils.isEmpty(path2PrintCid)) {
            FileReader cidFR = null;
            try {
                // Reads the first line of the chosen device's csd node and logs it with the device
                // path.
                cidFR = new FileReader(path2PrintCid + "/device/csd");
                BufferedReader br = new BufferedReader(cidFR);
                String cidText = br.readLine();
                Log.e("TYPE", "cid ***************************");
                Log.e("TYPE", "url > " + path2PrintCid);
                Log.e("TYPE", "cid > " + cidText);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (cidFR != null) {
                    try {
                        cidFR.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Elapsed milliseconds for the whole probe.
        Log.e("TYPE", "user time > " + (System.currentTimeMillis() - startTime));
    }
}
