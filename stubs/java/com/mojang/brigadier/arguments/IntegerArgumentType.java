// Stand-in for Brigadier's IntegerArgumentType: an int whose range is checked while parsing.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        String error = null;
        long value = 0;
        // Allows a leading '+', unlike Brigadier's readInt; 9999999999 parses as a long, so it
        // fails the range check rather than as an invalid integer.
        if (!word.matches("[-+]?\\d{1,10}")) {
            error = "Ожидалось целое число, найдено '" + word + "'";
        } else if ((value = Long.parseLong(word)) < minimum) {
            error = "Целое число должно быть не меньше " + minimum + ", найдено " + value;
        } else if (value > maximum) {
            error = "Целое число должно быть не больше " + maximum + ", найдено " + value;
        }
        if (error != null) {
            throw new CommandSyntaxException(error, reader.getString(), start);
        }
        return (int) value;
    }
}
