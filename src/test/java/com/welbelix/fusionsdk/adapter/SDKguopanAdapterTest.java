/*
 * Robolectric tests that drive SDKguopanAdapter against a mock FusionSDKListener and check which
 * callbacks and codes come back. The platform API is one of two things: the object GPApiFactory
 * itself returns, or a Mockito mock injected by statically mocking GPApiFactory in mockFactory or
 * mockApi. tearDown closes that static mock, since Mockito refuses a second one for the same class
 * on one thread. login and account read the unmocked factory, so only tests that open no static
 * mock use them.
 */
package com.welbelix.fusionsdk.adapter;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import android.app.Activity;

import com.flamingo.sdk.access.*;
import com.welbelix.fusionsdk.baseadapter.FusionSDKListener;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;

import java.util.Map;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKguopanAdapterTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();
	private final FusionSDKListener listener = mock(FusionSDKListener.class);
	private final SDKguopanAdapter adapter = new SDKguopanAdapter();
	private final FsOrderInfo order = new FsOrderInfo();
	private final GameRoleInfo role = new GameRoleInfo();
	private MockedStatic<GPApiFactory> factory;
	private IGPApi api;

	@Before
	public void setUp() {
		adapter.setListener(listener);
		adapter.setSdkParams(Map.of("app_id", "1001", "app_key", "key"));
		order.setGoodsId("gem");
		order.setPayMoneyString("6.00");
		order.setUsBillNo("bill-7");
		role.setRoleID("r1");
		role.setServerID(3);
	}

	@After
	public void tearDown() {
		if (factory != null)
			factory.close();
	}

	private void mockFactory() {
		api = mock(IGPApi.class);
		factory = mockStatic(GPApiFactory.class);
		// Hands the mock to the Callback at once, so that path runs synchronously; getGPApi is
		// left unstubbed and returns null.
		factory.when(() -> GPApiFactory.getGPApiForMarshmellow(any(), any()))
				.thenAnswer(a -> { a.<Callback>getArgument(1).onCallBack(api); return null; });
	}

	private void mockApi() {
		mockFactory();
		factory.when(GPApiFactory::getGPApi).thenReturn(api);
	}

	private String login() throws Exception {
		adapter.initSDK(activity);
		adapter.login(activity, "guopan");
		return account(1);
	}

	/**
	 * times(logins) fixes how many logins succeeded; getValue gives the last account, which must
	 * match the API's current uin and token.
	 */
	private String account(int logins) throws Exception {
		ArgumentCaptor<String> account = ArgumentCaptor.forClass(String.class);
		verify(listener, times(logins)).onLoginSuccess(account.capture());
		JSONObject json = new JSONObject(account.getValue());
		assertEquals(GPApiFactory.getGPApi().getLoginToken(), json.getString("token"));
		assertEquals(GPApiFactory.getGPApi().getLoginUin(), json.getString("game_uin"));
		return json.getString("game_uin");
	}

	@Test
	public void initReportsSuccessOrConfigError() {
		adapter.initSDK(activity);
		verify(listener).onInitSuccess();
		// putAll keeps app_id and blanks only app_key, so this init must fail with 31001.
		adapter.setSdkParams(Map.of("app_key", ""));
		adapter.initSDK(activity);
		verify(listener).onInitFailed(31001, "初始化配置错误");
	}

	@Test
	public void initTakesTheApiByTargetSdk() {
		mockFactory();
		// MkUtil.getApkTargetVersion reads this field. At 22 the test expects a null-API failure
		// and no calls on the mock, which fits getGPApi being unstubbed; at 23 the mock must be
		// set up with the configured id and key.
		activity.getApplicationInfo().targetSdkVersion = 22;
		adapter.initSDK(activity);
		verify(listener).onInitFailed(31001, "初始化失败 mIGPApi为空");
		verifyNoInteractions(api);
		activity.getApplicationInfo().targetSdkVersion = 23;
		adapter.initSDK(activity);
		verify(api).setLogOpen(false);
		verify(api).onCreate(activity);
		verify(api).initSdk(eq(activity), eq("1001"), eq("key"), any());
	}

	@Test
	public void loginHandsTheAccountOrFails() throws Exception {
		login();
		adapter.setSdkParams(Map.of("app_id", ""));
		adapter.initSDK(activity);
		adapter.login(activity, "guopan");
		verify(listener).onLoginFailed(32002, "登录失败");
	}

	@Test
	public void switchAccountLogsInAgain() throws Exception {
		String first = login();
		// Logout must trigger a second successful login whose game_uin differs from the first.
		adapter.logout(activity);
		assertNotEquals(first, account(2));
	}

	@Test
	public void platformLogoutReachesGame() {
		mockFactory();
		adapter.initSDK(activity);
		ArgumentCaptor<IGPSDKInnerEventObserver> observer = ArgumentCaptor.forClass(IGPSDKInnerEventObserver.class);
		verify(api).setSDKInnerEventObserver(observer.capture());
		observer.getValue().onSdkLogout();
		verify(listener).onLogout();
	}

	@Test
	public void payReachesThePlatform() throws Exception {
		login();
		adapter.pay(activity, order, role, new JSONObject());
		verify(listener).onPayFailed(34002, "余额不足");
	}

	@Test
	public void payFillsPaymentAndMapsCodes() {
		mockApi();
		ArgumentCaptor<GPSDKGamePayment> payment = ArgumentCaptor.forClass(GPSDKGamePayment.class);
		// Each pass re-stubs buy with one result code. The three pays must give one success, one
		// 34001 and one 34002, but the unordered verifies do not check which code gave which.
		for (int code : new int[] { 0, 4, 5 }) {
			doAnswer(a -> { a.<IGPPayObsv>getArgument(1).onPayFinish(new GPPayResult(code)); return null; })
					.when(api).buy(payment.capture(), any());
			adapter.pay(activity, order, role, null);
		}
		verify(listener).onPaySuccess();
		verify(listener).onPayFailed(34001, "支付取消");
		verify(listener).onPayFailed(34002, "支付失败");
		// The last payment sent: "6.00" became 6.0f, the bill number fills the serial and reserved
		// fields, and server 3 became "3".
		GPSDKGamePayment p = payment.getValue();
		assertEquals(6.0f, p.mItemPrice, 0);
		assertEquals("bill-7", p.mSerialNumber);
		assertEquals("bill-7", p.mReserved);
		assertEquals("3", p.mServerId);
		order.setPayMoneyString("six");
		// An unparseable price must throw before buy is called, which leaves three buy calls.
		assertThrows(NumberFormatException.class, () -> adapter.pay(activity, order, role, null));
		verify(api, times(3)).buy(any(), any());
	}

	@Test
	public void submitRoleDataUploadsIt() throws Exception {
		login();
		role.setDataType(3);
		adapter.submitGameRoleInfo(activity, role);
		assertTrue(ShadowLog.getLogsForTag("FusionSDK").stream().anyMatch(l -> l.msg.equals("上报角色成功")));
	}

	@Test
	public void submitMapsDataTypes() {
		mockApi();
		ArgumentCaptor<GPSDKPlayerInfo> info = ArgumentCaptor.forClass(GPSDKPlayerInfo.class);
		// The three submits may produce exactly one create (type 102) and one upload (type 101).
		for (int type : new int[] { 2, 4, 1 }) {
			role.setDataType(type);
			adapter.submitGameRoleInfo(activity, role);
		}
		verify(api).createPlayerInfo(info.capture(), any());
		assertEquals(102, info.getValue().mType);
		verify(api).uploadPlayerInfo(info.capture(), any());
		assertEquals(101, info.getValue().mType);
	}

	@Test
	public void exitConfirmsButCloseDoesNot() {
		assertTrue(adapter.isShowExitDialog());
		adapter.exit(activity);
		verify(listener).onExit();
		mockApi();
		// Code 7 must not reach the game: the bare verify still means one onExit, the one from the
		// first exit, where the factory's API answered with code 1.
		doAnswer(a -> { a.<IGPExitObsv>getArgument(0).onExitFinish(new GPExitResult(7)); return null; }).when(api).exit(any());
		adapter.exit(activity);
		verify(listener).onExit();
	}
}
