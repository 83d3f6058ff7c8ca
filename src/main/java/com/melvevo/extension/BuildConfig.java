package com.melvevo.extension;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
	/** DO NOT MODIFY. */
	public static final String APPLICATION_ID = "com.melvevo.extension10";
	/** DO NOT MODIFY. */
	public static final String BUILD_TYPE = "release";
	/** DO NOT MODIFY. */
	public static final String FLAVOR = "app10";
	/** DO NOT MODIFY. */
	public static final int VERSION_CODE = 1;
	/** DO NOT MODIFY. */
	public static final String VERSION_NAME = "1.0";
	/** DO NOT MODIFY. */
	public static final boolean DEBUG = false;
}
