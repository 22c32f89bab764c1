// Stand-in for the platform SDK; see README.md.
package com.flamingo.sdk.access;

public class GPExitResult {
	public int mResultCode;

	public GPExitResult(int code) {
		mResultCode = code;
	}
}
