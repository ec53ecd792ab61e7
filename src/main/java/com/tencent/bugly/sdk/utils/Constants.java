/*
 * Defines string constants: key names for bug and app properties, file-attachment keys, two
 * bug-type values, a log path prefix and extension, and a consent notice kept as HTML-formatted
 * text.
 */
package com.tencent.bugly.sdk.utils;

public class Constants {

	/**
	 * The text carries &nbsp; entities and a <br> tag, so it only displays as laid out in a view
	 * that renders HTML, not as plain text.
	 */
	public static final String TEXT_COPY_RIGHT = "&nbsp;&nbsp;&nbsp;&nbsp;选择[提交]即表示您承认并同意Bugly使用在反馈报告中的任何信息，但Bugly将遵循您在报告中所涉及的应用相关的隐私权政策来使用这些信息。您还同意Bugly可以使用您提供的任何反馈，以便改进我们的产品或服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;Bugly是一个帮助用户快速提交反馈的组件。您可以登陆Bugly主页 http://t.bugly.qq.com 来查看您的反馈。";

	/** bug type */
	public static final String BUG_TYPE_SDK = "android_sdk";
	public static final String BUG_TYPE_APP = "android_app";

	public static final String PROP_BUG_CREATOR = "bug_creator";
	public static final String PROP_BUG_NOTIFIER = "bug_notifier";
	public static final String PROP_BUG_CREATOR_QQ = "bug_creator_qq";
	public static final String PROP_BUG_CREATOR_WX = "bug_creator_wx";

	public static final String PROP_BUG_GUID = "bug_guid";
	public static final String PROP_BUG_TYPE = "bug_type";
	public static final String PROP_BUG_TITLE = "bug_title";
	public static final String PROP_BUG_DESC = "bug_desc";
	public static final String PROP_BUG_DETAIL = "bug_detail";
	public static final String PROP_BUG_ADDRESS = "bug_address";

	// 敏捷开发
	public static final String PROP_BUG_PROJECT_PRIORITY = "bug_project_priority";
	public static final String PROP_BUG_PROJECT_SEVERITY = "bug_project_severity";
	public static final String PROP_BUG_PROJECT = "bug_project";
	public static final String PROP_BUG_TASK = "bug_task";

	
	public static final String PROP_BUG_LOCATION = "bug_location";
	public static final String PROP_BUG_CREATE_TIME = "bug_create_time";
	
	/**
	 * Each file key starts with bug_file_, but a value need not mirror its constant name:
	 * PROP_FILE_EXTRA_LOGCAT maps to "bug_file_extra_log".
	 */
	public static final String PROP_FILE_LOG = "bug_file_log";
	public static final String PROP_FILE_EXTRA_LOGCAT = "bug_file_extra_log";
	public static final String PROP_FILE_IMAGE = "bug_file_image";
	public static final String PROP_FILE_PCAP = "bug_file_pcap";
	public static final String PROP_FILE_ATTACHMENT = "bug_file_attachment";
	public static final String PROP_FILE_MUSIC = "bug_file_music";
	public static final String PROP_FILE_VIDEO = "bug_file_video";
	
	public static final String PROP_BUG_DURATION = "bug_duration";
	public static final String PROP_BUG_SPEED = "bug_speed";

	/**
	 * The prefix starts and ends with a slash, so a name can be appended directly, e.g. LOG_PREFIX
	 * + name + LOG_EXT gives "/tesly/sdk/name.log".
	 */
	public static final String LOG_PREFIX = "/tesly/sdk/";
	/**
	 * This ".log" differs from the LOG_EXT field in FileUtils, which is ".bugly.log.txt", so the
	 * two are not interchangeable.
	 */
	public static final String LOG_EXT = ".log";
	
	/**
	 * App keys share the app_ prefix, but PROP_APP_PACKAGE is stored as "app_pkg", not as the
	 * constant name suggests.
	 */
	public static final String PROP_APP_PACKAGE = "app_pkg";
	public static final String PROP_APP_VERSION_NAME = "app_version_name";
	public static final String PROP_APP_VERSION_CODE = "app_version_code";
	public static final String PROP_APP_NAME = "app_name";
	public static final String PROP_APP_BUILD_TIME = "app_build_time";

}
