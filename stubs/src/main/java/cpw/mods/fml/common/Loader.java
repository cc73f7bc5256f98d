// Stand-in for FML 1.7.10's Loader (host program, not rebuilt): finds the @Mod classes in the classpath root that
// holds the launcher, records class-level annotations in an ASMDataTable, orders mods by "required-after:"/"after:",
// creates them, fills @Mod.Instance and @SidedProxy fields, and fires lifecycle events on @Mod.EventHandler methods.
package cpw.mods.fml.common;

import cpw.mods.fml.common.discovery.ASMDataTable;
import cpw.mods.fml.common.event.FMLEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Unlike FML's Loader, which is one shared instance reached through Loader.instance(), each
 * loadMods call here builds a separate loader from a single classpath root.
 */
public class Loader {

    private record ModContainer(Mod annotation, Object mod) {
    }

    private final Side side;
    private final ASMDataTable asmData = new ASMDataTable();
    private final List<ModContainer> mods = new ArrayList<>();

    private Loader(Side side) {
        this.side = side;
    }

    /**
     * Discovers the classes under the classpath root that holds {@code anchor}, then creates every mod in dependency
     * order and injects its instance and proxy fields. No event is fired yet.
     */
    public static Loader loadMods(Class<?> anchor, Side side) {
        Loader loader = new Loader(side);
        Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        for (Class<?> type : loader.discover(anchor)) {
            loader.asmData.addClassName(type.getName());
            for (Annotation annotation : type.getDeclaredAnnotations()) {
                loader.asmData.addASMData(annotation.annotationType().getName(), type.getName());
            }
            Mod mod = type.getDeclaredAnnotation(Mod.class);
            if (mod != null) {
                modClasses.put(mod.modid(), type);
            }
        }
        for (Class<?> type : sortByDependencies(modClasses)) {
            try {
                loader.mods.add(new ModContainer(type.getDeclaredAnnotation(Mod.class), type.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create mod " + type.getName(), e);
            }
        }
        loader.mods.forEach(loader::injectFields);
        return loader;
    }

    /** Gives FML a new, empty event bus. */
    public static void reset() {
        FMLCommonHandler.INSTANCE = new FMLCommonHandler();
    }

    public ASMDataTable getASMDataTable() {
        return asmData;
    }

    /** The mod ids in load order. */
    public List<String> getModIds() {
        return mods.stream().map(mod -> mod.annotation.modid()).toList();
    }

    /** Calls, on every mod in load order, each @Mod.EventHandler method that takes this kind of event. */
    public void fireEvent(FMLEvent event) {
        for (ModContainer container : mods) {
            for (Method method : container.mod.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(container.mod, event);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(container.annotation.modid() + " failed in "
                            + event.getClass().getSimpleName(), e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private List<Class<?>> discover(Class<?> anchor) {
        ClassLoader classLoader = anchor.getClassLoader();
        Path root;
        try {
            root = Path.of(anchor.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                name = name.substring(0, name.length() - ".class".length());
                if (name.endsWith("module-info") || name.endsWith("package-info")) {
                    continue;
                }
                try {
                    // FML reads annotations from class bytes without loading classes, but this
                    // stub loads each class (without initialising it) and silently skips any class
                    // that fails to load.
                    Class<?> type = Class.forName(name, false, classLoader);
                    type.getDeclaredAnnotations();
                    classes.add(type);
                } catch (ClassNotFoundException | LinkageError | RuntimeException e) {
                    // A class that cannot be loaded here carries no annotations for us.
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot list " + root, e);
        }
        return classes;
    }

    /** Mods in discovery order, each after the mods it names with "required-after:" or "after:". */
    private static List<Class<?>> sortByDependencies(Map<String, Class<?>> modClasses) {
        List<Class<?>> sorted = new ArrayList<>();
        List<String> placed = new ArrayList<>();
        while (placed.size() < modClasses.size()) {
            boolean progress = false;
            for (Map.Entry<String, Class<?>> entry : modClasses.entrySet()) {
                if (placed.contains(entry.getKey())) {
                    continue;
                }
                List<String> before = dependencies(entry.getValue().getDeclaredAnnotation(Mod.class), modClasses);
                if (placed.containsAll(before)) {
                    placed.add(entry.getKey());
                    sorted.add(entry.getValue());
                    progress = true;
                }
            }
            if (!progress) {
                throw new IllegalStateException("Mods depend on each other in a cycle: " + modClasses.keySet());
            }
        }
        return sorted;
    }

    private static List<String> dependencies(Mod mod, Map<String, Class<?>> modClasses) {
        List<String> before = new ArrayList<>();
        // Only "required-after" and "after" order mods here; FML also honours "before" and
        // "required-before", which this stub ignores.
        for (String entry : mod.dependencies().split(";")) {
            String[] parts = entry.trim().split(":", 2);
            if (parts.length < 2) {
                continue;
            }
            // The version range after "@" is dropped, so unlike FML, a required mod of any version
            // satisfies the dependency.
            String modid = parts[1].split("@")[0].trim();
            if (parts[0].equals("required-after") && !modClasses.containsKey(modid)) {
                throw new IllegalStateException("Mod " + mod.modid() + " requires " + modid + ", which is missing");
            }
            if ((parts[0].equals("required-after") || parts[0].equals("after")) && modClasses.containsKey(modid)) {
                before.add(modid);
            }
        }
        return before;
    }

    private void injectFields(ModContainer container) {
        for (Field field : container.mod.getClass().getDeclaredFields()) {
            Object target = Modifier.isStatic(field.getModifiers()) ? null : container.mod;
            try {
                field.setAccessible(true);
                Mod.Instance instanceMark = field.getAnnotation(Mod.Instance.class);
                if (instanceMark != null) {
                    String modid = instanceMark.value().isEmpty() ? container.annotation.modid() : instanceMark.value();
                    for (ModContainer other : mods) {
                        if (other.annotation.modid().equals(modid)) {
                            field.set(target, other.mod);
                        }
                    }
                }
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String proxyClass = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    field.set(target, Class.forName(proxyClass, true, container.mod.getClass().getClassLoader())
                        .getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot fill " + field + " of mod " + container.annotation.modid(), e);
            }
        }
    }
}
