/*
 * Shows a bottom-sheet menu that lets the user take a camera photo or pick a gallery image, then
 * turns the host's activity result into a Bitmap and file path for a TakePhotoCallback. One shared
 * instance remembers a host (Activity or Fragment), the callback and the pending camera file path
 * between calls. The host must therefore forward its onRequestPermissionsResult and
 * onActivityResult calls here after show, openCamera or openAlbum. Codes 10041 and 10042 tag the
 * camera and storage permission checks, and 10045 and 10046 tag the camera and gallery results.
 */
package com.solmevex.ztqzj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solmevex.ztqcorelib.core.utils.CoreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.calletia.qxjcfw.digitalmeteorology.R;

public class TakePhotoTool {
    /**
     * Single shared instance, created on the first get() call and reused afterwards.
     */
    private static TakePhotoTool instance;
    /**
     * At most one host is kept, because init(Fragment) nulls the activity and init(Activity) nulls
     * the fragment; openCamera() and openAlbum() prefer mActivity when it is set.
     */
    private Activity mActivity;
    private Fragment mFragment;
    private TakePhotoCallback callback;
    /**
     * Absolute path of the temp file the camera writes to. It is set just before the camera intent
     * is sent and read back by onActivityResult for code 10045.
     */
    private String photoPath;

    private TakePhotoTool() {
    }

    public static TakePhotoTool get() {
        if (instance == null) {
            instance = new TakePhotoTool();
        }
        return instance;
    }

    /**
     * Clears the callback and pending photo path and drops any stored activity. It then stores f
     * when no fragment is held yet, or when f is non-null with a different hash code; a null f
     * with a fragment already held keeps the old fragment.
     */
    private void init(Fragment f) {
        recycle();
        mActivity = null;
        if (f != null && mFragment != null && f.hashCode() != mFragment.hashCode() || mFragment == null) {
            mFragment = f;
        }
    }

    private void init(Activity a) {
        recycle();
        mFragment = null;
        if (a != null && mActivity != null && a.hashCode() != mActivity.hashCode() || mActivity == null) {
            mActivity = a;
        }
    }

    /**
     * Replaces only the callback. show() calls init, whose recycle() clears this field, so a
     * callback set here before show() is replaced by show()'s argument.
     */
    public TakePhotoTool setCallback(TakePhotoCallback callback) {
        this.callback = callback;
        return instance;
    }

    private void recycle() {
        callback = null;
        photoPath = null;
    }

    public void show(Fragment f, TakePhotoCallback callback) {
        show(f, false, callback);
    }

    /**
     * Builds a new dialog on every call. The cancel button and an outside tap each call
     * callback.cancel() once. The photo and album rows start their flows and then dismiss the
     * dialog, which does not fire the cancel listener. The lambdas use the callback parameter, not
     * the field.
     */
    public void show(Fragment f, boolean hideAlbum, TakePhotoCallback callback) {
        // Inflating the layout needs an attached context; without one nothing is shown and no
        // callback fires.
        if (f == null || f.getContext() == null) {
            return;
        }
        init(f);
        Context context = f.getContext();
        // Assigned after init because init's recycle() sets the callback field to null.
        this.callback = callback;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_take_photo, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        // Clears the sheet container's background so only the inflated layout's own background is
        // visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dialog.setOnCancelListener(dialog1 -> {
            if (callback != null) {
                callback.cancel();
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(v1 -> {
            if (callback != null) {
                callback.cancel();
            }
            dialog.dismiss();
        });
        v.findViewById(R.id.photo).setOnClickListener(v1 -> {
            openCamera();
            dialog.dismiss();
        });
        View album = v.findViewById(R.id.album);
        album.setOnClickListener(v12 -> {
            openAlbum();
            dialog.dismiss();
        });
        album.setVisibility(hideAlbum ? View.GONE : View.VISIBLE);
        // v's parent is the design_bottom_sheet container that setContentView wraps it in, and
        // that container carries the BottomSheetBehavior.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) v.getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Every drag start snaps the sheet back to collapsed, so the sheet cannot be
                // dragged; it closes only through the buttons or an outside tap.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        dialog.show();
    }

    public void show(Activity activity, TakePhotoCallback callback) {
        show(activity, false, callback);
    }

    /**
     * Same flow as the Fragment overload, hosted on the activity; only a null activity is rejected
     * here.
     */
    public void show(Activity activity, boolean hideAlbum, TakePhotoCallback callback) {
        if (activity == null) return;
        init(activity);
        this.callback = callback;
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_take_photo, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        dialog.setOnCancelListener(dialog1 -> {
            if (callback != null) {
                callback.cancel();
            }
        });
        v.findViewById(R.id.cancel).setOnClickListener(v1 -> {
            if (callback != null) {
                callback.cancel();
            }
            dialog.dismiss();
        });
        v.findViewById(R.id.photo).setOnClickListener(v1 -> {
            openCamera();
            dialog.dismiss();
        });
        View album = v.findViewById(R.id.album);
        album.setOnClickListener(v12 -> {
            openAlbum();
            dialog.dismiss();
        });
        album.setVisibility(hideAlbum ? View.GONE : View.VISIBLE);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) v.getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        dialog.show();
    }

    /**
     * 打开拍照
     */
    public void openCamera() {
        // Called by the photo row and again by onRequestPermissionsResult after a camera grant, so
        // it must route to the host stored by the last show().
        if (mActivity != null) {
            openCamera(mActivity);
        } else {
            openCamera(mFragment);
        }
    }

    private void openCamera(Fragment f) {
        if (f == null) return;
        // If the check with code 10041 returns false, nothing is launched;
        // onRequestPermissionsResult reopens the camera when that code is granted.
        if (PermissionTipsHelper.checkCameraPermission(f, 10041)) {
            Context context = f.getContext();
            if (context == null) return;
            File photoFile = null;
            try {
                // If createImageFile throws, photoFile stays null and the method returns below
                // without launching the camera.
                photoFile = createImageFile(context);
                photoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // 如果存在文件路径
            if (photoFile == null) {
                return;
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app receives a FileProvider content URI; this authority must match the
            // provider declared for the app, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context, "org.calletia.qxjcfw.digitalmeteorology.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The result handler reads photoPath from the field, not from this extra.
            takePictureIntent.putExtra("path", photoPath);
            // The result reaches the fragment's onActivityResult with code 10045, and the fragment
            // must pass it to this class's onActivityResult.
            f.startActivityForResult(takePictureIntent, 10045);
        }
    }

    public void openCamera(Activity a) {
        if (a == null) return;
        if (PermissionTipsHelper.checkCameraPermission(a, 10041)) {
            File photoFile = null;
            try {
                photoFile = createImageFile(a);
                photoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // 如果存在文件路径
            if (photoFile == null) {
                return;
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = FileProvider.getUriForFile(a, "org.calletia.qxjcfw.digitalmeteorology.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra("path", photoPath);
            a.startActivityForResult(takePictureIntent, 10045);
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        if (mActivity != null) {
            openAlbum(mActivity);
        } else {
            openAlbum(mFragment);
        }
    }

    /**
     * On API 33 and above it sends the system photo-picker action with no permission check. Below
     * that it first checks storage permission with code 10042. It then uses ACTION_PICK filtered
     * by the image MIME type on API 30 to 32, or ACTION_PICK on the external images collection on
     * older versions. Every branch reports back with code 10046.
     */
    private void openAlbum(Fragment f) {
        if (f == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            intent.setType("image/*");
            f.startActivityForResult(intent, 10046);
        } else {
            if (PermissionTipsHelper.checkFilePermission(f, 10042)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    f.startActivityForResult(intent, 10046);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    f.startActivityForResult(intent, 10046);
                }
            }
        }
    }

    public void openAlbum(Activity a) {
        if (a == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
            intent.setType("image/*");
            a.startActivityForResult(intent, 10046);
        } else {
            if (PermissionTipsHelper.checkFilePermission(a, 10042)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    a.startActivityForResult(intent, 10046);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    a.startActivityForResult(intent, 10046);
                }
            }
        }
    }

    /**
     * 创建图片文件
     */
    private File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile inserts random digits between prefix and suffix, so two shots in the same
        // second still get distinct files, such as JPEG_yyyyMMdd_HHmmss_ followed by digits and
        // .jpg.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir returns null when external storage is unavailable; createTempFile
        // then falls back to the default temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * 添加资源库
     */
    private void galleryAddPic(File file) {
        if (file == null) return;
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        CoreUtils.application.sendBroadcast(mediaScanIntent);
    }

    /**
     * A grant for 10041 or 10042 reruns openCamera() or openAlbum() against the stored host, and a
     * grant for any other code does nothing. Both kinds of denial report callback.cancel().
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionTipsHelper.onRequestPermissionsResult(activity, permissions, grantResults, new PermissionsTools.RequestPermissionResultCallback() {
            @Override
            public void onSuccess() {
                switch (requestCode) {
                    case 10041:
                        openCamera();
                        break;
                    case 10042:
                        openAlbum();
                        break;
                }
            }

            @Override
            public void onDeny() {
                if (callback != null) {
                    callback.cancel();
                }
            }

            @Override
            public void onDenyNeverAsk() {
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
    }

    /**
     * Results are dropped when no callback is stored. RESULT_OK with 10045 decodes the camera
     * file, and with 10046 decodes the picked URI and copies it to cache. RESULT_CANCELED reports
     * cancel for any request code, and other result codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            switch (requestCode) {
                case 10045:
                    if (!TextUtils.isEmpty(photoPath)) {
                        File f = new File(photoPath);
                        // When the file is missing, no callback fires at all, but photoPath is
                        // still cleared below.
                        if (f.exists()) {
                            bitmap = BitmapFactory.decodeFile(photoPath);
                            callback.onPhoto(bitmap, photoPath);
                        }
                        photoPath = null;
                    } else {
                        // Reached when no path is stored, for example after another show() ran
                        // recycle() before the result arrived.
                        callback.onPhoto(null, null);
                    }
                    break;
                case 10046:
                    if (data != null) {
                        Uri dataUri = data.getData();
                        try {
                            // A failed decode leaves bitmap null; the cache copy is still
                            // attempted and onAlbum still fires.
                            bitmap = MediaStore.Images.Media.getBitmap(CoreUtils.application.getContentResolver(), dataUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // This local variable shadows the field, so the pending camera path is
                        // untouched. It is an empty string when the copy fails.
                        String photoPath = saveFileToCache(dataUri);
                        callback.onAlbum(bitmap, photoPath);
                    } else {
                        callback.onAlbum(null, null);
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.cancel();
        }
    }

    private Context getContext() {
        return CoreUtils.application.getApplicationContext();
    }

    /**
     * Copies the picked content into the take-photo cache directory under the source's file name,
     * in 1024-byte chunks, and returns the copy's absolute path. For example, a source path ending
     * in /DCIM/Camera/IMG_1.jpg becomes IMG_1.jpg in the cache. An earlier copy with the same name
     * is overwritten. The result is an empty string when no stream opens or an IOException occurs.
     */
    private String saveFileToCache(Uri inputUri) {
        String path = "";
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = getContext().getContentResolver().openInputStream(inputUri);
            if (inputStream != null) {
                String[] path_path = getRealPathFromURI(inputUri).split("/");
                // split drops trailing empty strings, so a path made only of slashes yields length
                // 0 and skips the copy.
                if (path_path.length > 0) {
                    String fileName = path_path[path_path.length - 1];
                    File file = new File(CommonUtils.getTakePhotoCachePath(), fileName);
                    File parentFile = file.getParentFile();
                    // Creates the cache directory on first use so FileOutputStream can create the
                    // file.
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    outputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                    path = file.getAbsolutePath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Reads the DATA column of the first row. It falls back to the URI's own path when the query
     * returns null, throws, or yields an empty value. An empty cursor makes getString throw, which
     * the catch turns into that fallback.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = null;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = CoreUtils.application.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(column_index);
            }
        } catch (Exception e) {
            // fall back to the URI path below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return TextUtils.isEmpty(result) ? contentUri.getPath() : result;
    }

    /**
     * onPhoto serves camera results and onAlbum serves gallery results. Either may receive a null
     * bitmap, and onAlbum may receive an empty path. cancel fires on dialog cancel, on permission
     * denial and on RESULT_CANCELED.
     */
    public interface TakePhotoCallback {
        void onPhoto(Bitmap bitmap, String photoPath);

        void onAlbum(Bitmap bitmap, String photoPath);

        void cancel();
    }

}
