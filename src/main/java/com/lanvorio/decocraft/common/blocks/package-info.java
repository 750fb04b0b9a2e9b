/**
 * Makes parameters and method returns in this package non-null by default.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
package com.lanvorio.decocraft.common.blocks;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
