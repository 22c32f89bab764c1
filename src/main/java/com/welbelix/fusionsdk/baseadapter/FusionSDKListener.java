/*
 * Receives adapter outcomes for init, login, pay, logout and exit; each failure carries a numeric
 * code and a message.
 */
package com.welbelix.fusionsdk.baseadapter;

public interface FusionSDKListener {
	void onInitSuccess();

	void onInitFailed(int code, String msg);

	void onLoginSuccess(String account);

	void onLoginFailed(int code, String msg);

	void onLogout();

	void onPaySuccess();

	void onPayFailed(int code, String msg);

	void onExit();
}
