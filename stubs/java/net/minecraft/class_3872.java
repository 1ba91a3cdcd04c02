// Stand-in for BookScreen: the screen for reading a book.
package net.minecraft;

public class class_3872 extends class_437 {
    public class_3872() {
        super(class_2561.method_43470(""));
    }
}
