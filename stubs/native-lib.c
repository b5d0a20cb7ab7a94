/*
 * Stand-in for the app's native library "native-lib": Constant.baseAppAdsUrl() returns the Java
 * system property "ads.base.url" (the address of the ads-config server), or null when it is unset.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_solvatix_biblequoteswallpapers_Constant_baseAppAdsUrl(JNIEnv *env, jclass clazz) {
    (void) clazz;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        return NULL;
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL;
    }
    jstring key = (*env)->NewStringUTF(env, "ads.base.url");
    if (key == NULL) {
        return NULL;
    }
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    return value;
}
