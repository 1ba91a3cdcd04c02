// Stand-in for Minecraft's EntityType: how to create one kind of entity, its size and name; registered by id.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1646> field_6077 = register("villager", class_1646::new, 0.6f, 1.95f);
    public static final class_1299<class_1428> field_6132 = register("chicken", class_1428::new, 0.4f, 0.7f);
    public static final class_1299<class_1642> standin$ZOMBIE = register("zombie", class_1642::new, 0.6f, 1.95f);
    public static final class_1299<class_1642> standin$ZOMBIE_VILLAGER = register("zombie_villager", class_1642::new, 0.6f, 1.95f);
    public static final class_1299<class_1588> standin$SPIDER = register("spider", class_1588::new, 1.4f, 0.9f);
    public static final class_1299<class_1308> standin$PIG = register("pig", class_1308::new, 0.9f, 0.9f);
    public static final class_1299<class_1308> standin$COW = register("cow", class_1308::new, 0.9f, 1.4f);
    public static final class_1299<class_1308> standin$SHEEP = register("sheep", class_1308::new, 0.9f, 1.3f);
    public static final class_1299<class_1308> standin$WOLF = register("wolf", class_1308::new, 0.6f, 0.85f);
    public static final class_1299<class_1308> standin$CAT = register("cat", class_1308::new, 0.6f, 0.7f);
    public static final class_1299<class_1548> standin$CREEPER = register("creeper", class_1548::new, 0.6f, 1.7f);
    public static final class_1299<class_1439> standin$IRON_GOLEM = register("iron_golem", class_1439::new, 1.4f, 2.7f);
    public static final class_1299<class_1560> standin$ENDERMAN = register("enderman", class_1560::new, 0.6f, 2.9f);
    public static final class_1299<class_1547> standin$SKELETON = register("skeleton", class_1547::new, 0.6f, 1.99f);
    public static final class_1299<class_1510> standin$ENDER_DRAGON = register("ender_dragon", class_1510::new, 16f, 8f);
    public static final class_1299<class_1528> standin$WITHER = register("wither", class_1528::new, 0.9f, 3.5f);
    public static final class_1299<class_7260> standin$WARDEN = register("warden", class_7260::new, 0.9f, 2.9f);
    /**
     * The game creates item entities from this type, but here creating one gives null.
     */
    public static final class_1299<class_1542> standin$ITEM = register("item", null, 0.25f, 0.25f);
    public static final class_1299<class_1665> standin$ARROW = register("arrow", class_1665::new, 0.5f, 0.5f);
    public static final class_1299<class_1657> standin$PLAYER = register("player", null, 0.6f, 1.8f);

    private final String id;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final float width, height;

    private class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, BiFunction<class_1299<T>, class_1937, T> factory,
                                                                 float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<>(id, factory, width, height));
    }

    /** A new entity of this type in the world (not yet spawned); null for types only the game itself builds. */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.apply(this, world);
    }

    public float standin$width() { return width; }
    public float standin$height() { return height; }
    /**
     * Every type but the player puts its eyes at 85% of its height here. The game sets its own eye
     * height for many types, such as a zombie's at 1.74 rather than 1.95 × 0.85 ≈ 1.66.
     */
    public float standin$eyeHeight() { return id.equals("player") ? 1.62f : height * 0.85f; }
    public class_2561 standin$name() { return class_2561.method_43469("entity.minecraft." + id); }

    @Override
    public String toString() { return "minecraft:" + id; }
}
