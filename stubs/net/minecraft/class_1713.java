// Stand-in for Minecraft's SlotActionType: PICKUP, SWAP.
package net.minecraft;

public enum class_1713 { field_7790, field_7791 }
