// Stand-in for Minecraft 1.7.10's RegistryNamespaced (host program, not rebuilt): objects by "domain:name" and by id.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class RegistryNamespaced {

    private final Map<String, Object> byName = new HashMap<>();
    private final Map<Object, String> names = new HashMap<>();
    private final Map<Integer, Object> byId = new HashMap<>();
    private final Map<Object, Integer> ids = new HashMap<>();

    public void addObject(int id, String name, Object object) {
        String key = ensureNamespaced(name);
        byName.put(key, object);
        names.put(object, key);
        byId.put(id, object);
        ids.put(object, id);
    }

    /** A name without a domain is looked up in "minecraft", as in vanilla. */
    public Object getObject(String name) {
        return byName.get(ensureNamespaced(name));
    }

    public String getNameForObject(Object object) {
        return names.get(object);
    }

    public int getIDForObject(Object object) {
        return ids.getOrDefault(object, -1);
    }

    public Object getObjectById(int id) {
        return byId.get(id);
    }

    private static String ensureNamespaced(String name) {
        return name.indexOf(':') < 0 ? "minecraft:" + name : name;
    }
}
