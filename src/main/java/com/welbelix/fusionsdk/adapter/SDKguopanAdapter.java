/*
 * Connects the framework's BaseAdapter lifecycle (init, login, logout, pay, role reporting, exit)
 * to the IGPApi of com.flamingo.sdk.access, turning each SDK result code into the base class's
 * after* success or failure callbacks. Init first obtains an IGPApi, either directly or through an
 * asynchronous factory callback, stores it in mIGPApi, and only then runs sdkInitLogic, which
 * registers a logout observer and calls initSdk with the app_id and app_key params. The other
 * operations call GPApiFactory.getGPApi() each time instead of reading the stored field. Result
 * codes the switches do not list fall to empty defaults, so no callback is raised for them.
 */
package com.welbelix.fusionsdk.adapter;

import android.app.Activity;
import android.os.Build;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKguopanAdapter extends BaseAdapter {

	/**
	 * Set only during init and read only by sdkInitLogic; on the asynchronous path it stays null
	 * until the factory callback runs.
	 */
	private IGPApi mIGPApi;

	@Override
	public void initSDK(final Activity activity) {
		doInit(activity);
	}

	private void doInit(final Activity activity) {
		// Apps targeting below API 23 get the instance synchronously; otherwise sdkInitLogic runs
		// only inside the callback, after the instance has been delivered.
		if (MkUtil.getApkTargetVersion(activity) < Build.VERSION_CODES.M) {
			mIGPApi = GPApiFactory.getGPApi();
			sdkInitLogic(activity);
		} else {
			GPApiFactory.getGPApiForMarshmellow(activity, new Callback() {

				@Override 
				public void onCallBack(IGPApi igpApi) {
					mIGPApi = igpApi;
					// On this path, logging is turned off and onCreate receives the activity
					// before initSdk is called.
					mIGPApi.setLogOpen(false);
					mIGPApi.onCreate(activity);
					sdkInitLogic(activity);
				}
			});
		}
	}

	private void sdkInitLogic(final Activity activity) {
		// A missing instance is reported as init failure 31001 instead of throwing.
		if (mIGPApi == null) {
			this.afterInitSDKFailed(31001, "初始化失败 mIGPApi为空");
		} else {
			// The observer is set before initSdk, and an SDK-side logout is forwarded to
			// afterLogoutSDK. Account switching is ignored.
			mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {


				@Override
				public void onSdkLogout() {
					SDKguopanAdapter.this.afterLogoutSDK();
				}

				@Override
				public void onSdkSwitchAccount() {
				}
			});
			mIGPApi.initSdk(activity, this.getSdkParam("app_id"), this.getSdkParam("app_key"), new IGPSDKInitObsv() {
				@Override
				public void onInitFinish(GPSDKInitResult initResult) {
					// Codes 1 to 3 all report 31001 with different messages. Any other code
					// reports neither success nor failure, so the caller gets no init callback.
					switch (initResult.mInitErrCode) {
					case 0:// 初始化成功
						SDKguopanAdapter.this.afterInitSDK();
						break;
					case 1:// 网络状态错误
						SDKguopanAdapter.this.afterInitSDKFailed(31001, "初始化网络错误");
						break;
					case 2:// 配置参数有错误
						SDKguopanAdapter.this.afterInitSDKFailed(31001, "初始化配置错误");
						break;
					case 3:// 游戏需要更新
						SDKguopanAdapter.this.afterInitSDKFailed(31001, "游戏需要更新");
						break;
						
					default:
						break;
					}
				}
			});
		}
	}

	@Override
	public void login(final Activity activity, String platformName) {
		GPApiFactory.getGPApi().login(activity, new IGPUserObsv() {
			@Override
			public void onFinish(GPUserResult result) {
				switch (result.mErrCode) {
				case 0: {
					// The login uin and token are read back from the API after success. They are
					// wrapped by getApiLoginAccount before being handed to afterLoginSDK.
					HashMap<String, String> accountHashMap = new HashMap<String, String>();
					accountHashMap.put("game_uin", GPApiFactory.getGPApi().getLoginUin());
					accountHashMap.put("token", GPApiFactory.getGPApi().getLoginToken());

					SDKguopanAdapter.this.afterLoginSDK(getApiLoginAccount(accountHashMap));
				}
					break;
				// Codes other than 0 and 1 are dropped without any callback.
				case 1:// 登录失败
					afterLoginSDKFailed(32002, "登录失败");
					break;

				default:
					break;
				}

			}
		});
	}

	@Override
	public void logout(final Activity activity) {
		// Logout is carried out as reLogin, so a successful result goes to afterLoginSDK, not
		// afterLogoutSDK. The logout notice itself arrives through the inner event observer.
		GPApiFactory.getGPApi().reLogin(activity, new IGPUserObsv() {
			@Override
			public void onFinish(GPUserResult result) {
				switch (result.mErrCode) {
				case 0: {
					//这里是登陆成功，取到玩家信息还是login成功来处理就行了。
					HashMap<String, String> accountHashMap = new HashMap<String, String>();
					accountHashMap.put("game_uin", GPApiFactory.getGPApi().getLoginUin());
					accountHashMap.put("token", GPApiFactory.getGPApi().getLoginToken());

					SDKguopanAdapter.this.afterLoginSDK(getApiLoginAccount(accountHashMap));
				}
					break;
				case 1:
					afterLoginSDKFailed(32002, "登录失败");
					break;

				default:
					break;
				}

			}
		});
	}

	@Override
	public void pay(final Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo roleInfo, JSONObject jspayArgs) {

		GPSDKGamePayment params = new GPSDKGamePayment();

		params.mItemName = fsOrderInfo.getGoodsName();// 商品名字
		params.mPaymentDes = fsOrderInfo.getGoodsDesc();// 商品详情
		// The money string is parsed as a float, for example "6.00" becomes 6.0f. A non-numeric
		// string throws NumberFormatException before buy is reached. Price and original price are
		// always equal.
		params.mItemPrice = Float.valueOf(fsOrderInfo.getPayMoneyString());// 商品价格
		params.mItemOrigPrice = Float.valueOf(fsOrderInfo.getPayMoneyString());// 商品原始价格
		params.mItemId = fsOrderInfo.getGoodsId();// 商品id
		params.mItemCount = fsOrderInfo.getGoodsCount();// 商品数量
		// The framework bill number is sent both as the serial number and as the reserved field.
		params.mSerialNumber = fsOrderInfo.getUsBillNo();
		params.mCurrentActivity = activity;
		params.mReserved = fsOrderInfo.getUsBillNo();
		params.mPlayerId = roleInfo.getRoleID();
		params.mPlayerNickName = roleInfo.getRoleName();

		// The server ID is converted to text because the payment fields are strings.
		params.mServerId = String.valueOf(roleInfo.getServerID());
		params.mServerName = roleInfo.getServerName();
		params.mRate = fsOrderInfo.getExchangeGoldRate();

		GPApiFactory.getGPApi().buy(params, new IGPPayObsv() {
			@Override
			public void onPayFinish(GPPayResult result) {
				// Only code 4 (cancel) maps to 34001; every other listed failure maps to 34002.
				// Several of them share the message "支付失败", and the detail goes only to the debug
				// log. Codes such as 6 or 7 produce no callback.
				switch (result.mErrCode) {
				case 0:// 购买成功
					SDKguopanAdapter.this.afterPaySDK();
					break;
				case 1:// 购买失败
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "支付失败");
					MkLog.d("购买被拒绝，账号问题");
					break;
				case 3:// 订单已经完成支付
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "支付失败");
					MkLog.d("订单已经完成支付，重复购买同一张订单");
					break;
				case 2:// 余额不足
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "余额不足");
					break;
				case -1:// 未登录
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "未登录账号");
					break;
				case -2:// 参数错误
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "支付失败");
					MkLog.d("参数错误");
					break;
				case 4:// 用户点击取消。。。
					SDKguopanAdapter.this.afterPaySDKFailed(34001, "支付取消");
					break;
				case 5:// 服务器错误
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "支付失败");
					MkLog.d("服务器错误");
					break;
				case 8:// 后台购买超时
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "支付失败");
					MkLog.d("后台购买超时");
					break;
				case 9:// 重新登录
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "登录失效");
					break;
				case 1000:// 其他错误
					SDKguopanAdapter.this.afterPaySDKFailed(34002, "支付失败");
					MkLog.d("其他错误");
					break;
				default:
					break;
				}
			}
		});
	}
	
	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		// The base class handling runs first. The data type is then mapped to an upload code:
		// 3→100, 2→102, 4→101, 5→103. For example, a level-up with dataType 4 sends 101. Any other
		// type leaves 0 and nothing is uploaded.
		super.submitGameRoleInfo(activity, roleInfo);
		int uploadtype = 0;
		if (roleInfo.getDataType() == 3) {
			uploadtype = 100;//进入游戏
		} else if (roleInfo.getDataType() == 2) {
			uploadtype = 102;
		} else if (roleInfo.getDataType() == 4 ) {
			uploadtype = 101;   //角色升级
		} else if (roleInfo.getDataType() == 5) {
			uploadtype = 103;  //退出服
		}
		if (uploadtype !=0)
			onSubmitGameRoleInfo(roleInfo, uploadtype);

	}
	private void onSubmitGameRoleInfo(GameRoleInfo roleInfo, int uploadtype) {

		GPSDKPlayerInfo info = new GPSDKPlayerInfo();

		info.mType = uploadtype;
		info.mGameLevel = String.valueOf(roleInfo.getRoleLevel());
		info.mPlayerId = roleInfo.getRoleID();
		info.mPlayerNickName = roleInfo.getRoleName();

		info.mServerId = String.valueOf(roleInfo.getServerID());
		info.mServerName = roleInfo.getServerName();

		info.mPartyName = roleInfo.getFamilyName();
		info.mGameVipLevel = String.valueOf(roleInfo.getVipLevel());
		// The balance comes from the role's coin count. Level, server ID and VIP level are
		// stringified like the other fields.
		info.mBalance=roleInfo.getCoinNum();

		// Code 102 (role creation) uses createPlayerInfo, and all other codes use
		// uploadPlayerInfo. In both cases the result is only logged and never reaches the base
		// class.
		if (uploadtype == 102) { // 如果是创建角色，则上报创建角色的数据接口

			GPApiFactory.getGPApi().createPlayerInfo(info, new IGPUploadPlayerInfoObsv() {

				@Override
				public void onUploadFinish(GPUploadPlayerInfoResult result) {
					switch (result.mResultCode) {
					case 0:
						MkLog.d("创建角色成功");
						break;
					case 1:
						MkLog.d("创建角色失败");
						break;
					default:
						break;
					}
				}
			});
		} else { // 其他类型上报角色信息
			GPApiFactory.getGPApi().uploadPlayerInfo(info, new IGPUploadPlayerInfoObsv() {

				@Override
				public void onUploadFinish(GPUploadPlayerInfoResult result) {
					switch (result.mResultCode) {
					case 0:
						MkLog.d("上报角色成功");
						break;
					case 1:
						MkLog.d("上报角色失败");
						break;
					default:
						break;
					}
				}
			});
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return true;
	}

	@Override
	public void exit(Activity activity) {
		// Only result 1 (exit confirmed) calls afterExitSDK. A dialog error (6) or a closed window
		// (7) is just logged, so no exit callback follows.
		GPApiFactory.getGPApi().exit(new IGPExitObsv() {
			@Override
			public void onExitFinish(GPExitResult result) {
				switch (result.mResultCode) {
				case 1:// 退出确认
					SDKguopanAdapter.this.afterExitSDK();
					break;
				case 6:// 打开退出界面错误
					MkLog.d("打开退出界面错误");
					break;
				case 7://点击关闭窗口
					MkLog.d("点击关闭窗口");
					break;
				default:
					break;
				}
			}
		});
	}

}
