/*
 * Immutable pair of a group's label and icon name, stored in GroupSelector.SELECT.
 */
package com.lanvorio.decocraft.common.groups;

public record DecocraftGroup(String label, String icon) {
}
