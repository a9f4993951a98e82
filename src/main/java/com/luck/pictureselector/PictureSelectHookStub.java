/*
 * Empty SelectHook implementation that adds no members of its own.
 */
package com.luck.pictureselector;

import hook.SelectHook;

public final class PictureSelectHookStub implements SelectHook {
}
