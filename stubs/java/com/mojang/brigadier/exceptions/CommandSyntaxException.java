// Stand-in for Brigadier's CommandSyntaxException: a readable error, optionally pointing into the typed line.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    // With a line: the line up to the end of the word at the cursor, then a marker.
    @Override
    public String getMessage() {
        if (input == null) {
            return super.getMessage();
        }
        int end = Math.min(cursor, input.length());
        while (end < input.length() && input.charAt(end) != ' ') {
            end++;
        }
        int from = Math.max(0, end - 30);
        return super.getMessage() + ": " + (from > 0 ? "..." : "") + input.substring(from, end) + "<--[ЗДЕСЬ]";
    }
}
