/*
 * Stand-in for the phone's GPU and its GL thread, which the JVM doesn't have. It installs a GL20
 * that draws nothing (shaders "compile", handles are 1, other calls return 0, false or empty) and
 * plays frames into libGDX's AndroidGraphics the way the GL thread would once the surface exists.
 */
package com.talvenix.android.host;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GlHost {
	private static final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	private GlHost() {
	}

	/** Gives libGDX its GL and the surface's size: the game gets create() and resize(). */
	public static void surface(int width, int height) {
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						((IntBuffer) args[2]).put(0, 1);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
					}
					if (type == boolean.class) {
						return false;
					}
					return type == String.class ? "" : null;
				}));
		graphics.onSurfaceChanged(gl10, width, height);
	}

	/** One frame: posted runnables, input events, then render(). */
	public static void frame() {
		((AndroidGraphics) Gdx.graphics).onDrawFrame(gl10);
	}

	/** Frames at about 60 a second for the given wall-clock time. */
	public static void play(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9f);
		do {
			frame();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.nanoTime() < end);
	}
}
