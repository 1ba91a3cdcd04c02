// Stand-in for ChatScreen: the chat input line; it does not pause the game.
package net.minecraft;

public class class_408 extends class_437 {
    public String standin$text;

    public class_408(String text) {
        super(class_2561.method_43470("Chat"));
        this.standin$text = text;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
