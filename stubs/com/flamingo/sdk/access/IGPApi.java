// Stand-in for the platform SDK; see README.md.
package com.flamingo.sdk.access;

import android.app.Activity;

public interface IGPApi {
	void setLogOpen(boolean open);

	void onCreate(Activity activity);

	void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

	void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv);

	void login(Activity activity, IGPUserObsv obsv);

	void reLogin(Activity activity, IGPUserObsv obsv);

	String getLoginUin();

	String getLoginToken();

	void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

	void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

	void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

	void exit(IGPExitObsv obsv);
}
