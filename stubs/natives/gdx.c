/*
 * Stand-in for libGDX 0.9.9's native library (libgdx.so), which has no build that fits 0.9.9 on
 * aarch64: only the JNI functions that this game calls, written for this project. Images are
 * decoded by Debian's stb_image (libstb-dev), matrices are libGDX's column-major 4x4 floats, and
 * direct buffers are allocated with malloc. The game draws nothing into pixmaps, so the blend and
 * scale settings are only kept.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#define STB_IMAGE_IMPLEMENTATION
#include <stb/stb_image.h>

static int blend = 1, scale = 0;

/* nativeData gets the pixels' address, width, height and gdx2d format; stb's component counts
 * 1-4 are gdx2d's formats alpha, luminance-alpha, RGB888 and RGBA8888. */
JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_load(JNIEnv *env, jclass clazz,
        jlongArray nativeData, jbyteArray buffer, jint offset, jint len, jint format) {
    int width, height, components, wanted = format >= 1 && format <= 4 ? format : 0;
    jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
    unsigned char *pixels = stbi_load_from_memory((unsigned char *) bytes + offset, len, &width, &height,
            &components, wanted);
    (*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
    if (pixels == NULL) {
        return NULL;
    }
    if (wanted) {
        components = wanted;
    }
    jlong data[4] = { (jlong) (intptr_t) pixels, width, height, components };
    (*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
    return (*env)->NewDirectByteBuffer(env, pixels, (jlong) width * height * components);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_free(JNIEnv *env, jclass clazz, jlong pixels) {
    stbi_image_free((void *) (intptr_t) pixels);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setBlend(JNIEnv *env, jclass clazz, jint value) {
    blend = value;
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setScale(JNIEnv *env, jclass clazz, jint value) {
    scale = value;
}

JNIEXPORT jstring JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_getFailureReason(JNIEnv *env, jclass clazz) {
    const char *reason = stbi_failure_reason();
    return (*env)->NewStringUTF(env, reason ? reason : "");
}

/* a = a * b; element (row, column) of a matrix m is m[column * 4 + row]. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_mul(JNIEnv *env, jclass clazz, jfloatArray mata,
        jfloatArray matb) {
    float a[16], b[16], product[16];
    (*env)->GetFloatArrayRegion(env, mata, 0, 16, a);
    (*env)->GetFloatArrayRegion(env, matb, 0, 16, b);
    for (int column = 0; column < 4; column++) {
        for (int row = 0; row < 4; row++) {
            float sum = 0;
            for (int k = 0; k < 4; k++) {
                sum += a[k * 4 + row] * b[column * 4 + k];
            }
            product[column * 4 + row] = sum;
        }
    }
    (*env)->SetFloatArrayRegion(env, mata, 0, 16, product);
}

/* Inverts in place by Gauss-Jordan elimination with partial pivoting; false, and the matrix left
 * as it was, when it is singular. Inverting the transpose gives the transposed inverse, so the
 * layout does not matter here. */
JNIEXPORT jboolean JNICALL Java_com_badlogic_gdx_math_Matrix4_inv(JNIEnv *env, jclass clazz, jfloatArray values) {
    float m[16], inverse[16] = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
    (*env)->GetFloatArrayRegion(env, values, 0, 16, m);
    for (int column = 0; column < 4; column++) {
        int pivot = column;
        for (int row = column + 1; row < 4; row++) {
            if (fabsf(m[row * 4 + column]) > fabsf(m[pivot * 4 + column])) {
                pivot = row;
            }
        }
        if (m[pivot * 4 + column] == 0) {
            return JNI_FALSE;
        }
        for (int k = 0; k < 4; k++) {
            float t = m[column * 4 + k];
            m[column * 4 + k] = m[pivot * 4 + k];
            m[pivot * 4 + k] = t;
            t = inverse[column * 4 + k];
            inverse[column * 4 + k] = inverse[pivot * 4 + k];
            inverse[pivot * 4 + k] = t;
        }
        float divisor = m[column * 4 + column];
        for (int k = 0; k < 4; k++) {
            m[column * 4 + k] /= divisor;
            inverse[column * 4 + k] /= divisor;
        }
        for (int row = 0; row < 4; row++) {
            float factor = m[row * 4 + column];
            if (row != column && factor != 0) {
                for (int k = 0; k < 4; k++) {
                    m[row * 4 + k] -= factor * m[column * 4 + k];
                    inverse[row * 4 + k] -= factor * inverse[column * 4 + k];
                }
            }
        }
    }
    (*env)->SetFloatArrayRegion(env, values, 0, 16, inverse);
    return JNI_TRUE;
}

/* Projects numVecs vectors (x, y, z), stride floats apart from offset, through mat, dividing by w. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_math_Matrix4_prj___3F_3FIII(JNIEnv *env, jclass clazz,
        jfloatArray mat, jfloatArray vecs, jint offset, jint numVecs, jint stride) {
    float m[16];
    (*env)->GetFloatArrayRegion(env, mat, 0, 16, m);
    float *v = (*env)->GetFloatArrayElements(env, vecs, NULL);
    for (int i = 0; i < numVecs; i++) {
        float *p = v + offset + i * stride, x = p[0], y = p[1], z = p[2];
        float w = m[3] * x + m[7] * y + m[11] * z + m[15];
        p[0] = (m[0] * x + m[4] * y + m[8] * z + m[12]) / w;
        p[1] = (m[1] * x + m[5] * y + m[9] * z + m[13]) / w;
        p[2] = (m[2] * x + m[6] * y + m[10] * z + m[14]) / w;
    }
    (*env)->ReleaseFloatArrayElements(env, vecs, v, 0);
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_utils_BufferUtils_newDisposableByteBuffer(JNIEnv *env, jclass clazz,
        jint numBytes) {
    return (*env)->NewDirectByteBuffer(env, calloc(numBytes > 0 ? numBytes : 1, 1), numBytes);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_freeMemory(JNIEnv *env, jclass clazz, jobject buffer) {
    free((*env)->GetDirectBufferAddress(env, buffer));
}

/* Copies numFloats floats from src, starting at offset, to the start of the direct buffer dst. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3FLjava_nio_Buffer_2II(JNIEnv *env,
        jclass clazz, jfloatArray src, jobject dst, jint numFloats, jint offset) {
    (*env)->GetFloatArrayRegion(env, src, offset, numFloats, (*env)->GetDirectBufferAddress(env, dst));
}
