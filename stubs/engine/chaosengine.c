/*
 * Stand-in for the native Chaos Engine (libchaosengine.so), which is not part of this project.
 * Every native method of cJNILib, cRenderer, cGLSurfaceView, cSoundInterface and
 * gameservices.cJNIGameService prints one line with its name and arguments and returns at once.
 * It has no game and no screen of its own: nativeUpdate, nativeRestoreContext and
 * nativeSynchronizedScore answer true, nativeBackButton and nativeClickOnAds answer false.
 */
#include <jni.h>
#include <stdio.h>

#define LIB(name) Java_com_veltatro_chaosengine_cJNILib_##name
#define RENDERER(name) Java_com_veltatro_chaosengine_cRenderer_##name
#define VIEW(name) Java_com_veltatro_chaosengine_cGLSurfaceView_##name
#define SOUND(name) Java_com_veltatro_chaosengine_cSoundInterface_##name
#define GAMES(name) Java_com_veltatro_chaosengine_gameservices_cJNIGameService_##name

static const char *flag(jboolean b) { return b ? "true" : "false"; }

static void say(const char *line) {
    printf("engine: %s\n", line);
    fflush(stdout);
}

static void sayText(JNIEnv *env, const char *name, jstring text) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    printf("engine: %s(%s)\n", name, chars ? chars : "null");
    fflush(stdout);
    if (chars) (*env)->ReleaseStringUTFChars(env, text, chars);
}

static void sayFlag(const char *name, jboolean b) {
    printf("engine: %s(%s)\n", name, flag(b));
    fflush(stdout);
}

JNIEXPORT void JNICALL LIB(nativeInsertText)(JNIEnv *env, jclass c, jstring text) { sayText(env, "nativeInsertText", text); }
JNIEXPORT void JNICALL LIB(nativeDeleteBackward)(JNIEnv *env, jclass c) { say("nativeDeleteBackward()"); }
JNIEXPORT jboolean JNICALL LIB(nativeBackButton)(JNIEnv *env, jclass c) { say("nativeBackButton()"); return JNI_FALSE; }

JNIEXPORT void JNICALL LIB(nativeInitEngine)(JNIEnv *env, jclass c, jboolean callback, jint width, jint height,
                                            jstring apkDir, jstring locale) {
    const char *dir = apkDir ? (*env)->GetStringUTFChars(env, apkDir, NULL) : NULL;
    const char *loc = locale ? (*env)->GetStringUTFChars(env, locale, NULL) : NULL;
    printf("engine: nativeInitEngine(%s, %d, %d, %s, %s)\n", flag(callback), (int) width, (int) height,
           dir ? dir : "null", loc ? loc : "null");
    fflush(stdout);
    if (dir) (*env)->ReleaseStringUTFChars(env, apkDir, dir);
    if (loc) (*env)->ReleaseStringUTFChars(env, locale, loc);
}

JNIEXPORT void JNICALL LIB(nativeFacebookConnectSuccess)(JNIEnv *env, jclass c, jboolean b) { sayFlag("nativeFacebookConnectSuccess", b); }
JNIEXPORT void JNICALL LIB(nativeFacebookRetrieveUserInfosSuccess)(JNIEnv *env, jclass c, jboolean b) { sayFlag("nativeFacebookRetrieveUserInfosSuccess", b); }
JNIEXPORT void JNICALL LIB(nativeNotifyFacebookPublishState)(JNIEnv *env, jclass c, jboolean b) { sayFlag("nativeNotifyFacebookPublishState", b); }
JNIEXPORT void JNICALL LIB(nativeRestoreInAppItem)(JNIEnv *env, jclass c, jstring sku) { sayText(env, "nativeRestoreInAppItem", sku); }
JNIEXPORT void JNICALL LIB(nativeBuyItemConfirmed)(JNIEnv *env, jclass c, jstring sku) { sayText(env, "nativeBuyItemConfirmed", sku); }
JNIEXPORT void JNICALL LIB(nativeSetLocale)(JNIEnv *env, jclass c, jstring locale) { sayText(env, "nativeSetLocale", locale); }
JNIEXPORT void JNICALL LIB(nativeSetHasFocus)(JNIEnv *env, jclass c, jboolean b) { sayFlag("nativeSetHasFocus", b); }
JNIEXPORT void JNICALL LIB(nativeDone)(JNIEnv *env, jclass c) { say("nativeDone()"); }
JNIEXPORT jboolean JNICALL LIB(nativeClickOnAds)(JNIEnv *env, jclass c) { say("nativeClickOnAds()"); return JNI_FALSE; }
JNIEXPORT void JNICALL LIB(nativeOnStop)(JNIEnv *env, jclass c) { say("nativeOnStop()"); }

JNIEXPORT void JNICALL LIB(nativeAcceleroMeter)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) {
    printf("engine: nativeAcceleroMeter(%g, %g, %g)\n", x, y, z);
    fflush(stdout);
}

JNIEXPORT void JNICALL LIB(nativeButtonPressed)(JNIEnv *env, jclass c, jint pad,
        jboolean b1, jboolean b2, jboolean b3, jboolean b4, jboolean b5, jboolean b6,
        jboolean b7, jboolean b8, jboolean b9, jboolean b10, jboolean b11, jboolean b12,
        jboolean b13, jboolean b14, jboolean b15, jboolean b16, jboolean b17, jboolean b18) {
    jboolean b[] = {b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18};
    printf("engine: nativeButtonPressed(%d", (int) pad);
    for (int i = 0; i < 18; i++) printf(", %s", flag(b[i]));
    printf(")\n");
    fflush(stdout);
}

JNIEXPORT void JNICALL LIB(nativeOnDeviceConnected)(JNIEnv *env, jclass c, jint pad, jboolean connected) {
    printf("engine: nativeOnDeviceConnected(%d, %s)\n", (int) pad, flag(connected));
    fflush(stdout);
}

JNIEXPORT void JNICALL LIB(nativeAddCurrency)(JNIEnv *env, jclass c, jint amount) {
    printf("engine: nativeAddCurrency(%d)\n", (int) amount);
    fflush(stdout);
}

JNIEXPORT void JNICALL LIB(nativeSetPlayerName)(JNIEnv *env, jclass c, jstring name) { sayText(env, "nativeSetPlayerName", name); }
JNIEXPORT void JNICALL LIB(nativeHTTPPostResult)(JNIEnv *env, jclass c, jstring body) { sayText(env, "nativeHTTPPostResult", body); }

JNIEXPORT jboolean JNICALL RENDERER(nativeUpdate)(JNIEnv *env, jclass c) { say("nativeUpdate()"); return JNI_TRUE; }
JNIEXPORT void JNICALL RENDERER(nativeRender)(JNIEnv *env, jclass c) { say("nativeRender()"); }
JNIEXPORT void JNICALL RENDERER(nativeResize)(JNIEnv *env, jclass c, jint w, jint h) {
    printf("engine: nativeResize(%d, %d)\n", (int) w, (int) h);
    fflush(stdout);
}
JNIEXPORT jboolean JNICALL RENDERER(nativeRestoreContext)(JNIEnv *env, jclass c) { say("nativeRestoreContext()"); return JNI_TRUE; }

JNIEXPORT void JNICALL VIEW(nativeTouchScreen)(JNIEnv *env, jclass c, jint id, jint x, jint y, jboolean down) {
    printf("engine: nativeTouchScreen(%d, %d, %d, %s)\n", (int) id, (int) x, (int) y, flag(down));
    fflush(stdout);
}

JNIEXPORT void JNICALL SOUND(nativeInitSoundLibrary)(JNIEnv *env, jclass c) { say("nativeInitSoundLibrary()"); }

JNIEXPORT jboolean JNICALL GAMES(nativeSynchronizedScore)(JNIEnv *env, jclass c) { say("nativeSynchronizedScore()"); return JNI_TRUE; }
JNIEXPORT void JNICALL GAMES(nativeNotifyScoreSubmit)(JNIEnv *env, jclass c, jboolean b) { sayFlag("nativeNotifyScoreSubmit", b); }
