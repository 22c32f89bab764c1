/*
 * Base class for platform adapters. A subclass runs init, login, logout, pay and exit against one
 * platform SDK and reports each outcome through the protected after* helpers, which forward to the
 * FusionSDKListener given to setListener. Configuration arrives through setSdkParams and is read
 * back with getSdkParam. setListener must be called before any outcome is reported.
 */
package com.welbelix.fusionsdk.baseadapter;

import android.app.Activity;

import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.util.MkLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAdapter {

	private final Map<String, String> mSdkParams = new HashMap<String, String>();
	private FusionSDKListener mListener;

	/**
	 * Merges rather than replaces: after {app_id=1001, app_key=key} and then {app_key=""}, app_id
	 * is still 1001 and app_key is empty; keys are never removed.
	 */
	public void setSdkParams(Map<String, String> params) {
		mSdkParams.putAll(params);
	}

	public void setListener(FusionSDKListener listener) {
		mListener = listener;
	}

	public abstract void initSDK(Activity activity);

	public abstract void login(Activity activity, String platformName);

	public abstract void logout(Activity activity);

	public abstract void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo roleInfo, JSONObject jspayArgs);

	/**
	 * The default only logs, and roleInfo must not be null.
	 */
	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		MkLog.d("role data " + roleInfo.getDataType() + " " + roleInfo.getRoleID() + " " + roleInfo.getRoleLevel());
	}

	public abstract boolean isShowExitDialog();

	public abstract void exit(Activity activity);

	protected String getSdkParam(String key) {
		return mSdkParams.get(key);
	}

	protected String getApiLoginAccount(HashMap<String, String> accountHashMap) {
		return new JSONObject(accountHashMap).toString();
	}

	/**
	 * Every after* helper calls the listener without a null check, so it throws
	 * NullPointerException if setListener was never called.
	 */
	protected void afterInitSDK() {
		mListener.onInitSuccess();
	}

	protected void afterInitSDKFailed(int code, String msg) {
		mListener.onInitFailed(code, msg);
	}

	protected void afterLoginSDK(String account) {
		mListener.onLoginSuccess(account);
	}

	protected void afterLoginSDKFailed(int code, String msg) {
		mListener.onLoginFailed(code, msg);
	}

	protected void afterLogoutSDK() {
		mListener.onLogout();
	}

	protected void afterPaySDK() {
		mListener.onPaySuccess();
	}

	protected void afterPaySDKFailed(int code, String msg) {
		mListener.onPayFailed(code, msg);
	}

	protected void afterExitSDK() {
		mListener.onExit();
	}
}
