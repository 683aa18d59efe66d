/*
 * Stand-in for the device's EGL context, which needs native code the JVM doesn't have. getEGL()
 * hands out an EGL10 that reports one matching config, as a phone with a GPU would.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	public static EGL getEGL() {
		return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] { EGL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("eglChooseConfig") && args[4] != null) {
						((int[]) args[4])[0] = 1;
					}
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				});
	}

	public abstract GL getGL();
}
