// Stand-in for Minecraft's WrittenBookContentComponent: a signed book's title, author, generation and pages.
package net.minecraft;

import java.util.List;

public record class_9302(class_9262<String> standin$title, String standin$author, int standin$generation,
                         List<class_9262<class_2561>> standin$pages, boolean standin$resolved) {
}
