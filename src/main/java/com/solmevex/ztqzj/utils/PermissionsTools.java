/*
 * Checks, requests and interprets Android runtime permissions for activities and fragments, and
 * shows a tips popup that explains the current request. The check methods use
 * findDeniedPermissions to collect the permissions not yet granted, request only those, and return
 * false so the caller waits for the result. The location, camera, file and audio variants also
 * call showPermissionTips. The result helpers read the arrays passed to
 * onRequestPermissionsResult, and this class's onRequestPermissionsResult dispatches to one
 * callback method, closing the popup on success. A single static field tracks the popup, so at
 * most one is tracked at a time.
 */
package com.solmevex.ztqzj.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solmevex.ztqcorelib.core.utils.ExtensionKt;

import java.util.ArrayList;
import java.util.List;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * 权限帮助类
 */

public class PermissionsTools {

    /**
     * Results of requests made through the two-argument checkPermissions arrive with this code, 0.
     */
    public static final int PERMISSON_REQUESTCODE = 0; // 请求状态码

    /**
     * 检测权限是否开启
     *
     * @param permissions 权限列表
     * @return 是否有全部请求 false未给全
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        boolean isPermissions = true;
        // Apps targeting below API 23 get their permissions at install, so the check is skipped
        // and true is returned.
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
            if (deniedPermissions != null && deniedPermissions.size() != 0) {
                // The request is asynchronous: false means a system dialog was started, not that
                // the user refused. The answer arrives in the activity's
                // onRequestPermissionsResult.
                isPermissions = false;
                // 申请权限
                ActivityCompat.requestPermissions(activity, deniedPermissions
                        .toArray(new String[deniedPermissions.size()]), PERMISSON_REQUESTCODE);
            }
        }
        return isPermissions;
    }

    /**
     * 检测权限是否开启
     *
     * @param permissions 权限列表
     * @return 是否有全部请求 false未给全
     */
    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        boolean isPermissions = true;
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            // Works like the overload above, but the caller's requestCode comes back with the
            // results, so separate requests can be told apart.
            List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
            if (deniedPermissions != null && deniedPermissions.size() != 0) {
                isPermissions = false;
                // 申请权限
                ActivityCompat.requestPermissions(activity, deniedPermissions
                        .toArray(new String[deniedPermissions.size()]), requestCode);
            }
        }
        return isPermissions;
    }

    /**
     * 检测权限是否开启
     *
     * @param permissions 权限列表
     * @return 是否有全部请求 false未给全
     */
    public static boolean checkPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Requests through the host activity, so the result goes to the activity's callback. The
        // fragment overloads further down instead request through the fragment.
        return checkPermissions(fragment.getActivity(), permissions, requestCode);
    }


    /**
     * 获取要申请的权限列表
     *
     * @param needRequestPermissions 需要全部权限数组
     * @return 未授权的权限列表
     */
    public static List<String> findDeniedPermissions(Activity activity, String[] needRequestPermissions) {
        // Returns an empty list, never null, when everything is granted or the target SDK is below
        // 23. The list keeps the order of the input array.
        List<String> deniedPermissions = new ArrayList<>();
        // targetSdkVersion 低于 Android 6.0 时不需要请求
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            for (String value : needRequestPermissions) {
                // 检测权限是否开启
                int result = ContextCompat.checkSelfPermission(activity, value);
                // Any value other than PERMISSION_GRANTED counts as not granted and is requested
                // again.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // 权限未开启加入要申请的权限
                    deniedPermissions.add(value);
                }
            }
        }
        return deniedPermissions;
    }

    /**
     * 验证是否所有权限均未授权
     *
     * @param needRequestPermissions 所有需要授权的权限
     * @return true 全部未授权,false 至少有一个已授权
     */
    public static boolean verifyDeniedPermission(Activity activity, String[] needRequestPermissions) {
        // isGranted stays true only while every permission seen so far is denied; the first
        // granted one makes it false for good. Example: [denied, granted, denied] gives false. An
        // empty array gives true.
        boolean isGranted = true;
        for (String permission : needRequestPermissions) {
            if (isGranted && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                isGranted = true;
            } else {
                isGranted = false;
            }
        }
        return isGranted;
    }

    /**
     * 验证摄像机权限
     */
    public static boolean verifyCameraPermission(Activity activity) {
        // Both conditions must hold: a target SDK of 23 or higher and a granted camera permission.
        // A lower target SDK gives false.
        return activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 验证权限是否可以
     *
     * @return true：可以
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array gives true, which is why onRequestPermissionsResult also requires a
        // length above zero. Android passes empty arrays when the request is cancelled.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判定用户是否已经赋予某权限
     *
     * @param permissionName 权限
     * @return true if user has given this permission
     */
    public static boolean hasPermission(Context context, String[] permissionName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        for (String name : permissionName) {
            // The check uses a fixed package name rather than context.getPackageName(), so the
            // answer always refers to that package. An empty array gives true.
            if (pm.checkPermission(name, "org.calletia.qxjcfw.digitalmeteorology") != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 验证所有必须权限是否通过
     *
     * @param necessaryPermissions 必须权限
     * @param requestedPermissions 请求过的权限
     * @return 是否满足必须权限的需求
     */
    public static boolean verifyNessaryPermissions(String[] necessaryPermissions,
                                                   String[] requestedPermissions,
                                                   int[] grantResults) {
        // For each necessary permission, the loop finds its first position in requestedPermissions
        // and reads grantResults at the same index; break stops at the first granted match. A
        // necessary permission that was not requested, or whose index lies beyond grantResults,
        // counts as satisfied. Example: necessary [CAMERA], requested [CAMERA, RECORD_AUDIO],
        // results [GRANTED, DENIED] gives true.
        for (String necessaryPermission : necessaryPermissions) {
            for (int i = 0; i < requestedPermissions.length; i++) {
                if (necessaryPermission.equals(requestedPermissions[i])) {
                    if (grantResults.length > i) {
                        // 判断请求结果
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return false;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取必备权限列表中未授权的权限
     *
     * @param necessaryPermissions            必备权限列表
     * @param requestedPermissions            请求过的权限列表
     * @param grantResults                    请求过的结果
     * @param necessaryPermissions,           requestedPermissions, grantResults原始参数为
     *                                        <br/>
     *                                        {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * @return 需要重新请求的权限
     */
    public static String[] getUnauthorizedNessaryPermissions(String[] necessaryPermissions,
                                                             String[] requestedPermissions,
                                                             int[] grantResults) {
        List<String> needAgreePermissions = new ArrayList<>();
        for (String necessaryPermission : necessaryPermissions) {
            // Unlike verifyNessaryPermissions, this loop has no break, so a permission requested
            // twice and denied twice is added twice. Necessary permissions that were never
            // requested are left out, and an empty array is returned when nothing needs asking
            // again.
            for (int i = 0; i < requestedPermissions.length; i++) {
                String requestedPermission = requestedPermissions[i];
                if (necessaryPermission.equals(requestedPermission)) {
                    if (grantResults.length > i) {
                        // 判断请求结果
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            needAgreePermissions.add(requestedPermission);
                        }
                    }
                }
            }
        }
        return needAgreePermissions.toArray(new String[needAgreePermissions.size()]);
    }

    /**
     * 获取权限信息
     *
     * @param permission 权限name
     * @return 权限信息
     */
    public static String getPermissionName(String permission) {
        String permissionName = "";
        // Paired permissions share one label, so coarse and fine location give the same text. Any
        // other permission gives the empty string, and a null argument makes the string switch
        // throw NullPointerException.
        switch (permission) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:    //位置信息
            case Manifest.permission.ACCESS_FINE_LOCATION:
                permissionName = "位置信息";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: //存储空间
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                permissionName = "存储空间";
                break;
            case Manifest.permission.READ_PHONE_STATE: // 读取硬件相关信息
                permissionName = "设备信息";
                break;
            case Manifest.permission.CAMERA:
                permissionName = "相机";
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionName = "麦克风";
                break;
        }
        return permissionName;
    }

    /**
     * 前往应用详情设置页面
     */
    protected void startAppSettings(Activity activity) {
        // Opens this app's system detail screen, where the user can grant permissions that were
        // denied with never-ask. Unlike the rest of the class, this is an instance method.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivity(intent);
    }


    /**
     * 判断是否需要展示缘由提醒用户为什么需要这个权限
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, int[] grantResults,
                                                               String[] permissions) {
        // Returns false as soon as a permission was denied and the system would no longer show a
        // rationale, which after a denial means the user chose not to be asked again. Granted
        // entries are skipped. grantResults is read at the same index as permissions, so it needs
        // at least as many entries.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_DENIED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * onRequestPermissionsResult calls exactly one of these methods per result, and only when the
     * callback is not null.
     */
    public interface RequestPermissionResultCallback {
        /**
         * 权限通过
         */
        void onSuccess();

        /**
         * 权限拒绝，可再次询问
         */
        void onDeny();

        /**
         * 权限拒绝，不再询问
         */
        void onDenyNeverAsk();
    }

    public static void onRequestPermissionsResult(Activity activity,
                                                  String[] permissions,
                                                  int[] grantResults,
                                                  RequestPermissionResultCallback callback) {
        // Success needs a non-empty result with every entry granted. The popup is closed only on
        // this branch, so after a denial it stays open until it is dismissed or replaced. Example:
        // results [GRANTED, DENIED] fall through to the rationale check.
        if (grantResults.length > 0 && verifyPermissions(grantResults)) {
            dismissPopupWindow();
            if (callback != null) {
                callback.onSuccess(); // 权限通过
            }
        } else if (shouldShowRequestPermissionRationale(activity, grantResults, permissions)) { // 权限拒绝，可再次询问
            if (callback != null) {
                callback.onDeny();
            }
        } else { // 权限拒绝，不再询问
            if (callback != null) {
                callback.onDenyNeverAsk();
            }
        }
    }

    public static void gotoSystemPermissionActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds the same package: URI as startAppSettings. NEW_TASK opens the settings
        // screen in its own task.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Holds the last popup shown. showPermissionTips dismisses it before storing a new one, and
     * dismissPopupWindow does not clear it.
     */
    private static PopupWindow mPopupWindow;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String LOCATION_TITLE = "位置权限申请";
    private static final String LOCATION_TIPS = "浙天气需要获取位置权限，用于为您提供所在的城市和区域的准确天气信息";
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String CAMERA_TITLE = "拍摄权限申请";
    private static final String CAMERA_TIPS = "浙天气需要获取拍摄权限，用于访问相机";
    private static final String[] FILE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String FILE_TITLE = "存储权限申请";
    private static final String FILE_TIPS = "浙天气需要获取存储权限，用于上传头像、反馈问题、保存视频或图片分享";

    /**
     * 检测位置权限服务
     */
    public static boolean checkLocationPermission(Activity activity, int requestCode) {
        // checkPermissions already requests the missing permissions, so the popup appears together
        // with the system dialog. No popup is shown when both location permissions are granted.
        boolean hasPermission = PermissionsTools.checkPermissions(activity, LOCATION_PERMISSIONS, requestCode);

        if (!hasPermission) {
            PermissionsTools.showPermissionTips(activity, LOCATION_TITLE, LOCATION_TIPS);
        }
        return hasPermission;
    }

    /**
     * 检测摄像头权限服务
     */
    public static boolean checkCameraPermission(Activity activity, int requestCode){
        boolean hasPermission = PermissionsTools.checkPermissions(activity, CAMERA_PERMISSIONS, requestCode);

        if (!hasPermission){
            PermissionsTools.showPermissionTips(activity, CAMERA_TITLE, CAMERA_TIPS);
        }

        return hasPermission;
    }

    /**
     * 检测存储权限服务
     */
    public static boolean checkFilePermission(Activity activity, int requestCode){
        // Read and write storage are checked together. If only one is missing, only that one is
        // requested, but the popup still appears.
        boolean hasPermission = PermissionsTools.checkPermissions(activity, FILE_PERMISSIONS, requestCode);

        if (!hasPermission){
            PermissionsTools.showPermissionTips(activity, FILE_TITLE, FILE_TIPS);
        }

        return hasPermission;
    }

    /*
     * Fragment versions: the request is made by the fragment, so the result comes to the
     * fragment's own onRequestPermissionsResult. The fragment must be attached.
     */

    public static boolean checkLocationPermission(Fragment fragment, int requestCode) {
        return checkPermissionsWithTips(fragment, LOCATION_PERMISSIONS, requestCode, LOCATION_TITLE, LOCATION_TIPS);
    }

    public static boolean checkCameraPermission(Fragment fragment, int requestCode) {
        return checkPermissionsWithTips(fragment, CAMERA_PERMISSIONS, requestCode, CAMERA_TITLE, CAMERA_TIPS);
    }

    public static boolean checkFilePermission(Fragment fragment, int requestCode) {
        return checkPermissionsWithTips(fragment, FILE_PERMISSIONS, requestCode, FILE_TITLE, FILE_TIPS);
    }

    /**
     * 检测麦克风权限服务
     */
    public static boolean checkAudioPermission(Fragment fragment, int requestCode) {
        // This is the only method that requests the microphone permission with tips.
        // hasAudioPermission below only checks the permission, without asking or showing a popup.
        return checkPermissionsWithTips(fragment, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode,
                "麦克风权限申请", "浙天气需要获取麦克风权限，用于语音输入");
    }

    public static boolean hasAudioPermission(Activity activity) {
        // Unlike the check methods, this ignores the target SDK and reads only the current grant
        // state.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions not yet granted and shows the tips popup while the system dialog is
     * open; returns true, asking nothing, when all are granted.
     */
    @SuppressWarnings("deprecation")
    private static boolean checkPermissionsWithTips(Fragment fragment, String[] permissions, int requestCode,
                                                    String title, String tips) {
        Activity activity = fragment.requireActivity();
        // With a target SDK below 23 this list is empty, so true is returned without asking.
        List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
        if (deniedPermissions.isEmpty()) {
            return true;
        }
        // The suppression above covers this fragment request method, which AndroidX deprecates.
        // toArray with a zero-length array returns an array sized to the list.
        fragment.requestPermissions(deniedPermissions.toArray(new String[0]), requestCode);
        showPermissionTips(activity, title, tips);
        return false;
    }

    /**
     * 开启权限申请提示
     */
    public static void showPermissionTips(Activity activity, String title, String content) {
        // Closing any earlier popup first keeps only one tips window on screen and lets
        // mPopupWindow point at the new one.
        dismissPopupWindow();
        ViewGroup view = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        if (view != null) {
            // The layout is inflated with the decor root as parent only for its layout params;
            // attachToRoot is false because the PopupWindow displays it.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_permission_tips_popup_window, view, false);
            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            tvTitle.setText(title);
            tvContent.setText(content);
            // The popup takes the full width and the content's height. Outside touch together with
            // a background drawable lets a tap outside the popup close it.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置外部可点击
            mPopupWindow.setOutsideTouchable(true);
            //设置在界面可以聚焦
            mPopupWindow.setFocusable(true);
            //给popupWindow设置透明背景
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int y = (int) ExtensionKt.getDp(20);
            // The popup is anchored at the top centre of the window, moved down by the value
            // getDp(20) returns.
            mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        }
    }

    public static void dismissPopupWindow() {
        // The field keeps the dismissed popup, so calling this again reaches the same window until
        // showPermissionTips replaces it.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

}
