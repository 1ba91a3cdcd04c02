// Stand-in for Brigadier's FloatArgumentType: a float whose range is checked while parsing.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        String error = null;
        float value = 0;
        // Accepts a leading '+' and reads the whole unquoted word, whereas Brigadier's readFloat
        // stops at the first character other than a digit, '.' or '-'.
        if (!word.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) {
            error = "Ожидалось число, найдено '" + word + "'";
        } else if ((value = Float.parseFloat(word)) < minimum) {
            error = "Число должно быть не меньше " + minimum + ", найдено " + value;
        } else if (value > maximum) {
            error = "Число должно быть не больше " + maximum + ", найдено " + value;
        }
        if (error != null) {
            throw new CommandSyntaxException(error, reader.getString(), start);
        }
        return value;
    }
}
