// Stand-in for Minecraft's FilteredMessage: the raw text of one sign line or chat message.
package net.minecraft;

public record class_5837(String comp_841) {
}
