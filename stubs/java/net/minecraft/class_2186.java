// Stand-in for Minecraft's EntityArgumentType: only player(), a player name resolved through the player list.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    private class_2186() {}

    // player
    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only a plain unquoted name is read; Minecraft's target selectors such as @p and UUIDs
        // are not accepted here.
        String name = reader.readUnquotedString();
        if (name.isEmpty()) {
            throw new CommandSyntaxException("Ожидалось имя игрока", reader.getString(), start);
        }
        return name;
    }

    // getPlayer
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        class_3222 player = context.getSource().method_9211().method_3760().method_14602(playerName);
        if (player == null) {
            throw new CommandSyntaxException("Игрок не найден");
        }
        return player;
    }
}
