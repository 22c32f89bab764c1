// Stand-in for the platform SDK; see README.md.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Serves one shared in-memory IGPApi that answers each call taking an observer at once, on the
 * calling thread, with no network or screens, unlike the real SDK, which contacts its servers for
 * login and payment.
 */
public class GPApiFactory {

	private static final IGPApi API = new IGPApi() {
		private boolean inited;
		private String uin, token;
		private int logins;
		private IGPSDKInnerEventObserver observer;

		@Override
		public void setLogOpen(boolean open) {
		}

		@Override
		public void onCreate(Activity activity) {
		}

		@Override
		public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
			this.observer = observer;
		}

		@Override
		public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
			inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
			obsv.onInitFinish(new GPSDKInitResult(inited ? 0 : 2));
		}

		@Override
		public void login(Activity activity, IGPUserObsv obsv) {
			if (inited) {
				uin = String.valueOf(++logins);
				token = UUID.randomUUID().toString();
			}
			obsv.onFinish(new GPUserResult(inited ? 0 : 1));
		}

		@Override
		public void reLogin(Activity activity, IGPUserObsv obsv) {
			login(activity, obsv);
		}

		@Override
		public String getLoginUin() {
			return uin;
		}

		@Override
		public String getLoginToken() {
			return token;
		}

		@Override
		public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
			int code = 2;
			if (uin == null) {
				code = -1;
			} else if (TextUtils.isEmpty(payment.mItemId) || TextUtils.isEmpty(payment.mSerialNumber) || payment.mItemPrice <= 0) {
				code = -2;
			}
			obsv.onPayFinish(new GPPayResult(code));
		}

		@Override
		public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
			uploadPlayerInfo(info, obsv);
		}

		@Override
		public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
			obsv.onUploadFinish(new GPUploadPlayerInfoResult(uin == null || TextUtils.isEmpty(info.mPlayerId) ? 1 : 0));
		}

		@Override
		public void exit(IGPExitObsv obsv) {
			obsv.onExitFinish(new GPExitResult(1));
		}
	};

	public static IGPApi getGPApi() {
		return API;
	}

	public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
		callback.onCallBack(API);
	}
}
