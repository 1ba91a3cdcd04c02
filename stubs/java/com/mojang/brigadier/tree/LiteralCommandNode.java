// Stand-in for Brigadier's LiteralCommandNode: a node matched by its exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Literals with characters outside unquoted strings never match here, unlike Brigadier's
        // direct character comparison.
        if (!reader.readUnquotedString().equals(literal)) {
            throw new CommandSyntaxException("Неизвестная команда", reader.getString(), start);
        }
        return literal;
    }
}
