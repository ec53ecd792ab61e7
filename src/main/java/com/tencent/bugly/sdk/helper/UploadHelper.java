package com.tencent.bugly.sdk.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.sdk.BuglyFeedbackConfig;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.github.kevinsawicki.http.HttpRequest;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Builds a properties file describing the device, the app and the report, zips it with the
 * collected files, and uploads the archive.
 */
public class UploadHelper {
    private static String TAG = "UploadHelper";

    private boolean isProtectWecar = false;

    /**
     * 准备发送Bug
     */
    public ResultHelper prepare(Context context, String bugDesc, String userName,
            Map<String, String> userData, String guid) {
        Properties props = new Properties();
        {
            // One try covers all five groups, so a throw skips the groups after it while earlier
            // ones stay.
            try {
                props.putAll(DeviceHelper.getBuildInfo()); 
                props.putAll(DeviceHelper.getRomInfo()); 
                props.putAll(DeviceHelper.getNetworkInfo(context));
                props.putAll(DeviceHelper.getHardwareInfo(context));
                props.putAll(DeviceHelper.getTelephonyInfo(context));
            } catch (Exception e) {
                Utils.getInstance().log(TAG, e);
            }
        }
        props.setProperty("rom_rooted", String.valueOf(Utils.getInstance().isRooted()));

        props.setProperty("app_pkg", context.getPackageName());

        String[] versionInfo = PackageHelper.getPackageInfo(context, context.getPackageName());
        // Properties rejects null values, so an empty or null version becomes "".
        props.setProperty("app_version_name", TextUtils.isEmpty(versionInfo[0]) ? "" : versionInfo[0]);
        props.setProperty("app_version_code", TextUtils.isEmpty(versionInfo[1]) ? "" : versionInfo[1]);
        props.setProperty("app_build_time", versionInfo[2]);
        props.setProperty("app_name", versionInfo[3]);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String bugTime = formatter.format(new Date());
        // bugDesc must be non-null. An empty description falls back to the app name, and the same
        // text fills the desc, title and detail keys.
        if (bugDesc.equals(""))
            bugDesc = versionInfo[3];
        props.setProperty("bug_desc", bugDesc);
        props.setProperty("bug_title", bugDesc);
        props.setProperty("bug_detail", bugDesc);
        props.setProperty("bug_create_time", bugTime);
        // userName must be non-null, because Properties rejects null values.
        props.setProperty("bug_creator", userName);
        if (!TextUtils.isEmpty(guid)) {
            props.setProperty("bug_guid", guid);
        }
        props.setProperty("bug_type", "android_sdk");

        props.setProperty("bug_location", SettingsUtils.getInstance().getLocationLocation(context));
        props.setProperty("bug_address", SettingsUtils.getInstance().getLocationAddress(context));
        props.setProperty("bug_speed", SettingsUtils.getInstance().getLocationSpeed(context));

        //添加额外信息字段
        boolean isMapNull = true;
        if (userData != null) {
            for (String key : userData.keySet()) {
                String value = userData.get(key);
                if (!TextUtils.isEmpty(value)) {
                    isMapNull = false;
                    // Only non-empty custom values are kept, and the prefix keeps them apart from
                    // the built-in app_ and bug_ keys.
                    props.setProperty("bugly_" + key, value);
                }
            }
        }

        // With this flag set, a report with no non-empty custom value is refused with code 1
        // before any file is touched.
        if (isProtectWecar && isMapNull) {
            ResultHelper result = new ResultHelper();
            result.setCode(1);
            result.setMsg("Wecar自定义字段不能为空");
            return result;
        }

        {
            FileUtils fileUtils = FileUtils.getInstance();
            String bugPath = fileUtils.getStorePath(context);
            String imageFile = fileUtils.joinFileNames(
                    fileUtils.getFileNameByExt(bugPath, fileUtils.IMG_EXT));
            props.setProperty("bug_file_image", imageFile);
            String logFile = fileUtils.joinFileNames(
                    fileUtils.getFileNameByExt(bugPath, fileUtils.LOG_EXT));
            props.setProperty("bug_file_log", logFile);
            String musicFiles = fileUtils.joinFileNames(
                    fileUtils.getFileNameByExt(bugPath, fileUtils.MUSIC_FILE_EXT));
            props.setProperty("bug_file_music", musicFiles);
            // Extra logs are the files matching none of these extensions. ZIP_EXT is added
            // afterwards, so attachments also leave out archives.
            String knownExts = fileUtils.IMG_EXT + FileUtils.EXT_INTERVAL + fileUtils.MUSIC_FILE_EXT + FileUtils.EXT_INTERVAL + fileUtils.LOG_EXT
                    + FileUtils.EXT_INTERVAL + fileUtils.PROP_FILE;
            String extraLogFiles = fileUtils.joinFileNames(
                    fileUtils.getFileNameExceptExt(bugPath, knownExts));
            props.setProperty("bug_file_extra_log", extraLogFiles);
            knownExts += FileUtils.EXT_INTERVAL + fileUtils.ZIP_EXT;
            String attachmentFiles = fileUtils.joinFileNames(
                    fileUtils.getFileNameExceptExt(bugPath, knownExts));
            props.setProperty("bug_file_attachment", attachmentFiles);

            // The properties file is written before compressing, so the directory listing below
            // includes it.
            String propsFile = fileUtils.getStorePropFile(context);
            fileUtils.storePropertiesToFile(propsFile, props);
            String zipFile = fileUtils.getStoreZipFile(context);
            File file = new File(fileUtils.getStorePath(context));
            try {
                ZipUtil.getInstance().compress(file.listFiles(), zipFile);
            } catch (Exception exception) {
                Utils.getInstance().log(TAG, exception);
            }
            // Clears the collected files whether or not compression succeeded, so the next report
            // starts empty.
            fileUtils.deleteSubFiles(bugPath);

            return send(context, zipFile, userName);
        }
    }

    /**
     * 发送Bug
     */
    private ResultHelper send(Context context, String filePath, String userName) {
        ResultHelper result = new ResultHelper();
        try {
            // Only the host changes between the debug and normal environments. The path stays the
            // same.
            String url = "upload.example";
            if(SettingsUtils.getInstance().getIsDebugEnv(context)){
                url = "upload-test.example";
            }
            Log.d("bugly sdk", url);
            HttpRequest request = HttpRequest.post(String.format("https://%s/tesly/bug/sdk/upload", url));
            request.part("os", "android");
            request.part("ua", "tesly_sdk");
            if(!TextUtils.isEmpty(userName)){
                request.part("username", userName);
            }
            request.part("tapd", BuglyFeedbackConfig.getTapdId(context));
            File upload = new File(filePath);
            request.part("Filedata", upload.getName(), "multipart/form-data", upload);
            String md5 = Md5Helper.calculateMD5(new File(filePath));
            // The token is the MD5 of the user name, the archive MD5 and the fixed key,
            // concatenated. A null userName enters the string as "null".
            request.part("token", Md5Helper.getMd5(userName + md5 + Md5Helper.MD5_KEY));

            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest without meta-data leaves metaData null, and the NullPointerException ends
            // up in the catch as code 1. A missing key gives 0.
            String appId = "" + appInfo.metaData.getInt("BUGLY_APPID");
            request.part("appid", appId);
            // The request is sent here, and ok() holds only for HTTP 200.
            if (request.ok()) {
                result.setCode(0);
                result.setMsg(request.body());
                FileUtils fileUtils = FileUtils.getInstance();
                fileUtils.deleteFile(upload);

                //send backfile 
                String bugPath = fileUtils.getBasePath(context);
                // After a success, the first leftover .zip in the base path is sent by recursion,
                // draining saved archives one per level. It stops when none is left or an upload
                // fails, and the nested results are ignored.
                List<String> fileList = fileUtils.getFilePathByExt(bugPath, ".zip");
                if (fileList != null && fileList.size() > 0) {
                    String bugFile = fileList.get(0);
                    send(context, bugFile, userName); 
                }
            } else {
                result.setCode(1);
                result.setMsg(request.body());
            }
        } catch (Exception e) {
            // Any exception, including a network error, yields code 1 with the exception text, and
            // the archive is not deleted.
            result.setCode(1);
            result.setMsg(e.toString());
        }
        return result;
    }

}
