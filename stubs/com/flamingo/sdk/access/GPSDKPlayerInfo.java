// Stand-in for the platform SDK; see README.md.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
	public int mType;
	public String mGameLevel, mPlayerId, mPlayerNickName, mServerId, mServerName, mPartyName, mGameVipLevel;
	public float mBalance;
}
