/*
 * Stand-in for the native library "mathpix" that com.lorretec.core.Math loads: the maths-recognition
 * service's two request headers (app_id from get1, app_key from get2) are the app's settings
 * recognition_app_id and recognition_app_key (shared preferences "math_calculator_app"), empty by default.
 */
#include <jni.h>

static jstring setting(JNIEnv *env, jobject context, const char *key) {
    jmethodID getPrefs = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, context), "getSharedPreferences",
            "(Ljava/lang/String;I)Landroid/content/SharedPreferences;");
    jobject prefs = (*env)->CallObjectMethod(env, context, getPrefs, (*env)->NewStringUTF(env, "math_calculator_app"), 0);
    jmethodID getString = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, prefs), "getString",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, prefs, getString, (*env)->NewStringUTF(env, key),
            (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_lorretec_core_Math_get1(JNIEnv *env, jclass cls, jobject context) {
    return setting(env, context, "recognition_app_id");
}

JNIEXPORT jstring JNICALL Java_com_lorretec_core_Math_get2(JNIEnv *env, jclass cls, jobject context) {
    return setting(env, context, "recognition_app_key");
}
