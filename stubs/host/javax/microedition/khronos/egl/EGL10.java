/*
 * Stand-in for the device's EGL, which the JVM doesn't have: only the members that libGDX's
 * AndroidGraphics calls while it picks a config. It is ahead of android-all on the test class path.
 */
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
	Object EGL_DEFAULT_DISPLAY = null;

	EGLDisplay eglGetDisplay(Object nativeDisplay);

	boolean eglInitialize(EGLDisplay display, int[] majorMinor);

	boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

	boolean eglTerminate(EGLDisplay display);
}
