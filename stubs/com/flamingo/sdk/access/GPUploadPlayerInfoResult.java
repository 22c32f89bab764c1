// Stand-in for the platform SDK; see README.md.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
	public int mResultCode;

	public GPUploadPlayerInfoResult(int code) {
		mResultCode = code;
	}
}
