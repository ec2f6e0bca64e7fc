// Stand-in for the host: does for this mod what Fabric Loader and the game's client do, and no more.
package host;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.BiConsumer;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Launcher {

    private static final class_2338 POS = new class_2338(0, 64, 0);
    private static final class_636 INTERACTION_MANAGER = new class_636();
    private static boolean loaded;
    private static List<String> lastFrame;

    /** The loader's part, once per JVM: the entrypoints of fabric.mod.json, then its mixins. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        JsonObject mod = read("fabric.mod.json");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Entrypoints are read as plain class names only; Fabric Loader also accepts object
        // entries and Class::member references.
        for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e.getAsString())).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e.getAsString())).onInitializeClient();
        for (JsonElement name : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(name.getAsString());
            // Only each config's client array is applied, while Mixin on a client also applies the
            // config's mixins array.
            for (JsonElement e : config.getAsJsonArray("client")) apply(config.get("package").getAsString() + "." + e.getAsString());
        }
    }

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Lists each @Inject handler on class_636.method_2899 in class_636.HEAD or RETURN, by its @At. */
    @SuppressWarnings("unchecked")
    private static void apply(String className) throws Exception {
        Class<?> mixin = Class.forName(className);
        // @Mixin stays in the class file alone, so its targets are read from there.
        ClassNode node = new ClassNode();
        new ClassReader(mixin.getResourceAsStream(mixin.getSimpleName() + ".class")).accept(node, ClassReader.SKIP_CODE);
        AnnotationNode annotation = node.invisibleAnnotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
        List<Type> targets = (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
        // Only mixins targeting class_636, and only their @Inject handlers on method_2899, are
        // wired up; real Mixin weaves every injector into the target's bytecode.
        if (!targets.contains(Type.getType(class_636.class))) return;
        Object instance = create(className);
        for (Method method : mixin.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null || !Arrays.asList(inject.method()).contains("method_2899")) continue;
            method.setAccessible(true);
            BiConsumer<class_2338, CallbackInfoReturnable<Boolean>> handler = (pos, cir) -> {
                try {
                    // A cancel() on the handed callback is ignored: class_636 always runs its body
                    // and returns its own result, unlike Mixin's cancellable injections.
                    method.invoke(instance, pos, cir);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
            for (At at : inject.at()) {
                if (at.value().equals("HEAD")) class_636.HEAD.add(handler);
                if (at.value().equals("RETURN")) class_636.RETURN.add(handler);
            }
        }
    }

    /** The game's part: a client with a real GLFW window; F1 hides the GUI. */
    public static class_310 open() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW did not start: no display?");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        class_310 client = new class_310();
        client.window = new class_310.Window(GLFW.glfwCreateWindow(427, 240, "MiningStreak stand-in game", 0, 0));
        GLFW.glfwSetKeyCallback(client.window.method_4490(), (window, key, scancode, action, mods) -> {
            if (key == GLFW.GLFW_KEY_F1 && action == GLFW.GLFW_PRESS) client.field_1690.field_1842 = !client.field_1690.field_1842;
        });
        return client;
    }

    /** Places the block with this id, and the player breaks it. */
    public static boolean breakBlock(String id) {
        class_310.method_1551().field_1687.blocks.put(POS, class_7923.field_41175.get(id.trim()));
        return INTERACTION_MANAGER.method_2899(POS);
    }

    /** Polls the keys, ticks, then draws a HUD frame, printed when it changed. */
    public static class_332 tick(class_310 client) {
        GLFW.glfwPollEvents();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 frame = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(frame, new class_9779());
        if (!frame.calls.equals(lastFrame)) {
            System.out.println(frame.calls.isEmpty() ? "frame: nothing drawn" : "frame:\n  " + String.join("\n  ", frame.calls));
        }
        lastFrame = frame.calls;
        return frame;
    }

    /** 20 ticks a second until the window closes or stdin, a block id a line, ends. */
    public static void main(String[] args) throws Exception {
        load();
        class_310 client = open();
        Thread player = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().filter(id -> !id.isBlank())
                .forEach(id -> System.out.println(id.trim() + (breakBlock(id) ? ": broken" : ": nothing to break"))));
        player.setDaemon(true);
        player.start();
        while (!GLFW.glfwWindowShouldClose(client.window.method_4490()) && player.isAlive()) {
            tick(client);
            Thread.sleep(50);
        }
        GLFW.glfwTerminate();
    }
}
