/*
 * Reads the app's declared targetSdkVersion from the context's application info.
 */
package com.welbelix.fusionsdk.util;

import android.content.Context;

public class MkUtil {

	public static int getApkTargetVersion(Context context) {
		return context.getApplicationInfo().targetSdkVersion;
	}
}
