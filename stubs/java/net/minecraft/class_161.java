// Stand-in for Minecraft's Advancement: an optional display and the criteria that complete it.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_161(Optional<class_2561> comp_1913, List<String> criteria) {
}
