/*
 * Holds an app id and key, plus string keys naming crash test cases and a crash scene tag.
 */
package com.ws.thirds.bugly

object CrashConstants {
    const val APP_ID = "YOUR_BUGLY_APP_ID"
    const val APP_KEY = "YOUR_BUGLY_APP_KEY"

    const val CRASH_TEST_JAVA = "CrashTestJava"
    const val CRASH_TEST_ANR = "CrashTestANR"
    const val CRASH_TEST_NATIVE = "CrashTestNative"
    const val CRASH_SCENE_TAG = "CrashSceneTag"
}
