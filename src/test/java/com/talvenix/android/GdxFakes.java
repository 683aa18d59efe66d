package com.talvenix.android;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plain-JVM stand-ins for the libGDX platform, for tests that need no Android. */
public final class GdxFakes {
	/** Runnables handed to the render thread. */
	public static final List<Runnable> posted = Collections.synchronizedList(new ArrayList<Runnable>());
	/** Each sound call as "path method args". */
	public static final List<String> sounds = Collections.synchronizedList(new ArrayList<String>());

	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}

	/** An application that logs nothing, keeps posted runnables and holds preferences in memory. */
	public static void app() {
		Map<String, Object> values = new HashMap<String, Object>();
		Preferences preferences = fake(Preferences.class, (proxy, method, args) -> {
			String name = method.getName();
			if (name.startsWith("put")) {
				values.put((String) args[0], args[1]);
				return proxy;
			}
			if (name.equals("remove")) {
				values.remove(args[0]);
			}
			return name.startsWith("get") ? values.getOrDefault(args[0], args[1]) : null;
		});
		Gdx.app = fake(Application.class, (proxy, method, args) -> {
			if (method.getName().equals("postRunnable")) {
				posted.add((Runnable) args[0]);
			}
			return method.getName().equals("getPreferences") ? preferences : null;
		});
	}

	/** Internal files read from the given folder, or as relative paths. */
	public static void files(File root) {
		Gdx.files = fake(Files.class, (proxy, method, args) -> new FileHandle(root == null ? new File((String) args[0]) : new File(root, (String) args[0])));
	}

	/** Sounds that record their calls and play nothing. */
	public static void audio() {
		Gdx.audio = fake(Audio.class, (proxy, method, args) -> {
			String path = ((FileHandle) args[0]).path();
			sounds.add(path + " newSound");
			return fake(Sound.class, (sound, call, values) -> {
				sounds.add(path + " " + call.getName() + " " + java.util.Arrays.toString(values));
				return call.getReturnType() == long.class ? 1L : null;
			});
		});
	}
}
