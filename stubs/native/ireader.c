/*
 * Stand-in for the native reading engine (libireader), which can't be had here. It implements
 * only the JNI functions that PageTurnView and HightLighterView call, with plain answers: every
 * page is drawn, there is no Y offset, cover-turn mode is off, and drawing and scrolling do
 * nothing. Load it as an app loads its engine: System.loadLibrary("ireader").
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_torbedor_iReader_JNI_controler_PageTurnView_nativeComputeScroll(JNIEnv *env, jobject view, jlong handle) {
}

JNIEXPORT void JNICALL
Java_com_torbedor_iReader_JNI_controler_PageTurnView_nativeOnDraw(JNIEnv *env, jobject view, jlong handle, jobject vdc) {
}

JNIEXPORT jboolean JNICALL
Java_com_torbedor_iReader_JNI_controler_PageTurnView_nativeIsCoverTurnMode(JNIEnv *env, jobject view, jlong handle) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_torbedor_iReader_JNI_controler_PageTurnView_nativeOnDrawChild(JNIEnv *env, jobject view, jlong handle,
                                                                       jobject vdc, jint index) {
    return JNI_TRUE;
}

JNIEXPORT jfloat JNICALL
Java_com_torbedor_iReader_JNI_controler_PageTurnView_nativeFixYOffset(JNIEnv *env, jobject view, jlong handle,
                                                                      jfloat x, jfloat y) {
    return 0.0f;
}

JNIEXPORT void JNICALL
Java_com_torbedor_iReader_JNI_controler_HightLighterView_nativeOnDraw(JNIEnv *env, jobject view, jlong handle, jobject vdc) {
}
