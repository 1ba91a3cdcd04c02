// Stand-in for Minecraft's CommandManager: builder shortcuts over class_2168 and the permission requirement.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.function.Predicate;

public class class_2170 {
    // game-master permission level
    public static final int field_31839 = 2;

    // literal
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    // argument
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    // requirePermissionLevel
    public static Predicate<class_2168> method_71774(int level) {
        return source -> source.method_9259(level);
    }

    // RegistrationEnvironment
    public enum class_5364 {
        field_25421  // INTEGRATED
    }
}
