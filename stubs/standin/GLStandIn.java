// Stand-in for the host's GL device (OpenGL ES 1: GL10, GL11, GL11ExtensionPack), used by the
// tests and the launcher to run the real renderers where there is no GL. No rendering happens:
// every call is accepted and answers the default (0, false, null), glGenTextures hands out fresh
// texture names 1, 2, 3..., and glGetString(GL_EXTENSIONS) names the one extension the code asks
// about, GL_OES_texture_cube_map, whose calls (GL11ExtensionPack) are accepted like any other.
package standin;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class GLStandIn {

	public static GL10 create() {
		final int[] nextName = {1};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] {GL10.class, GL11.class, GL11ExtensionPack.class},
				(proxy, method, args) -> {
					String name = method.getName();
					// Only the int[] overload hands out names. The IntBuffer overload falls
					// through and fills nothing, unlike GL, which writes the names.
					if (name.equals("glGenTextures") && args.length == 3) {
						int n = (Integer) args[0];
						int[] names = (int[]) args[1];
						int offset = (Integer) args[2];
						for (int i = 0; i < n; i++) names[offset + i] = nextName[0]++;
						return null;
					}
					if (name.equals("glGetString") && (Integer) args[0] == GL10.GL_EXTENSIONS) {
						return "GL_OES_texture_cube_map";
					}
					Class<?> t = method.getReturnType();
					if (t == boolean.class) return false;
					if (t == int.class) return 0;
					if (t == float.class) return 0f;
					if (t == long.class) return 0L;
					if (t == double.class) return 0d;
					if (t == short.class) return (short) 0;
					if (t == byte.class) return (byte) 0;
					if (t == char.class) return (char) 0;
					return null;
				});
	}
}
