/*
 * Maps numeric error codes, all negative in the listed cases, to user-facing message text for the
 * given context. One static lookup does all the work: most codes resolve to string resources, a
 * block of codes returns fixed literal text, and any other code falls back to the default message
 * with the code appended.
 */
package com.selsatec.installer.util;

import android.content.Context;

import com.selsatec.installer.R;

public class ErrorMessages {
	/**
	 * Returns an empty string when context is null, because every resource lookup below needs it.
	 */
	public static String getErrorMessage(Context context, int code) {
		if (context == null) {
			return "";
		}
		String msg;
		switch (code) {
		// Codes -1 to -16 and -20 to -23 come from string resources, so their text follows the
		// device locale.
		case -1:
			msg = context.getResources().getString(R.string.errno_default);
			break;
		case -2:
			msg = context.getResources().getString(R.string.errno_update_token);
			break;
		case -3:
			msg = context.getResources().getString(R.string.errno_group_exists_users);
			break;
		case -4:
			msg = context.getResources().getString(R.string.errno_group_not_exists);
			break;
		case -5:
			msg = context.getResources().getString(R.string.errno_group_exists);
			break;
		case -6:
			msg = context.getResources().getString(R.string.errno_user_group);
			break;
		case -7:
			msg = context.getResources().getString(R.string.errno_user_not_exists);
			break;
		case -8:
			msg = context.getResources().getString(R.string.errno_user_exists);
			break;
		case -9:
			msg = context.getResources().getString(R.string.errno_user_in_group);
			break;
		case -10:
			msg = context.getResources().getString(R.string.errno_group_not_in_group);
			break;
		case -11:
			msg = context.getResources().getString(R.string.errno_user_not_in_group);
			break;
		case -12:
			msg = context.getResources().getString(R.string.errno_resource_exists_groups);
			break;
		case -13:
			msg = context.getResources().getString(R.string.errno_resource_not_exists);
			break;
		case -14:
			msg = context.getResources().getString(R.string.errno_resource_not_authorized_group);
			break;
		case -15:
			msg = context.getResources().getString(R.string.errno_resource_authorized_group);
			break;
		case -16:
			msg = context.getResources().getString(R.string.errno_resource_exists);
			break;
		case -20:
			msg = context.getResources().getString(R.string.errno_refresh_token);
			break;
		case -21:
			msg = context.getResources().getString(R.string.errno_upload_header_file);
			break;
		case -22:
			msg = context.getResources().getString(R.string.errno_response_format);
			break;
		case -23:
			msg = context.getResources().getString(R.string.errno_empty_userName);
			break;
		// Codes -50 to -64 return fixed literal text that stays the same whatever the device
		// locale is.
		case -50:
			msg = "帐户不存在!";
			break;
		case -51:
			msg = "帐户已存在!";
			break;
		case -52:
			msg = "项目不存在!";
			break;
		case -53:
			msg = "项目已存在!";
			break;
		case -54:
			msg = "站点不存在!";
			break;
		case -55:
			msg = "站点已存在!";
			break;
		case -56:
			msg = "帐户不能删除!";
			break;
		case -57:
			msg = "项目已授权!";
			break;
		case -58:
			msg = "站点已授权!";
			break;
		case -59:
			msg = "用户已存在!";
			break;
		case -60:
			msg = "区域项目已满!";
			break;
		case -61:
			msg = "项目站点已满!";
			break;
		case -62:
			msg = "不允许重置密码!";
			break;
		case -63:
			msg = "用户已被使用!";
			break;
		case -64:
			msg = "配置已提交,不能修改!";
			break;
		// -1111 and -1112 share one retry message; context.getString does the same lookup as
		// getResources().getString.
		case -1111:
			msg = context.getString(R.string.errno_default_retry);
			break;
		case -1112:
			msg = context.getString(R.string.errno_default_retry);
			break;
		case -1122:
			msg = "Error analysis of data!";
			break;
		// -100 returns the code itself as text, not a resource message.
		case -100:
			msg = "-100";
			break;

		// Unknown codes, including gaps such as -17 or -24, get the default message plus the code;
		// for example, code 7 yields the default text followed by "[ code = 7 ]".
		default:
			msg = context.getResources().getString(R.string.errno_default) + "[ code = " + code + " ]";
			break;
		}
		return msg;
	}
}
