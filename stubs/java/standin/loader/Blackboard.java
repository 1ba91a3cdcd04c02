// Stand-in for Fabric Loader's global property service for Mixin: a map of named properties.
package standin.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

@SuppressWarnings("unchecked")
public final class Blackboard implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey { }

    private final Map<IPropertyKey, Object> values = new ConcurrentHashMap<>();

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }
    @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) values.getOrDefault(key, fallback); }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String fallback) {
        Object value = values.get(key);
        return value != null ? value.toString() : fallback;
    }
}
